/*
 * Reaches a game over on order 2, after serving order 1, with HighScore 4, 1205 saved tips and 2
 * lives preset, and checks what the screen shows. New Order starts a new game at order 1. A late
 * touch delivered to the game over scene that was left changes neither the lives nor the scene.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {

	@Test
	public void gameOverShowsTheOrderHighestTipsAndLivesAndNewOrderStartsAgain() {
		Constants.debugMode = true;
		// Set before the start so the screens read them.
		Device.prefs().edit().putInt("HighScore", 4).putInt("YourTips", 1205).putInt("Lives", 2).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		device.serveOrder();
		device.tap("Next");
		device.waitSeconds(0.6);
		device.tap("Go");
		device.waitSeconds(0.6);
		GameScene failedGame = device.game();
		device.failOrder();

		assertTrue(device.scene() instanceof GameOverScene);
		assertNotNull(device.text("Order #2"));
		// The preset 4 stays the highest, since only order 1 was served.
		assertNotNull(device.text("Highest: 4"));
		// 1205 + 2 = 1207 cents, so the served order, without DoublePoints, added 2 cents.
		assertNotNull(device.text("$ 12.07"));
		assertNotNull(device.text("x 2"));
		Scene gameOver = device.scene();
		Text tryAgain = device.text("Try Again");
		// A point 5 px inside the Try Again label, saved while the game over still shows, so it
		// can be sent to the old scene later.
		float x = tryAgain.getSceneLeft() + 5, y = tryAgain.getSceneTop() + 5;

		device.tap("New Order");
		assertTrue(device.scene() instanceof GameScene);
		assertNotSame(failedGame, device.scene());
		assertNotNull(device.text("Order #1"));

		// Taps that still reach the game over screen that was left do nothing.
		gameOver.onSceneTouchEvent(new TouchEvent(x, y, TouchEvent.ACTION_UP));
		// Lives are still 2 and the game scene stays current, so the left game over scene no
		// longer acts on Try Again.
		assertEquals(2, Device.prefs().getInt("Lives", 0));
		assertSame(device.game(), device.scene());
	}
}
