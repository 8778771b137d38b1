/*
 * Hands every received broadcast to native code as what code 401, passing the Intent and this
 * receiver in the last two slots.
 */
package lorlalin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LorlalinBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive( Context context, Intent intent ) {
		Log.i("lorlalin", "LorlalinBroadcastReceiver onReceive "+ intent.getAction());
		
		LorlalinApplication.nativeMethod( context, 401, 0, 0, "", 0, 0, "", "", intent, this );
	}

}
