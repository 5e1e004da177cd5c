/*
 * Confirmation screen for a top-up: it shows the deposit, operator derived from the number prefix,
 * formatted amount and mobile number passed in from TopupMobileActivity. On send it stores a
 * pending Topup record keyed by the new command's session id, then sends the top-up command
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
import com.lorredex.mbs.saman.command.TopupCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class TopupShowActivity extends Activity{
	
	/**
	 * These three extras are read in onCreate and reused by sendClick, so the fields must be
	 * filled before a send.
	 */
	private String deposit;
	private String amount;
	private String mobile;

	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.topup_show);
      
      deposit = getIntent().getExtras().getString("deposit");
      amount = getIntent().getExtras().getString("amount");
      mobile = getIntent().getExtras().getString("mobile");

      TextView depositTextView = (TextView) findViewById(R.id.topup_show_deposit);
      depositTextView.setText(deposit);

      int res_text_id;
      int res_img_id;

      // The prefix checks run in order, and the first match wins. For example, "09361234567" fails
      // "^091" and "0932" but matches "093[035-9]", giving irancel. "09221234567" matches nothing
      // and ends as unknown.
      if (mobile.matches("^091.*$")) {
    	 res_text_id = R.string.hamrah;
    	 res_img_id = R.drawable.hamrah;
      }else if (mobile.startsWith("0932")) {
    	 res_text_id = R.string.taliya;
    	 res_img_id = R.drawable.taliya;
      }else if (mobile.matches("^093[035-9].*$")) {
    	 res_text_id = R.string.irancel;
    	 res_img_id = R.drawable.irancell;
      }else if (mobile.matches("^090[1-9].*$")) {
    	 res_text_id = R.string.irancel;
    	 res_img_id = R.drawable.irancell;
      }else if (mobile.matches("^092[01].*$")) {
    	 res_text_id = R.string.rightel;
    	 res_img_id = R.drawable.rightel;
	 }else{
		 res_text_id = R.string.unknown;
		 res_img_id = 0;
	 }
      // With an unknown operator the image view is left untouched, so it keeps whatever the layout
      // sets.
      if (res_img_id != 0) {
	      ImageView img = (ImageView) findViewById(R.id.topup_show_image);
	      img.setImageResource(res_img_id);		
	  }
      
      TextView type = (TextView) findViewById(R.id.topup_show_type);
      type.setText(getString(res_text_id));
      
      TextView tvAmount = (TextView) findViewById(R.id.topup_show_amount);
      tvAmount.setText(Utility.addComma(amount));
      
      TextView tvMobile = (TextView) findViewById(R.id.topup_show_mobile);
      tvMobile.setText(mobile);
	}
	
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void sendClick(View view) {
		// The command is created first because its session id becomes the stored record's id,
		// which later links the record to this request.
		TopupCommand topupCommand = new TopupCommand(deposit, mobile, amount, this);
		Topup topup = new Topup();
		topup.setId(topupCommand.getSessionID());
		topup.setDeposit(deposit);
		topup.setAmount(amount);
		topup.setMobile(mobile);
		// "2" marks the record as pending. Result screens treat any status other than "1" or "0"
		// as pending.
		topup.setStatus("2");
        SamanDAO samanDao = SamanDAOImpl.getInstance(this);
		// The record is saved before the request is sent, so a pending entry exists even if no
		// reply comes back.
		samanDao.updateTopup(topup);
        // The message is built after the record is stored, from the same deposit, mobile and plain
        // amount used to create the command.
        String messageToSend = topupCommand.createCommand(this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
        ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);    	           	
        connectionManager.sendRequest(messageToSend, this);
		
	}
}
