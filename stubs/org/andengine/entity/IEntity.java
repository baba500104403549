// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getScaleX();
	void setScale(float pScale);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);
	int getZIndex();
	float getAlpha();
	void setParent(IEntity pParent);
	boolean hasParent();
	boolean detachSelf();
	boolean detachChild(IEntity pEntity);
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
}
