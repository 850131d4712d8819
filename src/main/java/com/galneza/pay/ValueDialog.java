/*
 * Dialog that lists the given values and passes the chosen row to an OnDropdownItemClickListener.
 * The layout is inflated in the constructor. onCreate binds the list to an ArrayAdapter and
 * registers the dialog for item clicks, which it forwards unchanged.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import com.galneza.config.ApiConstants;

public class ValueDialog extends Dialog implements View.OnClickListener,
		ListView.OnItemClickListener {
	private View contentView;
	private Context context;
	private ValueDialog$ResultListener listener;
	private ListView listView;
	private List items;
	private OnDropdownItemClickListener itemSelectHandler;

	public ValueDialog(Context context, int theme, List values,
			OnDropdownItemClickListener itemSelectHandler) {

		super(context, theme);

		this.context = context;
		// Stored as given; onCreate hands this list to the adapter.
		this.items = values;
		this.itemSelectHandler = itemSelectHandler;

		this.contentView = LayoutInflater.from(this.context).inflate(
				ApiConstants.getResourceId(context, "sjpay_valuedialog",
						"layout"), null);
	}

	@Override
	public void onClick(View v) {
		this.listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.contentView);

		this.listView = ((ListView) findViewById(ApiConstants.getResourceId(
				this.context, "lv_payv", "id")));

		// Each row uses the sjitem_count_list layout, and the adapter writes the item's toString
		// into the view with the TextView id.
		ArrayAdapter adapter = new ArrayAdapter(this.context,
				ApiConstants.getResourceId(this.context, "sjitem_count_list",
						"layout"), ApiConstants.getResourceId(this.context,
						"TextView", "id"), this.items);

		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The arguments pass through unchanged, and position indexes the list given to the
		// constructor.
		this.itemSelectHandler.onDropdownItemClick(parent, view, position, id);
	}
}
