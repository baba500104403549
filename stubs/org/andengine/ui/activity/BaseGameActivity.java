// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Builds the engine, shows a plain view that hands all its touches to the engine, runs the create
 * resources, scene and populate steps at the first resume, and updates the engine 60 times a
 * second from the main looper while resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {

	private static final long UPDATE_INTERVAL_MILLIS = 1000 / 60;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mGameCreated;
	private long mLastUpdateMillis;

	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastUpdateMillis) / 1000f);
			mLastUpdateMillis = now;
			mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				mEngine.onTouch(new TouchEvent(pEvent.getX(), pEvent.getY(), pEvent.getActionMasked()));
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			createGame();
		}
		mLastUpdateMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mUpdate, UPDATE_INTERVAL_MILLIS);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mUpdate);
		super.onPause();
	}

	private void createGame() {
		step(() -> onCreateResources(() -> step(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			step(() -> onPopulateScene(pScene, () -> { }));
		}))));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void step(Step pStep) {
		try {
			pStep.run();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
}
