/*
 * Profile page that requests the logged-in account's details when its view is created and fills
 * six labels from the reply. The request callback only posts to handler, so the views are updated
 * on the thread that created the fragment. Labels are found by resource name.
 */
package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;

/**
 * 个人中心的个人资料页：打开时用fetchPayDetail取登录账号的资料（UserInfoMessage），显示QQ、手机、姓名、邮箱、余额和游戏
 */
public class UserInfoFragment extends Fragment {

	private View rootView;

	/** what 0 为UserInfoMessage，what 1 为出错的提示 */
	Handler handler = new Handler() {
		// Shows the info only when what is 0 and the server result is true. Otherwise the toast
		// text is the reply's message for what 0, or the posted string for what 1.
		public void handleMessage(Message msg) {
			if (msg.what == 0 && ((UserInfoMessage) msg.obj).getResult()) {
				showInfo((UserInfoMessage) msg.obj);
			} else {
				Toast.makeText(getActivity(), msg.what == 0 ? ((UserInfoMessage) msg.obj).getMessage() : (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is assigned before the request starts, so showInfo can find the labels when the
		// reply arrives.
		rootView = inflater.inflate(ApiConstants.getResId(getActivity(), "sjuser_info", "layout"), container, false);
		GameApi.getInstance().fetchPayDetail(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid,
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

	void showInfo(UserInfoMessage info) {
		StringBuilder games = new StringBuilder();
		for (GameItem game : info.getGameList()) {
			// The separator goes only before the second and later names: games A and B give A、B,
			// and an empty list leaves nothing after the label.
			games.append(games.length() == 0 ? "" : "、").append(game.getGameName());
		}
		setText("user_qq", "QQ：" + info.getQQ());
		setText("user_phone", "手机：" + info.getPhone());
		setText("user_name", "姓名：" + info.getTrueName());
		setText("user_mail", "邮箱：" + info.getEmail());
		setText("user_money", "余额：" + info.getMoney());
		setText("user_games", "游戏：" + games);
	}

	private void setText(String id, String text) {
		((TextView) rootView.findViewById(ApiConstants.getResId(getActivity(), id, "id"))).setText(text);
	}
}
