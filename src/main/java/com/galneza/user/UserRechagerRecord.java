/*
 * Recharge history page. Each request sends a page number and PAGE_SIZE. Replies come back through
 * handler on the fragment's thread. Page 1 replaces the rows and later pages append to them, and
 * then the list is told whether the last page has been reached. pageIndex follows the page number
 * the server echoes, and load-more builds its next request from it.
 */
package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.GameApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的充值记录页：用fetchOrderList按页取登录账号的订单，显示在ListViewRefreshMore里；下拉刷新从第一页重取，点底部取下一页
 */
public class UserRechagerRecord extends Fragment implements OnPullRefreshListener {

	/**
	 * Number of orders requested per page.
	 */
	static final int PAGE_SIZE = 10;

	ListViewRefreshMore listView;
	/**
	 * Backing list of the adapter. Rows are changed in place, and notifyDataSetChanged makes the
	 * list redraw.
	 */
	List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	/** 已显示到的页，从1开始 */
	int pageIndex = 1;

	/** what 0 为一页订单（OrderPageMessage），what 1 为出错的提示 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on every reply, so the pull header is reset even after a failure.
			listView.resetHeaderPadding();
			if (msg.what == 0 && ((OrderPageMessage) msg.obj).getResult()) {
				OrderPageMessage page = (OrderPageMessage) msg.obj;
				pageIndex = page.getPageIndex();
				// Page 1 comes from onCreateView or a refresh, so the old rows are dropped and the
				// list is rebuilt rather than doubled.
				if (pageIndex == 1) {
					rows.clear();
				}
				for (OrderItem item : page.items) {
					rows.add("订单号：" + item.getBillno() + "\n" + item.getCreateDate() + "  " + item.getPayTypeName()
							+ "  " + item.getAmount() + "元  " + item.getOrderStatus());
				}
				adapter.notifyDataSetChanged();
				// Passes true once the last page is loaded, e.g. page 3 of 3; page 2 of 3 passes
				// false.
				listView.onLoadMoreComplete(pageIndex >= page.getTotalPageCount());
			} else {
				// pageIndex is left unchanged on failure, so the next load-more asks for the same
				// page again.
				listView.onLoadMoreComplete(false);
				Toast.makeText(getActivity(), msg.what == 0 ? ((OrderPageMessage) msg.obj).getMessage() : (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(ApiConstants.getResId(getActivity(), "sjuser_rechager_record", "layout"), container, false);
		listView = (ListViewRefreshMore) rootView.findViewById(ApiConstants.getResId(getActivity(), "lv_rechager_record", "id"));
		adapter = new ArrayAdapter<String>(getActivity(), ApiConstants.getResId(getActivity(), "sjitem_count_list", "layout"),
				ApiConstants.getResId(getActivity(), "TextView", "id"), rows);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		loadPage(1);
		return rootView;
	}

	void loadPage(int page) {
		GameApi.getInstance().fetchOrderList(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, page,
				PAGE_SIZE, 0, new ApiRequestListener() {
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
	}

	public void onRefresh() {
		loadPage(1);
	}

	public void onLoadMore() {
		loadPage(pageIndex + 1);
	}
}
