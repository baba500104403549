/*
 * Checks that tapping the menu's More Games entry writes the RevMob link-ad line for the link
 * placement exactly once.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuMoreGamesTest {

	@Test
	public void moreGamesOpensTheLinkAd() {
		Device device = Device.startAtMenu();
		device.tap("More Games");
		assertEquals(1, Collections.frequency(Device.logs("RevMob"), "link ad opened " + Constants.revmobLinkPlacement));
	}
}
