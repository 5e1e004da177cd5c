/*
 * Builds a four-part facility number from four text fields and checks each part's format. It also
 * requires the third part to equal the user's CIF held by SamanDAO. Only then does it send a
 * DepositFacilitiesCommand with the parts joined by dots. The checks run in a fixed order, and the
 * first failure shows a dialog and returns without sending. backClick returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.facilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.command.DepositFacilitiesCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Validation;
import com.lorredex.ui.widget.CustomBuilder;
import com.lorredex.ui.widget.EditText;

public class MainDepositFacilitiesStatementActivity 
		extends Activity
{	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_facilities);
	}
	
	public void nextClick(View view)
	{
		EditText part1 = (EditText) findViewById(R.id.facilities_1);
		EditText part2 = (EditText) findViewById(R.id.facilities_2);
		EditText part3 = (EditText) findViewById(R.id.facilities_3);
		EditText part4 = (EditText) findViewById(R.id.facilities_4);
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		// The stored CIF is read before any check; it is compared with part 3 only after all the
		// format checks have passed.
		String cif = samanDAO.getCif();
		String strPart3 = part3.getText().toString();
		
		String strPart1 = part1.getText().toString();
		// Every format failure shows the same badFacilitiesNumber message, whichever part is
		// wrong.
		if(!Validation.isValidPart1(strPart1))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badFacilitiesNumber));
			customBuilder.create().show();
			return;
		}
		
		String strPart2 = part2.getText().toString();
		if(!Validation.isValidPart2(strPart2))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badFacilitiesNumber));
			customBuilder.create().show();
			return;
		}
		
		if(!Validation.isValidPart3(strPart3))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badFacilitiesNumber));
			customBuilder.create().show();
			return;
		}
		
		String strPart4 = part4.getText().toString();
		if(!Validation.isValidPart2(strPart4))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.badFacilitiesNumber));
			customBuilder.create().show();
			return;
		}
	
		// The ownership check comes after the format checks, so a malformed part 3 gets the
		// generic message rather than NotYouFacilitiesNumber. The comparison ignores letter case.
		if(!cif.equalsIgnoreCase(strPart3))
		{
			CustomBuilder customBuilder = new CustomBuilder(this, getString(R.string.NotYouFacilitiesNumber));
			customBuilder.create().show();
			return;
		}
		
		String facilities = strPart1 + "." + strPart2 + "." +  strPart3 + "." + strPart4;
		DepositFacilitiesCommand facilitiesCommand = new DepositFacilitiesCommand(facilities, this);
		String messageToSend = facilitiesCommand.createCommand(this);
		// The progress bar is looked up in this activity's layout and passed to the shared
		// ConnectionManager with the request.
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
	
	public void backClick(View view)
	{
		// CLEAR_TOP returns to an existing dashboard and finishes this screen and any others above
		// it.
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
