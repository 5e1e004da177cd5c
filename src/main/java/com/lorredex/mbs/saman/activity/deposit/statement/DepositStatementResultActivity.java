/*
 * Renders one deposit statement received as a Statement parcelable: the deposit number, balance,
 * currency field and date, then up to three transaction rows. Each row is filled from its own
 * numbered getters and made visible only when its transaction string is non-empty. The sign of
 * that string chooses between the expense and income icon and label. The back button jumps to the
 * dashboard.
 */
package com.lorredex.mbs.saman.activity.deposit.statement;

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

public class DepositStatementResultActivity extends Activity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.deposit_statement_result);
      
      // The statement must be present under "statement". A missing extra gives null here and the
      // first getter call throws.
      Statement statement = getIntent().getExtras().getParcelable("statement");
      
      TextView textView = (TextView) findViewById(R.id.deposit_statement_deposit);
      textView.setText(statement.getNumber());
      
      textView = (TextView) findViewById(R.id.deposit_statement_balance);
      // Only the balance and the transaction amounts go through addComma. The deposit number,
      // currency and dates are shown as received.
      textView.setText(Utility.addComma(statement.getAmount()));
      
      textView = (TextView) findViewById(R.id.deposit_statement_arz);
      textView.setText(statement.getArz());
      
      textView = (TextView) findViewById(R.id.deposit_statement_date);
      textView.setText(statement.getDate());
      
      // Rows r1 and m1 are only ever switched to VISIBLE, never hidden, so an empty or null first
      // transaction leaves them as the layout defines them. The same rule holds for slots 2 and 3
      // below.
      if (statement.getTransaction1() != null && !statement.getTransaction1().equals("")) {
    	  findViewById(R.id.deposit_statement_r1).setVisibility(View.VISIBLE);
    	  findViewById(R.id.deposit_statement_m1).setVisibility(View.VISIBLE);
    	  textView = (TextView) findViewById(R.id.deposit_statement_date_1);
          textView.setText(statement.getDate1());
          
          // A leading "-" marks a withdrawal, and the sign is stripped before formatting, e.g.
          // "-25000" is shown as an expense with "25000" passed to addComma.
          if (statement.getTransaction1().startsWith("-")) {
        	  ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_1);
              img.setImageResource(R.drawable.statement_expense);
              
              textView = (TextView) findViewById(R.id.deposit_statement_amount_1);
              textView.setText(Utility.addComma(statement.getTransaction1().substring(1)));
              
              textView = (TextView) findViewById(R.id.deposit_statement_type_1);
              // The label is set from a string resource id, so its text follows the device
              // locale's resources.
              textView.setText(R.string.removal_with_rials);
          }else{
        	  ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_1);
              img.setImageResource(R.drawable.statement_income);
              textView = (TextView) findViewById(R.id.deposit_statement_type_1);
              textView.setText(R.string.settle_with_rials);
              
              textView = (TextView) findViewById(R.id.deposit_statement_amount_1);
              textView.setText(Utility.addComma(statement.getTransaction1()));
          }
      }
      
      // The second slot repeats the first slot's logic against getTransaction2() and getDate2().
      // Only the order of the view updates differs, which does not change what is shown.
      if (statement.getTransaction2() != null && !statement.getTransaction2().equals("")) {
    	  findViewById(R.id.deposit_statement_r2).setVisibility(View.VISIBLE);
    	  findViewById(R.id.deposit_statement_m2).setVisibility(View.VISIBLE);
          
    	  textView = (TextView) findViewById(R.id.deposit_statement_date_2);
          textView.setText(statement.getDate2());
          
          // A leading "-" again selects the expense icon and removal label, and substring(1)
          // strips the sign before formatting.
          if (statement.getTransaction2().startsWith("-")) {
        	  ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_2);
              img.setImageResource(R.drawable.statement_expense);
              
              textView = (TextView) findViewById(R.id.deposit_statement_amount_2);
              textView.setText(Utility.addComma(statement.getTransaction2().substring(1)));
              
              textView = (TextView) findViewById(R.id.deposit_statement_type_2);
              textView.setText(R.string.removal_with_rials);
          }else{
        	  textView = (TextView) findViewById(R.id.deposit_statement_amount_2);
              textView.setText(Utility.addComma(statement.getTransaction2()));
              
              ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_2);
              img.setImageResource(R.drawable.statement_income);
              
              textView = (TextView) findViewById(R.id.deposit_statement_type_2);
              textView.setText(R.string.settle_with_rials);
          }
      }
      
      // The third slot follows the same rules. At most three transactions can appear because the
      // layout provides exactly three numbered row sets.
      if (statement.getTransaction3() != null && !statement.getTransaction3().equals("")) {
    	  findViewById(R.id.deposit_statement_r3).setVisibility(View.VISIBLE);
    	  findViewById(R.id.deposit_statement_m3).setVisibility(View.VISIBLE);
          
    	  textView = (TextView) findViewById(R.id.deposit_statement_date_3);
          textView.setText(statement.getDate3());
          
          // For example, "-7000" shows the expense icon, the removal label and "7000" passed to
          // addComma.
          if (statement.getTransaction3().startsWith("-")) {
        	  textView = (TextView) findViewById(R.id.deposit_statement_amount_3);
              textView.setText(Utility.addComma(statement.getTransaction3().substring(1)));
              
              ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_3);
              img.setImageResource(R.drawable.statement_expense);
              
              textView = (TextView) findViewById(R.id.deposit_statement_type_3);
              textView.setText(R.string.removal_with_rials);
          }else{
        	  textView = (TextView) findViewById(R.id.deposit_statement_amount_3);
              textView.setText(Utility.addComma(statement.getTransaction3()));
              
              ImageView img = (ImageView) findViewById(R.id.deposit_statement_image_3);
              img.setImageResource(R.drawable.statement_income);
              
              textView = (TextView) findViewById(R.id.deposit_statement_type_3);
              textView.setText(R.string.settle_with_rials);
          }
      }
      
	}
	
	//When back button clicked, app return to dashboard
	public void backClick(View view){
		Intent intent = null;
		intent = new Intent(this, DashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
