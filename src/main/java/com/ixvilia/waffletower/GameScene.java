/*
 * Runs an ice-cream stacking round. The cone follows accelerometer tilt, or touch drags when
 * "TiltOff" is set, while a per-frame handler spawns an IceCreamBall on a timer, updates the balls
 * and drains a removal queue. createScene builds that handler, then the cone and two sliding
 * cards: a new-order card on screen and a finished-order card parked a screen height above.
 * GameActivity.gameActivity.pauseIsOnScreen is set while a card is up and cleared by Go, and it
 * freezes spawning, ball updates and touch steering. finishGame either slides the finished card in
 * or arms game over for the next touch; Next levels up and brings the new card back.
 */
package com.ixvilia.waffletower;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.ixvilia.waffletower.model.IceCreamBall;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseQuintOut;

/**
 * Acts as its own scene touch listener and accelerometer listener. initVariablesValues registers
 * both, and disposeScene unregisters the sensor one.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener,
		SensorEventListener {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private HUD gameHUD;
	private Text scoreLabel;
	public Sprite player;
	private Sprite textureBackground;
	private Sprite textureFinishedOrderBg;
	private Sprite textureNewOrderBg;
	private Sprite textureNewOrderBgInside;
	private Sprite textureNewOrderTitleBg;
	private Sprite textureFinishedOrderBgInside;
	private Sprite textureFinishedOrderTitleBg;
	/**
	 * Fields ending in NO belong to the new-order card built by createNewOrderViewer: the cherry
	 * plus five flavor icons, each with a Text that setNewOrderViewer rewrites with that flavor's
	 * ordered quantity.
	 */
	private Sprite textureCherryNO;
	private Sprite texture1stFlavorNO;
	private Text label1stFlavorNO;
	private Sprite texture2ndFlavorNO;
	private Text label2ndFlavorNO;
	private Sprite texture3rdFlavorNO;
	private Text label3rdFlavorNO;
	private Sprite texture4thFlavorNO;
	private Text label4thFlavorNO;
	private Sprite texture5thFlavorNO;
	private Text label5thFlavorNO;
	/**
	 * Fields ending in FO mirror the NO set on the finished-order card from
	 * createFinishedOrderViewer; setFinishedOrderViewer fills their Texts with the quantity and
	 * cost of each flavor.
	 */
	private Sprite textureCherryFO;
	private Sprite texture1stFlavorFO;
	private Text label1stFlavorFO;
	private Sprite texture2ndFlavorFO;
	private Text label2ndFlavorFO;
	private Sprite texture3rdFlavorFO;
	private Text label3rdFlavorFO;
	private Sprite texture4thFlavorFO;
	private Text label4thFlavorFO;
	private Sprite texture5thFlavorFO;
	private Text label5thFlavorFO;

	/**
	 * Box on the right of the finished card holding the "Your tips:" caption and the tips value;
	 * scoreBG is its twin on the left.
	 */
	private Sprite tipsBg;

	private ButtonSprite buttonPause;
	private ButtonSprite buttonFacebook;
	private ButtonSprite buttonTwitter;

	/**
	 * Finished-card labels. Each starts with placeholder text, and no maximum length is passed, so
	 * the placeholder's length becomes the Text's character capacity that later setText strings
	 * must fit.
	 */
	private Text labelCurrentOrder;
	private Text labelTotalTip;
	private Text labelTotalWithTip;
	private Text labelYourTips;
	private Text labelYourTipsValue;
	private Text labelHighestOrder;
	private Text labelShare;

	private ButtonSprite buttonMenuNO;
	private Text buttonMenuLabelNO;
	private ButtonSprite buttonMenuFO;
	private Text buttonMenuLabelFO;
	private Text labelNewOrderNumber;

	private ButtonSprite buttonGo;
	private Text buttonGoLabel;
	private ButtonSprite buttonNext;
	private Text buttonNextLabel;

	/**
	 * Colour for the labels in the score and tips boxes; every other card label uses
	 * Constants.mainTextColor.
	 */
	public static final Color textColor = Color.BLACK;

	private float adHeight;
	private Sprite scoreBG;
	private int points;
	private Sprite lifeTexture;
	private PhysicsWorld physicsWorld;
	/**
	 * Seconds of unpaused update time since the scene was built. createIceCreamBalls compares it
	 * with timerOnLastBall, the value it had when the previous ball spawned.
	 */
	private float ballsTimer;
	private float timerOnLastBall;
	/**
	 * Minimum unpaused update time, in seconds, between processed tilt readings. sensorTimer only
	 * grows in the unpaused update handler and is zeroed after each processed reading, so at this
	 * tiny value one unpaused frame is enough. While paused, at most one reading gets through
	 * before tilt steering stops.
	 */
	private float sensorInterval = 0.00000015f;
	private float sensorTimer;
	/**
	 * lastX holds the last accepted tilt on the shifted 0..12 scale, and lastXChange holds the
	 * signed step that got it there; onSensorChanged uses that sign to spot a change of direction.
	 */
	public float lastX;
	public float lastXChange;
	/**
	 * Cone-centre x most recently passed to setConeAndBallsX, in scene pixels.
	 */
	public float targetX;
	/**
	 * Accepted tilt steps in the current direction. It is reset to zero on a reversal, and the
	 * cone only moves once the count exceeds 1.
	 */
	private int movementAttemptsCounter = 0;

	/**
	 * Set by setConeAndBallsX to the last interval it reached, but never below 0.5.
	 */
	public float lastMovementAnimationInterval;

	/**
	 * True between a touch-down and a touch-up while unpaused; drag moves only steer while it is
	 * set.
	 */
	public boolean mayMovePlayerByTouch = false;

	private SensorManager sensorManager;

	/**
	 * Live balls. This list is also the lock shared by the update handler and setConeAndBallsX.
	 * The next list queues balls from prepareToRemoveIceCreamBall until the update handler
	 * detaches them.
	 */
	private ArrayList<IceCreamBall> iceCreamBalls;
	private ArrayList<IceCreamBall> iceCreamBallsToBeRemoved;

	/**
	 * Kept so the manager built with this scene stays referenced; everywhere else in this class
	 * OrderManager is reached through static calls.
	 */
	private OrderManager order;

	/**
	 * Built and positioned in createMainScene, but attached only by the failure branch of
	 * finishGame; the game-over touch detaches it.
	 */
	private Sprite orderFailed;
	/**
	 * Set by a failed finishGame. The next scene touch of any kind consumes it, opens the
	 * game-over scene and clears it.
	 */
	public boolean mayGameOver = false;

	/**
	 * Created only when Constants.booleanGamePause is true, together with the pause button that
	 * calls its movePause.
	 */
	private Pause pause;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	private void createBackground() {
		setBackground(Constants.mainBackground);
	}

	/**
	 * Must run after createNewOrderViewer, because setNewOrderViewer writes into that card's
	 * labels; createMainScene calls it last, after both cards exist. raffleNextOrder runs before
	 * setNewOrderViewer so the labels show the freshly drawn order.
	 */
	private void initVariablesValues() {

		setOnSceneTouchListener(this);

		mayGameOver = false;

		// onSensorChanged has no pause check of its own. The sensorTimer pacing is what holds tilt
		// steering while paused, and the listener stays registered until disposeScene.
		sensorManager = (SensorManager) GameActivity.gameActivity
				.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		order = new OrderManager(this, this.resourcesManager, this.vbom);
		OrderManager.raffleNextOrder();
		setNewOrderViewer();

		// The update handler registered in createPhysics locks on iceCreamBalls, so both lists
		// must exist before the scene's first unpaused update.
		iceCreamBalls = new ArrayList<IceCreamBall>();
		iceCreamBallsToBeRemoved = new ArrayList<IceCreamBall>();
		// With both timers at zero, the first ball spawns after 2 s (1 s in debug mode) of
		// unpaused play.
		ballsTimer = 0;
		timerOnLastBall = 0f;

		// Clears the static stack state in IceCreamBall left by an earlier game; sortChildren then
		// applies the z-indices set while building the cards.
		setNewGame();
		sortChildren();

	}

	private void createMainScene() {

		if (Constants.booleanTextureBackground) {
			textureBackground = new Sprite(0, 0,
					resourcesManager.textureBackgroundRegion, vbom);
			textureBackground.setScaleCenter(0, 0);
			textureBackground.setScale(Constants.scaleFactor * 2,
					GameActivity.gameScreenHeight * 2f / 1920f);
			// Pushes the sprite up so its bottom edge sits on the screen's bottom and the extra
			// height lies above the view. Example: a scaled height of 2400 on a 1200-pixel screen
			// gives y = -1200. moveSceneDown later slides it down by a quarter of each stack
			// shift, revealing that extra height.
			textureBackground.setPosition(
					0,
					0 - (textureBackground.getHeightScaled() - GameActivity.gameScreenHeight));
			attachChild(textureBackground);
		}

		if (Constants.booleanGamePause) {
			// Pause button
			pause = new Pause(vbom, this);
			buttonPause = new ButtonSprite(0, 0,
					ResourcesManager.getInstance().buttonPauseRegion, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Touch-down opens the pause panel only when pauseIsOnScreen is still false.
					// Every action returns true, so the touch stops at this button.
					if (pTouchEvent.isActionDown()) {
						if (!GameActivity.gameActivity.pauseIsOnScreen) {
							GameActivity.playSound(Constants.buttonClick);
							pause.movePause();
						}
					}
					return true;
				}
			};
			buttonPause.setScaleCenter(0, 0);
			buttonPause.setScale(Constants.scaleFactor);
			// Places the button half its scaled width in from the right edge and half its height
			// down from the top.
			buttonPause.setPosition(
					GameActivity.gameScreenWidth - buttonPause.getWidthScaled()
							* 1.5f, buttonPause.getHeightScaled() / 2);
			// Z-index 10 matches the cards, and sortChildren applies it at once to the children
			// already attached.
			buttonPause.setZIndex(10);
			sortChildren();
			registerTouchArea(buttonPause);
			attachChild(buttonPause);
		}

		// Player
		player = new Sprite(0, 0, resourcesManager.texturePlayerRegion, vbom);
		// Scaling around the top-left corner keeps getX and getY at the visible top-left, which
		// all the position sums in this class rely on.
		player.setScaleCenter(0, 0);
		player.setScale(Constants.scaleFactor);
		// Centres the cone horizontally, with its centre at 7/8 of the screen height. Example: a
		// 1280-high screen and a cone 100 high when scaled give y = 1280 - 160 - 50 = 1070, so the
		// centre is at 1120. nextOrder animates the cone back to this same spot.
		player.setPosition(GameActivity.gameScreenWidth / 2f
				- player.getWidthScaled() / 2f, GameActivity.gameScreenHeight
				- GameActivity.gameScreenHeight / 8f - player.getHeightScaled()
				/ 2f);
		attachChild(player);

		createNewOrderViewer();

		createFinishedOrderViewer();

		// Sprite with the image Order FAILED, attached when an order fails
		orderFailed = new Sprite(0, 0,
				resourcesManager.textureOrderFailedRegion, vbom);
		orderFailed.setScaleCenter(0, 0);
		orderFailed.setScale(1.5f * Constants.scaleFactor);
		// Centres the failed sprite horizontally, with its centre at 30% of the screen height,
		// using the 1.5x scale that finishGame's shrink animation ends on.
		orderFailed.setPosition(GameActivity.gameScreenWidth / 2f
				- orderFailed.getWidthScaled() / 2f, 0.3f
				* GameActivity.gameScreenHeight - orderFailed.getHeightScaled()
				/ 2f);
		// Starts paused, because the new-order card is on screen; its Go button clears the flag
		// and lets balls spawn.
		GameActivity.gameActivity.pauseIsOnScreen = true;

		Log.e("GameSceneIsOnScreen", "" + GameActivity.gameActivity.shopIsOnScreen);

		initVariablesValues();
	}

	private void createHUD() {
		// Gives the camera a new empty HUD; this class attaches nothing to it.
		gameHUD = new HUD();
		camera.setHUD(gameHUD);
	}

	private void createPhysics() {
		// Uses a fixed 60 steps per second, zero gravity and no body sleeping. It keeps stepping
		// while paused, since only the second handler checks pauseIsOnScreen.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
		registerUpdateHandler(physicsWorld);

		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Nothing below runs while paused, so spawn timing and sensorTimer freeze too.
				if (!GameActivity.gameActivity.pauseIsOnScreen) {

					synchronized (iceCreamBalls) {
						// If the list is changed during iteration, the exception ends that frame's
						// ball updates early; spawning and the removal step still run.
						try {
							for (IceCreamBall iceCreamBall : iceCreamBalls) {
								if (iceCreamBall != null) {
									iceCreamBall.update(pSecondsElapsed);
								}

							}
						} catch (ConcurrentModificationException e) {
							e.printStackTrace();
						}
						// Spawning after the update loop means a new ball gets its first update on
						// the next frame.
						createIceCreamBalls(pSecondsElapsed);
						sensorTimer += pSecondsElapsed;

						// Remove at most one pending ball per update
						if (iceCreamBallsToBeRemoved.size() > 0) {
							// The same queued object is detached from the scene and dropped from
							// both lists, which keeps the lists in step. Example: three balls
							// queued in one frame leave over the next three unpaused frames. A
							// ball queued twice loses one queue entry per frame.
							iceCreamBallsToBeRemoved.get(0).removeFromFather();
							iceCreamBalls.remove(iceCreamBallsToBeRemoved.get(0));
							iceCreamBallsToBeRemoved
									.remove(iceCreamBallsToBeRemoved.get(0));
						}
					}
				}
			}
		});
	}

	@Override
	public void createScene() {
		// Order matters: createPhysics registers the update handler, createMainScene builds both
		// cards before initVariablesValues fills them, and the background and HUD come last.
		createPhysics();
		createMainScene();
		createBackground();
		createHUD();
	}

	@Override
	public void disposeScene() {
		// Unregisters the accelerometer first, so no readings arrive for a scene that is being
		// detached and disposed.
		sensorManager.unregisterListener(this);
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void onBackKeyPressed() {
		// Back ends the whole process through System.exit(0) instead of switching to another
		// scene.
		System.exit(0);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Checked before the pause test because the failure timer pauses the game 500 ms later.
		// Any scene touch after a failure, even a move or an up, opens game over and removes the
		// failed sprite.
		if (mayGameOver) {
			gameOver();
			detachChild(orderFailed);
			mayGameOver = false;
		}
		if (!GameActivity.gameActivity.pauseIsOnScreen) {
			if (pSceneTouchEvent.isActionDown()) {

				// The flag is set on every down, but touch steering happens only when the
				// "TiltOff" preference is true. That preference defaults to false, so tilt is the
				// default control.
				mayMovePlayerByTouch = true;
				if (Constants.sharedPrefsGetter.getBoolean("TiltOff", false)) {
					setConeAndBallsX(pSceneTouchEvent.getX());
				}

			} else if (pSceneTouchEvent.isActionMove()) {
				if (mayMovePlayerByTouch) {
					if (Constants.sharedPrefsGetter.getBoolean("TiltOff", false)) {
						setConeAndBallsX(pSceneTouchEvent.getX());
					}
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				mayMovePlayerByTouch = false;
			}
		}
		return false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x;
		// Tilt is ignored whenever "TiltOff" is true; then only touch steers the cone.
		if (!Constants.sharedPrefsGetter.getBoolean("TiltOff", false)) {
			if (sensorTimer >= sensorInterval) {
				// Clamp the tilt to [-6, 6] and shift it to [0, 12]
				x = -event.values[0];
				if (x > 6f)
					x = 6f;
				if (x < -6f)
					x = -6f;
				x += 6;
				// Accepts a reading only if it moved more than 1.5 * gameScreenWidth / 10000 units
				// since the last accepted one. Example: on a 720-pixel-wide screen the step must
				// exceed 0.108 on the 0..12 scale. Smaller jitter is dropped without touching
				// lastX, though sensorTimer is still reset.
				if (10000f * Math.abs(x - lastX) / GameActivity.gameScreenWidth > 1.5) {
					// Direction changed: start counting attempts again
					if ((((x - lastX) > 0) && (lastXChange <= 0))
							|| (((x - lastX) < 0) && (lastXChange >= 0)))
						movementAttemptsCounter = 0;
					// lastXChange starts at 0, so the first accepted reading counts as a reversal
					// and only sets the counter to 1; the cone waits for a second step in the same
					// direction.
					movementAttemptsCounter++;
					lastXChange = (x - lastX);
					lastX = x;
					if (movementAttemptsCounter > 1) {
						// Maps 0..12 linearly onto the screen width as the cone centre: 0 is the
						// left edge, 6 the middle and 12 the right edge. Example: values[0] = -3
						// gives x = 3 + 6 = 9, so on a 720-wide screen the target is 9 / 12 * 720
						// = 540.
						setConeAndBallsX((1f / 12f) * x
								* GameActivity.gameScreenWidth);
					}
				}
				// Reset for every reading that passed the pacing check, accepted or not, so the
				// next reading waits for more unpaused update time.
				sensorTimer = 0;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Resets the static IceCreamBall stack: the count goes to zero and there is no top ball. Every
	 * sprite in iceCreamBallsFromMiddle that is still attached is detached before the list is
	 * emptied, and a null list is skipped.
	 */
	private void setNewGame() {
		IceCreamBall.iceCreamBallsCount = 0;
		IceCreamBall.topOfIceCream = null;

		if (IceCreamBall.iceCreamBallsFromMiddle != null) {
			for (Sprite iceCreamFromBall : IceCreamBall.iceCreamBallsFromMiddle) {
				if (iceCreamFromBall != null) {
					if (iceCreamFromBall.hasParent())
						this.detachChild(iceCreamFromBall);
				}
			}
			IceCreamBall.iceCreamBallsFromMiddle.clear();
		}
	}

	private void nextOrder() {
		// Detaches every live ball and empties the list before the new order starts.
		for (IceCreamBall iceCreamBall : iceCreamBalls)
			iceCreamBall.removeFromFather();
		iceCreamBalls.clear();

		// levelUp runs before raffleNextOrder and setNewOrderViewer, so the card shows the new
		// level's order before it slides back down. The game stays paused from finishOrder until
		// Go is pressed again.
		OrderManager.levelUp();
		OrderManager.raffleNextOrder();
		setNewOrderViewer();
		bringNewOrderViewerToScreeen();

		setNewGame();
		// Eases the cone back over 0.2 s to the start position used by createMainScene, undoing
		// any moveSceneDown shifts.
		player.registerEntityModifier(new MoveXModifier(0.2f, player.getX(),
				GameActivity.gameScreenWidth / 2f
						- player.getWidthScaled() / 2f, EaseQuintOut
						.getInstance()));
		player.registerEntityModifier(new MoveYModifier(
				0.2f,
				player.getY(),
				GameActivity.gameScreenHeight
						- GameActivity.gameScreenHeight / 8f
						- player.getHeightScaled() / 2f, EaseQuintOut
						.getInstance()));
	}

	private void finishOrder() {
		// Pauses first so no ball spawns or updates while the finished card is shown.
		// updateHighscore runs before setFinishedOrderViewer, which reads the "HighScore"
		// preference for its label.
		GameActivity.playSound(Constants.soundCash);

		GameActivity.gameActivity.pauseIsOnScreen = true;
		OrderManager.updateHighscore();

		setFinishedOrderViewer();
		bringFinishedOrderViewerToScreeen();
	}

	/**
	 * On victory, the java.util.Timer's thread hands finishOrder to the update thread after
	 * 500 ms, and each timer ends after its one task. On failure, the failed sprite shrinks from
	 * 2x to 1.5x scaleFactor over 0.1 s, the game pauses after 500 ms, and the next touch leads to
	 * game over.
	 */
	public void finishGame() {
		if (OrderManager.checkVictoryConditions()) {
			final Timer finishOrderTimer = new Timer();
			finishOrderTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Log.e("Timer", "Active");
					finishOrderTimer.cancel();
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							finishOrder();
						}
					});
				}
			}, 500);
		} else {
			GameActivity.playSound(Constants.soundGameOver);
			// Show the Order FAILED sprite
			orderFailed.setScale(2f);
			// The hasParent check keeps a second failure from attaching the sprite twice.
			if (!orderFailed.hasParent())
				attachChild(orderFailed);
			orderFailed.registerEntityModifier(new ScaleModifier(0.1f,
					2f * Constants.scaleFactor, 1.5f * Constants.scaleFactor));
			final Timer gameOverPauseTimer = new Timer();
			gameOverPauseTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					gameOverPauseTimer.cancel();
					// Written from the Timer thread. From then on the update handler and touch
					// steering stop, while onSceneTouchEvent still reacts to mayGameOver.
					GameActivity.gameActivity.pauseIsOnScreen = true;
				}
			}, 500);
			// Set at once rather than after the 500 ms delay, so even a touch inside that window
			// opens game over.
			mayGameOver = true;
		}
	}

	private void gameOver() {
		SceneManager.getInstance().createGameOverScene();
	}

	/**
	 * Returns dotsCount dots, or an empty string for a zero or negative count; the cards use it as
	 * filler between a label and its value.
	 */
	private String manyDots(int dotsCount) {
		String returnValue = "";
		for (int loop = 0; loop < dotsCount; loop++)
			returnValue += ".";
		return returnValue;
	}

	private void createNewOrderViewer() {
		// Icons on this card keep the base scale (orderItensScale 1), while the finished card uses
		// 0.6.
		float orderItensScale = 1f;
		int NOZ = 10;// New Order ZIndex
		// Background
		textureNewOrderBg = new Sprite(0, 0,
				resourcesManager.textureNewOrderBgRegion, vbom);
		textureNewOrderBg.setScaleCenter(0, 0);
		textureNewOrderBg.setScale(Constants.scaleFactor);
		// This card starts at y 0, on screen; the bring and remove slides move it by a whole
		// screen height.
		textureNewOrderBg.setPosition(0, 0);
		textureNewOrderBg.setZIndex(NOZ);
		attachChild(textureNewOrderBg);
		// Title BG
		textureNewOrderTitleBg = new Sprite(0, 0,
				resourcesManager.textureTitleNewOrderRegion, vbom);
		textureNewOrderTitleBg.setScaleCenter(0, 0);
		textureNewOrderTitleBg.setScale(Constants.scaleFactor);
		// Centres the title across the card and sets it down by half its own height from the
		// card's top.
		textureNewOrderTitleBg.setPosition(
				textureNewOrderBg.getX() + textureNewOrderBg.getWidthScaled()
						/ 2f - textureNewOrderTitleBg.getWidthScaled() / 2f,
				textureNewOrderBg.getY() + textureNewOrderTitleBg
						.getHeightScaled() * 0.5f);
		textureNewOrderTitleBg.setZIndex(NOZ);
		attachChild(textureNewOrderTitleBg);
		// Background Inside
		textureNewOrderBgInside = new Sprite(0, 0,
				resourcesManager.textureNewOrderBgInsideRegion, vbom);
		textureNewOrderBgInside.setScaleCenter(0, 0);
		textureNewOrderBgInside.setScale(Constants.scaleFactor);
		// Centres the inner panel on the screen horizontally and on the card vertically; the rows
		// below are placed at fractions of its size.
		textureNewOrderBgInside.setPosition(GameActivity.gameScreenWidth / 2f
				- textureNewOrderBgInside.getWidthScaled() / 2f,
				textureNewOrderBg.getY() + textureNewOrderBg.getHeightScaled()
						/ 2f - textureNewOrderBgInside.getHeightScaled() / 2f);
		textureNewOrderBgInside.setZIndex(NOZ);
		attachChild(textureNewOrderBgInside);
		// Order number label
		labelNewOrderNumber = new Text(0, 0, resourcesManager.numericFont,
				"Order #000", vbom);
		labelNewOrderNumber.setPosition(textureNewOrderBgInside.getX() + 0.7f
				* textureNewOrderBgInside.getWidthScaled()
				- labelNewOrderNumber.getWidthScaled() / 2f,
				textureNewOrderBgInside.getY() + 0.12f
						* textureNewOrderBgInside.getHeightScaled()
						- labelNewOrderNumber.getHeightScaled() / 2f);
		labelNewOrderNumber.setColor(Constants.mainTextColor);
		labelNewOrderNumber.setZIndex(NOZ);
		attachChild(labelNewOrderNumber);

		// cherry
		textureCherryNO = new Sprite(0, 0, resourcesManager.textureCherryRegion,
				vbom);
		textureCherryNO.setScaleCenter(0, 0);
		textureCherryNO.setScale(0.5f * Constants.scaleFactor);
		textureCherryNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.08f
						* textureNewOrderBgInside.getHeightScaled());
		// The cherry's z-index of 16 and the flavor icons' 15 down to 11 let higher rows draw over
		// lower ones where they overlap.
		textureCherryNO.setZIndex(16);
		attachChild(textureCherryNO);
		// flavor 1
		texture1stFlavorNO = new Sprite(0, 0,
				resourcesManager.textureFlavor1IconRegion, vbom);
		texture1stFlavorNO.setScaleCenter(0, 0);
		texture1stFlavorNO.setScale(Constants.scaleFactor * orderItensScale);
		// Flavor rows sit at 20%, 35%, 50%, 65% and 80% of the inner panel's height, all 10% in
		// from its left.
		texture1stFlavorNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.2f
						* textureNewOrderBgInside.getHeightScaled());
		texture1stFlavorNO.setZIndex(15);
		attachChild(texture1stFlavorNO);
		// Twenty-five dots plus the quantity give the label its starting length and capacity
		// before setNewOrderViewer refreshes it.
		String labelText = manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(1);
		label1stFlavorNO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		// Each label sits inner width / 2.5 right of its icon, minus a third of its own width, and
		// a quarter of the icon's height down. Example: icon x 100, inner width 500 and label
		// width 300 give x = 100 + 200 - 100 = 200.
		label1stFlavorNO.setPosition(texture1stFlavorNO.getX()
				+ textureNewOrderBgInside.getWidthScaled() / 2.5f
				- label1stFlavorNO.getWidthScaled() / 3f,
				texture1stFlavorNO.getY() + texture1stFlavorNO
						.getHeightScaled() * (1f / 4f));
		label1stFlavorNO.setColor(Constants.mainTextColor);
		label1stFlavorNO.setZIndex(NOZ);
		attachChild(label1stFlavorNO);
		// flavor 2
		texture2ndFlavorNO = new Sprite(0, 0,
				resourcesManager.textureFlavor2IconRegion, vbom);
		texture2ndFlavorNO.setScaleCenter(0, 0);
		texture2ndFlavorNO.setScale(Constants.scaleFactor * orderItensScale);
		// The second flavor icon is stretched 1.5x vertically on top of the shared scale.
		texture2ndFlavorNO.setScaleY(texture2ndFlavorNO.getScaleY() * 1.5f);
		texture2ndFlavorNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.35f
						* textureNewOrderBgInside.getHeightScaled());
		texture2ndFlavorNO.setZIndex(14);
		attachChild(texture2ndFlavorNO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(2);
		label2ndFlavorNO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label2ndFlavorNO.setPosition(texture2ndFlavorNO.getX()
				+ textureNewOrderBgInside.getWidthScaled() / 2.5f
				- label2ndFlavorNO.getWidthScaled() / 3f,
				texture2ndFlavorNO.getY() + texture2ndFlavorNO
						.getHeightScaled() * (1f / 4f));
		label2ndFlavorNO.setColor(Constants.mainTextColor);
		label2ndFlavorNO.setZIndex(NOZ);
		attachChild(label2ndFlavorNO);
		// flavor 3
		texture3rdFlavorNO = new Sprite(0, 0,
				resourcesManager.textureFlavor3IconRegion, vbom);
		texture3rdFlavorNO.setScaleCenter(0, 0);
		texture3rdFlavorNO.setScale(Constants.scaleFactor * orderItensScale);
		texture3rdFlavorNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.5f
						* textureNewOrderBgInside.getHeightScaled());
		texture3rdFlavorNO.setZIndex(13);
		attachChild(texture3rdFlavorNO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(3);
		label3rdFlavorNO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label3rdFlavorNO.setPosition(texture3rdFlavorNO.getX()
				+ textureNewOrderBgInside.getWidthScaled() / 2.5f
				- label3rdFlavorNO.getWidthScaled() / 3f,
				texture3rdFlavorNO.getY() + texture3rdFlavorNO
						.getHeightScaled() * (1f / 4f));
		label3rdFlavorNO.setColor(Constants.mainTextColor);
		label3rdFlavorNO.setZIndex(NOZ);
		attachChild(label3rdFlavorNO);
		// flavor 4
		texture4thFlavorNO = new Sprite(0, 0,
				resourcesManager.textureFlavor4IconRegion, vbom);
		texture4thFlavorNO.setScaleCenter(0, 0);
		texture4thFlavorNO.setScale(Constants.scaleFactor * orderItensScale);
		texture4thFlavorNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.65f
						* textureNewOrderBgInside.getHeightScaled());
		texture4thFlavorNO.setZIndex(12);
		attachChild(texture4thFlavorNO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(4);
		label4thFlavorNO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label4thFlavorNO.setPosition(texture4thFlavorNO.getX()
				+ textureNewOrderBgInside.getWidthScaled() / 2.5f
				- label4thFlavorNO.getWidthScaled() / 3f,
				texture4thFlavorNO.getY() + texture4thFlavorNO
						.getHeightScaled() * (1f / 4f));
		label4thFlavorNO.setColor(Constants.mainTextColor);
		label4thFlavorNO.setZIndex(NOZ);
		attachChild(label4thFlavorNO);
		// flavor 5
		texture5thFlavorNO = new Sprite(0, 0,
				resourcesManager.textureFlavor5IconRegion, vbom);
		texture5thFlavorNO.setScaleCenter(0, 0);
		texture5thFlavorNO.setScale(Constants.scaleFactor * orderItensScale);
		texture5thFlavorNO.setPosition(textureNewOrderBgInside.getX() + 0.1f
				* textureNewOrderBgInside.getWidthScaled(),
				textureNewOrderBgInside.getY() + 0.8f
						* textureNewOrderBgInside.getHeightScaled());
		texture5thFlavorNO.setZIndex(11);
		attachChild(texture5thFlavorNO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(5);
		label5thFlavorNO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label5thFlavorNO.setPosition(texture5thFlavorNO.getX()
				+ textureNewOrderBgInside.getWidthScaled() / 2.5f
				- label5thFlavorNO.getWidthScaled() / 3f,
				texture5thFlavorNO.getY() + texture5thFlavorNO
						.getHeightScaled() * (1f / 4f));
		label5thFlavorNO.setColor(Constants.mainTextColor);
		label5thFlavorNO.setZIndex(NOZ);
		attachChild(label5thFlavorNO);

		// Buttons
		// Go
		buttonGo = new ButtonSprite(0, 0,
				resourcesManager.buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Go unpauses the round and slides the whole new-order card up one screen height.
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
					GameActivity.gameActivity.pauseIsOnScreen = false;
					removeNewOrderViewerFromScreeen();
				}
				return true;
			}
		};
		buttonGo.setScaleCenter(0, 0);
		buttonGo.setScale(Constants.scaleFactor);
		// Splits the spare width into three equal gaps around the two buttons. Example: a 720
		// screen and a 200 button give a gap of (720 - 400) / 3 = 106.67, so Go starts at 106.67
		// and Menu at 2 * 106.67 + 200 = 413.33, ending 106.67 from the right edge. Both buttons
		// sit 1.7 button heights above the card's bottom.
		float buttonsDistance = (GameActivity.gameScreenWidth - 2 * buttonGo
				.getWidthScaled()) / 3f;
		buttonGo.setPosition(textureNewOrderBg.getX() + buttonsDistance,
				textureNewOrderBg.getY() + textureNewOrderBg.getHeightScaled()
						- buttonGo.getHeightScaled() * 1.7f);
		buttonGo.setZIndex(NOZ);
		registerTouchArea(buttonGo);
		attachChild(buttonGo);

		buttonGoLabel = new Text(0, 0, resourcesManager.numericFont, "Go", vbom);
		buttonGoLabel.setPosition(buttonGo.getX() + buttonGo.getWidthScaled()
				/ 2f - buttonGoLabel.getWidthScaled() / 2f,
				buttonGo.getY() + buttonGo.getHeightScaled() / 2f
						- buttonGoLabel.getHeightScaled() / 2f);
		buttonGoLabel.setColor(Constants.mainTextColor);
		buttonGoLabel.setZIndex(NOZ);
		attachChild(buttonGoLabel);

		// Go to Menu
		buttonMenuNO = new ButtonSprite(0, 0,
				resourcesManager.buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
					// Menu leaves for the main menu through SceneManager, the same way as the Menu
					// button on the finished card.
					SceneManager.getInstance().createMainMenuSceneFromGameScene();
				}
				return true;
			}
		};
		buttonMenuNO.setScaleCenter(0, 0);
		buttonMenuNO.setScale(Constants.scaleFactor);
		buttonMenuNO.setPosition(textureNewOrderBg.getX() + 2 * buttonsDistance
				+ buttonMenuNO.getWidthScaled(), textureNewOrderBg.getY()
				+ textureNewOrderBg.getHeightScaled()
				- buttonMenuNO.getHeightScaled() * 1.7f);
		buttonMenuNO.setZIndex(NOZ);
		registerTouchArea(buttonMenuNO);
		attachChild(buttonMenuNO);

		buttonMenuLabelNO = new Text(0, 0, resourcesManager.numericFont,
				"Menu", vbom);
		buttonMenuLabelNO.setPosition(buttonMenuNO.getX()
				+ buttonMenuNO.getWidthScaled() / 2f
				- buttonMenuLabelNO.getWidthScaled() / 2f, buttonMenuNO.getY()
				+ buttonMenuNO.getHeightScaled() / 2f
				- buttonMenuLabelNO.getHeightScaled() / 2f);
		buttonMenuLabelNO.setColor(Constants.mainTextColor);
		buttonMenuLabelNO.setZIndex(NOZ);
		attachChild(buttonMenuLabelNO);
	}

	/**
	 * Captures the entity's current y when the modifier is built. A slide started while another is
	 * still running therefore begins from the mid-way position and ends shifted by that much.
	 */
	private MoveYModifier getMoveYModifier(Entity element, float distance,
			float duration) {
		return new MoveYModifier(duration, element.getY(),
				element.getY() + distance);
	}

	private void registerMoveYModifier(Entity element, float distance,
			float duration) {

		element.registerEntityModifier(getMoveYModifier(element, distance,
				duration));

	}

	/**
	 * Slides every new-order element down one screen height over 0.5 s. It is the inverse of
	 * removeNewOrderViewerFromScreeen, so the two must alternate for the card to come back to y 0;
	 * sortChildren reapplies the z-order afterwards.
	 */
	private void bringNewOrderViewerToScreeen() {

		float duration = 0.5f;
		registerMoveYModifier(textureNewOrderBg, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(textureNewOrderTitleBg,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureNewOrderBgInside,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelNewOrderNumber,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureCherryNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture1stFlavorNO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label1stFlavorNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture2ndFlavorNO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label2ndFlavorNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture3rdFlavorNO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label3rdFlavorNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture4thFlavorNO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label4thFlavorNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture5thFlavorNO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label5thFlavorNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonGo, GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(buttonGoLabel, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuNO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuLabelNO,
				GameActivity.gameScreenHeight, duration);

		sortChildren();

	}

	/**
	 * Called by Go; moves the same elements up one screen height so the whole card leaves
	 * together.
	 */
	private void removeNewOrderViewerFromScreeen() {

		float duration = 0.5f;
		registerMoveYModifier(textureNewOrderBg, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(textureNewOrderTitleBg,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureNewOrderBgInside,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelNewOrderNumber,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureCherryNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture1stFlavorNO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label1stFlavorNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture2ndFlavorNO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label2ndFlavorNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture3rdFlavorNO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label3rdFlavorNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture4thFlavorNO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label4thFlavorNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture5thFlavorNO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label5thFlavorNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonGo, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonGoLabel, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuNO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuLabelNO,
				-GameActivity.gameScreenHeight, duration);

	}

	/**
	 * Rewrites the five quantity labels and the order number from OrderManager without moving
	 * anything; each new string has to fit the capacity set by the placeholder text.
	 */
	private void setNewOrderViewer() {
		label1stFlavorNO.setText(manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(1));
		label2ndFlavorNO.setText(manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(2));
		label3rdFlavorNO.setText(manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(3));
		label4thFlavorNO.setText(manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(4));
		label5thFlavorNO.setText(manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(5));
		labelNewOrderNumber.setText(OrderManager.getCurrentLevel());
	}

	private void createFinishedOrderViewer() {
		// Icons here are drawn at 0.6 of the base scale, smaller than on the new-order card.
		float orderItensScale = 0.6f;
		int FOZ = 10; // Finished Order ZIndex
		// Background
		textureFinishedOrderBg = new Sprite(0, 0,
				resourcesManager.textureNewOrderBgRegion, vbom);
		textureFinishedOrderBg.setScaleCenter(0, 0);
		textureFinishedOrderBg.setScale(Constants.scaleFactor);
		// Parked one screen height above the view, so bringFinishedOrderViewerToScreeen lands it
		// at y 0 and the remove slide puts it back; every other element is placed relative to it.
		textureFinishedOrderBg.setPosition(0, 0 - GameActivity.gameScreenHeight);
		textureFinishedOrderBg.setZIndex(FOZ);
		attachChild(textureFinishedOrderBg);
		// Title BG
		textureFinishedOrderTitleBg = new Sprite(0, 0,
				resourcesManager.textureTitleFinishedRegion, vbom);
		textureFinishedOrderTitleBg.setScaleCenter(0, 0);
		textureFinishedOrderTitleBg.setScale(Constants.scaleFactor);
		textureFinishedOrderTitleBg.setPosition(GameActivity.gameScreenWidth
				/ 2f - textureFinishedOrderTitleBg.getWidthScaled() / 2f,
				textureFinishedOrderBg.getY() + textureFinishedOrderTitleBg
						.getHeightScaled() / 2f);
		textureFinishedOrderTitleBg.setZIndex(FOZ);
		attachChild(textureFinishedOrderTitleBg);

		// Score Background
		scoreBG = new Sprite(0, 0,
				resourcesManager.textureTipsBgRegion, vbom);
		scoreBG.setScaleCenter(0, 0);
		scoreBG.setScale(Constants.scaleFactor);
		// The score box is centred at 13% of the card's width and the tips box at 87%, both with
		// their top at 46% of its height; both reuse the tips background region.
		scoreBG.setPosition(
				textureFinishedOrderBg.getX()
						+ textureFinishedOrderBg.getWidthScaled() * 0.13f
						- scoreBG.getWidthScaled() / 2f,
				textureFinishedOrderBg.getY()
						+ textureFinishedOrderBg.getHeightScaled() * 0.46f);
		scoreBG.setZIndex(FOZ);
		attachChild(scoreBG);

		labelCurrentOrder = new Text(0, 0, resourcesManager.textFontSmaller,
				OrderManager.getCurrentLevel(), vbom);
		labelCurrentOrder.setPosition(
				scoreBG.getX() + scoreBG.getWidthScaled() / 2f
						- labelCurrentOrder.getWidthScaled() / 2f, scoreBG.getY()
						+ scoreBG.getHeightScaled() * 0.3f);
		labelCurrentOrder.setColor(textColor);
		labelCurrentOrder.setZIndex(FOZ);
		attachChild(labelCurrentOrder);

		// The trailing spaces lengthen the placeholder, reserving characters for the score that
		// setFinishedOrderViewer writes later.
		labelHighestOrder = new Text(0, 0, resourcesManager.textFontSmaller,
				("Highest: " + Constants.sharedPrefsGetter.getInt("HighScore", 0) + "   "),
				vbom);
		labelHighestOrder.setPosition(scoreBG.getX() + scoreBG.getWidthScaled()
				/ 2f - labelHighestOrder.getWidthScaled() / 2f, scoreBG.getY()
				+ scoreBG.getHeightScaled() * 0.6f);
		labelHighestOrder.setColor(textColor);
		labelHighestOrder.setZIndex(FOZ);
		attachChild(labelHighestOrder);

		// Tip Background
		tipsBg = new Sprite(0, 0, resourcesManager.textureTipsBgRegion, vbom);
		tipsBg.setScaleCenter(0, 0);
		tipsBg.setScale(Constants.scaleFactor);
		tipsBg.setPosition(textureFinishedOrderBg.getX()
				+ textureFinishedOrderBg.getWidthScaled() * 0.87f
				- tipsBg.getWidthScaled() / 2f, textureFinishedOrderBg.getY()
				+ textureFinishedOrderBg.getHeightScaled() * 0.46f);
		tipsBg.setZIndex(FOZ);
		attachChild(tipsBg);

		labelYourTips = new Text(0, 0, resourcesManager.textFontSmaller,
				"Your tips:", vbom);
		labelYourTips.setPosition(
				tipsBg.getX() + tipsBg.getWidthScaled() / 2f
						- labelYourTips.getWidthScaled() / 2f, tipsBg.getY()
						+ tipsBg.getHeightScaled() * 0.3f);
		labelYourTips.setColor(textColor);
		labelYourTips.setZIndex(FOZ);
		attachChild(labelYourTips);

		// "$0000,00" reserves room for the string that getYourTips() supplies later.
		labelYourTipsValue = new Text(0, 0, resourcesManager.textFontSmaller,
				"$0000,00", vbom);
		labelYourTipsValue.setPosition(
				tipsBg.getX() + tipsBg.getWidthScaled() / 2f
						- labelYourTipsValue.getWidthScaled() / 2f, tipsBg.getY()
						+ tipsBg.getHeightScaled() * 0.6f);
		labelYourTipsValue.setColor(textColor);
		labelYourTipsValue.setZIndex(FOZ);
		attachChild(labelYourTipsValue);

		// Background Inside
		textureFinishedOrderBgInside = new Sprite(0, 0,
				resourcesManager.textureNewOrderBgInsideRegion, vbom);
		textureFinishedOrderBgInside.setScaleCenter(0, 0);
		textureFinishedOrderBgInside.setScale(Constants.scaleFactor);
		textureFinishedOrderBgInside.setPosition(GameActivity.gameScreenWidth
				/ 2f - textureFinishedOrderBgInside.getWidthScaled() / 2f,
				textureFinishedOrderBg.getY()
						+ textureFinishedOrderBg.getHeightScaled() / 2f
						- textureFinishedOrderBgInside.getHeightScaled() / 2f);
		textureFinishedOrderBgInside.setZIndex(FOZ);
		attachChild(textureFinishedOrderBgInside);

		// cherry
		textureCherryFO = new Sprite(0, 0, resourcesManager.textureCherryRegion,
				vbom);
		textureCherryFO.setScaleCenter(0, 0);
		textureCherryFO.setScale(0.5f * Constants.scaleFactor);
		// The cherry on this card is squeezed to half width on top of its half scale.
		textureCherryFO.setScaleX(textureCherryFO.getScaleX() * 0.5f);
		textureCherryFO.setPosition(textureFinishedOrderBgInside.getX() + 0.1f
				* textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.1f
						* textureFinishedOrderBgInside.getHeightScaled());
		textureCherryFO.setZIndex(16);
		attachChild(textureCherryFO);

		// flavor 1
		texture1stFlavorFO = new Sprite(0, 0,
				resourcesManager.textureFlavor1IconRegion, vbom);
		texture1stFlavorFO.setScaleCenter(0, 0);
		texture1stFlavorFO.setScale(Constants.scaleFactor * orderItensScale);
		// Rows on this card sit at 16%, 24%, 32%, 40% and 48% of the inner panel's height, and
		// each label is aligned with the top of its icon.
		texture1stFlavorFO.setPosition(textureFinishedOrderBgInside.getX()
				+ 0.1f * textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.16f
						* textureFinishedOrderBgInside.getHeightScaled());
		texture1stFlavorFO.setZIndex(14);
		attachChild(texture1stFlavorFO);
		String labelText = manyDots(25)
				+ OrderManager.getOrderedFlavorQuantity(1);
		label1stFlavorFO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		// Label x is the icon's x plus inner width / 2.8, minus half the label's own width.
		label1stFlavorFO.setPosition(texture1stFlavorFO.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() / 2.8f
				- label1stFlavorFO.getWidthScaled() / 2f,
				texture1stFlavorFO.getY());
		label1stFlavorFO.setColor(Constants.mainTextColor);
		label1stFlavorFO.setZIndex(FOZ);
		attachChild(label1stFlavorFO);
		// flavor 2
		texture2ndFlavorFO = new Sprite(0, 0,
				resourcesManager.textureFlavor2IconRegion, vbom);
		texture2ndFlavorFO.setScaleCenter(0, 0);
		texture2ndFlavorFO.setScale(Constants.scaleFactor * orderItensScale);
		texture2ndFlavorFO.setScaleY(texture2ndFlavorFO.getScaleY() * 1.5f);
		texture2ndFlavorFO.setPosition(textureFinishedOrderBgInside.getX()
				+ 0.1f * textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.24f
						* textureFinishedOrderBgInside.getHeightScaled());
		texture2ndFlavorFO.setZIndex(13);
		attachChild(texture2ndFlavorFO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(2);
		label2ndFlavorFO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label2ndFlavorFO.setPosition(texture2ndFlavorFO.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() / 2.8f
				- label2ndFlavorFO.getWidthScaled() / 2f,
				texture2ndFlavorFO.getY());
		label2ndFlavorFO.setColor(Constants.mainTextColor);
		label2ndFlavorFO.setZIndex(FOZ);
		attachChild(label2ndFlavorFO);
		// flavor 3
		texture3rdFlavorFO = new Sprite(0, 0,
				resourcesManager.textureFlavor3IconRegion, vbom);
		texture3rdFlavorFO.setScaleCenter(0, 0);
		texture3rdFlavorFO.setScale(Constants.scaleFactor * orderItensScale);
		texture3rdFlavorFO.setPosition(textureFinishedOrderBgInside.getX()
				+ 0.1f * textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.32f
						* textureFinishedOrderBgInside.getHeightScaled());
		texture3rdFlavorFO.setZIndex(12);
		attachChild(texture3rdFlavorFO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(3);
		label3rdFlavorFO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label3rdFlavorFO.setPosition(texture3rdFlavorFO.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() / 2.8f
				- label3rdFlavorFO.getWidthScaled() / 2f,
				texture3rdFlavorFO.getY());
		label3rdFlavorFO.setColor(Constants.mainTextColor);
		label3rdFlavorFO.setZIndex(FOZ);
		attachChild(label3rdFlavorFO);
		// flavor 4
		texture4thFlavorFO = new Sprite(0, 0,
				resourcesManager.textureFlavor4IconRegion, vbom);
		texture4thFlavorFO.setScaleCenter(0, 0);
		texture4thFlavorFO.setScale(Constants.scaleFactor * orderItensScale);
		texture4thFlavorFO.setPosition(textureFinishedOrderBgInside.getX()
				+ 0.1f * textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.4f
						* textureFinishedOrderBgInside.getHeightScaled());
		texture4thFlavorFO.setZIndex(11);
		attachChild(texture4thFlavorFO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(4);
		label4thFlavorFO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label4thFlavorFO.setPosition(texture4thFlavorFO.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() / 2.8f
				- label4thFlavorFO.getWidthScaled() / 2f,
				texture4thFlavorFO.getY());
		label4thFlavorFO.setColor(Constants.mainTextColor);
		label4thFlavorFO.setZIndex(FOZ);
		attachChild(label4thFlavorFO);
		// flavor 5
		texture5thFlavorFO = new Sprite(0, 0,
				resourcesManager.textureFlavor5IconRegion, vbom);
		texture5thFlavorFO.setScaleCenter(0, 0);
		texture5thFlavorFO.setScale(Constants.scaleFactor * orderItensScale);
		texture5thFlavorFO.setPosition(textureFinishedOrderBgInside.getX()
				+ 0.1f * textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.48f
						* textureFinishedOrderBgInside.getHeightScaled());
		texture5thFlavorFO.setZIndex(FOZ);
		attachChild(texture5thFlavorFO);
		labelText = manyDots(25) + OrderManager.getOrderedFlavorQuantity(5);
		label5thFlavorFO = new Text(0, 0, resourcesManager.textFont, labelText,
				vbom);
		label5thFlavorFO.setPosition(texture5thFlavorFO.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() / 2.8f
				- label5thFlavorFO.getWidthScaled() / 2f,
				texture5thFlavorFO.getY());
		label5thFlavorFO.setColor(Constants.mainTextColor);
		label5thFlavorFO.setZIndex(FOZ);
		attachChild(label5thFlavorFO);

		// Tip
		labelTotalTip = new Text(0, 0, resourcesManager.textFont,
				"Tip (000%)" + manyDots(25), vbom);
		labelTotalTip.setPosition(textureFinishedOrderBgInside.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() * 0.5f
				- labelTotalTip.getWidthScaled() / 2.5f,
				textureFinishedOrderBgInside.getY()
						+ textureFinishedOrderBgInside.getHeightScaled() * 0.6f);
		labelTotalTip.setColor(Constants.mainTextColor);
		labelTotalTip.setZIndex(FOZ);
		attachChild(labelTotalTip);
		// Total with tip
		labelTotalWithTip = new Text(0, 0, resourcesManager.textFont, "Total"
				+ manyDots(25) + "$0000,00", vbom);
		labelTotalWithTip
				.setPosition(textureFinishedOrderBgInside.getX()
						+ textureFinishedOrderBgInside.getWidthScaled()
						* 0.5f - labelTotalWithTip.getWidthScaled() / 3f,
						textureFinishedOrderBgInside.getY()
								+ textureFinishedOrderBgInside.getHeightScaled()
								* 0.7f);
		labelTotalWithTip.setColor(Constants.mainTextColor);
		labelTotalWithTip.setZIndex(FOZ);
		attachChild(labelTotalWithTip);

		// Share label
		labelShare = new Text(0, 0, resourcesManager.textFont, "Share", vbom);
		labelShare.setPosition(textureFinishedOrderBgInside.getX()
				+ textureFinishedOrderBgInside.getWidthScaled() * 0.3f
				- labelShare.getWidthScaled() / 2f,
				textureFinishedOrderBgInside.getY()
						+ textureFinishedOrderBgInside.getHeightScaled() * 0.8f);
		labelShare.setColor(Constants.mainTextColor);
		labelShare.setZIndex(FOZ);
		attachChild(labelShare);

		// Facebook
		buttonFacebook = new ButtonSprite(0, 0,
				resourcesManager.buttonFacebookRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Both social buttons only play the click sound on touch-down.
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
				}
				return true;
			}
		};
		buttonFacebook.setScaleCenter(0, 0);
		buttonFacebook.setScale(Constants.scaleFactor);
		buttonFacebook
				.setPosition(
						textureFinishedOrderBgInside.getX()
								+ 0.5f
								* textureFinishedOrderBgInside
										.getWidthScaled(),
						textureFinishedOrderBgInside.getY()
								+ 0.85f
								* textureFinishedOrderBgInside
										.getHeightScaled()
								- buttonFacebook.getHeightScaled() / 2f);
		buttonFacebook.setZIndex(FOZ);
		registerTouchArea(buttonFacebook);
		attachChild(buttonFacebook);

		// Twitter
		buttonTwitter = new ButtonSprite(0, 0,
				resourcesManager.buttonTwitterRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
				}
				return true;
			}
		};
		buttonTwitter.setScaleCenter(0, 0);
		buttonTwitter.setScale(Constants.scaleFactor);
		buttonTwitter.setPosition(textureFinishedOrderBgInside.getX() + 0.7f
				* textureFinishedOrderBgInside.getWidthScaled(),
				textureFinishedOrderBgInside.getY() + 0.85f
						* textureFinishedOrderBgInside.getHeightScaled()
						- buttonTwitter.getHeightScaled() / 2f);
		buttonTwitter.setZIndex(FOZ);
		registerTouchArea(buttonTwitter);
		attachChild(buttonTwitter);

		// Buttons
		// Next
		buttonNext = new ButtonSprite(0, 0,
				resourcesManager.buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Next slides this card away and calls nextOrder, which slides the new-order card
				// in; the round stays paused until that card's Go is pressed.
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
					removeFinishedOrderViewerFromScreeen();
					nextOrder();
				}
				return true;
			}
		};
		buttonNext.setScaleCenter(0, 0);
		buttonNext.setScale(Constants.scaleFactor);
		// Uses the same three-equal-gaps layout as the Go and Menu buttons on the new-order card.
		float buttonsDistance = (GameActivity.gameScreenWidth - 2 * buttonNext
				.getWidthScaled()) / 3f;
		buttonNext.setPosition(textureFinishedOrderBg.getX() + buttonsDistance,
				textureFinishedOrderBg.getY()
						+ textureFinishedOrderBg.getHeightScaled()
						- buttonNext.getHeightScaled() * 1.7f);
		buttonNext.setZIndex(FOZ);
		registerTouchArea(buttonNext);
		attachChild(buttonNext);

		buttonNextLabel = new Text(0, 0, resourcesManager.numericFont, "Next",
				vbom);
		buttonNextLabel.setPosition(buttonNext.getX()
				+ buttonNext.getWidthScaled() / 2f
				- buttonNextLabel.getWidthScaled() / 2f, buttonNext.getY()
				+ buttonNext.getHeightScaled() / 2f
				- buttonNextLabel.getHeightScaled() / 2f);
		buttonNextLabel.setColor(Constants.mainTextColor);
		buttonNextLabel.setZIndex(FOZ);
		attachChild(buttonNextLabel);

		// Go to Menu
		buttonMenuFO = new ButtonSprite(0, 0,
				resourcesManager.buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					GameActivity.playSound(Constants.buttonClick);
					SceneManager.getInstance().createMainMenuSceneFromGameScene();
				}
				return true;
			}
		};
		buttonMenuFO.setScaleCenter(0, 0);
		buttonMenuFO.setScale(Constants.scaleFactor);
		buttonMenuFO.setPosition(textureFinishedOrderBg.getX() + 2
				* buttonsDistance + buttonMenuFO.getWidthScaled(),
				textureFinishedOrderBg.getY()
						+ textureFinishedOrderBg.getHeightScaled()
						- buttonMenuFO.getHeightScaled() * 1.7f);
		buttonMenuFO.setZIndex(FOZ);
		attachChild(buttonMenuFO);

		buttonMenuLabelFO = new Text(0, 0, resourcesManager.numericFont,
				"Menu", vbom);
		buttonMenuLabelFO.setPosition(buttonMenuFO.getX()
				+ buttonMenuFO.getWidthScaled() / 2f
				- buttonMenuLabelFO.getWidthScaled() / 2f, buttonMenuFO.getY()
				+ buttonMenuFO.getHeightScaled() / 2f
				- buttonMenuLabelFO.getHeightScaled() / 2f);
		buttonMenuLabelFO.setColor(Constants.mainTextColor);
		buttonMenuLabelFO.setZIndex(FOZ);
		registerTouchArea(buttonMenuFO);
		attachChild(buttonMenuLabelFO);
	}

	/**
	 * Mirrors bringNewOrderViewerToScreeen for the finished card: every element, including the
	 * score and tips boxes, moves down one screen height over 0.5 s.
	 */
	private void bringFinishedOrderViewerToScreeen() {
		Log.e("GameScene.bringFinishedOrderViewerToScreeen",
				"Aqui estão os elementos!");
		float duration = 0.5f;
		registerMoveYModifier(textureFinishedOrderBg,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureFinishedOrderTitleBg,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(scoreBG, GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelCurrentOrder,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelHighestOrder,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(tipsBg, GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelYourTips, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelYourTipsValue,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureFinishedOrderBgInside,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureCherryFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture1stFlavorFO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label1stFlavorFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture2ndFlavorFO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label2ndFlavorFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture3rdFlavorFO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label3rdFlavorFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture4thFlavorFO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label4thFlavorFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture5thFlavorFO,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label5thFlavorFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelTotalTip, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelTotalWithTip,
				GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelShare, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonFacebook, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonTwitter, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonNext, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonNextLabel, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuFO, GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuLabelFO,
				GameActivity.gameScreenHeight, duration);

		sortChildren();
	}

	/**
	 * Called by Next; returns every finished-card element one screen height up to its parked
	 * place.
	 */
	private void removeFinishedOrderViewerFromScreeen() {
		float duration = 0.5f;
		registerMoveYModifier(textureFinishedOrderBg,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureFinishedOrderTitleBg,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(scoreBG, -GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelCurrentOrder,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelHighestOrder,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(tipsBg, -GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelYourTips, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelYourTipsValue,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureFinishedOrderBgInside,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(textureCherryFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture1stFlavorFO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label1stFlavorFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture2ndFlavorFO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label2ndFlavorFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture3rdFlavorFO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label3rdFlavorFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture4thFlavorFO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label4thFlavorFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(texture5thFlavorFO,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(label5thFlavorFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelTotalTip, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(labelTotalWithTip,
				-GameActivity.gameScreenHeight, duration);
		registerMoveYModifier(labelShare, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonFacebook, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonTwitter, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonNext, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonNextLabel, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuFO, -GameActivity.gameScreenHeight,
				duration);
		registerMoveYModifier(buttonMenuLabelFO,
				-GameActivity.gameScreenHeight, duration);

	}

	private void setFinishedOrderViewer() {
		// Each flavor row reads "x", the quantity, fifteen dots and OrderManager's cost for that
		// flavor.
		label1stFlavorFO.setText("x"
				+ OrderManager.getOrderedFlavorQuantity(1)
				+ manyDots(15) + OrderManager.getCostForFlavor(1));
		label2ndFlavorFO.setText("x"
				+ OrderManager.getOrderedFlavorQuantity(2)
				+ manyDots(15) + OrderManager.getCostForFlavor(2));
		label3rdFlavorFO.setText("x"
				+ OrderManager.getOrderedFlavorQuantity(3)
				+ manyDots(15) + OrderManager.getCostForFlavor(3));
		label4thFlavorFO.setText("x"
				+ OrderManager.getOrderedFlavorQuantity(4)
				+ manyDots(15) + OrderManager.getCostForFlavor(4));
		label5thFlavorFO.setText("x"
				+ OrderManager.getOrderedFlavorQuantity(5)
				+ manyDots(15) + OrderManager.getCostForFlavor(5));

		labelTotalTip.setText("Tip("
				+ OrderManager.getTip() + "%)" + manyDots(10)
				+ OrderManager.getTipValue());
		// saveTipValue sits between getTipValue and getYourTips, so the tip label is filled before
		// saving and the tips total is read after.
		OrderManager.saveTipValue();
		labelYourTipsValue.setText(OrderManager.getYourTips());

		String totalSeparator;
		// With the "DoublePoints" preference, the separator becomes "(2x)" plus ten dots, fourteen
		// characters against thirteen plain dots.
		if (Constants.sharedPrefsGetter.getBoolean("DoublePoints", false))
			totalSeparator = "(2x)" + manyDots(10);
		else
			totalSeparator = manyDots(13);
		labelTotalWithTip.setText("Total" + totalSeparator
				+ OrderManager.getTotalPriceWithTip());
		labelCurrentOrder.setText(OrderManager.getCurrentLevel());
		labelHighestOrder.setText("Highest: "
				+ Constants.sharedPrefsGetter.getInt("HighScore", 0));
	}

	/**
	 * Shifts the cone and every live ball down by heightVariation over 0.5 s, and the background
	 * by only a quarter of it. Example: a heightVariation of 200 moves the balls and cone 200
	 * pixels and the background 50.
	 */
	public void moveSceneDown(float heightVariation) {
		textureBackground.registerEntityModifier(new MoveYModifier(0.5f,
				textureBackground.getY(), textureBackground.getY()
						+ heightVariation / 4f, EaseQuintOut.getInstance()));
		player.registerEntityModifier(new MoveYModifier(0.5f, player.getY(),
				player.getY() + heightVariation, EaseQuintOut.getInstance()));

		for (IceCreamBall iceCreamBall : iceCreamBalls) {
			iceCreamBall.ballSprite.registerEntityModifier(new MoveYModifier(
					0.5f, iceCreamBall.ballSprite.getY(),
					iceCreamBall.ballSprite.getY() + heightVariation,
					EaseQuintOut.getInstance()));
			// A topping is animated over its ball sprite's y range, from the ball's current y to
			// that plus heightVariation.
			if (iceCreamBall.topping != null) {
				iceCreamBall.topping
						.registerEntityModifier(new MoveYModifier(
								0.5f,
								iceCreamBall.ballSprite.getY(),
								iceCreamBall.ballSprite.getY()
										+ heightVariation,
								EaseQuintOut.getInstance()));
			}
		}

	}

	/**
	 * x is the cone's target centre in scene pixels; the cone's left edge goes to x minus half its
	 * width over 0.1 s.
	 */
	private void setConeAndBallsX(float x) {
		float interval = 0.01f;
		float intervalGrowth = 0.02f;
		float movementDuration = 0.1f;
		int iterationCounter = 0;

		targetX = x;

		// First move player
		player.registerEntityModifier(new MoveXModifier(movementDuration,
				player.getX(), x - player.getWidthScaled() / 2f,
				EaseQuintOut.getInstance()));

		// Then move all iceCreamBalls attached to player
		synchronized (iceCreamBalls) {
			try {
				// Only balls that are on screen and attached to the cone follow. Once the list
				// position passes iceCreamBallsCount - 20 (and is past the first), the interval
				// grows by 0.02 after each ball that moved. Example: with 25 attached balls,
				// positions 1 to 6 get 0.01, 7 gets 0.03 and 25 gets 0.39, so later entries trail.
				for (IceCreamBall iceCreamBall : iceCreamBalls) {
					// Counts every list entry, attached or not, while the interval only grows for
					// balls that were moved.
					iterationCounter++;
					if ((iceCreamBall != null) && iceCreamBall.isInScreen()
							&& iceCreamBall.isAttachedToCone()) {
						iceCreamBall.moveToXWithAnimation(x, interval,
								movementDuration);
						if (iterationCounter > 1)
							if (iterationCounter > IceCreamBall.iceCreamBallsCount - 20)
								interval += intervalGrowth;
					}
				}
				// Continuing the trace above, the final interval of 0.41 is below 0.5, so 0.5 is
				// stored.
				if (interval > 0.5f)
					lastMovementAnimationInterval = interval;
				else
					lastMovementAnimationInterval = 0.5f;
			} catch (ConcurrentModificationException e) {
				// A list change during the loop skips the remaining moves and leaves
				// lastMovementAnimationInterval unchanged.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Called from the update handler while it holds the iceCreamBalls lock, and it adds at most
	 * one ball per frame. timerOnLastBall jumps to ballsTimer on each spawn, so any overshoot past
	 * the threshold is dropped; with 0.016 s frames the 2 s gap is reached after about 125 frames.
	 */
	private void createIceCreamBalls(float pSecondsElapsed) {
		float timeBetweenBalls = 2f;
		if (Constants.debugMode)
			timeBetweenBalls = 1f;
		if (iceCreamBalls != null) {
			ballsTimer += pSecondsElapsed;
			if (ballsTimer - timerOnLastBall >= timeBetweenBalls) {
				timerOnLastBall = ballsTimer;
				IceCreamBall iceCreamBall = new IceCreamBall(this,
						this.resourcesManager, vbom);
				iceCreamBalls.add(iceCreamBall);
			}
		}
	}

	/**
	 * Queues a ball for the update handler, which detaches it and drops it from iceCreamBalls one
	 * queued entry per unpaused frame; nothing is removed while paused.
	 */
	public void prepareToRemoveIceCreamBall(IceCreamBall iceCreamBallToRemove) {
		iceCreamBallsToBeRemoved.add(iceCreamBallToRemove);
	}

}
