/*
 * Requests the news list when the view is created, shows each item's toString text in a plain
 * list, and fetches the detail for a tapped item. Both requests use Listener, so results reach the
 * handler under the what code given at construction (0x01 list, 0x02 detail) and errors under
 * 0x04. The handler turns each message into UI: a list adapter, a dialog holding a WebView with
 * the detail HTML, or a toast.
 */
package com.galneza.gift.news;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;

import java.util.List;

/**
 * 新闻列表：点一条新闻弹出它的详情
 */
public class GiftNewsFragment extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ApiConstants.getResourceId(getActivity(), "sjgift_list", "layout"), container, false);
		GameApi.getInstance().fetchNewsList(getActivity(), ApiConstants.appId, ApiConstants.appKey, 1, 10, new Listener(0x01));
		return rootView;
	}

	/**
	 * 应答交给handler：成功时用给定的what，出错时what 0x04
	 */
	private class Listener implements ApiRequestListener {
		private int what;

		Listener(int what) {
			this.what = what;
		}

		public void onSuccess(Object obj) {
			sendMessage(what, obj);
		}

		public void onError(int statusCode) {
			sendMessage(0x04, "链接出错，请重试!");
		}
	}

	private void sendMessage(int what, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * what 0x01带新闻列表，0x02带新闻详情，0x04带提示文字
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x01:
				// Final so the click listener can index the same list the adapter shows; position
				// n maps to news.get(n).
				final List news = (List) msg.obj;
				ListView listView = (ListView) rootView.findViewById(ApiConstants.getResourceId(getActivity(), "gift_list", "id"));
				// ArrayAdapter renders each NewsItem through toString: title, a line break, then
				// content.
				listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, news));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						GameApi.getInstance().fetchNewsDetail(getActivity(), ApiConstants.appId, ApiConstants.appKey,
								((NewsItem) news.get(position)).getId(), new Listener(0x02));
					}
				});
				break;
			case 0x02:
				List details = (List) msg.obj;
				// An empty detail list shows nothing. Otherwise only the first HtmlMessage is
				// displayed.
				if (details.isEmpty()) {
					break;
				}
				HtmlMessage detail = (HtmlMessage) details.get(0);
				WebView webView = new WebView(getActivity());
				// With a null base URL, relative links in the HTML have no base to resolve
				// against.
				webView.loadDataWithBaseURL(null, detail.getHtml(), "text/html", "UTF-8", null);
				new AlertDialog.Builder(getActivity()).setTitle(detail.getSubject()).setView(webView)
						.setPositiveButton("关闭", null).show();
				break;
			case 0x04:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
