/*
 * Abstract base for screens that list the stored deposit numbers and act on the one the user taps.
 * onCreate reads the numbers from SamanDAO, and the inner adapter draws each one as a row showing
 * the number and the text Utility.getDepositType returns for it. Each row layout carries its
 * deposit number as a tag, and taps on it are forwarded to the subclass's buttonClick.
 */
package com.lorredex.mbs.saman.activity.deposit;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

import java.util.List;

public abstract class ListDepositActivity extends ListActivity {
	/**
	 * Shared with the adapter, which reads rows from this list by position, so it must keep the
	 * same order and size as the array handed to the adapter.
	 */
	protected List<String> deposits;
	public abstract void buttonClick(View view);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_list);

		// Populate list with the stored deposit numbers.
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		deposits = samanDAO.findDeposits();

		// Copies the list into an array for ArrayAdapter; an empty deposit list gives an empty
		// screen with nothing to tap.
		String[] depositNumbers = new String[deposits.size()];
		int i = 0;
		for (String deposit : deposits){
			depositNumbers[i] = deposit;
			i++;
		}
		setListAdapter(new ListDespositAdapter(this, R.layout.deposit_list_item, depositNumbers));
	}
	
	public class ListDespositAdapter extends ArrayAdapter<String> {
		
		public ListDespositAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View row = ListDepositActivity.this.getLayoutInflater().inflate(R.layout.deposit_list_item, parent, false);
			TextView button = (TextView) row.findViewById(R.id.deposit_list_item_number);
			button.setText(ListDepositActivity.this.deposits.get(position));
			((TextView) row.findViewById(R.id.deposit_list_item_name)).setText(Utility.getDepositType(ListDepositActivity.this.deposits.get(position)));
			button.setTag(ListDepositActivity.this.deposits.get(position));
			// The tag is set on the layout that also gets the listener, so the view passed to
			// buttonClick returns the deposit number from getTag().
			row.findViewById(R.id.deposit_list_item_layout).setTag(ListDepositActivity.this.deposits.get(position));
			row.findViewById(R.id.deposit_list_item_layout).setOnClickListener(onClickListener);
			return row;
		}
	}
	
	// Create an anonymous implementation of OnClickListener
	View.OnClickListener onClickListener = new View.OnClickListener() {
	    @Override
		public void onClick(View view) {
			buttonClick(view); 
		}
	};
}
