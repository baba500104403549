/*
 * Checks the pause panel during an order: it shows the four saved lives, Resume and the settings
 * icons, freezes the falling ball, toggles sound and tilt, lets play resume, copes with Resume
 * pressed mid-slide, and on Menu leaves with the game's sensor listener removed.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pausePanelStopsPlayResumesAndLeavesForTheMenu() {
		Device.prefs().edit().putInt("Lives", 4).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		Sprite ball = device.nextBall("texture_game_pile_001.png", "texture_game_pile_002.png", "texture_game_pile_003.png",
				"texture_game_pile_004.png", "texture_game_pile_005.png");

		device.tap(device.sprite("button_pause.png"));
		device.waitSeconds(0.5);
		assertNotNull(device.text("x 4"));
		assertNotNull(device.text("Resume"));
		assertNotNull(device.sprite("button_tilt_icon.png"));
		// The ball's height once the panel has settled must be the same, within 0.01, 2.5 seconds
		// later, showing the fall is stopped.
		float y = ball.getY();
		device.waitSeconds(2.5);
		assertEquals(y, ball.getY(), 0.01);

		// Both sprites are kept so their old places can be touched again once the panel is gone.
		Sprite sound = device.sprite("button_soundon_icon.png"), tilt = device.sprite("button_tilt_icon.png");
		device.tap(sound);
		assertTrue(Device.prefs().getBoolean("SoundOff", false));
		assertNotNull(device.sprite("button_soundoff_icon.png"));
		device.tap(tilt);
		assertTrue(Device.prefs().getBoolean("TiltOff", false));

		device.tap("Resume");
		device.waitSeconds(0.5);
		assertNull(device.text("Resume"));
		// A larger y shows the ball kept falling after Resume.
		assertTrue(ball.getY() > y);
		// The replaced buttons are gone: touching where they were steers the cone and toggles nothing.
		device.tap(sound);
		device.tap(tilt);
		assertTrue(Device.prefs().getBoolean("SoundOff", false));
		assertTrue(Device.prefs().getBoolean("TiltOff", false));

		// Resume while the panel still slides in: it slides back out and opens in place again.
		device.tap(device.sprite("button_pause.png"));
		device.waitFor("Resume to show", () -> device.text("Resume") != null);
		device.tap("Resume");
		device.waitFor("the panel to close", () -> !device.activity.pauseIsOnScreen);
		device.tap(device.sprite("button_pause.png"));
		device.settled("Resume");
		// A y of 0 shows the reopened panel came fully into place rather than stopping part way.
		assertEquals(0, device.sprite("texture_pause_bg.png").getY(), 0.01);

		GameScene game = device.game();
		device.tap("Menu");
		assertTrue(device.scene() instanceof MainMenuScene);
		SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The game scene must no longer be a sensor listener after leaving for the menu, so tilt
		// no longer reaches it.
		assertFalse(shadowOf(sensorManager).hasListener(game));
	}
}
