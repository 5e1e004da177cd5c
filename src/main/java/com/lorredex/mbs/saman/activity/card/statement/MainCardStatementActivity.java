/*
 * Starts the statement flow from a card list: buttonClick opens CardStatementPinActivity with the
 * tapped button's tag, converted to a string, as the "card" extra.
 */
package com.lorredex.mbs.saman.activity.card.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.ui.widget.Button;

public class MainCardStatementActivity extends ListCardActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	public void buttonClick(View view)
	{
		Button button = (Button) view;
		
		Intent intent = new Intent(this, CardStatementPinActivity.class);
		intent.putExtra("card", button.getTag().toString());
		
		startActivity(intent);
	}
}
