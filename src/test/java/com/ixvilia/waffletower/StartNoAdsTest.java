/*
 * Checks that when NoAds was bought before launch, reaching the main menu leaves exactly one
 * RevMob log line, so no banner line is written.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartNoAdsTest {

	@Test
	public void noBannerOnceNoAdsIsBought() {
		Device.prefs().edit().putBoolean("NoAds", true).commit();
		Device device = Device.startAtMenu();
		assertTrue(device.scene() instanceof MainMenuScene);
		assertEquals(1, Device.logs("RevMob").size());
	}
}
