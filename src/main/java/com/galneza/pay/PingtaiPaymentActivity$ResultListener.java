/*
 * Handles the buttons of PingtaiPaymentActivity's result dialog. Both buttons report "close"
 * through returnResult, but only the result button finishes the activity.
 */
package com.galneza.pay;

import android.view.View;

import com.galneza.config.ApiConstants;

class PingtaiPaymentActivity$ResultListener implements ResultDialog$ResultListener {
	final PingtaiPaymentActivity activity;

	PingtaiPaymentActivity$ResultListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton", "id")) {

			activity.resultDialog.dismiss();

			activity.returnResult("close");
			activity.finish();

		} else if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton_e", "id")) {

			// The close button keeps the activity open and resets it for a retry: card fields are
			// cleared while the card layout shows, a non-empty saved amount is restored, and
			// recharge is re-enabled.
			activity.resultDialog.dismiss();

			activity.returnResult("close");

			if (activity.cardLayout.isShown()) {
				activity.cardNumEdit.setText("");
				activity.cardPwdEdit.setText("");
			}

			if ((activity.savedAmount != null) && !activity.savedAmount.equals(""))
				activity.amount = activity.savedAmount;

			if (activity.rechargeButton != null)
				activity.rechargeButton.setClickable(true);
		}
	}
}
