/*
 * Lists the gifts claimed by the current uid, loading only while the page is visible. onCreateView
 * loads if the fragment is already visible, and setUserVisibleHint reloads each time the page is
 * shown after its view exists. Results reach the handler as 0x01 for the list or 0x04 for an error
 * toast. Each 0x01 message replaces the list's adapter.
 */
package com.galneza.gift.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
 * 已领取的礼包：每行显示礼包号，按钮复制礼包号
 */
public class GiftSaveFragment extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ApiConstants.getResourceId(getActivity(), "sjgift_list", "layout"), container, false);
		// 不在屏幕上的页要等翻到时才读取
		if (getUserVisibleHint()) {
			load();
		}
		return rootView;
	}

	/**
	 * 翻到本页时重新读取，列出本次领取的礼包
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The rootView check skips hints that arrive before onCreateView. Otherwise a request
		// could start whose 0x01 result finds no view to look up. That early case is covered by
		// the getUserVisibleHint check in onCreateView.
		if (isVisibleToUser && rootView != null) {
			load();
		}
	}

	private void load() {
		// Reads ApiConstants.uid at call time, so a reload after login uses the new user.
		GameApi.getInstance().fetchReceivedGifts(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, 1, 10,
				new ApiRequestListener() {
					public void onSuccess(Object obj) {
						sendMessage(0x01, obj);
					}

					public void onError(int statusCode) {
						sendMessage(0x04, "链接出错，请重试!");
					}
				});
	}

	private void sendMessage(int what, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * what 0x01带已领取的礼包，0x04带提示文字
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x01:
				ListView listView = (ListView) rootView.findViewById(ApiConstants.getResourceId(getActivity(), "gift_list", "id"));
				listView.setAdapter(new GiftListAdapter(getActivity(), ApiConstants.getResourceId(getActivity(), "sjgift_list_item", "layout"),
						(List) msg.obj, "getedGift"));
				break;
			case 0x04:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
