/*
 * Holds app-wide static state shared by the scenes: font and sound asset names, loaded sounds,
 * colours, preference handles, product and ad identifiers, feature flags and the current score.
 * The mutable fields start empty, and scenes read them while building. MainMenuScene reads
 * scaleFactor and sharedPrefsGetter in createScene, so both must be assigned before the menu is
 * created; a null sharedPrefsGetter would throw on the first read.
 */
package com.ixvilia.waffletower;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.util.color.Color;

public class Constants {
	
	/**
	 * Multiplier for every sprite scale in the main menu; the background sprite uses twice this
	 * value, and at the initial 0 each scaled sprite would have no size.
	 */
	public static float scaleFactor = 0f;
	
	public static final String textFontName = "LilyUPC.ttf";
	public static final String buttonsFontName = "ShowcardGothic.ttf";	
		
	public static ArrayList<Apps> apps;
	
	//---------------------------------------
	// SOUNDS
	//---------------------------------------
	public static Music buttonClick;
		/**
		 * Each Music field pairs with the asset path on the indented line below it; the Music
		 * references stay null until assigned.
		 */
		public static final String soundButtonName = "mfx/beep_button.ogg";
	public static Music soundGameOver;
	    public static final String soundGameOverName = "mfx/game_over.ogg";
	public static Music soundCash;
	    public static final String soundCashName = "mfx/cash_finished.ogg";
	public static Music soundIceCreamBall;
		public static final String soundIceCreamBallName = "mfx/got_icecreamball.ogg";
	public static Music soundWrongIceCreamBall;
		public static final String soundWrongIceCreamBallName = "mfx/wrong_icecreamball.ogg";	
	
	//---------------------------------------
	// COLORS
	//---------------------------------------
	public static final IBackground mainBackground = new Background(177f / 255f, 207f / 255f, 230f / 255f, 1.0f);
		/**
		 * Same RGB as mainBackground but as a Color, used for the menu's full-screen rectangle;
		 * change both together or the two layers will differ.
		 */
		public static final Color mainBackgroundColor = new Color(177f / 255f, 207f / 255f, 230f / 255f, 1.0f);
	/**
	 * Text colour of the Shop, Rate, More Games and Our Games labels.
	 */
	public static final Color mainTextColor = new Color(229f / 255f, 180f / 255f, 73f / 255f,1.0f);
	public static final Color retryContinueTextColor = new Color(230f / 255f, 215f / 255f, 173f / 255f, 1.0f);		
	
	//---------------------------------------
	// PREFERENCES
	//---------------------------------------
	public static SharedPreferences sharedPrefsGetter;
	/**
	 * Editor paired with sharedPrefsGetter, for writing the same preferences it reads.
	 */
	public static SharedPreferences.Editor sharedPrefsEditor;		
	
	//---------------------------------------
	// IDS
	//---------------------------------------

	public static String product1 = "com.ixvilia.waffletower.product1";
	public static String product2 = "com.ixvilia.waffletower.product2";
	public static String product3 = "com.ixvilia.waffletower.product3";
	public static String product4 = "com.ixvilia.waffletower.product4";
	public static String product5 = "com.ixvilia.waffletower.product5";
	public static String product6 = "com.ixvilia.waffletower.product6";

	public static int productsQuantity = 4;	

	public static String revmobId = "YOUR_REVMOB_APP_ID";
	public static String revmobBannerPlacement = "YOUR_REVMOB_BANNER_PLACEMENT_ID";
	public static String revmobFullscreenPlacement = "YOUR_REVMOB_FULLSCREEN_PLACEMENT_ID";
	public static String revmobLinkPlacement = "YOUR_REVMOB_LINK_PLACEMENT_ID";

	public static final String 
	googlePlayKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";	
	
	/**
	 * Feature switches; booleanTextureBackground decides whether the main menu adds its textured
	 * background sprite. They are boxed Booleans, so setting one to null makes an if-test on it
	 * throw.
	 */
	public static Boolean booleanTextureBackground = true;
	public static Boolean booleanTextureTime = true;
	public static Boolean booleanGamePause = true;
	public static Boolean LoadResourcesAtBeggining = true;
	
	public static Boolean debugMode = false;
	
	public static int currentScore; // variavel global temporaria para poder ser utilizada nas cenas do jogo

}
