// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the scene; each update first runs what other threads handed to it, then its own handlers,
 * then the scene and the camera's HUD.
 */
public class Engine {
	private final Camera mCamera;
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new CopyOnWriteArrayList<Runnable>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private volatile Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }

	/** Given out only when the engine options asked for music. */
	public MusicManager getMusicManager() {
		if (mMusicManager == null) {
			throw new IllegalStateException("The engine options did not ask for music");
		}
		return mMusicManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	/**
	 * Unlike AndEngine, whose engine drives updates from its own update thread once started, this
	 * stub has no thread and no start, so an update happens only when a caller invokes onUpdate.
	 * Runnables handed to runOnUpdateThread then run on the thread making that call.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (Runnable runnable : mUpdateThreadRunnables) {
			mUpdateThreadRunnables.remove(runnable);
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	public void onTouch(TouchEvent pTouchEvent) {
		Scene scene = mScene;
		if (scene != null) {
			scene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
