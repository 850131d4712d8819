/*
 * Row holder for one card-type cell; the adapter argument is not stored.
 */
package com.galneza.pay;

import android.widget.TextView;

/**
 * CardTypeAdapter的行视图
 */
class ItemViewHolder {
	TextView textView;

	ItemViewHolder(CardTypeAdapter adapter) {
	}
}
