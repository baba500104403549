package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallsTest {

	private static int balls(Device device) {
		int balls = 0;
		for (int i = 0; i < device.game().getChildCount(); i++) {
			IEntity child = device.game().getChildByIndex(i);
			if (child instanceof Sprite && Device.image((Sprite) child).matches("texture_game_pile_00[1-6]\\.png")
					&& child.getScaleX() == Constants.scaleFactor) {
				balls++;
			}
		}
		return balls;
	}

	@Test
	public void aBallSpawnsEveryTwoSecondsOfPlayFallsAndIsRemovedFarBelow() {
		Device device = Device.startAtMenu();
		device.tap(device.sprite("button_play.png"));
		device.waitSeconds(3);
		assertEquals(0, balls(device));

		device.tap("Go");
		device.waitSeconds(1.9);
		assertEquals(0, balls(device));
		Sprite ball = device.nextBall("texture_game_pile_001.png", "texture_game_pile_002.png", "texture_game_pile_003.png",
				"texture_game_pile_004.png", "texture_game_pile_005.png", "texture_game_pile_006.png");
		assertEquals(1, balls(device));
		float x = ball.getX(), y = ball.getY();
		device.waitSeconds(0.5);
		assertEquals(x, ball.getX(), 0.01);
		assertTrue(ball.getY() > y + 500);
		device.waitSeconds(1.6);
		assertEquals(2, balls(device));

		device.waitSeconds(2);
		assertFalse(ball.hasParent());
	}
}
