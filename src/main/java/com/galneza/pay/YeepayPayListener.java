/*
 * Receives the bound card chosen in YeepayDialog's list.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

public abstract interface YeepayPayListener {
	public abstract void onDropdownItemClick(AdapterView<?> parent, View view, int position, long id);
}
