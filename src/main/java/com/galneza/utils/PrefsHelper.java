/*
 * Adds nothing to Seference beyond a constructor that passes the context on.
 */
package com.galneza.utils;

import android.content.Context;

import com.Nordenor.sdk.Seference;

/**
 * SDK的分节配置，与Seference是同一份存储
 */
public class PrefsHelper extends Seference {

	public PrefsHelper(Context context) {
		super(context);
	}
}
