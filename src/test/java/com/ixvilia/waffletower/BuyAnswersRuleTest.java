/*
 * With the store answering code 7, only product 2 and product 5 are delivered. NoAds is set, while
 * Lives and DoublePoints stay untouched. Product 5, bought through Try Again on the game over,
 * still gives lives and restarts play.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyAnswersRuleTest {

	@Test
	public void alreadyOwnedDeliversProducts2And5AndNothingElse() {
		Device device = Device.startAtMenu();
		device.tap("Shop");
		device.waitSeconds(0.5);

		// Response code 7 is the billing code for an item already owned; set before the taps, it
		// answers every purchase below.
		StoreAnswer.answer(device, 7);
		device.tap(device.sprite("texture_shop_product_001.png"));
		device.tap(device.sprite("texture_shop_product_003.png"));
		// Products 1 and 3 change nothing with this answer.
		assertEquals(0, Device.prefs().getInt("Lives", 0));
		assertFalse(Device.prefs().getBoolean("DoublePoints", false));
		device.tap(device.sprite("texture_shop_product_002.png"));
		assertTrue(Device.prefs().getBoolean("NoAds", false));

		// Product 5 comes from the game over: Try Again with no lives.
		device.tap("Back");
		device.waitSeconds(0.5);
		device.playOrder();
		device.failOrder();
		device.tap("Try Again");
		// Nine lives, the same as a paid Try Again in BuyTryAgainTest.
		assertEquals(9, Device.prefs().getInt("Lives", 0));
		assertTrue(device.scene() instanceof GameScene);
	}
}
