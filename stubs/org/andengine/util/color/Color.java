// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.util.color;

/** Nothing is drawn, so only the alpha is kept. */
public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);

	private final float mAlpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() { return mAlpha; }
}
