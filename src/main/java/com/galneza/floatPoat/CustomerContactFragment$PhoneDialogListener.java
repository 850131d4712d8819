/*
 * Handles button taps in a Phonedialog. The cancel button only dismisses the dialog. The phone
 * button dismisses it and dials fragment.phone through ACTION_CALL, substituting a fixed fallback
 * number when phone is empty and showing a toast if dialing throws.
 */
package com.galneza.floatPoat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galneza.common.Phonedialog$Phonelistener;
import com.galneza.config.ApiConstants;

class  CustomerContactFragment$PhoneDialogListener implements Phonedialog$Phonelistener
{
	/**
	 * Not assigned in this class, so it must be set before onClick runs.
	 */
	CustomerContactFragment fragment;
	@Override
	public void onClick(View view, String first, String second) {
		if (view.getId() == ApiConstants.getResourceId(fragment.getActivity(),"dialog_cancel","id")) {
			fragment.phoneDialog.dismiss();
		} else if (view.getId() == ApiConstants.getResourceId(fragment.getActivity(),"dialog_phone","id")) {
			fragment.phoneDialog.dismiss();
			try {
				if ("".equals(fragment.phone)) {
					fragment.phone = "020-00000000";
				}
				Intent intent = new Intent(
						"android.intent.action.CALL", Uri.parse("tel:" + fragment.phone));
				fragment.getActivity().startActivity(intent);
			} catch (Exception e) {
				fragment.showToast("该设备不支持拨打!");
			}

		}
	}
}
