/*
 * Backs the card-type grid with a list of PayOption entries, showing each entry's name on a
 * background looked up per position in typeIds. Row views are inflated once and then reused
 * through an ItemViewHolder kept in the view's tag. A caller that changes typeIds must call
 * notifyDataSetChanged before the new backgrounds and text colours appear.
 */
package com.galneza.pay;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

import java.util.List;

class CardTypeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This is a raw list, and getView casts each element to PayOption, so any other element type
	 * throws ClassCastException.
	 */
	private List items;
	/**
	 * Maps a row position to the drawable resource id used as that row's background; for a
	 * position that was never put, SparseIntArray.get returns 0.
	 */
	private SparseIntArray typeIds;
	
	public CardTypeAdapter(Context context, List items, SparseIntArray typeIds) {
		this.context = context;
		this.items = items;
		this.typeIds = typeIds;
	}
	
    @Override
    public int getCount() {
        // The row count follows items alone, so typeIds may hold fewer entries than there are
        // rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ItemViewHolder holder = null;
        if (convertView == null) {
        	// The layout and view ids are resolved by name at runtime through
        	// ApiConstants.getResId.
        	convertView = LayoutInflater.from(context).inflate(ApiConstants.getResId(context, "sjpay_value", "layout"), null);
            holder = new ItemViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(ApiConstants.getResId(context, "list_tv", "id"));
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.textView.setText(((PayOption) items.get(position)).getName());
        
        // A row whose background is the plain sjcard_type drawable gets sjblack text, and any
        // other id, such as the clicked drawable, gets sjgreen; both branches apply the same
        // background id.
        if (typeIds.get(position) == context.getResources().getIdentifier("sjcard_type", "drawable", context.getPackageName())) {
        	holder.textView.setTextColor(context.getResources().getColor(context.getResources().getIdentifier("sjblack", "color", context.getPackageName())));
			holder.textView.setBackgroundResource(typeIds.get(position));
        } else {
        	holder.textView.setTextColor(context.getResources().getColor(context.getResources().getIdentifier("sjgreen", "color", context.getPackageName())));
			holder.textView.setBackgroundResource(typeIds.get(position));
        }
        return convertView;
    }
}
