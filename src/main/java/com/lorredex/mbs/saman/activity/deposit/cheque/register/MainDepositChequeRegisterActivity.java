/*
 * Lists the user's deposits of one type and opens DepositChequeRegisterActivity for the deposit
 * that is tapped. A deposit is kept when Utility.getDepositType returns R.string.deposit_type_1
 * for it. onCreate fills the deposits field from SamanDAO and copies it into an array for the
 * adapter. The adapter's getView reads that same list by position and tags each row layout with
 * its deposit number. The shared onClickListener sends a tap to buttonClick, which reads the tag
 * and passes it on as the "deposit" extra.
 */
package com.lorredex.mbs.saman.activity.deposit.cheque.register;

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

public class MainDepositChequeRegisterActivity 
		extends ListActivity
{
	/**
	 * Filtered deposit numbers. The adapter reads this list directly, so it must stay in the same
	 * order as the array given to the adapter's constructor.
	 */
	protected List<String> deposits;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_list);
		SamanDAO samanDAO = SamanDAOImpl.getInstance(this);
		List<String> allDeposits = samanDAO.findDeposits();
		deposits = new ArrayList<String>();
		for (String deposit : allDeposits)
		{
			// getDepositType returns a string resource id (getView also passes it to setText), so
			// the filter compares ids, not text.
			if(Utility.getDepositType(deposit) == R.string.deposit_type_1)
				deposits.add(deposit);
		}
		// Copied in list order so that adapter position i and deposits.get(i) refer to the same
		// deposit.
		String[] depositNumbers = new String[deposits.size()];
		int i = 0 ;
		for (String deposit : deposits)
		{
			depositNumbers[i] = deposit;
			i++;
		}
		 setListAdapter(new ListDespositAdapter(this, R.layout.deposit_list_item, depositNumbers));
	}
	
	public class ListDespositAdapter 
			extends ArrayAdapter<String>
	{

		public ListDespositAdapter(
				Context context,
				int textViewResourceId,
				String[] objects)
		{
			super(context, textViewResourceId, objects);
		}
		
		@Override 
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A fresh row is inflated on every call and convertView is ignored, so no recycled row
			// can carry over an old tag or text.
			convertView = getLayoutInflater().inflate(R.layout.deposit_list_item, parent, false);
		    TextView button = (TextView)convertView.findViewById(R.id.deposit_list_item_number);
		    button.setText(deposits.get(position));
		    ((TextView)convertView.findViewById(R.id.deposit_list_item_name)).setText(Utility.getDepositType(deposits.get(position)));
		    button.setTag(deposits.get(position));
		    // This tag on the row layout, not the one on the number view, is what buttonClick
		    // reads when the row is tapped.
		    convertView.findViewById(R.id.deposit_list_item_layout).setTag(deposits.get(position));
		    convertView.findViewById(R.id.deposit_list_item_layout).setOnClickListener(onClickListener);
		    return convertView;
		}
	}

	public void buttonClick(View view)
	{
		// view is the tapped row layout, and its tag is the deposit number that getView set.
		String deposit = view.getTag().toString();
        Intent intent = new Intent(this, DepositChequeRegisterActivity.class);
        intent.putExtra("deposit", deposit);
        startActivity(intent);
	}
	
	/**
	 * A single listener instance serves every row; only the view's tag tells the rows apart.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			buttonClick(v);
		}
	};
}
