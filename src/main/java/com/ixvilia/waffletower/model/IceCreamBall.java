/*
 * A falling ice cream scoop, drawn as a ball sprite with an optional topping sprite, that is
 * created above the screen with a random flavor and x position and attached to a GameScene. Each
 * update moves it down and checks it against the stack top, the player's cone and the scoops in
 * the middle of the stack. From its third collision report it either slides off sideways or lands
 * and becomes the new stack top. The static fields hold the stack that all balls share. A landed
 * ball is re-centred over the player after a short delay, and the flavor one past the regular
 * flavors is the cherry, which ends the game.
 */
package com.ixvilia.waffletower.model;

import android.util.Log;

import com.ixvilia.waffletower.Constants;
import com.ixvilia.waffletower.GameActivity;
import com.ixvilia.waffletower.GameScene;
import com.ixvilia.waffletower.OrderManager;
import com.ixvilia.waffletower.ResourcesManager;

import java.util.ArrayList;
import java.util.Calendar;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuintOut;

public class IceCreamBall {
	private VertexBufferObjectManager vbom;
	public Sprite ballSprite;
	public Sprite topping;
	private GameScene father;
	private ResourcesManager resourcesManager;
	/**
	 * Static stack state shared by every ball: the scoops below the top, the current top sprite
	 * and how many scoops have landed.
	 */
	public static ArrayList<Sprite> iceCreamBallsFromMiddle;
	public static Sprite topOfIceCream;
	public static int iceCreamBallsCount = 0;
	/**
	 * Regular flavor ids run from 1 to this value, and the id one higher is the cherry.
	 */
	private static final int numberOfFlavorsAvailable = 5;
	private static final int numberOfToppingsAvailable = 3;
	private int touchCount = 0;
	private float velocityX = 0;
	/**
	 * Stays true until the ball lands; update and removeFromFather both branch on it.
	 */
	private Boolean falling = true;
	/**
	 * Set to false once the ball starts sliding off, so it can never land after that.
	 */
	private Boolean ballAvailable = true;
	private int flavorId;
	/**
	 * Written by a background thread and read in update on the game thread, hence volatile.
	 */
	private volatile Boolean shouldMoveToTargetXWithAnimation = false;
	Calendar myCalendar;

	public IceCreamBall(GameScene pFather, ResourcesManager pResourcesManager , VertexBufferObjectManager pVbom) {
		father = pFather;
		resourcesManager = pResourcesManager;
		vbom = pVbom;
		// raffleForFlavor sets flavorId here, which the topping check below depends on, so it must
		// run first.
		ballSprite = new Sprite(0, 0, raffleForFlavor(), vbom);
	    ballSprite.setScaleCenter(0, 0);
        ballSprite.setScale(Constants.scaleFactor);
        // A negative y places the ball just above the top edge of the screen.
        ballSprite.setPosition(raffleForPositionX(), -ballSprite.getHeightScaled());
        // The cherry id is above this limit, so a cherry never gets a topping; other flavors get
        // one when the random value times 10 is at most 2.
        if(flavorId <= numberOfFlavorsAvailable) {
            float ratio = GameActivity.generateRandomNumber() * 10;
            if(ratio <= 2) {
            	// create topping
            	createTopping();
            }
        }
        myCalendar = Calendar.getInstance();
        if (iceCreamBallsFromMiddle == null) {
        	iceCreamBallsFromMiddle = new ArrayList<Sprite>();
        }
        addToFather();
    }
	
	private ITextureRegion raffleForFlavor() {
		ITextureRegion ballFlavor;
		// the price of the ice cream depends only on flavors already acquired:
		// bring cherry to finish target if number is gt 0.5
		if(OrderManager.getIceCreamPrice() == OrderManager.getIceCreamPriceRelativeToAcquiredFlavors()
				&& GameActivity.generateRandomNumber() > 0.5) {
			flavorId = numberOfFlavorsAvailable + 1;
			ballFlavor = resourcesManager.textureCherryRegion;
		}
		else {
			if(Constants.debugMode) {
				if(GameActivity.generateRandomNumber() > 0.5) {
					// bring cherry to finish target if number is gt 0.5
					flavorId = numberOfFlavorsAvailable + 1;
				}
				else {
					flavorId = 1;
				}
			}
			else {
				float raffledValue = GameActivity.generateRandomNumber();
				// Adds a sixth slot, the cherry, only once a scoop has landed. For example, 0.9
				// gives floor(1 + 0.9*6) = 6 (cherry) with scoops stacked, and floor(1 + 0.9*5) =
				// 5 with none.
				int variableFlavorsCount = IceCreamBall.iceCreamBallsCount > 0 ? 1 : 0;
				flavorId = (int)Math.floor(1 + raffledValue * (numberOfFlavorsAvailable + variableFlavorsCount));
			}
            // Any id outside 1 to 6 falls back to the first flavor texture.
            ballFlavor = 
        	flavorId == 1 ? resourcesManager.textureFlavor1Region :
        	flavorId == 2 ? resourcesManager.textureFlavor2Region :
        	flavorId == 3 ? resourcesManager.textureFlavor3Region :
        	flavorId == 4 ? resourcesManager.textureFlavor4Region :
        	flavorId == 5 ? resourcesManager.textureFlavor5Region :
        	flavorId == 6 ? resourcesManager.textureCherryRegion :
        	resourcesManager.textureFlavor1Region;
		}
		return ballFlavor;
	}
	
