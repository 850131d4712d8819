/*
 * Holds one shared static flag for a finished download.
 */
package com.Nordenor.sdk;

/**
 * 下载状态：DownloadUtil下载完毕时把is_finish设为1
 */
public class WakeReceiver {

	public static int is_finish = 0;
}
