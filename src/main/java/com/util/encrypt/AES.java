/*
 * Decrypts Base64 text with AES/ECB/PKCS5Padding and returns the plaintext as a UTF-8 string.
 */
package com.util.encrypt;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	public static String decryptFromBase64(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are the raw key, so init throws unless they number 16, 24 or 32.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}
}
