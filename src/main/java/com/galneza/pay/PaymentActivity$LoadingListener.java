/*
 * Tips dialog listener for PaymentActivity whose click handler is empty, so the event has no
 * effect.
 */
package com.galneza.pay;

import com.galneza.common.TipsDialog$DialogListener;

class PaymentActivity$LoadingListener implements TipsDialog$DialogListener {
	final PaymentActivity activity;

	PaymentActivity$LoadingListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
    }
}
