package com.galneza.sdk;

import com.galneza.common.TipsDialog$DialogListener;

class InitData$2 implements	TipsDialog$DialogListener {
	final SdkCore sdk;

	InitData$2(SdkCore sdk) {
		super();
		this.sdk = sdk;
	}

	@Override
	public void onClick() {}
}
