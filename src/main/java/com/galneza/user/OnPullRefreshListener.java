/*
 * Callbacks a pull-to-refresh list uses to ask for the first page or the next one.
 */
package com.galneza.user;

/**
 * ListViewRefreshMore的监听：下拉松开时onRefresh，点底部时onLoadMore
 */
public interface OnPullRefreshListener {
	void onRefresh();

	void onLoadMore();
}
