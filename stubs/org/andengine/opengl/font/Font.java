// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;
	private boolean mLoaded;

	public Font(float pSize) {
		mSize = pSize;
	}

	public float getSize() { return mSize; }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
	public boolean isLoaded() { return mLoaded; }
}
