/*
 * Shows the outcome of a request to cancel a Paya transfer. It reads a CancelPaya record from the
 * launching intent, fills the result fields from that record, and takes the recipient name from
 * the stored Paya with the same id. It then sets the status image and result text from the
 * record's status code, and adds an optional error message for the "0" case. Back returns to the
 * dashboard.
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
import com.lorredex.mbs.saman.model.CancelPaya;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class DepositCancelPayaActivityResult extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_cancel_paya_result);
		Bundle extras= getIntent().getExtras();
		// The record must be passed under the extra key "cancelPaya". The fields below read it
		// directly.
		CancelPaya cancelPaya = extras.getParcelable("cancelPaya");
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// The display name comes from the stored transfer with the same id, when there is one, not
		// from the cancel result.
		Paya paya = samanDAO.findPaya(cancelPaya.getId());
		// If no stored transfer is found, or it has no name, the name field keeps whatever text
		// the layout gives it.
		if(paya != null && paya.getName() != null)
			((TextView) findViewById(R.id.deposit_paya_result_name)).setText(paya.getName());
		((TextView) findViewById(R.id.deposit_paya_result_deposit)).setText(cancelPaya.getDeposit_no());
		((TextView) findViewById(R.id.deposit_paya_result_dest)).setText("IR"+cancelPaya.getSheba_no());
		((TextView) findViewById(R.id.deposit_paya_result_amount)).setText(Utility.addComma(cancelPaya.getAmount()));
		((TextView) findViewById(R.id.deposit_paya_result_date)).setText(cancelPaya.getDate_time());
		((TextView) findViewById(R.id.deposit_paya_result_track)).setText(cancelPaya.getReference_id());
		ImageView imageStatus = (ImageView)findViewById(R.id.deposit_paya_result_deposit_image);
		// Only "1" and "0" are handled. With any other status, the image and result text stay as
		// the layout sets them.
		if(cancelPaya.getStatus().equals("1")){
			imageStatus.setImageResource(R.drawable.c_ok);
			((TextView) findViewById(R.id.deposit_paya_result_result)).setText(R.string.cancel_success);
		} else if(cancelPaya.getStatus().equals("0")){
			imageStatus.setImageResource(R.drawable.c_fail);
			((TextView) findViewById(R.id.deposit_paya_result_result)).setText(R.string.cancel_error);
			// An int extra of -1 means there is no detail to show. Any other value is used as a
			// string resource id for the extra error line, which is hidden until set.
			int errorId = extras.getInt("text");
			if(errorId!=-1){
				TextView errorText= ((TextView)findViewById(R.id.deposit_paya_result_error));
				errorText.setText(getString(errorId));
				errorText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes the screens stacked above an existing dashboard, so this flow
	 * drops off the back stack instead of piling up under a new dashboard.
	 */
	public void backClick(View view){
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
