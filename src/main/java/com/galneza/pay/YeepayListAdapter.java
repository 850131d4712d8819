/*
 * Adapter over a raw list that must hold BankCard objects; each row is the caller's layout with
 * two TextViews that are found by resource name.
 */
package com.galneza.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

import java.util.List;

/**
 * 易宝已绑定银行卡列表：每行显示银行和卡号后四位
 */
class YeepayListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private int layoutId;

	public YeepayListAdapter(Context context, List items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so the position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused and only fresh ones are inflated, with no parent, so both
			// texts are rewritten on every call.
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
		}
		BankCard card = (BankCard) items.get(position);
		((TextView) convertView.findViewById(ApiConstants.getResourceId(context, "bank", "id"))).setText(card.getBank());
		((TextView) convertView.findViewById(ApiConstants.getResourceId(context, "lastno", "id"))).setText("尾号" + card.getLastNo());
		return convertView;
	}
}
