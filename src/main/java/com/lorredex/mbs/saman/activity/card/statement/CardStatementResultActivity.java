/*
 * Shows the result of a card statement request from the Statement parcelable passed as the
 * "statement" extra. It shows the card number with dashes, the balance through addComma, the date,
 * and up to three recent transactions. Each transaction's row views are made visible only when
 * that transaction string is non-null and non-empty, so a statement with one transaction shows one
 * row. The back button returns to the dashboard.
 */
package com.lorredex.mbs.saman.activity.card.statement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

public class CardStatementResultActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_statement_result);
		
		// getExtras() and the parcelable are used without checks, so this screen expects to be
		// started with a "statement" extra.
		Statement statement = getIntent().getExtras().getParcelable("statement");
		
		((TextView) findViewById(R.id.card_statement_card)).setText(Utility.addDash(statement.getNumber()));
		((TextView) findViewById(R.id.card_statement_balance)).setText(Utility.addComma(statement.getAmount()));
		((TextView) findViewById(R.id.card_statement_date)).setText(statement.getDate());
		
		// Null and empty both mean there is no first transaction, and its views keep whatever
		// visibility the layout gives them.
		if (statement.getTransaction1() != null && !statement.getTransaction1().equals(""))
		{
			findViewById(R.id.card_statement_r1).setVisibility(View.VISIBLE);
			findViewById(R.id.card_statement_m1).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.card_statement_date_1)).setText(statement.getDate1());
			
			// A leading "-" marks an expense: the sign is cut off before formatting, so "-15000"
			// is passed to addComma as "15000" and shown with the expense icon and removal label.
			// Any other value is shown as income.
			if (statement.getTransaction1().startsWith("-"))
			{
				((ImageView) findViewById(R.id.card_statement_image_1)).setImageResource(R.drawable.statement_expense);
				((TextView) findViewById(R.id.card_statement_amount_1)).setText(Utility.addComma(statement.getTransaction1().substring(1)));
				((TextView) findViewById(R.id.card_statement_type_1)).setText(R.string.removal_with_rials);
			}
			else
			{
				((ImageView) findViewById(R.id.card_statement_image_1)).setImageResource(R.drawable.statement_income);
				((TextView) findViewById(R.id.card_statement_type_1)).setText(R.string.settle_with_rials);
				((TextView) findViewById(R.id.card_statement_amount_1)).setText(Utility.addComma(statement.getTransaction1()));
			}
		}
		
		// The second row follows the first row's rule: a "-" prefix means an expense, with the
		// sign removed before addComma, and anything else is income. Only the order of the setter
		// calls differs, which has no visible effect.
		if (statement.getTransaction2() != null && !statement.getTransaction2().equals(""))
		{
			findViewById(R.id.card_statement_r2).setVisibility(View.VISIBLE);
			findViewById(R.id.card_statement_m2).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.card_statement_date_2)).setText(statement.getDate2());
			
			if (statement.getTransaction2().startsWith("-"))
			{
				((ImageView) findViewById(R.id.card_statement_image_2)).setImageResource(R.drawable.statement_expense);
				((TextView) findViewById(R.id.card_statement_amount_2)).setText(Utility.addComma(statement.getTransaction2().substring(1)));
				((TextView) findViewById(R.id.card_statement_type_2)).setText(R.string.removal_with_rials);
			}
			else
			{
				((TextView) findViewById(R.id.card_statement_amount_2)).setText(Utility.addComma(statement.getTransaction2()));
				((ImageView) findViewById(R.id.card_statement_image_2)).setImageResource(R.drawable.statement_income);
				((TextView) findViewById(R.id.card_statement_type_2)).setText(R.string.settle_with_rials);
			}
		}
		
		// The third and last row uses the same sign rule. For example, "-2500" passes "2500" to
		// addComma with the expense icon and removal label, while "120000" is shown with the
		// income icon and settle label.
		if (statement.getTransaction3() != null && !statement.getTransaction3().equals(""))
		{
			findViewById(R.id.card_statement_r3).setVisibility(View.VISIBLE);
			findViewById(R.id.card_statement_m3).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.card_statement_date_3)).setText(statement.getDate3());
			
			if (statement.getTransaction3().startsWith("-"))
			{
				((TextView) findViewById(R.id.card_statement_amount_3)).setText(Utility.addComma(statement.getTransaction3().substring(1)));
				((ImageView) findViewById(R.id.card_statement_image_3)).setImageResource(R.drawable.statement_expense);
				((TextView) findViewById(R.id.card_statement_type_3)).setText(R.string.removal_with_rials);
			}
			else
			{
				((TextView) findViewById(R.id.card_statement_amount_3)).setText(Utility.addComma(statement.getTransaction3()));
				((ImageView) findViewById(R.id.card_statement_image_3)).setImageResource(R.drawable.statement_income);
				((TextView) findViewById(R.id.card_statement_type_3)).setText(R.string.settle_with_rials);
			}
		}
	}
	
	/**
	 * Returns to DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP, so if the dashboard is already in
	 * the task, the statement screens above it are finished rather than left on the back stack.
	 */
	public void backClick(View view)
	{
		Intent intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