	private void createTopping() {
        ITextureRegion toppingRegion;
		// Index runs from 1 to 3, but only 1 picks the first topping; for example 0.5 gives
		// floor(2.5) = 2, which picks the second.
		int toppingIndex = (int)Math.floor(1 + GameActivity.generateRandomNumber() * numberOfToppingsAvailable);
		if (toppingIndex == 1)
			toppingRegion = resourcesManager.textureTopping1Region;
		else
			toppingRegion = resourcesManager.textureTopping2Region;
			
		topping = new Sprite(0, 0, toppingRegion, vbom);
	    topping.setScaleCenter(0, 0);
        topping.setScale(Constants.scaleFactor);
        topping.setPosition(ballSprite.getX(), ballSprite.getY());
	}

	private float raffleForPositionX() {
		// Centres the ball on a random x, so it can hang partly past the left edge.
		return GameActivity.generateRandomNumber() * GameActivity.gameScreenWidth - ballSprite.getWidthScaled()/2;
	}
	
	public void addToFather() {
		father.attachChild(ballSprite);
		if(topping != null) {
			father.attachChild(topping);
		}
	}
	
	public void removeFromFather() {
		// Only landed balls were counted, so only they decrement the count.
		if (!falling) {
			iceCreamBallsCount--;
		}
		father.detachChild(ballSprite);
		if(topping != null) {
			father.detachChild(topping);
		}
	}
	
	public void putIceCreamBallInCone(Sprite collidedWith) {
		touchCount++;
		// The first two collision reports are ignored.
		if(touchCount < 3) {
			return;
		}
		// The sideways speed is 2% of the screen width per update.
		float horizontalVelocity = 0.02f * GameActivity.gameScreenWidth;
		// A ball that hits the bare cone while scoops are stacked, or is offset by more than half
		// its width, slides toward the side it is on. Its velocity is set only once and it is
		// marked as unable to land.
		if(	collidedWith == father.player && iceCreamBallsCount > 0 
			||
			Math.abs(ballSprite.getX() - collidedWith.getX()) > ballSprite.getWidthScaled() * 0.5) {
			if(ballSprite.getX() > collidedWith.getX()) {
				if(velocityX == 0) {
					velocityX = horizontalVelocity;
				}
			}
			else {
				if(velocityX == 0) {
					velocityX = -horizontalVelocity;
				}
			}
			ballAvailable = false;
		}
		// A ball lands unless it is too high or, when scoops are stacked, too low. With a target
		// at y 1000 and height 100, a stacked ball lands only for y from 930 to 980, and a first
		// ball needs y of at least 980.
		if(	!((iceCreamBallsCount == 0 && (ballSprite.getY() < collidedWith.getY() - collidedWith.getHeightScaled() * 0.2f))
			||
			ballSprite.getY() < (collidedWith.getY() - collidedWith.getHeightScaled() * 0.7f)
			||
			(iceCreamBallsCount > 0 && (ballSprite.getY() > collidedWith.getY() - collidedWith.getHeightScaled() * 0.2f)))) {
			if(ballAvailable) {
				// The old top joins the middle list before this ball replaces it.
				iceCreamBallsFromMiddle.add(topOfIceCream);
				topOfIceCream = ballSprite;
				falling = false;
		        // Scrolls the scene so the new top stays in the lower half. With a screen height
		        // of 1280 and y 500, the scene moves down by 140.
		        if(ballSprite.getY() < GameActivity.gameScreenHeight / 2f) {
					float amountToMoveDown = GameActivity.gameScreenHeight / 2f - ballSprite.getY();
					father.moveSceneDown(amountToMoveDown);
		        }
		        // Waits 100 ms and then raises the flag, and update performs the actual animation
		        // on the game thread.
		        Runnable runnable = new Runnable() {
	                @Override
	                public void run() {
	                   synchronized(this){
	                       try {
	                          wait(100);
	                       } catch (InterruptedException e) {
	                          e.printStackTrace();
	                       }
	                       shouldMoveToTargetXWithAnimation = true;
	                    }
	                }
	            };
		        new Thread(runnable).start();
			    iceCreamBallsCount ++;
			    // Landing the cherry ends the game; any other flavor updates the order counters,
			    // including whether it had a topping.
			    if(flavorId == numberOfFlavorsAvailable + 1) {
			    	father.finishGame();
			    }
			    else {
					OrderManager.increaseFlavorCounter(flavorId, topping != null);
			    }
			}
		}
	}
	
