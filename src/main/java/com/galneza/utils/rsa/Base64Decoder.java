/*
 * Uses the JDK MIME decoder, so line-wrapped key text decodes directly.
 */
package com.galneza.utils.rsa;

import java.util.Base64;

/**
 * Base64解码，跳过换行等非Base64字符
 */
public class Base64Decoder {

	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
