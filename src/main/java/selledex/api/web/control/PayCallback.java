/*
 * Receives a payment callback carrying AES-encrypted data and an RSA-encrypted AES key, checks the
 * signature with the provider's public key and the merchant private key, then decrypts and prints
 * the plain result. Keys and account come from the payapi bundle when the controller is built.
 */
package selledex.api.web.control;

import com.util.encrypt.AES;
import com.util.encrypt.EncryUtil;
import com.util.encrypt.RSA;

import java.util.ResourceBundle;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/*
测试支付完成后回调地址
*/
@Controller
public class PayCallback {
	
	/**
	 * A missing bundle or key throws MissingResourceException, so the controller cannot be built.
	 */
	private ResourceBundle resb1 = ResourceBundle.getBundle("payapi");
	private String yibaoPublicKey = resb1.getString("payapi.paytest_yibao_publickey"); //易宝RSA公钥
	private String merchantPrivateKey = resb1.getString("payapi.paytest_merchant_privatekey"); //商家RSA私钥
	private String merchantaccount = resb1.getString("payapi.paytest_merchantaccount"); //商家在易宝的会员账号

    @RequestMapping("/callback")
    @ResponseBody
    public String callback(Model model,@RequestParam(value = "data") String yb_data,
			@RequestParam(value = "encryptkey") String yb_encryptkey
			) throws Exception {
    			
        System.out.println("商户回调地址接收到的参数值data为：" + yb_data);
		System.out.println("商户回调地址接收到的参数值encryptkey为：" + yb_encryptkey);
		
		try {
			//验签
			boolean passSign = EncryUtil.checkDecryptAndSign(yb_data, yb_encryptkey,yibaoPublicKey, merchantPrivateKey);
			// Decryption runs only after the check passes; a failed check is just logged.
			if (passSign) {
				//使用商家私钥解密encryptkey后得到的aes密钥
				String yb_aeskey = RSA.decrypt(yb_encryptkey, merchantPrivateKey); //使用商家私钥rsa解密易宝支付后产生的aes密钥
				// The AES key is masked so it never reaches the log.
				System.out.println("易宝支付给商户"+merchantaccount+"返回结果中使用的aeskey为："+"******");
				//使用该aes密钥解密data后得到的参数值，即为支付结果（明文）
				String payresult_view = AES.decryptFromBase64(yb_data, yb_aeskey); //使用商家aes密钥解密易宝支付后返回的加密数据data
				System.out.println("易宝支付给商户"+merchantaccount+"结果（aes解密后的明文）："+payresult_view);
			} else {
				System.out.println("验签未通过");
			}
		} catch (Exception e) {
			// Failures are printed, not rethrown, so the caller still gets the reply.
			e.printStackTrace();
		}
		
		// Returns "ok" in every case, whether the check passed, failed or threw.
		return "ok";
    }
}
