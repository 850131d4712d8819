/*
 * Listener for the init loading dialog; its onClick is empty, so taps there do nothing.
 */
package com.galneza.sdk;

import com.galneza.common.TipsDialog$DialogListener;

class InitData$LoadingDialogListener implements	TipsDialog$DialogListener {
	final SdkCore sdk;

	InitData$LoadingDialogListener(SdkCore sdk) {
		super();
		this.sdk = sdk;
	}

	@Override
	public void onClick() {}
}
