/*
 * Checks that landing the cherry ball, pile texture 006, before the order is met shows the
 * order-failed picture while the game scene stays, and that the next touch moves to game over.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderFailedTest {

	@Test
	public void aCherryBeforeTheOrderIsMetFailsItAndTheNextTouchEndsTheGame() {
		Device device = Device.startAtMenu();
		device.playOrder();
		Constants.debugMode = true;
		device.land(device.nextBall("texture_game_pile_006.png"));
		// The wait gives the failed picture time to appear before it is looked up.
		device.waitSeconds(0.6);
		assertNotNull(device.sprite("texture_orderfail.png"));
		assertTrue(device.scene() instanceof GameScene);

		device.tap(540, 1850);
		assertTrue(device.scene() instanceof GameOverScene);
	}
}
