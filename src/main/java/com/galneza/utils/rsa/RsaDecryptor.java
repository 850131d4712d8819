/*
 * Decrypts data in 128-byte RSA blocks using a public key decoded from Base64 X.509 text, and
 * joins the plaintext of every block in order.
 */
package com.galneza.utils.rsa;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用RSA公钥解密服务器用私钥加密的数据
 */
public class RsaDecryptor {

	/** 1024位密钥每块密文的字节数 */
	private static final int MAX_DECRYPT_BLOCK = 128;

	/**
	 * @param data 密文
	 * @param base64PublicKey Base64的X.509公钥
	 * @return 明文
	 */
	public static byte[] decryptByPublicKey(byte[] data, String base64PublicKey) throws Exception {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Decoder.decode(base64PublicKey));
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each block is decrypted on its own with doFinal. For example, 256 bytes of ciphertext
		// give offsets 0 and 128, two blocks of 128. A key of another size needs a different block
		// length.
		for (int offset = 0; offset < data.length; offset += MAX_DECRYPT_BLOCK) {
			int length = Math.min(MAX_DECRYPT_BLOCK, data.length - offset);
			out.write(cipher.doFinal(data, offset, length));
		}
		return out.toByteArray();
	}
}
