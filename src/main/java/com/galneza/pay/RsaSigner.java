/*
 * Signs text with an RSA private key. The key arrives as Base64-encoded PKCS#8, the UTF-8 bytes of
 * the data are signed with SHA1withRSA, and the signature is returned Base64-encoded.
 */
package com.galneza.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String privateKey = "";
	public static String publicKey = "";
	public static String signature = "";
	
	public static String sign(String data, String privateKey) {
		String signatureValue = null;
		try {
			PrivateKey prikey = null;
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
			// Requests the provider named "BC"; a missing provider, like any other failure such as
			// a malformed key, is caught below and makes sign return null.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
			prikey = keyFactory.generatePrivate(keySpec);
			
			Signature signet = Signature.getInstance("SHA1WithRSA");
			signet.initSign(prikey);
			signet.update(data.getBytes("UTF-8"));
			signatureValue = Base64Util.encode(signet.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signatureValue;
	}
}
