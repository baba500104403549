/*
 * Checks that once Play has moved to the game scene, a late touch-up delivered straight to the
 * menu scene left behind neither builds a second GameScene nor changes the shown scene.
 */
package com.ixvilia.waffletower;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPlayRuleTest {

	@Test
	public void aSecondTapOnPlayIsSwallowed() {
		Device device = Device.startAtMenu();
		Scene menu = device.scene();
		Sprite play = device.sprite("button_play.png");
		// The point 10 units in from Play's top-left corner is taken before the tap, so the later
		// touch lands where the button was.
		float x = play.getSceneLeft() + 10, y = play.getSceneTop() + 10;

		device.tap(play);
		Scene game = device.scene();
		assertTrue(game instanceof GameScene);

		// A second tap reaching the menu that was left must not build another game.
		menu.onSceneTouchEvent(new TouchEvent(x, y, TouchEvent.ACTION_UP));
		// The SceneManager's stored game must still be the same object as the first game.
		assertSame(game, SceneManager.getInstance().gameScene);
		assertSame(game, device.scene());
	}
}
