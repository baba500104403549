// Stand-in for AndEngine's Box2D physics extension (GLES2 branch): a plain replacement that lets the game run without it.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps its world a fixed number of times a second; with no bodies a step moves nothing. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
	}
}
