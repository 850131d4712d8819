/*
 * Handles the buttons of PaymentActivity's result dialog. The result button ends the payment with
 * the bill-number result "close" and finishes the activity, while the close button resets the form
 * for another attempt.
 */
package com.galneza.pay;

import android.view.View;

import com.galneza.config.ApiConstants;

class PaymentActivity$ResultListener implements ResultDialog$ResultListener {
	final PaymentActivity activity;

	PaymentActivity$ResultListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton", "id")) {

			activity.resultDialog.dismiss();

			activity.finishWithBillNo("close");
			activity.finish();

		} else if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton_e", "id")) {

			activity.resultDialog.dismiss();

			// Card fields are cleared only while the card line is visible. A non-empty preset
			// amount replaces the current amount, and the recharge button is made clickable again.
			if (activity.cardLine.isShown()) {
				activity.cardNumEdit.setText("");
				activity.cardPwdEdit.setText("");
			}

			if ((activity.presetAmount != null) && !activity.presetAmount.equals(""))
				activity.amount = activity.presetAmount;

			if (activity.rechargeButton != null)
				activity.rechargeButton.setClickable(true);
		}
	}
}
