/*
 * Reads logins saved in an earlier format from a properties file named sjusers in the app's
 * private files directory.
 */
package com.galneza.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 旧版本的帐号文件：每行 userN=帐号:密码:uid
 */
public class CreatFile {

	private File file;

	public CreatFile(Context context) {
		file = new File(context.getFilesDir(), "sjusers");
	}

	public boolean hasAccountFile() {
		return file.exists();
	}

	/**
	 * @return user0..userN → "帐号:密码:uid"，文件读不出时为空
	 */
	public Map readUsers() {
		Map<String, String> users = new HashMap<String, String>();
		try {
			InputStream in = new FileInputStream(file);
			Properties props = new Properties();
			// Properties.load parses key=value lines, and the keys come back in no fixed order.
			props.load(in);
			in.close();
			for (String key : props.stringPropertyNames()) {
				users.put(key, props.getProperty(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return users;
	}
}
