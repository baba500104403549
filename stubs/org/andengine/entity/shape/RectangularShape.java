// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size. Bounds, hits and collisions use the size scaled around the scale centre. */
public class RectangularShape extends Entity implements ITouchArea {

	protected float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
		setScaleCenter(pWidth / 2f, pHeight / 2f);
	}

	protected void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getHeightScaled() { return mHeight * mScaleY; }

	/** Left edge on screen: the scale centre stays in place while the rest scales around it. */
	public float getSceneLeft() { return getSceneX() + mScaleCenterX * (1 - mScaleX); }
	public float getSceneTop() { return getSceneY() + mScaleCenterY * (1 - mScaleY); }

	public boolean contains(float pX, float pY) {
		float left = getSceneLeft(), top = getSceneTop();
		return pX >= left && pX <= left + getWidthScaled() && pY >= top && pY <= top + getHeightScaled();
	}

	/** Nothing collides with no shape. */
	public boolean collidesWith(RectangularShape pOther) {
		if (pOther == null) {
			return false;
		}
		float left = getSceneLeft(), top = getSceneTop();
		float otherLeft = pOther.getSceneLeft(), otherTop = pOther.getSceneTop();
		return left <= otherLeft + pOther.getWidthScaled() && otherLeft <= left + getWidthScaled()
				&& top <= otherTop + pOther.getHeightScaled() && otherTop <= top + getHeightScaled();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
