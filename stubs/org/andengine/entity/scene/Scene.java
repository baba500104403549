// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * A touch goes to the child scene alone when there is one; else to the registered touch areas under
 * it, attached ones topmost first and then those no longer attached, then to the scene touch
 * listener.
 */
public class Scene extends Entity {

	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(IBackground pBackground) { }
	public void setBackgroundEnabled(boolean pEnabled) { }

	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		Scene childScene = mChildScene;
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if (childScene != null) {
			return childScene.onSceneTouchEvent(pSceneTouchEvent);
		}
		List<IEntity> drawOrder = new ArrayList<IEntity>();
		collect(this, drawOrder);
		List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		areas.sort(Comparator.comparingInt(area -> -drawOrder.indexOf(area)));
		for (ITouchArea area : areas) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouched(pSceneTouchEvent, area)) {
				return true;
			}
		}
		IOnSceneTouchListener listener = mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getSceneLeft(),
				pSceneTouchEvent.getY() - pTouchArea.getSceneTop());
	}

	private static void collect(IEntity pEntity, List<IEntity> pDrawOrder) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			IEntity child = pEntity.getChildByIndex(i);
			pDrawOrder.add(child);
			collect(child, pDrawOrder);
		}
	}
}
