/*
 * With no store answer set, each of the four shop products is logged as an unpaid purchase, no
 * preference changes, and the menu still shows 3 lives.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyUnpaidTest {

	@Test
	public void unpaidProductsChangeNothing() {
		Device.prefs().edit().putInt("Lives", 3).commit();
		Device device = Device.startAtMenu();
		// Taken after the start, since onCreate itself changes the launch counters.
		String before = Device.prefs().getAll().toString();

		device.tap("Shop");
		device.waitSeconds(0.5);
		for (int product = 1; product <= 4; product++) {
			device.tap(device.sprite("texture_shop_product_00" + product + ".png"));
		}

		// Exactly one log entry per tap, in tap order, with no retries.
		assertEquals(Arrays.asList("purchase com.ixvilia.waffletower.product1: unpaid", "purchase com.ixvilia.waffletower.product2: unpaid",
				"purchase com.ixvilia.waffletower.product3: unpaid", "purchase com.ixvilia.waffletower.product4: unpaid"),
				Device.logs("IabHelper"));
		assertEquals(before, Device.prefs().getAll().toString());
		assertEquals("x3", device.text(" x").getText().toString().trim());
	}
}
