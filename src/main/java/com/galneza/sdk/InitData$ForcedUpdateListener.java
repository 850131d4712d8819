/*
 * Click handler for the forced-update dialog: the update button starts the download but leaves the
 * dialog open so it can be pressed again, while the other button only dismisses it and, unlike the
 * optional path, never sends message 34.
 */
package com.galneza.sdk;

import android.view.View;

import com.galneza.config.ApiConstants;
import com.galneza.update.UpdataDialog$UpdataListener;

class InitData$ForcedUpdateListener implements UpdataDialog$UpdataListener {
	final SdkCore sdk;

	private final String apkUrl;

	InitData$ForcedUpdateListener(SdkCore sdk, String apkUrl) {
		super();
		this.sdk = sdk;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResourceId(sdk.context, "button_updata", "id")) {
			// 下载或重新下载
			sdk.downloadUpdate(apkUrl);
		} else if (v.getId() == ApiConstants.getResourceId(sdk.context, "next_button_updata",
				"id")) {// next_button_updata
			sdk.persistentUpdateDialog.dismiss();
		}
	}
}
