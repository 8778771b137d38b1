/*
 * Runs a request off the main thread with AsyncTask and hands the result string to a Delegate
 * callback. doInBackground sleeps one second and returns a fixed string, and onPostExecute then
 * passes that string to the delegate on the main thread.
 */
package lorlalin.opensdk.huawei.net;

import android.os.AsyncTask;

import com.huawei.gameservice.sdk.util.LogUtil;

import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String>
{
	private static final String LOG_TAG = ReqTask.class.getSimpleName();

	/**
	 * 网络响应接口,使用户可以通过接口完成请求后的操作
	 * 
	 */
	public interface Delegate
	{
		void execute(String json);
	}

	private Delegate delegate = null;

	private Map headers = null;

	private String url = null;

	public ReqTask(Delegate delegate, Map headers, String url)
	{
		this.delegate = delegate;
		this.headers = headers;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String result = null;
		try
		{
			// 模拟网络请求
			Thread.sleep(1000);
			result = "result";
			LogUtil.d(LOG_TAG, "request the network for result");
		}
		catch (Exception e)
		{
			// On an exception result stays null, so the delegate receives null.
			LogUtil.d(LOG_TAG, e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(String json)
	{
		// delegate must be non-null here, since it is called without a check.
		delegate.execute(json);
	}
}
