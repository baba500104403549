// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.util.modifier.ease;

/** Fast start, slow end: 1 - (1 - t)^5. */
public class EaseQuintOut implements IEaseFunction {
	private static final EaseQuintOut INSTANCE = new EaseQuintOut();

	public static EaseQuintOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = 1 - LINEAR.getPercentage(pSecondsElapsed, pDuration);
		return 1 - t * t * t * t * t;
	}
}
