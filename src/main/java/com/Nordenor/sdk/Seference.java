/*
 * Stores string settings in SharedPreferences files, one file per named section, and keeps an
 * ordered list of saved logins in the account section. Each login fills numbered keys account_N,
 * password_N and uid_N, starting from 1. getAccounts reads slots upward until the first missing
 * account_N. saveAccount rewrites the whole section so the newest login sits in slot 1.
 */
package com.Nordenor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分节保存的配置：每一节是一个SharedPreferences文件。
 * 本机登录过的帐号存在"account_file_name"节，account_1/password_1/uid_1是最近一次登录的帐号。
 */
public class Seference {

	private static final String ACCOUNT_FILE = "account_file_name";

	private Context context;

	public Seference(Context context) {
		// Using the application context means this object does not keep a passed Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * @return 保存的值，没有时返回""
	 */
	public String getString(String section, String key) {
		return context.getSharedPreferences(section, Context.MODE_PRIVATE).getString(key, "");
	}

	public void putString(String section, String key, String value) {
		// commit writes synchronously, so the value is stored before this method returns.
		context.getSharedPreferences(section, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public String getPassword(String key) {
		return getString(ACCOUNT_FILE, key);
	}

	public boolean hasAccounts() {
		// Only slot 1 is checked, because saveAccount always writes the newest login there.
		return getString(ACCOUNT_FILE, "account_1").length() > 0;
	}

	/**
	 * @return 保存的帐号，最近登录的在前，每项的键为account、password、uid
	 */
	public List<HashMap<String, String>> getAccounts() {
		List<HashMap<String, String>> accounts = new ArrayList<HashMap<String, String>>();
		SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE);
		// Reading stops at the first gap: if account_3 is missing, slots 4 and higher are never
		// read.
		for (int i = 1; prefs.contains("account_" + i); i++) {
			HashMap<String, String> account = new HashMap<String, String>();
			account.put("account", prefs.getString("account_" + i, ""));
			account.put("password", prefs.getString("password_" + i, ""));
			account.put("uid", prefs.getString("uid_" + i, ""));
			accounts.add(account);
		}
		return accounts;
	}

	/**
	 * 把帐号存为最近登录的帐号，同名的旧记录被替换
	 */
	public void saveAccount(String account, String password, String uid) {
		List<HashMap<String, String>> accounts = getAccounts();
		SharedPreferences.Editor editor = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE).edit();
		// Clearing first removes stale higher slots that would otherwise survive when the list
		// shrinks by one dropped duplicate.
		editor.clear();
		editor.putString("account_1", account).putString("password_1", password).putString("uid_1", uid);
		int i = 2;
		for (HashMap<String, String> old : accounts) {
			// Skips the old entry with the same account name. Example: saved A, B, C and saving B
			// gives B in slot 1, A in slot 2 and C in slot 3.
			if (!account.equals(old.get("account"))) {
				editor.putString("account_" + i, old.get("account"));
				editor.putString("password_" + i, old.get("password"));
				editor.putString("uid_" + i, old.get("uid"));
				i++;
			}
		}
		editor.commit();
	}
}
