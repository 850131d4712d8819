/*
 * Keeps the activity's defaultAmount in step with the amount field on every edit. When the
 * activity's mode flags allow it, the watcher also refreshes the multiple text with the current
 * unitSuffix and selectedMultiple.
 */
package com.galneza.pay;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final PingtaiPaymentActivity activity;
	
	AmountTextWatcher(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// Reads the field through amountEdit rather than the Editable argument, so defaultAmount
		// holds that field's whole current text.
		activity.defaultAmount = activity.amountEdit.getText().toString();
		
		// The multiple text is refreshed only when the entered text is non-empty and a selected
		// multiple exists.
		if ((!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) && 
				activity.selectedMultiple != null && !activity.selectedMultiple.equals("")) {
			// An emptied field still updates defaultAmount above, but it leaves the multiple text
			// as it was.
			if (!activity.defaultAmount.equals("")) {
				activity.updateMultipleText(activity.unitSuffix, activity.selectedMultiple);
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence charsequence, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
	}
}
