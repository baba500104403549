/*
 * With the store answering code 0, each product takes effect at once. Product 1 adds 10 lives and
 * updates the menu label, 2 sets NoAds and hides the banner, 3 sets DoublePoints, and 4 sets
 * FullTip.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyPaidTest {

	@Test
	public void paidProductsDeliverLivesNoAdsDoublePointsFullTip() {
		Device device = Device.startAtMenu();
		// Code 0 is the billing success code; set once, it answers all four purchases.
		StoreAnswer.answer(device, 0);
		device.tap("Shop");
		device.waitSeconds(0.5);

		device.tap(device.sprite("texture_shop_product_001.png"));
		assertEquals(10, Device.prefs().getInt("Lives", 0));
		// The menu's lives label behind the open shop is updated at once.
		assertEquals("x 10", MainMenuScene.gameItensLabel.getText().toString());

		device.tap(device.sprite("texture_shop_product_002.png"));
		assertTrue(Device.prefs().getBoolean("NoAds", false));
		assertTrue(Device.logs("RevMob").contains("banner hidden"));

		device.tap(device.sprite("texture_shop_product_003.png"));
		assertTrue(Device.prefs().getBoolean("DoublePoints", false));

		device.tap(device.sprite("texture_shop_product_004.png"));
		assertTrue(Device.prefs().getBoolean("FullTip", false));
	}
}
