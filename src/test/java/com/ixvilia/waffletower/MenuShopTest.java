/*
 * Checks that the shop slides in over the menu with four products and a second count of the seven
 * saved lives, swallows the menu's taps while open, and after Back lets them act again.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuShopTest {

	/**
	 * The RevMob line that More Games writes, used to tell whether the menu's button acted.
	 */
	private static final String linkAd = "link ad opened " + Constants.revmobLinkPlacement;

	@Test
	public void shopSlidesInWithLivesAndProductsAndOnlyItsButtonsAct() {
		Device.prefs().edit().putInt("Lives", 7).commit();
		Device device = Device.startAtMenu();
		assertEquals("x7", device.text(" x").getText().toString().trim());
		Text moreGames = device.text("More Games");
		Sprite play = device.sprite("button_play.png");

		device.tap("Shop");
		device.waitSeconds(0.5);
		for (int product = 1; product <= 4; product++) {
			assertNotNull(device.sprite("texture_shop_product_00" + product + ".png"));
		}
		assertNotNull(device.sprite("texture_shop_bg.png"));
		// While the shop is open, two shown texts read x7: the menu's life count and the shop's
		// own.
		assertEquals(2, device.shown().stream().filter(shape -> shape instanceof Text
				&& ((Text) shape).getText().toString().trim().equals("x7")).count());

		// Neither tap may act: no link ad is logged and the menu stays.
		device.tap(moreGames);
		device.tap(play);
		assertFalse(Device.logs("RevMob").contains(linkAd));
		assertTrue(device.scene() instanceof MainMenuScene);

		device.tap("Back");
		device.waitSeconds(0.5);
		assertNull(device.sprite("texture_shop_bg.png"));
		device.tap(moreGames);
		assertTrue(Device.logs("RevMob").contains(linkAd));
	}
}