	public void setPosition(float x, float y) {
		ballSprite.setPosition(x, y);
		if(topping != null) {
			// The topping shares the ball's origin.
			topping.setPosition(x, y);
		}
	}
	
	/**
	 * xPositionToReach is a centre, so half the sprite width is subtracted; the move waits out the
	 * delay and then eases in with a quint-out curve.
	 */
	public void moveToXWithAnimation(float xPositionToReach, float delayInterval, float movementDuration) {
		SequenceEntityModifier ballSequenceModifier = 
			new SequenceEntityModifier(
				new DelayModifier(delayInterval),
			    new MoveXModifier(
				    movementDuration,
					ballSprite.getX(),
					xPositionToReach - ballSprite.getWidthScaled()/2f,
					EaseQuintOut.getInstance()));
		ballSprite.registerEntityModifier(ballSequenceModifier);
		if(topping != null) {
			SequenceEntityModifier toppingSequenceModifier = 
				new SequenceEntityModifier(
					new DelayModifier(delayInterval),
				    new MoveXModifier(
					    movementDuration,
						topping.getX(),
						xPositionToReach - topping.getWidthScaled()/2f,
						EaseQuintOut.getInstance()));
			topping.registerEntityModifier(toppingSequenceModifier);
		}
	}
	
	/**
	 * Uses the scene's targetX and its last movement interval as the delay, with a fixed 0.1 s
	 * move.
	 */
	public void moveToTargetXWithAnimation() {
    	SequenceEntityModifier ballSequenceModifier = 
			new SequenceEntityModifier(
				new DelayModifier(father.lastMovementAnimationInterval),
			    new MoveXModifier(
			    	0.1f,
					ballSprite.getX(),
				    father.targetX - ballSprite.getWidthScaled()/2f,
					EaseQuintOut.getInstance()));
		ballSprite.registerEntityModifier(ballSequenceModifier);
		if(topping != null) {
			SequenceEntityModifier toppingSequenceModifier = 
				new SequenceEntityModifier(
					new DelayModifier(father.lastMovementAnimationInterval),
				    new MoveXModifier(
				    	0.1f,
					    topping.getX(),
					    father.targetX - topping.getWidthScaled()/2f,
						EaseQuintOut.getInstance()));
			topping.registerEntityModifier(toppingSequenceModifier);
		}
	}
	
	public boolean isInScreen() {
		// True while the ball is attached and is no more than five ball heights below the bottom
		// of the screen.
		return ballSprite.hasParent() && ballSprite.getY() < GameActivity.gameScreenHeight + 5*ballSprite.getHeightScaled();
	}
	
	public boolean isAttachedToCone() {
		return !falling;
	}
	
	public void moveFallingIceCreamBall() {
        // ------------- BALL POSITION
        float fallingVelocity = -0.01f * GameActivity.gameScreenHeight;
        if(Constants.debugMode) {
            fallingVelocity *= 1.5f;
        }
        float calculatedPositionX = ballSprite.getX() + velocityX;
        float calculatedPositionY = ballSprite.getY() - fallingVelocity;
        setPosition(calculatedPositionX, calculatedPositionY);
	}
	
	public void trackFallingIceCreamBallPosition() {
        // Checks the stack top first, then the cone, then the middle scoops; a hit on a middle
        // scoop is handled as a hit on the player.
        if(topOfIceCream != null && ballSprite.collidesWith(topOfIceCream)) {
            putIceCreamBallInCone(topOfIceCream);
        }
        else if(ballSprite.collidesWith(father.player)) {
            putIceCreamBallInCone(father.player);
        }
        else {
        	for(Sprite iceCreamBallSprite : iceCreamBallsFromMiddle) {
        		if(ballSprite.collidesWith(iceCreamBallSprite)) {
        			putIceCreamBallInCone(father.player);
        		}
        	}
        }
        // Queued for removal once it is more than two screens plus its own height down.
        if (ballSprite.getY() > 2f * GameActivity.gameScreenHeight + ballSprite.getHeightScaled()) {
        	father.prepareToRemoveIceCreamBall(this);
        }
	}
	
    public void update(float pSecondsElapsed) {
    	if(falling) {
    		moveFallingIceCreamBall();
            trackFallingIceCreamBallPosition();
        }
    	if(shouldMoveToTargetXWithAnimation) {
    		Log.e("IceCreamBall.update", "willFollowToTargetX");
            shouldMoveToTargetXWithAnimation = false;
            int maxCountForAnimation = 20;
            // The duration is 0.02 s per stacked scoop, capped at 20 scoops; for example, 5 scoops
            // give 0.1 s and the maximum is 0.4 s.
            float moveToTargetXDuration = 0.02f * (iceCreamBallsCount <= maxCountForAnimation ? iceCreamBallsCount : maxCountForAnimation);
            moveToXWithAnimation(father.player.getX() + father.player.getWidthScaled() / 2, 0, moveToTargetXDuration);
    	}
    }

}
