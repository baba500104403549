/*
 * Runs the game's Android activity. It counts launches in shared preferences, starts in-app
 * billing, the ad banner and the Facebook UI helper, and then answers the engine's callbacks in
 * the order AndEngine makes them. onCreateEngineOptions sizes the camera to the real screen and
 * derives a scale factor against a 1080-pixel-wide layout. onCreateResources loads the sounds into
 * static Constants fields. onCreateScene shows the splash, and onPopulateScene arms a timer that
 * replaces it with the main menu. Other classes reach this activity and its preferences through
 * the static gameActivity and the Constants getter and editor.
 */
package com.ixvilia.waffletower;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.UiLifecycleHelper;
import com.ixvilia.waffletower.util.IabHelper;
import com.ixvilia.waffletower.util.IabResult;
import com.revmob.RevMob;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start. Sets the screen size, the preferences and the managers up, then shows the splash and,
 * after a short timer, the main menu. The scenes and the shop reach it through gameActivity.
 */
public class GameActivity extends BaseGameActivity {

	/**
	 * Static, so it points at the latest instance that ran onCreate.
	 */
	public static GameActivity gameActivity;
	/**
	 * Display size in pixels, read in onCreateEngineOptions and zero before that; the splash is
	 * stretched to it.
	 */
	public static float gameScreenWidth;
	public static float gameScreenHeight;

	/**
	 * Engine seconds the splash stays up before the main menu scene is built.
	 */
	private static final float splashSeconds = 2f;
	private static final String ourGamesLink = "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=pt_BR";
	/**
	 * One generator shared by every generateRandomNumber call.
	 */
	private static final Random random = new Random();

	private Camera camera;

	public Shop shop;
	public boolean shopIsOnScreen = false;
	public boolean pauseIsOnScreen = false;
	public boolean alreadyAddedSopItens = false;
	public int productToBuy;

	public IabHelper mHelper;
	public RevMob revMob;
	public UiLifecycleHelper uiHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the static is already in place while the engine setup
		// in the base class runs.
		gameActivity = this;
		super.onCreate(savedInstanceState);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// playSound and the toggles read through this getter, so it must be set before any sound
		// plays or any toggle is tapped.
		Constants.sharedPrefsGetter = sharedPreferences;
		Constants.sharedPrefsEditor = sharedPreferences.edit();
		// Read with a default of 0, so the first launch stores 1. The per-session play count goes
		// back to 0 on every launch.
		Constants.sharedPrefsEditor.putInt("TimesOpened", sharedPreferences.getInt("TimesOpened", 0) + 1);
		Constants.sharedPrefsEditor.putInt("TimesPlayedInThisSession", 0);
		Constants.sharedPrefsEditor.apply();

		mHelper = new IabHelper(this, Constants.googlePlayKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// A failed billing setup is only logged with its response code, and the activity
				// carries on.
				if (!result.isSuccess()) {
					Log.e("IabSetupFinished", String.valueOf(result.getResponse()));
				}
			}
		});
		revMob = RevMob.start(this, Constants.revmobId);
		// The banner shows unless NoAds is stored; the default of false shows it on a first
		// launch.
		if (!sharedPreferences.getBoolean("NoAds", false)) {
			revMob.showBanner(this, Constants.revmobBannerPlacement);
		}
		uiHelper = new UiLifecycleHelper(this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees each result first; only results it does not handle go to the
		// base class.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		gameScreenWidth = displayMetrics.widthPixels;
		gameScreenHeight = displayMetrics.heightPixels;
		// Layouts are sized for 1080 pixels wide: a 720-pixel screen gives 720 / 1080 ≈ 0.667, and
		// a 1080-pixel screen gives 1.0.
		Constants.scaleFactor = gameScreenWidth / 1080f;
		camera = new Camera(0, 0, gameScreenWidth, gameScreenHeight);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		// The sounds are loaded as Music through the engine's music manager, which AndEngine
		// offers only when music is enabled here.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Prepared before anything is loaded. The finished callback is reached only after all five
		// sounds load; an IOException from any of them leaves the method instead.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		Constants.buttonClick = loadMusic(Constants.soundButtonName);
		Constants.soundGameOver = loadMusic(Constants.soundGameOverName);
		Constants.soundCash = loadMusic(Constants.soundCashName);
		Constants.soundIceCreamBall = loadMusic(Constants.soundIceCreamBallName);
		Constants.soundWrongIceCreamBall = loadMusic(Constants.soundWrongIceCreamBallName);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Loading them as Music lets playSound rewind a sound with seekTo and replay it.
	 */
	private Music loadMusic(String assetPath) throws IOException {
		return MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, assetPath);
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Fires once after splashSeconds of engine time and removes itself from the engine's
		// update handlers.
		mEngine.registerUpdateHandler(new TimerHandler(splashSeconds, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMainMenuScene();
			}
		}));
		// Reported as finished at once; the menu comes later, from the timer.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handed to the current scene, so the activity itself does not react
		// to it; the splash scene ignores it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Plays the sound from its start, unless the player turned sound off.
	 */
	public static void playSound(Music sound) {
		// Sound is on until SoundOff is stored. Rewinding first restarts a sound that is still
		// playing or has ended.
		if (!Constants.sharedPrefsGetter.getBoolean("SoundOff", false)) {
			sound.seekTo(0);
			sound.play();
		}
	}

	/**
	 * A float in [0, 1).
	 */
	public static float generateRandomNumber() {
		return random.nextFloat();
	}

	public void buttonTiltClicked() {
		// Stores the inverse of the current value, default false, so the first tap turns tilt off.
		Constants.sharedPrefsEditor.putBoolean("TiltOff", !Constants.sharedPrefsGetter.getBoolean("TiltOff", false)).apply();
	}

	public void buttonSoundClicked() {
		Constants.sharedPrefsEditor.putBoolean("SoundOff", !Constants.sharedPrefsGetter.getBoolean("SoundOff", false)).apply();
	}

	public void buttonRateClicked() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	public void buttonOurGamesClicked() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ourGamesLink)));
	}

	public void buttonMoreGameClicked() {
		revMob.openAdLink(this, Constants.revmobLinkPlacement);
	}
}
