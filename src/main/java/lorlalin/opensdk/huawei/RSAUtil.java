/*
 * Signs payment text: the Base64 key is decoded into an RSA private key, and the UTF-8 bytes of
 * the content are signed with SHA256withRSA. The signature comes back Base64-encoded, or null
 * after any failure is logged.
 */
package lorlalin.opensdk.huawei;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAUtil
{
	/**
	 * 用 Base64 编码的 PKCS#8 私钥对 content 做 SHA256withRSA 签名, 返回 Base64 编码的签名;
	 * 私钥无法读取时记录日志并返回 null.
	 */
	public static String sign(String content, String privateKey)
	{
		try
		{
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64Util.decode(privateKey)));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64Util.encode(signature.sign());
		}
		catch (Exception e)
		{
			Log.e(RSAUtil.class.getSimpleName(), "sign", e);
			return null;
		}
	}
}
