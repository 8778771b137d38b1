/*
 * Builds and launches a signed payment request through GameServiceSDK. startPay decides whether a
 * ReqTask round trip must run first, then pay collects the order fields, getSignData sorts and
 * joins them into key=value pairs, RSAUtil.sign signs that string with
 * GlobalParam.PAY_RSA_PRIVATE, and the signature plus further unsigned fields are passed to
 * GameServiceSDK.startPay. The private key is static state shared through GlobalParam, and the
 * handler receives the SDK's payment events.
 */
package lorlalin.opensdk.huawei;

import android.app.Activity;
import android.content.res.Configuration;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.util.LogUtil;

import lorlalin.opensdk.huawei.net.ReqTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameBoxUtil
{
	public static final String TAG = GameBoxUtil.class.getSimpleName();

	/**
	 * 
	 * 对要发送给 IAPGame Server 的参数进行排序, 拼接,准备签名. 注意: 签名请求的时候务必不要把sign自己拼到参数里面.
	 * 
	 * @param requestParamsMap
	 * @return String
	 * 
	 */
	public static String getSignData(Map<String, String> requestParamsMap)
	{
		StringBuffer sb = new StringBuffer();
		List<String> paramsName = new ArrayList<String>(
				requestParamsMap.keySet());
		// Sorting the keys gives a fixed order, so the same map always yields the same string to
		// sign; for example {requestId=7, amount=1.00} becomes "amount=1.00&requestId=7".
		Collections.sort(paramsName);
		for (int i = 0; i < paramsName.size(); i++)
		{
			String key = paramsName.get(i);
			// The "sign" entry is left out so the signature never covers itself.
			if ("sign".equals(key))
			{
				continue;
			}
			String value = requestParamsMap.get(key);
			// Keys whose value is null are dropped from the signed string.
			if (value != null)
			{
				sb.append((i == 0 ? "" : "&") + key + "=" + value);
			}
		}
		return sb.toString();
	}

	public static void pay(Activity activity, String amount, String productName,
			String productDesc, String requestId, GameEventHandler handler)
	{
		// payMap holds only the fields the signature covers; payParams below repeats them and adds
		// userName, sign, signType and screen orientation, which are not signed.
		Map<String, String> payMap = new HashMap<String, String>();
		payMap.put("userID", GlobalParam.PAY_ID);
		payMap.put("applicationID", GlobalParam.APP_ID);
		payMap.put("amount", amount);
		payMap.put("productName", productName);
		payMap.put("productDesc", productDesc);
		payMap.put("requestId", requestId);
		// 组装需要签名的字符串
		String noSignStr = getSignData(payMap);
		LogUtil.d("startPay", "noSign：" + noSignStr);
		String sign = RSAUtil.sign(noSignStr, GlobalParam.PAY_RSA_PRIVATE);
		LogUtil.d("startPay", "sign： " + sign);
		Map<String, Object> payParams = new HashMap<String, Object>();
		payParams.put("amount", amount);
		payParams.put("productName", productName);
		payParams.put("requestId", requestId);
		payParams.put("productDesc", productDesc);
		// 该字段不参与签名
		payParams.put("userName", GlobalParam.COMPANY_NAME);
		payParams.put("applicationID", GlobalParam.APP_ID); // 应用ID
		payParams.put("userID", GlobalParam.PAY_ID);
		payParams.put("sign", sign);
		payParams.put("signType", "RSA256");
		// 设置屏幕是否横竖屏, 1:竖屏 2:横屏
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			payParams.put("screentOrient", 2);
		else
			payParams.put("screentOrient", 1);
		GameServiceSDK.startPay(activity, payParams, handler);
	}

	public static void startPay(final Activity activity, final String amount,
			final String productName, final String productDesc,
			final String requestId, final GameEventHandler handler)
	{

		// With an empty private key a ReqTask runs first and pay is called from its callback once
		// it completes; otherwise pay runs at once on the calling thread.
		if ("".equals(GlobalParam.PAY_RSA_PRIVATE))
		{
			ReqTask.Delegate task = new ReqTask.Delegate()
			{
				public void execute(String payRsa)
				{
					GlobalParam.PAY_RSA_PRIVATE = "";
					pay(activity, amount, productName, productDesc, requestId,
							handler);
				}
			};
			new ReqTask(task, null, "https://ip:port/HuaweiServerDemo/getPayPrivate")
					.execute();
		}
		else
		{
			pay(activity, amount, productName, productDesc, requestId, handler);
		}

	}
}
