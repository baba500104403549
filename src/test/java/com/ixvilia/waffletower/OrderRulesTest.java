package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	/** The order the game restores when continuing: a level's stage table. */
	private static void order(int level, int stage) {
		Device.prefs().edit().putBoolean("Continuing", true).putInt("currentLevel", level).putInt("raffleFactor", stage).commit();
		OrderManager.raffleNextOrder();
	}

	private static void serve(int flavour, int balls, boolean topping) {
		for (int ball = 0; ball < balls; ball++) {
			OrderManager.increaseFlavorCounter(flavour, topping);
		}
	}

	@Test
	public void moneyPricesTipsVictoryAndContinuing() {
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));

		// Continuing restores the saved level and stage once: level 3, stage 2 is {0,1,5,2,1}.
		order(3, 2);
		assertEquals("Order #3", OrderManager.getCurrentLevel());
		assertEquals(5, OrderManager.getOrderedFlavorQuantity(3));
		assertEquals(1, OrderManager.getOrderedFlavorQuantity(5));
		assertFalse(Device.prefs().getBoolean("Continuing", true));

		// Surplus balls cost nothing more and do not block victory; DoublePoints doubles prices.
		serve(3, 6, false);
		assertEquals(250, OrderManager.getIceCreamPriceRelativeToAcquiredFlavors());
		assertFalse(OrderManager.checkVictoryConditions());
		serve(2, 1, false);
		serve(4, 2, false);
		serve(5, 1, false);
		assertTrue(OrderManager.checkVictoryConditions());
		assertEquals(8, OrderManager.getTip());
		assertEquals("$ 2.50", OrderManager.getCostForFlavor(3));
		Device.prefs().edit().putBoolean("DoublePoints", true).commit();
		assertEquals(2 * 530, OrderManager.getIceCreamPriceRelativeToAcquiredFlavors());
		assertEquals(2 * 530, OrderManager.getIceCreamPrice());

		// Wrong balls: -1, but not with FullTip unless they carry a topping, which adds 1.
		serve(1, 1, false);
		assertEquals(7, OrderManager.getTip());
		Device.prefs().edit().putBoolean("FullTip", true).commit();
		serve(1, 1, false);
		assertEquals(7, OrderManager.getTip());
		serve(1, 1, true);
		assertEquals(7, OrderManager.getTip());

		// A new order starts the tip at 0, and it never drops below.
		Device.prefs().edit().putBoolean("FullTip", false).commit();
		order(1, 3);
		serve(1, 2, false);
		assertEquals(0, OrderManager.getTip());
		serve(2, 1, true);
		assertEquals(2, OrderManager.getTip());

		// Money is shown in dollars and cents.
		int[] cents = {5, 45, 100, 1205};
		String[] shown = {"$ 0.05", "$ 0.45", "$ 1.00", "$ 12.05"};
		for (int i = 0; i < cents.length; i++) {
			Device.prefs().edit().putInt("YourTips", cents[i]).commit();
			assertEquals(shown[i], OrderManager.getYourTips());
		}
	}
}
