// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);
	int getZIndex();
	void setZIndex(int pZIndex);
	void setColor(Color pColor);
	float getAlpha();
	void setAlpha(float pAlpha);
	boolean isVisible();
	void setVisible(boolean pVisible);
	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	boolean detachSelf();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void sortChildren();
	void registerEntityModifier(IEntityModifier pEntityModifier);
}
