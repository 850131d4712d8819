/*
 * Applies a value chosen in the dropdown by storing it as defaultAmount, refreshing the multiple
 * text and closing valueDialog. It copies the value into the amount field only when the mode flags
 * allow it.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemSelectListener implements OnDropdownItemClickListener {
	final PingtaiPaymentActivity activity;
	
	DropdownItemSelectListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDropdownItemClick(AdapterView adapterView, View view,
			int i, long l) {
		activity.defaultAmount = activity.valueList.get(i);
		activity.updateMultipleText(activity.unitSuffix, activity.selectedMultiple);
		activity.valueDialog.dismiss();
		if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
			activity.amountEdit.setText(activity.defaultAmount);
		}
	}
}
