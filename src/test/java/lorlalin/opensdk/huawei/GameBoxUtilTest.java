/*
 * Tests GameBoxUtil's payment request and its sign data, RSAUtil's signing and Base64Util.
 * GameServiceSDK keeps the last request in lastPayParams and answers each one unpaid, so answers
 * collects false for each request that reaches it. The key and lastPayParams are static, so they
 * are reset after each test.
 */
package lorlalin.opensdk.huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.zj.gfjcsyx.egame.DDActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameBoxUtilTest
{
	private final List<Boolean> answers = new ArrayList<Boolean>();

	@After
	public void forgetKeyAndRequest()
	{
		GlobalParam.PAY_RSA_PRIVATE = "";
		GameServiceSDK.lastPayParams = null;
	}

	private void startPay(String requestId)
	{
		DDActivity activity = Robolectric.buildActivity(DDActivity.class).setup().get();
		GameBoxUtil.startPay(activity, "1.00", "Gold", "100 gold", requestId, answers::add);
	}

	/** A signed request, with the screen's orientation, reaches the SDK, and its answer the caller. */
	@Test
	public void startPayHandsASignedRequestToTheSdk() throws Exception
	{
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		GlobalParam.PAY_RSA_PRIVATE = Base64Util.encode(keys.getPrivate().getEncoded());
		// The landscape qualifier gives screentOrient 2 below, and +port later gives 1.
		RuntimeEnvironment.setQualifiers("+land");
		startPay("order-1");

		Map<String, Object> request = GameServiceSDK.lastPayParams;
		Map<String, String> signed = new HashMap<String, String>();
		// Rebuilds the signed fields from the request, so the sign is checked against
		// getSignData's own string for them.
		for (String key : Arrays.asList("userID", "applicationID", "amount", "productName", "productDesc", "requestId"))
		{
			signed.put(key, (String) request.get(key));
		}
		assertEquals("1.00", signed.get("amount"));
		assertEquals("order-1", signed.get("requestId"));
		assertEquals(GlobalParam.COMPANY_NAME, request.get("userName"));
		assertEquals("RSA256", request.get("signType"));
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update(GameBoxUtil.getSignData(signed).getBytes("UTF-8"));
		// The request's sign must verify with the public half of the generated key.
		assertTrue(verifier.verify(Base64Util.decode((String) request.get("sign"))));
		assertEquals(2, request.get("screentOrient"));
		// One false: the SDK answered unpaid once and startPay passed that answer on.
		assertEquals(Arrays.asList(false), answers);

		RuntimeEnvironment.setQualifiers("+port");
		startPay("order-2");
		assertEquals(1, GameServiceSDK.lastPayParams.get("screentOrient"));
	}

	/** With no key yet, startPay asks for it through ReqTask, then still pays. */
	@Test
	public void startPayWithoutAKeyRequestsItFirst() throws Exception
	{
		startPay("order-3");
		// Without a key nothing reaches the SDK at once, because the key is fetched first.
		assertNull(GameServiceSDK.lastPayParams);
		// Polls at most 100 times 50 ms, about 5 seconds, idling the main looper each time so work
		// posted to it can run, until an answer arrives.
		for (int i = 0; i < 100 && answers.isEmpty(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("order-3", GameServiceSDK.lastPayParams.get("requestId"));
		assertEquals(Arrays.asList(false), answers);
		assertFalse(ShadowLog.getLogsForTag("ReqTask").isEmpty());
	}

	/** The sign data is sorted, leaves out "sign" and null values. */
	@Test
	public void getSignDataSortsAndLeavesOutSignAndNulls()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("productName", "Gold");
		params.put("amount", "1.00");
		params.put("sign", "x");
		params.put("productDesc", null);
		params.put("userID", "u1");
		// Keys sort as amount, productName, userID, and both sign and the null productDesc are
		// dropped.
		assertEquals("amount=1.00&productName=Gold&userID=u1", GameBoxUtil.getSignData(params));
	}

	/** A key that can't be read gives no sign, and throws nothing. */
	@Test
	public void signWithAnUnreadableKeyGivesNull()
	{
		// The key can't be read, so sign catches the failure and returns null instead of throwing.
		assertNull(RSAUtil.sign("amount=1.00", "bm90IGEga2V5"));
	}

	/** Base64 round trips with either padding and bytes above 127; input that can't be whole gives nothing. */
	@Test
	public void base64RoundTripsAndRefusesPartialInput()
	{
		byte[] bytes = { (byte) 0xff, (byte) 0x80, 0x7f, 0, (byte) 0xc3 };
		// Lengths 3, 4 and 5 cover no padding, two '=' and one '=': 3 bytes make 4 characters,
		// while 4 and 5 bytes each make 8.
		for (int length = 3; length <= 5; length++)
		{
			byte[] data = Arrays.copyOf(bytes, length);
			String text = Base64Util.encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), text);
			assertArrayEquals(data, Base64Util.decode(text));
		}
		// A single character holds only 6 bits, less than one byte, so decode gives an empty
		// array.
		assertEquals(0, Base64Util.decode("A").length);
	}
}
