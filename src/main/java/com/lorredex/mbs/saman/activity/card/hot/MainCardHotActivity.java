package com.lorredex.mbs.saman.activity.card.hot;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.mbs.saman.command.CardHotCommand;
import com.lorredex.mbs.saman.common.ConnectionManager;
import com.lorredex.ui.widget.Button;

public class MainCardHotActivity extends ListCardActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	/**
	 * The button tag holds the card number; the hot request is sent at once, with no PIN screen in
	 * between.
	 */
	public void buttonClick(View view) {
		Button button = (Button) view;
		String cardNumber = button.getTag().toString();

		String messageToSend;

		CardHotCommand hotCommand = new CardHotCommand(cardNumber, "12345", this);
		messageToSend = hotCommand.createCommand(this);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.dashboard_progressbar);
		ConnectionManager connectionManager = ConnectionManager.getInstance(progressBar, this);
		connectionManager.sendRequest(messageToSend, this);
	}
}
