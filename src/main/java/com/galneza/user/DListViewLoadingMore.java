/*
 * Three footer states with no fields or behavior of their own.
 */
package com.galneza.user;

/**
 * ListViewRefreshMore底部的状态：查看更多、加载中、加载完毕
 */
public enum DListViewLoadingMore {
	LV_NORMAL, LV_LOADING, LV_OVER
}
