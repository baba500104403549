// Stand-in for AndEngine's Box2D physics extension (GLES2 branch): a plain replacement that lets the game run without it.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.handler.IUpdateHandler;

/** A world with no bodies: stepping it moves nothing. */
public class PhysicsWorld implements IUpdateHandler {
	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public void reset() {
	}
}
