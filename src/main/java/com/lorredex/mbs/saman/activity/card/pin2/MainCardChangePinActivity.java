/*
 * Lets the user pick a card from the list that ListCardActivity provides. It then opens
 * ChangePin2Activity, passing the tapped button's tag as the "card" extra that screen reads in
 * onCreate.
 */
package com.lorredex.mbs.saman.activity.card.pin2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.activity.card.ListCardActivity;
import com.lorredex.ui.widget.Button;

public class MainCardChangePinActivity extends ListCardActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public void buttonClick(View view) {
		Button button = (Button) view;
		Intent i = new Intent(this, ChangePin2Activity.class);
		i.putExtra("card", button.getTag().toString());
		startActivity(i);
	}
}
