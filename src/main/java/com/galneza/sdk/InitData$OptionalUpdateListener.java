/*
 * Click handler for the optional-update dialog; either button closes updateDialog.
 */
package com.galneza.sdk;

import android.view.View;

import com.galneza.config.ApiConstants;
import com.galneza.update.UpdataDialog$UpdataListener;

class InitData$OptionalUpdateListener implements UpdataDialog$UpdataListener {
	final SdkCore sdk;

	private final String apkUrl;

	InitData$OptionalUpdateListener(SdkCore sdk, String apkUrl) {
		super();
		this.sdk = sdk;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResourceId(sdk.context, "button_updata", "id")) {
			// 下载或重新下载
			sdk.downloadUpdate(apkUrl);
			// The dialog is closed after the download screen is started, and no message 34 is sent
			// on this path.
			sdk.updateDialog.dismiss();
		} else if (v.getId() == ApiConstants.getResourceId(sdk.context, "next_button_updata",
				"id")) {// next_button_updata
			sdk.updateDialog.dismiss();
			// 34 is the same message SdkCore sends when no update is offered or the check fails,
			// so skipping rejoins that path.
			sdk.handler.sendEmptyMessage(34);
		}
	}

}
