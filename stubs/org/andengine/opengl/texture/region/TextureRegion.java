// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.opengl.texture.region;

/** A region the size of the image it was made from; it keeps the image's file name. */
public class TextureRegion implements ITextureRegion {
	private final String mImageName;
	private final float mWidth, mHeight;

	public TextureRegion(String pImageName, float pWidth, float pHeight) {
		mImageName = pImageName;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public String getImageName() { return mImageName; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
