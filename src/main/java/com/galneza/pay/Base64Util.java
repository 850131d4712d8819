/*
 * Static helpers. Decoding delegates to Base64Decoder, and encoding uses java.util.Base64's basic
 * encoder with no line breaks.
 */
package com.galneza.pay;

import com.galneza.utils.rsa.Base64Decoder;

import java.util.Base64;

/**
 * 支付签名用的Base64编解码
 */
public class Base64Util {

	/**
	 * 同Base64Decoder.decode
	 */
	public static byte[] decode(String text) {
		return Base64Decoder.decode(text);
	}

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
