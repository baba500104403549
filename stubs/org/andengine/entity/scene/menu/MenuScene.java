// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.scene.menu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** The topmost attached item under a touch takes it; lifting the finger there clicks it. */
public class MenuScene extends Scene {

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final List<IMenuItem> mMenuItems = new CopyOnWriteArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(Camera pCamera) {
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) {
		mOnMenuItemClickListener = pListener;
	}

	@Override
	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		if (!mMenuItems.contains(pTouchArea)) {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea);
		}
		IOnMenuItemClickListener listener = mOnMenuItemClickListener;
		if (pSceneTouchEvent.isActionUp() && listener != null) {
			listener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pSceneTouchEvent.getX() - pTouchArea.getSceneLeft(),
					pSceneTouchEvent.getY() - pTouchArea.getSceneTop());
		}
		return true;
	}
}
