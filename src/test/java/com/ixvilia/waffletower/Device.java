package com.ixvilia.waffletower;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.ixvilia.waffletower.model.IceCreamBall;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device the game runs on, played as a person would: touches on the activity, accelerometer
 * readings, engine time through the main looper together with real time (for the game's
 * java.util.Timer), dialog buttons. It also tells what the screen shows. Used by the tests and by
 * the Play launcher; start it once per JVM.
 */
public class Device {

	private static final String[] STAND_IN_TAGS = {"RevMob", "IabHelper", "Facebook"};

	public final GameActivity activity;
	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	private final Map<String, Integer> logsTold = new HashMap<String, Integer>();
	private final Set<IEntity> ballsSeen = Collections.newSetFromMap(new IdentityHashMap<IEntity, Boolean>());
	private long downTime;

	private Device(GameActivity activity, SensorManager sensorManager, Sensor accelerometer) {
		this.activity = activity;
		this.sensorManager = sensorManager;
		this.accelerometer = accelerometer;
	}

	/** The game's preferences, to set before the start or read after. */
	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	public static Device start() {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		return new Device(activity, sensorManager, accelerometer);
	}

	/** Starts the game and waits out the splash. */
	public static Device startAtMenu() {
		Device device = start();
		device.waitSeconds(2.1);
		return device;
	}

