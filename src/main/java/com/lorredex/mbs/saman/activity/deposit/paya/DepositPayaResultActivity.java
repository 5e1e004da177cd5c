/*
 * Shows the result of a submitted Paya transfer. It takes a Paya from the launching intent for the
 * account, destination, amount, date and tracking values. The recipient name comes from the stored
 * record with the same id, which the send step saved before the request. The status code chooses
 * among a success, failure or pending display, and the failure case can add an error message.
 */
package com.lorredex.mbs.saman.activity.deposit.paya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositPayaResultActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_paya_result);
		Bundle extras= getIntent().getExtras();
		// The record must be passed under the extra key "paya". Its id is the key used to look up
		// the stored copy.
		Paya paya = extras.getParcelable("paya");
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// The name is read from this stored copy, not from the record in the intent.
		Paya storedPaya = samanDAO.findPaya(paya.getId());
		((TextView) findViewById(R.id.deposit_paya_result_name)).setText(storedPaya.getName());
		((TextView) findViewById(R.id.deposit_paya_result_deposit)).setText(paya.getNumber());
		((TextView) findViewById(R.id.deposit_paya_result_dest)).setText("IR"+paya.getDstNumber());
		((TextView) findViewById(R.id.deposit_paya_result_amount)).setText(Utility.addComma(paya.getAmount()));
		((TextView) findViewById(R.id.deposit_paya_result_date)).setText(paya.getDate());
		((TextView) findViewById(R.id.deposit_paya_result_track)).setText(paya.getTrack());
		ImageView imageStatus = (ImageView)findViewById(R.id.deposit_paya_result_deposit_image);
		// "1" shows success and "0" shows failure. Any other code, such as the "2" the send step
		// stores before sending, falls to the pending branch.
		if(paya.getStatus().equals("1")){
			((TextView) findViewById(R.id.deposit_paya_result_result)).setText(R.string.cheque_register_ok);
			imageStatus.setImageResource(R.drawable.c_ok);
		} else if(paya.getStatus().equals("0")){
			((TextView) findViewById(R.id.deposit_paya_result_result)).setText(R.string.cheque_register_nok);
			imageStatus.setImageResource(R.drawable.c_fail);
			// -1 means no detail message. Otherwise the value is a string resource id for the
			// error line, which stays hidden until it is set here.
			int errorId = extras.getInt("text");
			if(errorId!=-1){
				TextView errorText= ((TextView)findViewById(R.id.deposit_paya_result_error));
				errorText.setText(getString(errorId));
				errorText.setVisibility(View.VISIBLE);
			}

		} else{
			imageStatus.setImageResource(R.drawable.c_pending);
			((TextView) findViewById(R.id.deposit_paya_result_result)).setText(R.string.request_tracking_status_1);
		}

	}

	public void backClick(View view){
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
