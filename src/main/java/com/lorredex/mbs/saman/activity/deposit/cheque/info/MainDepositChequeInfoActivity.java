/*
 * Lists the stored deposits of the first deposit type and opens DepositChequeInfoActivity with the
 * tapped deposit in the "deposit" extra. onCreate fills the deposits field from the DAO and copies
 * it into the adapter's array. getView reads that same field by position and tags each row layout
 * with its deposit number. The shared listener sends taps to buttonClick, which reads that tag.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.info;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
import com.lorredex.mbs.saman.util.Utility;
import com.lorredex.ui.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainDepositChequeInfoActivity extends ListActivity {

	protected List<String> deposits;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_list);
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		List<String> allDeposits = samanDAO.findDeposits();
		deposits = new ArrayList<String>();
		// only deposits of the first type are listed
		for (String deposit : allDeposits) {
			if (Utility.getDepositType(deposit) == R.string.deposit_type_1) {
				deposits.add(deposit);
			}
		}
		// The array only sets the adapter's item count. Row text comes from the deposits field, so
		// both must keep the same order.
		String[] depositNumbers = new String[deposits.size()];
		int i = 0;
		for (String deposit : deposits) {
			depositNumbers[i] = deposit;
			i++;
		}
		setListAdapter(new ListDespositAdapter(this, R.layout.deposit_list_item, depositNumbers));
	}

	/**
	 * Field initializers run before onCreate, so the listener exists when getView attaches it to
	 * rows.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			buttonClick(v);
		}
	};

	public void buttonClick(View view) {
		String deposit = view.getTag().toString();
		Intent intent = new Intent(this, DepositChequeInfoActivity.class);
		intent.putExtra("deposit", deposit);
		startActivity(intent);
	}

	public class ListDespositAdapter extends ArrayAdapter<String> {

		public ListDespositAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.deposit_list_item, parent, false);
			TextView button = (TextView) row.findViewById(R.id.deposit_list_item_number);
			button.setText(deposits.get(position));
			((TextView) row.findViewById(R.id.deposit_list_item_name)).setText(Utility
					.getDepositType(deposits.get(position)));
			button.setTag(deposits.get(position));
			row.findViewById(R.id.deposit_list_item_layout)
					.setTag(deposits.get(position));
			row.findViewById(R.id.deposit_list_item_layout).setOnClickListener(onClickListener);
			return row;
		}
	}

}
