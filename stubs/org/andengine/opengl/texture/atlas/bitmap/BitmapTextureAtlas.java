// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlas {
	protected final int mWidth, mHeight;
	protected final List<ITextureRegion> mRegions = new ArrayList<ITextureRegion>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addRegion(ITextureRegion pRegion) { mRegions.add(pRegion); }
	public void load() { }
	public void unload() { }
}
