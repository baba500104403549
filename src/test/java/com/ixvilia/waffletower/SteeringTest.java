/*
 * Checks cone steering: a tilt moves the cone to a set spot, with TiltOff further tilts leave it
 * there, and touches then drag it to the touched x with a landed ball following.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SteeringTest {

	private static float centre(Sprite sprite) {
		// Centre x is the left edge plus half the scaled width, so it compares directly with touch
		// x values.
		return sprite.getX() + sprite.getWidthScaled() / 2;
	}

	@Test
	public void tiltMovesTheConeAndWithTiltOffTouchDoesAndStackedBallsFollow() {
		Device device = Device.startAtMenu();
		device.playOrder();
		Sprite cone = device.game().player;

		device.tilt(0);
		device.waitSeconds(0.05);
		device.tilt(-3);
		device.waitSeconds(0.2);
		// A tilt of -3 after a level reading brings the cone's centre to 810, within half a unit.
		assertEquals(810, centre(cone), 0.5);

		device.tap(device.sprite("button_pause.png"));
		device.waitSeconds(0.5);
		device.tap(device.sprite("button_tilt_icon.png"));
		assertTrue(Device.prefs().getBoolean("TiltOff", false));
		device.tap("Resume");
		device.waitSeconds(0.5);
		device.tilt(-5);
		device.waitSeconds(0.05);
		device.tilt(-6);
		device.waitSeconds(0.2);
		// Still 810: with TiltOff set the new tilts are ignored.
		assertEquals(810, centre(cone), 0.5);

		Sprite ball = device.nextBall("texture_game_pile_001.png", "texture_game_pile_002.png", "texture_game_pile_003.png",
				"texture_game_pile_004.png", "texture_game_pile_005.png");
		device.land(ball);
		device.touch(MotionEvent.ACTION_DOWN, 300, 1850);
		device.waitSeconds(0.2);
		assertEquals(300, centre(cone), 0.5);
		device.touch(MotionEvent.ACTION_MOVE, 700, 1850);
		device.touch(MotionEvent.ACTION_UP, 700, 1850);
		device.waitSeconds(0.3);
		assertEquals(700, centre(cone), 0.5);
		// The landed ball ends at the cone's new x after the drag.
		assertEquals(700, centre(ball), 0.5);
	}
}
