/*
 * Four header states with no fields or behavior of their own.
 */
package com.galneza.user;

/**
 * ListViewRefreshMore头部的状态：普通、下拉刷新、松开刷新、载入中
 */
public enum DListViewState {
	LV_NORMAL, LV_PULL_REFRESH, LV_RELEASE_REFRESH, LV_LOADING
}
