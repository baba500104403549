// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value of the entity from a start to an end over the duration. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	protected SingleValueSpanEntityModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	protected void onApply(IEntity pItem, float pPercentage) {
		onSetValue(pItem, mFrom + (mTo - mFrom) * pPercentage);
	}
}
