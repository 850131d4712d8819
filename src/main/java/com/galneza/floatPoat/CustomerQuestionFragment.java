/*
 * Inflates the question-library layout and, on every view creation, requests one page of service
 * news through GameApi with a QuestionListener bound to this fragment. Paging is fixed at page 1
 * with 5 items. sendMessage posts a Message to whichever handler it is given, so listener
 * callbacks can reach that handler's thread.
 */
package com.galneza.floatPoat;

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
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.List;

/**
 * 客服问题库
 *
 */
public class CustomerQuestionFragment extends Fragment {

	private ApiRequest request;
	private View rootView;
	/**
	 * Passed unchanged to fetchServiceNews; nothing in this class advances it.
	 */
	private int page = 1;
	private int pageSize = 5;

	/*****************************************************************
	 * 创建View
	 ****************************************************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(ApiConstants.getResourceId(getActivity(),"sjcustomerquestion","layout"), container, false);
		loadData();
		return rootView;
	}
	/*****************************************************************
	 * 联网加载数据
	 ****************************************************************/
	private void loadData() {
		request = GameApi.getInstance().fetchServiceNews(getActivity(),ApiConstants.appId,
				ApiConstants.appKey, page, pageSize, new QuestionListener(this));

	}

	/*****************************************************************
	 * 通知界面更新
	 ****************************************************************/
	public void sendMessage(int what, Object obj, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * what 0x01 carries the question list, shown in question_list; 0x04 carries a message for a
	 * toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x01:
				ListView listView = (ListView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"question_list","id"));
				listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, (List) msg.obj));
				break;
			case 0x04:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/*****************************************************************
	 * 生命周期
	 ****************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
