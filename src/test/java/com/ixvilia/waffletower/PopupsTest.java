/*
 * Checks that after a first game over that shows the fullscreen ad, the next one asks for a rating
 * instead, whose Yes sets ShouldNotRateLater and opens the market page, and a third shows the ad
 * again.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

	private static final String fullscreenAd = "fullscreen ad shown " + Constants.revmobFullscreenPlacement;

	@Test
	public void theSecondGameOverAsksForARatingAndTheOthersShowTheFullscreenAd() {
		// The app counts as opened twice, with five plays already counted this session.
		Device.prefs().edit().putInt("TimesOpened", 2).putInt("TimesPlayedInThisSession", 5).commit();
		Device device = Device.startAtMenu();
		device.playOrder();
		device.failOrder();
		// Starting the app resets the session count, so one play leaves it at 1.
		assertEquals(1, Device.prefs().getInt("TimesPlayedInThisSession", 0));
		assertEquals(1, Collections.frequency(Device.logs("RevMob"), fullscreenAd));

		device.failNewOrder();
		assertEquals("Congratulations!", shadowOf(device.dialog()).getTitle().toString());
		assertEquals(1, Collections.frequency(Device.logs("RevMob"), fullscreenAd));
		device.dialog("Yes");
		assertTrue(Device.prefs().getBoolean("ShouldNotRateLater", false));
		assertEquals("market://details?id=com.ixvilia.waffletower", shadowOf(device.activity).getNextStartedActivity().getDataString());

		device.failNewOrder();
		assertEquals(2, Collections.frequency(Device.logs("RevMob"), fullscreenAd));
	}
}
