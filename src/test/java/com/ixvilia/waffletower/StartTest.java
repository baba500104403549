/*
 * Checks the launch: the splash comes first while the open count rises, the session play count
 * resets and the banner is shown, then the main menu appears with a life count of zero.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMainMenuWithLivesAndBanner() {
		Device.prefs().edit().putInt("TimesOpened", 1).commit();
		Device device = Device.start();

		assertTrue(device.scene() instanceof SplashScene);
		assertNotNull(device.sprite("texture_splash.png"));
		assertEquals(2, Device.prefs().getInt("TimesOpened", 0));
		assertEquals(0, Device.prefs().getInt("TimesPlayedInThisSession", -1));
		assertTrue(Device.logs("RevMob").contains("banner shown " + Constants.revmobBannerPlacement));

		// 2.1 seconds carries past the splash so the menu has replaced it.
		device.waitSeconds(2.1);
		assertTrue(device.scene() instanceof MainMenuScene);
		assertNotNull(device.sprite("button_play.png"));
		assertEquals("x0", device.text(" x").getText().toString().trim());
	}
}
