// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.scene.background;

/** A plain colour background; nothing is drawn. */
public class Background implements IBackground {
	public Background(float pRed, float pGreen, float pBlue, float pAlpha) {
	}
}
