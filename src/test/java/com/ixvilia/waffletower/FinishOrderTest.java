/*
 * Serves one debug-mode order with DoublePoints on and 250 saved tips, then checks the bill,
 * savings, order number and high score on the finished panel. Next leads to order 2, where a ball
 * left over from order 1 no longer stacks, and Menu returns to the main menu.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishOrderTest {

	@Test
	public void aMetOrderShowsTheFinishedPanelThenNextOrMenu() {
		// Debug mode makes every order two flavour-1 balls, which serveOrder relies on.
		Constants.debugMode = true;
		Device.prefs().edit().putBoolean("DoublePoints", true).putInt("YourTips", 250).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		// A ball still falling, far off, when the order ends.
		Sprite leftOver = device.nextBall("texture_game_pile_001.png");
		// Sent far off and far up, so it is still falling when the order ends.
		leftOver.setPosition(-1000, -100000);
		device.serveOrder();

		assertNotNull(device.text("x2...............$ 1.20"));
		assertNotNull(device.text("x0...............$ 0.00"));
		assertNotNull(device.text("Tip(2%)..........$ 0.04"));
		// 2.44 matches the 1.20 for the balls doubled plus the 0.04 tip.
		assertNotNull(device.text("Total(2x)..........$ 2.44"));
		assertNotNull(device.text("$ 2.54"));
		// Savings rise by the tip alone: 250 + 4 = 254 cents, shown as $ 2.54.
		assertEquals(254, Device.prefs().getInt("YourTips", 0));
		assertNotNull(device.text("Order #1"));
		assertNotNull(device.text("Highest: 1"));
		assertEquals(1, Device.prefs().getInt("HighScore", 0));

		device.tap("Next");
		device.waitSeconds(0.6);
		assertNotNull(device.sprite("texture_neworder_bg.png"));
		assertNotNull(device.text("Order #2"));

		device.tap("Go");
		device.waitSeconds(0.6);
		// The last order's balls are gone with it: one put over the cone does not fall on it.
		leftOver.setPosition(device.game().player.getX(), device.game().player.getY() - 120);
		// Gives the old ball time to fall; serveOrder then waits for its own balls to stack on the
		// cone.
		device.waitSeconds(0.2);
		device.serveOrder();
		assertNotNull(device.text("Tip(2%)"));
		assertNotNull(device.text("Highest: 2"));
		// Menu on the finished panel leaves the game for the main menu scene.
		device.tap("Menu");
		assertTrue(device.scene() instanceof MainMenuScene);
	}
}
