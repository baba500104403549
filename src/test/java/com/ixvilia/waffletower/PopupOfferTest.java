/*
 * Checks that with NoAds bought, the second game over shows a dialog whose Yes starts a single
 * purchase of product1 or product5, read from the billing helper's log.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupOfferTest {

	@Test
	public void withNoAdsTheSecondGameOverOffersLivesOrProduct5() {
		Device.prefs().edit().putBoolean("NoAds", true).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		device.failOrder();
		device.failNewOrder();

		assertNotNull(device.dialog());
		device.dialog("Yes");
		List<String> purchases = Device.logs("IabHelper");
		assertEquals(1, purchases.size());
		// Either product may be offered, so the one logged purchase need only match one of the
		// two.
		assertEquals(true, Arrays.asList("purchase com.ixvilia.waffletower.product1: unpaid",
				"purchase com.ixvilia.waffletower.product5: unpaid").contains(purchases.get(0)));
	}
}