	public void waitSeconds(double seconds) {
		long millis = Math.round(seconds * 1000);
		while (millis > 0) {
			long step = Math.min(millis, 20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			try {
				Thread.sleep(step);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			millis -= step;
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of what is shown. */
	public void tap(RectangularShape shape) {
		tap(shape.getSceneLeft() + shape.getWidthScaled() / 2, shape.getSceneTop() + shape.getHeightScaled() / 2);
	}

	/** Taps the middle of the text shown with these words, such as a button's label. */
	public void tap(String words) {
		tap(text(words));
	}

	/** An accelerometer reading along x, the device lying still otherwise. */
	public void tilt(float accelerationX) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {accelerationX, 0f, 9.8f})
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public AlertDialog dialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses the showing dialog's button with these words. */
	public void dialog(String words) {
		for (Button button : dialogButtons()) {
			if (button.getText().toString().equals(words)) {
				button.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new IllegalStateException("No showing dialog button " + words);
	}

	private List<Button> dialogButtons() {
		List<Button> buttons = new ArrayList<Button>();
		AlertDialog dialog = dialog();
		if (dialog != null) {
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == Button.VISIBLE) {
					buttons.add(button);
				}
			}
		}
		return buttons;
	}

	public GameScene game() {
		return (GameScene) SceneManager.getInstance().gameScene;
	}

	/** Plays from the menu: Play, then Go on the new order panel. */
	public void playOrder() {
		tap(sprite("button_play.png"));
		tap("Go");
		waitSeconds(0.6);
	}

	/**
	 * Waits for the next ball without a topping, of one of these images, to spawn just above the
	 * screen (where the order panels' icons never are); other balls that spawn meanwhile are moved
	 * aside, to fall past the cone.
	 */
	public Sprite nextBall(String... images) {
		List<String> wanted = Arrays.asList(images);
		for (int frame = 0; frame < 3000; frame++) {
			for (int i = 0; i < game().getChildCount(); i++) {
				IEntity child = game().getChildByIndex(i);
				String childImage = child instanceof Sprite ? image((Sprite) child) : "";
				if (childImage.matches("texture_game_pile_00[1-6]\\.png") && child.getY() < 0
						&& child.getY() >= -((Sprite) child).getHeightScaled() && ballsSeen.add(child)) {
					IEntity next = i + 1 < game().getChildCount() ? game().getChildByIndex(i + 1) : null;
					boolean topping = next instanceof Sprite && image((Sprite) next).startsWith("texture_game_pile_bonus");
					if (wanted.contains(childImage) && !topping) {
						return (Sprite) child;
					}
					child.setX(-1000);
				}
			}
			waitSeconds(0.02);
		}
		throw new IllegalStateException("No ball " + wanted + " spawned; the screen:\n" + screen());
	}

	/**
	 * Waits a frame at a time until the game shows or sets what is asked; a busy machine may delay
	 * the game's java.util.Timer, so it gives up only after 30 s.
	 */
	public void waitFor(String what, BooleanSupplier done) {
		for (int frame = 0; !done.getAsBoolean(); frame++) {
			if (frame == 1500) {
				throw new IllegalStateException("Waited in vain for " + what + "; the screen:\n" + screen());
			}
			waitSeconds(0.02);
		}
	}

	/** Waits until the text with these words shows and stands still, as on a panel that has slid in. */
	public void settled(String words) {
		float[] lastTop = {Float.NaN};
		waitFor("\"" + words + "\" to settle", () -> {
			Text text = text(words);
			float top = text == null ? Float.NaN : text.getSceneTop();
			boolean still = top == lastTop[0];
			lastTop[0] = top;
			return still;
		});
	}

	/** Puts a falling ball just above the top of the stack (or the cone) and waits until it stacks. */
	public void land(Sprite ball) {
		Sprite top = IceCreamBall.topOfIceCream != null ? IceCreamBall.topOfIceCream : game().player;
		ball.setPosition(top.getX(), top.getY() - 120);
		waitFor("the ball to stack", () -> IceCreamBall.topOfIceCream == ball);
	}

	/**
	 * In debug mode every order is two balls of flavour 1: serves them, then the cherry, and waits
	 * for the finished order panel.
	 */
	public void serveOrder() {
		land(nextBall("texture_game_pile_001.png"));
		land(nextBall("texture_game_pile_001.png"));
		land(nextBall("texture_game_pile_006.png"));
		settled("Next");
	}

	/**
	 * Lands a cherry (spawning them quickly in debug mode), waits until the game pauses and touches
	 * the screen: game over.
	 */
	public void failOrder() {
		boolean debugMode = Constants.debugMode;
		Constants.debugMode = true;
		land(nextBall("texture_game_pile_006.png"));
		Constants.debugMode = debugMode;
		waitFor("the pause after the failed order", () -> activity.pauseIsOnScreen);
		tap(540, 1850);
	}

	/** From the game over: New Order, Go, and that order fails too. */
	public void failNewOrder() {
		tap("New Order");
		tap("Go");
		waitSeconds(0.6);
		failOrder();
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** What is drawn within the screen, back to front. */
	public List<RectangularShape> shown() {
		List<RectangularShape> shown = new ArrayList<RectangularShape>();
		collect(scene(), shown);
		return shown;
	}

	private void collect(IEntity entity, List<RectangularShape> shown) {
		if (entity.getAlpha() <= 0) {
			return;
		}
		if (entity instanceof RectangularShape && onScreen((RectangularShape) entity)) {
			shown.add((RectangularShape) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), shown);
		}
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			collect(((Scene) entity).getChildScene(), shown);
		}
	}

	private static boolean onScreen(RectangularShape shape) {
		return shape.getSceneLeft() < GameActivity.gameScreenWidth && shape.getSceneLeft() + shape.getWidthScaled() > 0
				&& shape.getSceneTop() < GameActivity.gameScreenHeight && shape.getSceneTop() + shape.getHeightScaled() > 0;
	}

	public static String image(RectangularShape shape) {
		return shape instanceof Sprite ? ((TextureRegion) ((Sprite) shape).getTextureRegion()).getImageName() : null;
	}

	/** The topmost sprite shown with this image, or null. */
	public Sprite sprite(String image) {
		Sprite found = null;
		for (RectangularShape shape : shown()) {
			if (image.equals(image(shape))) {
				found = (Sprite) shape;
			}
		}
		return found;
	}

	/** The topmost text shown that starts with these words, or null. */
	public Text text(String words) {
		Text found = null;
		for (RectangularShape shape : shown()) {
			if (shape instanceof Text && ((Text) shape).getText().toString().startsWith(words)) {
				found = (Text) shape;
			}
		}
		return found;
	}

	/** Every message that a stand-in logged under this tag. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the screen shows, then what the stand-ins did and which intents started since the last call. */
	public String screen() {
		StringBuilder out = new StringBuilder("scene " + scene().getClass().getSimpleName() + "\n");
		for (RectangularShape shape : shown()) {
			String bounds = String.format(" at %.0f,%.0f size %.0fx%.0f", shape.getSceneLeft(), shape.getSceneTop(),
					shape.getWidthScaled(), shape.getHeightScaled());
			if (shape instanceof Text) {
				out.append("  text \"").append(((Text) shape).getText()).append('"').append(bounds).append('\n');
			} else if (shape instanceof Sprite) {
				out.append("  sprite ").append(image(shape)).append(bounds).append('\n');
			} else if (shape instanceof Rectangle) {
				out.append("  rectangle").append(bounds).append('\n');
			}
		}
		AlertDialog dialog = dialog();
		if (dialog != null) {
			out.append("  dialog \"").append(shadowOf(dialog).getTitle()).append('"');
			for (Button button : dialogButtons()) {
				out.append(" [").append(button.getText()).append(']');
			}
			out.append('\n');
		}
		for (String tag : STAND_IN_TAGS) {
			List<String> messages = logs(tag);
			for (int i = logsTold.getOrDefault(tag, 0); i < messages.size(); i++) {
				out.append("  ").append(tag).append(": ").append(messages.get(i)).append('\n');
			}
			logsTold.put(tag, messages.size());
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			out.append("  intent ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
		}
		return out.toString();
	}
}
