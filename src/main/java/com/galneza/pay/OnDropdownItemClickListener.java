/*
 * Receives the row chosen in ValueDialog, with the arguments of the list's item click.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

public abstract interface OnDropdownItemClickListener {
	public abstract void onDropdownItemClick(AdapterView<?> parent, View view, int position, long id);
}
