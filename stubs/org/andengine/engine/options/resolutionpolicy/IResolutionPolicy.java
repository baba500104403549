// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.engine.options.resolutionpolicy;

/** How the surface is sized on the screen; nothing is drawn, so it asks nothing. */
public interface IResolutionPolicy {
}
