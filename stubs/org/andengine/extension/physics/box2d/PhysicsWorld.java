// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.handler.IUpdateHandler;

/** A world with no bodies: stepping it moves nothing. */
public class PhysicsWorld implements IUpdateHandler {
	protected final Vector2 mGravity;

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		mGravity = pGravity;
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public void reset() {
	}
}
