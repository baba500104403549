package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StackingTest {

	@Test
	public void rightAndWrongBallsStackAndChangeTheHud() {
		Device device = Device.startAtMenu();
		device.playOrder();
		List<String> ordered = new ArrayList<String>(), unordered = new ArrayList<String>();
		for (int flavour = 1; flavour <= 5; flavour++) {
			(OrderManager.getOrderedFlavorQuantity(flavour) > 0 ? ordered : unordered).add("texture_game_pile_00" + flavour + ".png");
		}
		String[] prices = {"$ 0.60", "$ 0.60", "$ 0.50", "$ 0.70", "$ 0.80"};

		Sprite rightBall = device.nextBall(ordered.toArray(new String[0]));
		int right = Integer.parseInt(Device.image(rightBall).substring(20, 21));
		int quantity = OrderManager.getOrderedFlavorQuantity(right);
		device.land(rightBall);
		assertNotNull(device.text("Tip: 1%"));
		assertNotNull(device.text(prices[right - 1]));
		if (quantity == 1) {
			assertNotNull(device.sprite("texture_game_check.png"));
		} else {
			assertNotNull(device.text(String.valueOf(quantity - 1)));
		}

		device.land(device.nextBall(unordered.toArray(new String[0])));
		assertNotNull(device.text("Tip: 0%"));
		assertNotNull(device.text(prices[right - 1]));
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		assertTrue(device.game().player.getY() > device.game().getChildByIndex(0).getY());
	}
}
