/*
 * Checks that the menu's sound button sets or clears SoundOff, swaps its icon each time, and that
 * only the tap turning sound back on plays the click.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSoundTest {

	@Test
	public void soundButtonFlipsSoundOffItsIconAndTheClick() {
		Device device = Device.startAtMenu();

		device.tap(device.sprite("button_soundon_icon.png"));
		assertTrue(Device.prefs().getBoolean("SoundOff", false));
		assertNull(device.sprite("button_soundon_icon.png"));
		// The click is checked right after each tap, so this is the sound of the tap that just
		// muted.
		assertFalse(Constants.buttonClick.isPlaying());

		device.tap(device.sprite("button_soundoff_icon.png"));
		assertFalse(Device.prefs().getBoolean("SoundOff", true));
		assertNull(device.sprite("button_soundoff_icon.png"));
		assertTrue(Constants.buttonClick.isPlaying());
	}
}
