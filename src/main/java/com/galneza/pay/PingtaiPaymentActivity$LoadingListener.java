/*
 * Tips dialog listener for PingtaiPaymentActivity with an empty click handler, so the event
 * changes nothing.
 */
package com.galneza.pay;

import com.galneza.common.TipsDialog$DialogListener;

class PingtaiPaymentActivity$LoadingListener implements TipsDialog$DialogListener {
	final PingtaiPaymentActivity activity;

	PingtaiPaymentActivity$LoadingListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
    }
}
