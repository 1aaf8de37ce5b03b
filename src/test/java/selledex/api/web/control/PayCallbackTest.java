/*
 * Runs the payment callback on a genuine and a tampered payload under one key, checking replies
 * and captured console output.
 */
package selledex.api.web.control;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class PayCallbackTest {

	@Test
	void callback(CapturedOutput output) throws Exception {
		// From ../shared/gateway-request, one AES key: {"amount":1} signed, then {"amount":9} sent with its sign
		String encryptkey = "Im7LcQooDIugzUjvSYdLhqbsv+cGXPiynSb/LR0QzwG279zKF33mkGP3KbFvIqHEB0h3uUyjFGbfivaoKstBjm==";
		PayCallback payCallback = new PayCallback();
		assertThat(payCallback.callback(null, "nWAPl7Z+1MwNBnV0N1SmjAG09N4U+K4XEMIHx9yUsa5QI2Nsa75SfH7eAIND7vbFFCdaY0NqBTE3SMD1XfJXJ1zdSN8+MZods1WSg/Zyc7+c+B5mxI/yEQ3fR6HiNi4gr4u/N7QWijLtppshstuD5a==", encryptkey)).isEqualTo("ok");
		// The logged plaintext shows the genuine amount, proving decryption succeeded.
		assertThat(output).contains("（aes解密后的明文）：{\"amount\":1,");
		// Differs from the first ciphertext only in its leading characters, yet still gets ok.
		assertThat(payCallback.callback(null, "69EfzCZJKijvLLk+M4Qk2/O31S3T+M3YJXMQl0mSvh0BB0Mll05CyJ7uAQKE4osUPYcjC5GkTBX6NRI1HbFAI2abHK0+ZQhdb7QTi/Feh4+o+F6inS/eHT8hS3SfAw6bh1k/O3KExmSflhyrhgcL9f==", encryptkey)).isEqualTo("ok");
		// Rejection shows only in the log, and the test fails if the tampered plaintext is printed
		// before verification rejects it.
		assertThat(output).contains("验签未通过").doesNotContain("\"amount\":9");
	}
}
