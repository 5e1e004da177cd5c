/*
 * Shows the outcome of a password change from the boolean "result" extra. On success, the layout's
 * own text is left as it is. On failure, the result text is replaced and the error view is made
 * visible with the message whose string resource id comes in the "text" int extra.
 */
package com.lorredex.mbs.saman.activity.changepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.ui.widget.TextView;

public class ChangePasswordResultActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_result);
		
		boolean result = getIntent().getExtras().getBoolean("result");
		
		if (!result)
		{
			TextView textView = (TextView) findViewById(R.id.change_password_result_result);
			textView.setText(getString(R.string.password_not_changed));
			
			int text = getIntent().getExtras().getInt("text");
			TextView textViewError = (TextView) findViewById(R.id.change_password_result_error);
			textViewError.setVisibility(View.VISIBLE);
			textViewError.setText(text);
		}
	}
	
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
