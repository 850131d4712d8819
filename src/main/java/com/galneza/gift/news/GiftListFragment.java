/*
 * Requests the gift list (arguments 1 and 10) when the view is created. The network callbacks only
 * post messages; handler, bound to the thread that created the fragment, does all the UI work. A
 * claim needs a non-empty ApiConstants.uid. A successful claim opens GiftListDialog, and its copy
 * button puts the code on the clipboard.
 */
package com.galneza.gift.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;

import java.util.List;

/**
 * 礼包列表：点一行的按钮给登录的用户领取礼包，领到后弹出礼包号
 */
public class GiftListFragment extends Fragment {
	private View rootView;
	/**
	 * Kept in a field so the anonymous listeners can dismiss the dialog they belong to. Each
	 * prompt replaces it.
	 */
	private GiftListDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView must be set before the request, because the handler's 0x01 case finds the list
		// view through it.
		rootView = inflater.inflate(ApiConstants.getResourceId(getActivity(), "sjgift_list", "layout"), container, false);
		GameApi.getInstance().fetchGiftList(getActivity(), ApiConstants.appId, ApiConstants.appKey, 1, 10, new ApiRequestListener() {
			public void onSuccess(Object obj) {
				sendMessage(0x01, obj);
			}

			public void onError(int statusCode) {
				sendMessage(0x04, "链接出错，请重试!");
			}
		});
		return rootView;
	}

	/**
	 * 领取礼包；没有登录时提示
	 */
	private void receiveGift(String giftId) {
		// Null and the empty string both count as not logged in. The claim request is then not
		// sent at all.
		if (ApiConstants.uid == null || "".equals(ApiConstants.uid)) {
			dialog = new GiftListDialog(getActivity(), ApiConstants.getResourceId(getActivity(), "Sj_MyDialog", "style"),
					ApiConstants.getResourceId(getActivity(), "sjgift_dialog", "layout"), "请先登录后再领取礼包", "uid is empty",
					new GiftListDialog.MessageListener() {
						public void onClick(View view, String message, String status) {
							dialog.dismiss();
						}
					});
			dialog.show();
			return;
		}
		GameApi.getInstance().receiveGift(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, giftId, new ApiRequestListener() {
			public void onSuccess(Object obj) {
				sendMessage(0x02, obj);
			}

			public void onError(int statusCode) {
				sendMessage(0x04, "链接出错，请重试!");
			}
		});
	}

	private void showCard(List cards) {
		// Only the first element is read, so the list must hold at least one CardMessage. Its
		// result flag chooses between the toast and the dialog.
		final CardMessage card = (CardMessage) cards.get(0);
		if (!card.getResult()) {
			Toast.makeText(getActivity(), "领取失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog = new GiftListDialog(getActivity(), ApiConstants.getResourceId(getActivity(), "Sj_MyDialog", "style"),
				ApiConstants.getResourceId(getActivity(), "sjgift_dialog", "layout"), cards, "get_success",
				new GiftListDialog.DetailListener() {
					public void onClick(View view, List infolist, String status) {
						// Any click closes the dialog. Only the copy button also copies the code
						// first.
						if (view.getId() == ApiConstants.getResourceId(getActivity(), "gift_dialog_copy", "id")) {
							ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
							clipboard.setText(card.getCode());
							Toast.makeText(getActivity(), "复制成功！", Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void sendMessage(int what, Object obj) {
		// Queues the message for handler, so callers on the request thread never touch views
		// directly.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * what 0x01带礼包列表，0x02带领取结果，0x04带提示文字
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x01:
				ListView listView = (ListView) rootView.findViewById(ApiConstants.getResourceId(getActivity(), "gift_list", "id"));
				listView.setAdapter(new GiftListAdapter(getActivity(), ApiConstants.getResourceId(getActivity(), "sjgift_list_item", "layout"),
						(List) msg.obj, "giftList", new GiftListAdapter.GiftListener() {
							public void onClick(View view, String giftId) {
								receiveGift(giftId);
							}
						}));
				break;
			case 0x02:
				showCard((List) msg.obj);
				break;
			case 0x04:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
