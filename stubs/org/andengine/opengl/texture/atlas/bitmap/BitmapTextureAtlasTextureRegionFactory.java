// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/** Opens the image asset (a missing one throws) and reads its width and height from the PNG header. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		TextureRegion region = readRegion(pContext, pAssetPath);
		pAtlas.addRegion(region);
		return region;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		TextureRegion region = readRegion(pContext, pAssetPath);
		pAtlas.addRegion(region);
		return region;
	}

	private static TextureRegion readRegion(Context pContext, String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			DataInputStream data = new DataInputStream(in);
			byte[] signatureAndHeaderStart = new byte[16];
			data.readFully(signatureAndHeaderStart);
			return new TextureRegion(pAssetPath, data.readInt(), data.readInt());
		} catch (IOException e) {
			throw new IllegalArgumentException("Image asset missing or unreadable: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
