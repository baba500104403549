/*
 * Checks when balls spawn during play. None spawn on the new order panel before Go. The first
 * appears about 2 s after Go, near the top, and falls straight down. A second follows 2 s later,
 * and a ball moved off to the side keeps falling until it is removed from the scene.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallsTest {

	/**
	 * Picks the game scene's ball sprites by image, flavours 001 to 006, and by a scale equal to
	 * scaleFactor, which keeps out sprites with those images drawn at another scale.
	 */
	private static List<Sprite> balls(Device device) {
		List<Sprite> balls = new ArrayList<Sprite>();
		for (int i = 0; i < device.game().getChildCount(); i++) {
			IEntity child = device.game().getChildByIndex(i);
			if (child instanceof Sprite && Device.image((Sprite) child).matches("texture_game_pile_00[1-6]\\.png")
					&& child.getScaleX() == Constants.scaleFactor) {
				balls.add((Sprite) child);
			}
		}
		return balls;
	}

	@Test
	public void aBallSpawnsEveryTwoSecondsOfPlayFallsAndIsRemovedFarBelow() {
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));
		// Three seconds on the panel, longer than a spawn interval, still bring no ball: spawning
		// starts only with Go.
		device.waitSeconds(3);
		assertEquals(0, balls(device).size());

		device.tap("Go");
		// 1.9 s and then 2.1 s after Go bracket the two-second spawn time.
		device.waitSeconds(1.9);
		assertEquals(0, balls(device).size());
		device.waitSeconds(0.2);
		assertEquals(1, balls(device).size());
		Sprite ball = balls(device).get(0);
		float x = ball.getX(), y = ball.getY();
		assertTrue(y < 100);
		device.waitSeconds(0.5);
		// Without a tilt reading the ball does not drift sideways.
		assertEquals(x, ball.getX(), 0.01);
		assertTrue(ball.getY() > y + 500);
		// Moved aside so that it cannot land on the cone, it falls on until it is removed.
		ball.setX(-1000);
		device.waitSeconds(1.5);
		// About 4.1 s after Go the second ball has spawned, while the first is still in the scene.
		assertEquals(2, balls(device).size());

		device.waitSeconds(2);
		// About 6.1 s after Go the first ball has been detached.
		assertFalse(ball.hasParent());
	}
}
