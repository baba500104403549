/*
 * Checks that the menu's Our Games entry starts a view intent aimed at the studio's store listing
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
public class MenuOurGamesTest {

	@Test
	public void ourGamesOpensTheStudioPage() {
		Device device = Device.startAtMenu();
		device.tap("Our Games");
		// Robolectric records the activities the app starts instead of launching them, so the
		// intent the tap produced is read back from the activity's queue.
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=pt_BR", intent.getDataString());
	}
}
