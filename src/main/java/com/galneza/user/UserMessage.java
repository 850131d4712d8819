package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.gift.news.NewsItem;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的消息页：GameApi没有取用户自己消息的请求，这里列出平台的新闻（fetchNewsList）的标题
 */
public class UserMessage extends Fragment {

	ListView listView;

	/** what 0 为新闻列表，what 1 为出错的提示 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				List<String> titles = new ArrayList<String>();
				for (Object item : (List) msg.obj) {
					titles.add(((NewsItem) item).getTitle());
				}
				listView.setAdapter(new ArrayAdapter<String>(getActivity(), ApiConstants.getResId(getActivity(),
						"sjitem_count_list", "layout"), ApiConstants.getResId(getActivity(), "TextView", "id"), titles));
			} else {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(ApiConstants.getResId(getActivity(), "sjuser_message", "layout"), container, false);
		listView = (ListView) rootView.findViewById(ApiConstants.getResId(getActivity(), "lv_user_message", "id"));
		GameApi.getInstance().fetchNewsList(getActivity(), ApiConstants.appId, ApiConstants.appKey, 1, 20,
				new ApiRequestListener() {
					public void onSuccess(Object obj) {
						if (obj != null) {
							handler.obtainMessage(0, obj).sendToTarget();
						} else {
							handler.obtainMessage(1, "获取失败!").sendToTarget();
						}
					}

					public void onError(int statusCode) {
						handler.obtainMessage(1, "链接出错，请重试!").sendToTarget();
					}
				});
		return rootView;
	}
}
