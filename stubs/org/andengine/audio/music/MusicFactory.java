// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens the sound's asset (a missing one throws) and gives a silent Music. */
public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			return new Music();
		}
	}
}
