/*
 * Unwraps an AES key with the RSA private key, decrypts the JSON payload with it, then verifies
 * the detached sign field against the rest.
 */
package com.util.encrypt;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class EncryUtil {

	public static boolean checkDecryptAndSign(String data, String encryptkey, String publicKey, String privateKey) throws Exception {
		String aesKey = RSA.decrypt(encryptkey, privateKey);
		ObjectNode payResult = (ObjectNode) new ObjectMapper().readTree(AES.decryptFromBase64(data, aesKey));
		// The signature is checked over Jackson's compact reserialization without sign, so the
		// signer must have signed that exact form.
		String sign = payResult.remove("sign").asText();
		return RSA.checkSign(payResult.toString(), sign, publicKey);
	}
}
