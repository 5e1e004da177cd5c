/*
 * Shows a stored top-up that still needs its status checked: deposit, operator, amount and mobile
 * number. On demand it sends a tracking request built from the record's tracking value and id
 * through ConnectionManager.
 */
package com.lorredex.mbs.saman.activity.deposit.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.TrackRequestCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class TopupResultTrackActivity extends Activity{

	/**
	 * Held as a field because trackClick needs the tracking value and id after onCreate has
	 * finished.
	 */
	private Topup topup;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.topup_result_track);
      int res_text_id;
      int res_img_id;

      // A missing "topup" extra gives null, and the next line throws.
      topup = getIntent().getExtras().getParcelable("topup");
      
      TextView deposit = (TextView) findViewById(R.id.topup_result_track_deposit);
      deposit.setText(topup.getDeposit());
      
      // Same prefix mapping as TopupResultActivity.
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
	      ImageView img = (ImageView) findViewById(R.id.topup_result_track_image);
	      // Image id 0 is assigned when the prefix matches no operator.
	      img.setImageResource(res_img_id);
	      
	      TextView type = (TextView) findViewById(R.id.topup_result_track_type);
	      type.setText(getString(res_text_id));
	      
	      TextView amount = (TextView) findViewById(R.id.topup_result_track_amount);
	      amount.setText(Utility.addComma(topup.getAmount()));
	      
	      TextView mobile = (TextView) findViewById(R.id.topup_result_track_mobile);
	      mobile.setText(topup.getMobile());
	      
	}
	
	public void trackClick(View view) {
        // The request carries the record's tracking value and id. The id is the one
        // TopupShowActivity sets from the command session id when it stores the record.
        TrackRequestCommand trackRequestCommand = new TrackRequestCommand(topup.getTrack(), topup.getId(), this);
        String messageToSend = trackRequestCommand.createCommand(this);
        // The progress bar id and the ConnectionManager call match the other send paths, so the
        // request is shown and dispatched the same way.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);    	           	
        connectionManager.sendRequest(messageToSend, this);
	}
	
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
