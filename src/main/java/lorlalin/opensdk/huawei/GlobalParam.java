package lorlalin.opensdk.huawei;

/**
 * 支付参数. 商户的 ID 与私钥须由商户自己填写.
 */
public class GlobalParam
{
	public static final String PAY_ID = "";

	public static final String APP_ID = "";

	public static final String COMPANY_NAME = "";

	/**
	 * Base64 编码的 PKCS#8 RSA 私钥; 为空时 startPay 先去请求它.
	 */
	public static String PAY_RSA_PRIVATE = "";
}
