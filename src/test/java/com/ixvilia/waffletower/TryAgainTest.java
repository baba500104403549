/*
 * Checks Try Again: with one life it spends it to replay the same order as Order #1; with none
 * left, after the rating dialog is declined, it starts a product5 purchase that comes back unpaid
 * and stays on game over.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TryAgainTest {

	/**
	 * Ordered quantities of flavours 1 to 5, at index flavour minus one, so two orders compare as
	 * arrays.
	 */
	private static int[] ordered() {
		int[] ordered = new int[5];
		for (int flavour = 1; flavour <= 5; flavour++) {
			ordered[flavour - 1] = OrderManager.getOrderedFlavorQuantity(flavour);
		}
		return ordered;
	}

	@Test
	public void tryAgainSpendsALifeOnTheSameOrderAndWithNoneStartsBuying() {
		// TimesOpened 2 makes the second game over show the rating dialog.
		Device.prefs().edit().putInt("Lives", 1).putInt("TimesOpened", 2).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		int[] failedOrder = ordered();
		device.failOrder();
		assertTrue(device.scene() instanceof GameOverScene);

		device.tap("Try Again");
		assertEquals(0, Device.prefs().getInt("Lives", -1));
		assertTrue(device.scene() instanceof GameScene);
		assertNotNull(device.text("Order #1"));
		assertEquals(Arrays.toString(failedOrder), Arrays.toString(ordered()));
		// Continuing must be cleared once the retried order starts.
		assertFalse(Device.prefs().getBoolean("Continuing", true));
		for (int flavour = 1; flavour <= 5; flavour++) {
			assertNotNull(device.text("........................." + failedOrder[flavour - 1]));
		}

		device.tap("Go");
		device.waitSeconds(0.6);
		device.failOrder();
		assertEquals("Congratulations!", shadowOf(device.dialog()).getTitle().toString());
		device.dialog("No");
		assertTrue(Device.prefs().getBoolean("ShouldNotRateLater", false));

		device.tap("Try Again");
		// With no lives left the tap starts buying product5; the unpaid answer keeps lives at 0
		// and the game over scene.
		assertTrue(Device.logs("IabHelper").contains("purchase com.ixvilia.waffletower.product5: unpaid"));
		assertEquals(0, Device.prefs().getInt("Lives", -1));
		assertTrue(device.scene() instanceof GameOverScene);
	}
}
