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
	public void alreadyOwnedDeliversProducts2And5AndCancelledNothing() {
		Device device = Device.startAtMenu();
		device.tap("Shop");
		device.waitSeconds(0.5);

		StoreAnswer.answer(device, -1005);
		device.tap(device.sprite("texture_shop_product_002.png"));
		assertFalse(Device.prefs().getBoolean("NoAds", false));

		StoreAnswer.answer(device, 7);
		device.tap(device.sprite("texture_shop_product_001.png"));
		device.tap(device.sprite("texture_shop_product_003.png"));
		assertEquals(0, Device.prefs().getInt("Lives", 0));
		assertFalse(Device.prefs().getBoolean("DoublePoints", false));
		device.tap(device.sprite("texture_shop_product_002.png"));
		assertTrue(Device.prefs().getBoolean("NoAds", false));
		device.activity.shop.buyProduct(5, "MainMenu");
		assertEquals(10, Device.prefs().getInt("Lives", 0));
	}
}
