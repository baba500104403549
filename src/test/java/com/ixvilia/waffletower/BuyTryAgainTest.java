/*
 * A paid Try Again from the game over buys product 5 and starts a new GameScene with 9 lives.
 * Failing that game too and buying product 1 in the game over's shop adds ten more.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyTryAgainTest {

	@Test
	public void paidProduct5FromTryAgainRestartsAndTheGameOverShopAddsTen() {
		Device device = Device.startAtMenu();
		device.playOrder();
		GameScene failedGame = device.game();
		device.failOrder();
		assertTrue(device.scene() instanceof GameOverScene);

		StoreAnswer.answer(device, 0);
		device.tap("Try Again");
		assertEquals(9, Device.prefs().getInt("Lives", 0));
		assertTrue(device.scene() instanceof GameScene);
		// A new scene instance, not the failed one resumed.
		assertNotSame(failedGame, device.scene());

		device.tap("Go");
		// The wait lets the new order panel leave before the failed order is played.
		device.waitSeconds(0.6);
		device.failOrder();
		device.tap("Shop");
		device.waitSeconds(0.5);
		device.tap(device.sprite("texture_shop_product_001.png"));
		// 9 + 10 = 19.
		assertEquals(19, Device.prefs().getInt("Lives", 0));
	}
}
