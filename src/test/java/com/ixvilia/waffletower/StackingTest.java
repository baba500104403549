/*
 * Checks that a ball of an ordered flavour lands raising the tip to 1%, shows that flavour's price
 * and lowers its HUD count or ticks it, and that a wrong ball drops the tip to 0%, keeps the price
 * and vibrates for 300 ms.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StackingTest {

	/** The HUD's count of the balls of this flavour still to come, shown over its icon. */
	private static String count(Device device, int flavour) {
		Sprite icon = device.sprite("texture_hud_pile_00" + flavour + ".png");
		for (RectangularShape shape : device.shown()) {
			// The count is the text whose top-left corner lies inside the flavour's HUD icon; null
			// when no shown text starts there.
			if (shape instanceof Text && icon.contains(shape.getSceneLeft(), shape.getSceneTop())) {
				return ((Text) shape).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void rightAndWrongBallsStackAndChangeTheHud() {
		Device device = Device.startAtMenu();
		device.playOrder();
		List<String> ordered = new ArrayList<String>(), unordered = new ArrayList<String>();
		for (int flavour = 1; flavour <= 5; flavour++) {
			(OrderManager.getOrderedFlavorQuantity(flavour) > 0 ? ordered : unordered).add("texture_game_pile_00" + flavour + ".png");
		}
		// Prices by flavour, at index flavour minus one.
		String[] prices = {"$ 0.60", "$ 0.60", "$ 0.50", "$ 0.70", "$ 0.80"};

		Sprite rightBall = device.nextBall(ordered.toArray(new String[0]));
		// The flavour digit is read from the texture name: character 20 of
		// texture_game_pile_00N.png is N.
		int right = Integer.parseInt(Device.image(rightBall).substring(20, 21));
		int quantity = OrderManager.getOrderedFlavorQuantity(right);
		device.land(rightBall);
		assertNotNull(device.text("Tip: 1%"));
		assertNotNull(device.text(prices[right - 1]));
		// A flavour ordered once is ticked when met; otherwise its HUD count drops by one.
		if (quantity == 1) {
			assertNotNull(device.sprite("texture_game_check.png"));
		} else {
			assertEquals(String.valueOf(quantity - 1), count(device, right));
		}

		device.land(device.nextBall(unordered.toArray(new String[0])));
		assertNotNull(device.text("Tip: 0%"));
		// The wrong ball leaves the shown price at the right flavour's value.
		assertNotNull(device.text(prices[right - 1]));
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
