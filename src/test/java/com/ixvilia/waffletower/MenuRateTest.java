/*
 * Checks that the menu's Rate entry launches a view intent aimed at the game's own market details
 * page.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuRateTest {

	@Test
	public void rateOpensTheStorePage() {
		Device device = Device.startAtMenu();
		device.tap("Rate");
		// The intent is the one Robolectric recorded for the tap; nothing is actually opened.
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.ixvilia.waffletower", intent.getDataString());
	}
}
