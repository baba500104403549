/*
 * Checks when a new ball may be a cherry, the image texture_game_pile_006.png, and that toppings
 * vary. With nothing stacked and nothing of the order served, 300 balls hold no cherry, and some
 * but not all carry a topping. Once one ball counts as stacked, or every ordered flavour has been
 * counted, cherries appear.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvilia.waffletower.model.IceCreamBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallRulesTest {

	/**
	 * Totals from the latest spawn call only, reset at its start.
	 */
	private int cherries, toppings;

	private void spawn(GameScene game, int balls) {
		cherries = 0;
		toppings = 0;
		for (int i = 0; i < balls; i++) {
			// Built directly, outside the game's spawn timer, so each count reflects only the
			// constructor's own choice of image and topping.
			IceCreamBall ball = new IceCreamBall(game, ResourcesManager.getInstance(), ResourcesManager.getInstance().vbom);
			cherries += Device.image(ball.ballSprite).equals("texture_game_pile_006.png") ? 1 : 0;
			toppings += ball.topping != null ? 1 : 0;
		}
	}

	@Test
	public void theCherryComesOnlyOnceABallIsStackedOrTheOrderIsMet() {
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));
		GameScene game = device.game();
		// Level 1, stage 1 orders one ball each of flavours 1, 3 and 5.
		Device.prefs().edit().putBoolean("Continuing", true).putInt("currentLevel", 1).putInt("raffleFactor", 1).commit();
		OrderManager.raffleNextOrder();

		spawn(game, 300);
		assertEquals(0, cherries);
		assertTrue(toppings > 0 && toppings < 300);

		// Stands for one ball lying on the cone.
		IceCreamBall.iceCreamBallsCount = 1;
		spawn(game, 300);
		assertTrue(cherries > 0);

		IceCreamBall.iceCreamBallsCount = 0;
		// The stack is back to zero, so only the three counted flavours, which meet the order, can
		// allow cherries here.
		OrderManager.increaseFlavorCounter(1, false);
		OrderManager.increaseFlavorCounter(3, false);
		OrderManager.increaseFlavorCounter(5, false);
		spawn(game, 300);
		assertTrue(cherries > 0);
	}
}
