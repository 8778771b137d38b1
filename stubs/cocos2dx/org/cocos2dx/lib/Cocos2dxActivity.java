package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which can't be had here. It only creates
 * the GL view, mGLSurfaceView, as the content view; there is no renderer. The view's queued events
 * run on one thread of its own, "GLThread", that stands in for the engine's GL thread.
 */
public abstract class Cocos2dxActivity extends Activity {
	
	protected GLSurfaceView mGLSurfaceView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new GLSurfaceView(this){
			private final ExecutorService glThread = Executors.newSingleThreadExecutor( r -> new Thread(r, "GLThread") );
			
			@Override
			public void onPause(){
				super.onPause();
				Log.d("Cocos2dxGLSurfaceView", "onPause");
			}
			
			@Override
			public void onResume(){
				super.onResume();
				Log.d("Cocos2dxGLSurfaceView", "onResume");
			}
			
			@Override
			public void queueEvent( Runnable r ){
				glThread.execute(r);
			}
		};
		setContentView(mGLSurfaceView);
	}
}
