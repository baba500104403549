/*
 * Checks that Play opens the game with an Order #1 panel of five flavour rows, whose Menu button
 * returns to the main menu and whose Go closes it and starts the balls.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPanelTest {

	@Test
	public void playShowsTheNewOrderPanelWhoseMenuLeavesAndGoStarts() {
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));
		assertTrue(device.scene() instanceof GameScene);
		assertNotNull(device.sprite("texture_neworder_bg.png"));
		assertNotNull(device.text("Order #1"));
		int row = 0;
		for (Object shape : device.shown()) {
			// Rows are the texts opening with the dot leader; row counts them in display order, so
			// the nth must end with flavour n's ordered quantity.
			if (shape instanceof Text && ((Text) shape).getText().toString().startsWith(".........................")) {
				row++;
				assertEquals("........................." + OrderManager.getOrderedFlavorQuantity(row), ((Text) shape).getText().toString());
			}
		}
		assertEquals(5, row);

		device.tap("Menu");
		assertTrue(device.scene() instanceof MainMenuScene);

		device.tap(device.sprite("button_play.png"));
		device.tap("Go");
		device.waitSeconds(0.6);
		assertNull(device.sprite("texture_neworder_bg.png"));
		// Any of the five flavour pile textures counts as the first ball.
		assertNotNull(device.nextBall("texture_game_pile_001.png", "texture_game_pile_002.png", "texture_game_pile_003.png",
				"texture_game_pile_004.png", "texture_game_pile_005.png"));
	}
}
