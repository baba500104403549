package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	private static void serve(int flavour, int balls, boolean topping) {
		for (int ball = 0; ball < balls; ball++) {
			OrderManager.increaseFlavorCounter(flavour, topping);
		}
	}

	@Test
	public void moneyPricesTipsAndVictory() {
		// In debug mode every order is two balls of flavour 1.
		Constants.debugMode = true;
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));

		// A right ball with a topping: +2. A surplus ball is wrong (-1), costs nothing more and
		// does not block victory; DoublePoints doubles prices.
		serve(1, 1, true);
		assertFalse(OrderManager.checkVictoryConditions());
		serve(1, 2, false);
		assertTrue(OrderManager.checkVictoryConditions());
		assertEquals(2, OrderManager.getTip());
		assertEquals(120, OrderManager.getIceCreamPriceRelativeToAcquiredFlavors());
		assertEquals("$ 1.20", OrderManager.getCostForFlavor(1));
		Device.prefs().edit().putBoolean("DoublePoints", true).commit();
		assertEquals(2 * 120, OrderManager.getIceCreamPriceRelativeToAcquiredFlavors());
		assertEquals(2 * 120, OrderManager.getIceCreamPrice());

		// Wrong balls: not -1 with FullTip, unless they carry a topping, which adds 1.
		Device.prefs().edit().putBoolean("FullTip", true).commit();
		serve(2, 1, false);
		assertEquals(2, OrderManager.getTip());
		serve(2, 1, true);
		assertEquals(2, OrderManager.getTip());
		Device.prefs().edit().putBoolean("FullTip", false).commit();
		serve(2, 1, false);
		assertEquals(1, OrderManager.getTip());

		// A new order starts the tip at 0, and it never drops below.
		OrderManager.raffleNextOrder();
		serve(2, 2, false);
		assertEquals(0, OrderManager.getTip());
		serve(1, 1, true);
		assertEquals(2, OrderManager.getTip());

		// Money is shown in dollars and cents.
		int[] cents = {5, 45, 100};
		String[] shown = {"$ 0.05", "$ 0.45", "$ 1.00"};
		for (int i = 0; i < cents.length; i++) {
			Device.prefs().edit().putInt("YourTips", cents[i]).commit();
			assertEquals(shown[i], OrderManager.getYourTips());
		}
	}
}
