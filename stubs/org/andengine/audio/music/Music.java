// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.audio.music;

/** Keeps its playing state; makes no sound. */
public class Music {
	private boolean mPlaying;

	public void play() { mPlaying = true; }
	public void seekTo(int pMilliseconds) { }
	public boolean isPlaying() { return mPlaying; }
}
