// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;

	float getPercentage(float pSecondsElapsed, float pDuration);
}
