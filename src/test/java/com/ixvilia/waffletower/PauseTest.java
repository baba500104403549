package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		float y = ball.getY();
		device.waitSeconds(2.5);
		assertEquals(y, ball.getY(), 0.01);

		device.tap(device.sprite("button_soundon_icon.png"));
		assertTrue(Device.prefs().getBoolean("SoundOff", false));
		assertNotNull(device.sprite("button_soundoff_icon.png"));

		device.tap("Resume");
		device.waitSeconds(0.5);
		assertNull(device.text("Resume"));
		assertTrue(ball.getY() > y);

		device.tap(device.sprite("button_pause.png"));
		device.waitSeconds(0.5);
		device.tap("Menu");
		assertTrue(device.scene() instanceof MainMenuScene);
	}
}
