/*
 * Shows a computed shaba result: the shaba number, the deposit number and the holder name, all
 * taken from a ShabaWithoutLogin passed in under the key "shaba". backClick returns to
 * SelectOperationActivity and clears the screens above it.
 */
package com.lorredex.mbs.saman.activity.calcshaba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.SelectOperationActivity;
import com.lorredex.mbs.saman.model.ShabaWithoutLogin;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositShabaActivityResult extends Activity {
    /**
     * Set once in onCreate and read only there.
     */
    private ShabaWithoutLogin shabaWithoutLogin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calc_shaba_result_without_login);
        // getExtras() is null when the starting intent carries no extras. If "shaba" is missing,
        // the getParcelable result is null. Either case throws a NullPointerException in the lines
        // below.
        shabaWithoutLogin=getIntent().getExtras().getParcelable("shaba");
        TextView shabaTextView=(TextView)findViewById(R.id.shaba_without_login_number);
        shabaTextView.setText(shabaWithoutLogin.getShaba());
        TextView depositTextView=(TextView)findViewById(R.id.deposit_no_without_login);
        depositTextView.setText(shabaWithoutLogin.getDeposit());
        TextView nameTextView=(TextView)findViewById(R.id.shaba_without_login_name);
        // Only the name goes through Utility.convertADPToPersianEncoding. The two numbers are
        // shown as received.
        nameTextView.setText(Utility.convertADPToPersianEncoding(shabaWithoutLogin.getName()));

    }

    public void backClick(View view) {
        Intent intent = new Intent(this, SelectOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
