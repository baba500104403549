// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.engine.options;

/** Whether the engine is to give out a music manager. */
public class AudioOptions {
	private boolean mNeedsMusic;

	public boolean needsMusic() { return mNeedsMusic; }

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}
}
