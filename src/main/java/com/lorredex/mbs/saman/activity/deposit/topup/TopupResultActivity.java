/*
 * Shows the outcome of a top-up from a Topup parcelable: deposit, operator name and logo,
 * formatted amount, mobile number, date and tracking value. The operator is derived from the
 * number prefix. The status string selects success, failure or pending, and on failure an optional
 * error string resource id from the "text" extra is shown.
 */
package com.lorredex.mbs.saman.activity.deposit.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class TopupResultActivity extends Activity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.topup_result);
      int res_text_id;
      int res_img_id;

      // The bundle is kept because it is read twice: once for the Topup and later for the "text"
      // error id.
      Bundle b =  getIntent().getExtras();
      Topup topup = b.getParcelable("topup");
      
      TextView deposit = (TextView) findViewById(R.id.topup_result_deposit);
      deposit.setText(topup.getDeposit());
      
      // Operator is chosen by number prefix, as in TopupShowActivity.
      if (topup.getMobile().matches("^091.*$")) {
	    	 res_text_id = R.string.hamrah;
	    	 res_img_id = R.drawable.hamrah;
	     }else if (topup.getMobile().startsWith("0932")) {
	    	 res_text_id = R.string.taliya;
	    	 res_img_id = R.drawable.taliya;
	     }else if (topup.getMobile().matches("^093[035-9].*$")) {
	    	 res_text_id = R.string.irancel;
	    	 res_img_id = R.drawable.irancell;
	     }else if (topup.getMobile().matches("^090[1-9].*$")) {
	    	 res_text_id = R.string.irancel;
	    	 res_img_id = R.drawable.irancell;
	     }else if (topup.getMobile().matches("^092[01].*$")) {
	    	 res_text_id = R.string.rightel;
	    	 res_img_id = R.drawable.rightel;
		}else{
			res_text_id = R.string.unknown;
			res_img_id = 0;
		}
	      ImageView img = (ImageView) findViewById(R.id.topup_result_image);
	      img.setImageResource(res_img_id);
	      
	      TextView type = (TextView) findViewById(R.id.topup_result_type);
	      type.setText(getString(res_text_id));
	      
	      TextView amount = (TextView) findViewById(R.id.topup_result_amount);
	      amount.setText(Utility.addComma(topup.getAmount()));
	      
	      TextView mobile = (TextView) findViewById(R.id.topup_result_mobile);
	      mobile.setText(topup.getMobile());
	      
	      TextView date = (TextView) findViewById(R.id.topup_result_date);
	      date.setText(topup.getDate());
	      
	      TextView request = (TextView) findViewById(R.id.topup_result_track);
	      request.setText(topup.getTrack());
	      
	      ImageView imgStatus = (ImageView) findViewById(R.id.topup_result_deposit_image);
	      // "1" means success and "0" means failure. Any other value, including the "2" that
	      // TopupShowActivity stores before sending, shows the pending state.
	      if (topup.getStatus().equals("1")) {
	    	  TextView result = (TextView) findViewById(R.id.topup_result_result);
	    	  result.setText(R.string.topup_ok);
	    	  imgStatus.setImageResource(R.drawable.d_ok);
		  }else if (topup.getStatus().equals("0")) {
			  TextView result = (TextView) findViewById(R.id.topup_result_result);
	    	  result.setText(R.string.topup_nok);
	    	  imgStatus.setImageResource(R.drawable.d_fail);
	    	  // getInt returns 0 when the key is absent. The value -1 suppresses the error line,
	    	  // and any other value is used as a string resource id.
	    	  int text = b.getInt("text");
	    	  if (text != -1) {
		    	  TextView errorTextView = (TextView) findViewById(R.id.topup_result_error);
		    	  errorTextView.setText(text);
		          errorTextView.setVisibility(View.VISIBLE);	    		  
	    	  }
		  }else {
			  imgStatus.setImageResource(R.drawable.d_pending);
			  TextView result = (TextView) findViewById(R.id.topup_result_result);
	    	  result.setText(R.string.request_tracking_status_1);
		  }
	      
	}
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void sendClick(View view) {
	}
}
