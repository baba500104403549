/*
 * Checks that the menu's tilt button sets TiltOff and gives way to the touch button, whose tap
 * clears TiltOff and brings the tilt button back.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTiltTest {

	@Test
	public void tiltButtonFlipsTiltOffAndItsIcon() {
		Device device = Device.startAtMenu();
		// At start only the tilt icon is shown.
		assertNull(device.sprite("button_touch_icon.png"));

		device.tap(device.sprite("button_tilt_icon.png"));
		assertTrue(Device.prefs().getBoolean("TiltOff", false));
		assertNull(device.sprite("button_tilt_icon.png"));

		device.tap(device.sprite("button_touch_icon.png"));
		assertFalse(Device.prefs().getBoolean("TiltOff", true));
		assertNotNull(device.sprite("button_tilt_icon.png"));
	}
}
