/*
 * Web page activity that hands its setup to native code with what code 300 from onCreate. Back
 * presses walk the web history and leave the activity only when none remains. jsBackToGame posts
 * the exit through ddHandler, so finish runs on the thread that built the activity.
 */
package lorlalin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Timer;

public class LorlalinWebActivity extends Activity {
	
	public WebView webView;
	public TextView loadingView;
	public Handler ddHandler = new Handler();
	public Timer timer = new Timer();
	
	public void backToGame(){
		finish();
		// Zero resource ids turn off the exit animation, so the game reappears at once.
		overridePendingTransition(0, 0);
	}
    
	
    public void jsBackToGame( String url ){
    	ddHandler.post( new Runnable() {
    		@Override
    		public void run() {
				backToGame();
    		}
    	});
    }
    
    
    public void jsGoBack(){
    	webView.goBack();
    }
    
    
    @Override
    public void onBackPressed(){
    	// Leaves only when the WebView has no earlier page; otherwise it steps back one page.
    	if( webView.canGoBack() ){
    		webView.goBack();
    	}else{
    		backToGame();
    	}
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
		LorlalinApplication.nativeMethod( this, 300, 0, 0, "", 0, 0, "", "", null, null );
    }

}
