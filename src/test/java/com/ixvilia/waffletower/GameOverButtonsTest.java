/*
 * From the game over, Rate opens this app's store page, Our Games opens the developer page and
 * More Games opens the ad link placement. Shop opens the shop, and Back closes it again over the
 * game over. The second game over in one launch shows the rating dialog, and Later closes it
 * without setting ShouldNotRateLater.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverButtonsTest {

	@Test
	public void shopRateMoreGamesAndOurGamesActFromTheGameOver() {
		// onCreate adds one, so this start counts as the third opening.
		Device.prefs().edit().putInt("TimesOpened", 2).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		device.failOrder();

		device.tap("Rate");
		// Started intents are taken in order, so each check sees the intent from the tap just
		// before it.
		assertEquals("market://details?id=com.ixvilia.waffletower", shadowOf(device.activity).getNextStartedActivity().getDataString());
		device.tap("Our Games");
		assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=pt_BR",
				shadowOf(device.activity).getNextStartedActivity().getDataString());
		device.tap("More Games");
		assertTrue(Device.logs("RevMob").contains("link ad opened " + Constants.revmobLinkPlacement));

		device.tap("Shop");
		device.waitSeconds(0.5);
		assertNotNull(device.sprite("texture_shop_product_001.png"));
		device.tap("Back");
		device.waitSeconds(0.5);
		assertNull(device.sprite("texture_shop_bg.png"));
		device.tap("Rate");
		// With the shop closed, the game over buttons take taps again.
		assertNotNull(shadowOf(device.activity).getNextStartedActivity());

		// The second game over of this start asks for a rating; Later leaves it to be asked again.
		device.failNewOrder();
		// Reset to 0 in onCreate, so two games in this launch give 2.
		assertEquals(2, Device.prefs().getInt("TimesPlayedInThisSession", 0));
		device.dialog("Later");
		assertNull(device.dialog());
		assertFalse(Device.prefs().getBoolean("ShouldNotRateLater", false));
	}
}
