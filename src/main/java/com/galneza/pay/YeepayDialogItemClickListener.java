/*
 * Forwards every tap on the dialog's list unchanged to the dialog's payListener, so the handling
 * of the selection is left to that listener.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class YeepayDialogItemClickListener implements AdapterView.OnItemClickListener {
	final YeepayDialog dialog;
	
	YeepayDialogItemClickListener(YeepayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i,
			long l) {
		dialog.payListener.onDropdownItemClick(adapterView, view, i, l);
	}
}
