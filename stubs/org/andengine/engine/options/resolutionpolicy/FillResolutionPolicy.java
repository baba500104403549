// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.engine.options.resolutionpolicy;

/** Fills the whole screen. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
