/*
 * Holds RSA helpers taking Base64 keys. One unwraps a PKCS#1 v1.5 ciphertext to a UTF-8 string,
 * and the other verifies a SHA1withRSA signature over UTF-8 text.
 */
package com.util.encrypt;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSA {

	public static String decrypt(String data, String privateKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// The private key must be Base64 of PKCS#8 DER bytes, and the data must be Base64
		// ciphertext no longer than the key modulus.
		cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
		return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}

	public static boolean checkSign(String content, String sign, String publicKey) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		// The public key must be Base64 of X.509 SubjectPublicKeyInfo DER bytes.
		signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
		signature.update(content.getBytes("UTF-8"));
		// A wrong signature returns false, but a badly encoded one can throw SignatureException.
		return signature.verify(Base64.getDecoder().decode(sign));
	}
}
