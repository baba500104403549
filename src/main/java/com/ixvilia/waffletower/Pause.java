/*
 * Builds a pause panel as a sprite plus a set of sibling sprites, texts and buttons that are
 * attached directly to the game scene rather than as its children. Each part is placed relative to
 * the panel and given a z-index one above it. The panel starts one screen height above the visible
 * area. movePause slides the panel and every sibling by the same distance so they stay aligned,
 * and it shares the open state through GameActivity's pauseIsOnScreen flag. The tilt and sound
 * buttons are rebuilt on each press so their texture follows the stored preference, and the Menu
 * button hands control to SceneManager.
 */
package com.ixvilia.waffletower;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuintOut;

public class Pause extends Sprite{
	
	/**
	 * Scene that the parts are attached to and their touch areas are registered on; it is kept so
	 * the tilt and sound buttons can be swapped after construction.
	 */
	private Scene gameScene;
	private Sprite texturePauseTitleBg, textureGameItensBg, textureGameItens;
	private Text gameItensLabel;
	private ButtonSprite buttonResume, buttonMenu, buttonTilt, buttonSound;
	private Text buttonResumeLabel, buttonMenuLabel;
	private VertexBufferObjectManager vbom;

	public Pause(VertexBufferObjectManager vertexBufferObjectManager,
			Scene scene) {
		super(0, 0, ResourcesManager.getInstance().texturePauseBgRegion, 
				vertexBufferObjectManager);
		Log.e("Pause", "constructor");
		// Starts closed, so the first movePause call opens the panel.
		GameActivity.gameActivity.pauseIsOnScreen = false;
		this.vbom=vertexBufferObjectManager;
		gameScene = scene;
		
		// With the scale centre at the top-left, getX and getY stay the top-left corner after
		// scaling, which the layout below relies on when it adds scaled widths and heights.
		this.setScaleCenter(0, 0);
		this.setScale(Constants.scaleFactor);
		// Centred horizontally and parked exactly one screen height above the top, so opening only
		// has to move it back to Y 0.
		this.setPosition(
				(GameActivity.gameScreenWidth - getWidthScaled())/2, 
				-GameActivity.gameScreenHeight);
		this.setZIndex(30);
		scene.attachChild(this);
		
		texturePauseTitleBg = new Sprite(0, 0, ResourcesManager.getInstance().
				textureTitlePauseRegion, vbom);
		texturePauseTitleBg.setScaleCenter(0, 0);
		texturePauseTitleBg.setScale(Constants.scaleFactor);
		// Centres the title over the panel and puts its top at a fixed fraction of the panel's
		// scaled height, so the layout keeps its proportions for any scaleFactor.
		texturePauseTitleBg.setPosition(
				this.getX() + (this.getWidthScaled() - texturePauseTitleBg.getWidthScaled())/2, 
				(float) (this.getY() + 0.16374269005847952 * this.getHeightScaled()));
		scene.attachChild(texturePauseTitleBg);
		texturePauseTitleBg.setZIndex(this.getZIndex() + 1);
		
		textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().
				textureGameItensRegion, vbom);
		textureGameItensBg.setScaleCenter(0, 0);
		textureGameItensBg.setScale(Constants.scaleFactor);
		textureGameItensBg.setPosition(
				this.getX() + (this.getWidthScaled() - textureGameItensBg.getWidthScaled())/2, 
				(float) (this.getY() + 0.42690058479532161 * this.getHeightScaled()));
		scene.attachChild(textureGameItensBg);
		textureGameItensBg.setZIndex(this.getZIndex() + 1);
		
		textureGameItens = new Sprite(0, 0, ResourcesManager.getInstance().
				textureLifeIconRegion, vbom);
		textureGameItens.setScaleCenter(0, 0);
		textureGameItens.setScale(Constants.scaleFactor);
		// Puts the icon's right edge on the horizontal centre of its background and centres it
		// vertically, leaving the right half for the count label.
		textureGameItens.setPosition(
				textureGameItensBg.getX() + (textureGameItensBg.getWidthScaled()/2f) - textureGameItens.getWidthScaled(), 
				textureGameItensBg.getY() + (textureGameItensBg.getHeightScaled() 
				- textureGameItens.getHeightScaled())/2f);
		textureGameItens.setZIndex(this.getZIndex() + 1);
		scene.attachChild(textureGameItens);
		
		//set gameItensLabel and attachChild it
		int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
		gameItensLabel = new Text(0, 0, ResourcesManager.getInstance().
				textFont, "x "+String.valueOf(lives), vbom);
		// Starts the label at the icon's right edge, which is the background's centre, with its
		// top level with the icon's top.
		gameItensLabel.setPosition(
				textureGameItens.getX() + 1f * textureGameItens.getWidthScaled(), 
				textureGameItens.getY() - 0f * textureGameItens.getHeightScaled()/2f);
		gameItensLabel.setZIndex(10);
		scene.attachChild(gameItensLabel);
		gameItensLabel.setColor(Color.BLACK);
		gameItensLabel.setZIndex(this.getZIndex() + 1);
		
		// * buttonResume *
		buttonResume = new ButtonSprite(0, 0, ResourcesManager.getInstance().
				buttonType1Region, vbom)
		{
			// Acts only on the down event but returns true for every event, so the scene treats
			// each touch on this button as handled.
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, 
				float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pTouchEvent.isActionDown()) 
				{
					Log.e("Pause", "buttonResumeActionDown");
					GameActivity.playSound(Constants.buttonClick);
					// Resume reuses the toggle; because the panel is open when this button can be
					// reached, the call slides it back up.
					movePause();
				}
				return true;

			}
		};
		buttonResume.setScaleCenter(0, 0);
		buttonResume.setScale(Constants.scaleFactor);
		// Resume and Menu split the spare width into three equal gaps: with a panel 300 wide and
		// buttons 90 wide, each gap is 40, so Resume starts at 40 and Menu at 2*40+90 = 170,
		// ending 40 from the right edge.
		buttonResume.setPosition(
				this.getX() + (this.getWidthScaled() - 2*buttonResume.getWidthScaled())/3f, 
				(float) (this.getY() + 0.65497076023391815 * this.getHeightScaled()));
		// Registration is what lets the button receive touches; attaching it only makes it drawn.
		scene.registerTouchArea(buttonResume);
		scene.attachChild(buttonResume);
		buttonResume.setZIndex(this.getZIndex() + 1);
		
		buttonResumeLabel = new Text(0, 0, ResourcesManager.getInstance().numericFont, "Resume", 
				vbom);
		// The text is not scaled, so its unscaled size is used to centre it on the scaled button.
		buttonResumeLabel.setPosition(
				buttonResume.getX() + buttonResume.getWidthScaled()/2f - buttonResumeLabel.getWidth()/2f, 
				buttonResume.getY() + buttonResume.getHeightScaled()/2f - buttonResumeLabel.getHeight()/2f);
		scene.attachChild(buttonResumeLabel);
		buttonResumeLabel.setColor(Constants.mainTextColor);
		buttonResumeLabel.setZIndex(this.getZIndex() + 1);
		
		// *  buttonMenu *
		buttonMenu = new ButtonSprite(0, 0, ResourcesManager.getInstance().
				buttonType1Region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, 
				float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pTouchEvent.isActionDown()) 
				{
					Log.e("Pause", "buttonMenuActionDown");
					GameActivity.playSound(Constants.buttonClick);
					// Leaves the game: SceneManager disposes the game scene that all these parts
					// are attached to.
					SceneManager.getInstance().createMainMenuSceneFromGameScene();
				}
				return true;

			}
		};
		buttonMenu.setScaleCenter(0, 0);
		buttonMenu.setScale(Constants.scaleFactor);
		buttonMenu.setPosition(
				this.getX() + (this.getWidthScaled() - 2*buttonMenu.getWidthScaled())*2f/3f + buttonMenu.getWidthScaled(), 
				(float) (this.getY() + 0.65497076023391815 * this.getHeightScaled()));
		scene.registerTouchArea(buttonMenu);
		scene.attachChild(buttonMenu);
		buttonMenu.setZIndex(this.getZIndex() + 1);
		
		//set buttonMenuLabel and attachChild it
		buttonMenuLabel = new Text(0, 0, ResourcesManager.getInstance().numericFont, "Menu", 
				vbom);
		buttonMenuLabel.setPosition(
				buttonMenu.getX() + buttonMenu.getWidthScaled()/2f - buttonMenuLabel.getWidth()/2f, 
				buttonMenu.getY() + buttonMenu.getHeightScaled()/2f - buttonMenuLabel.getHeight()/2f);
		scene.attachChild(buttonMenuLabel);
		buttonMenuLabel.setColor(Constants.mainTextColor);
		buttonMenuLabel.setZIndex(this.getZIndex() + 1);

		// Built after the panel is positioned, because both buttons take their place from its
		// current X and Y.
		defineTiltButton();
		defineSoundButton();
		// Applies the z-indexes set above, since the engine reorders children only when they are
		// sorted.
		scene.sortChildren();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void movePause(){
		// Toggles the panel. It opens by moving every part down to the panel's open Y of 0 and
		// closes by moving them up to one screen height above it. The distance is taken from where
		// the panel is, so a call during a slide still ends in place.
		final float distanceToMove;
		if (GameActivity.gameActivity.pauseIsOnScreen == false) {
			// A panel parked at -800 on an 800-high screen gives 800, a slide down to Y 0. The
			// flag is set at once, so a second press during the slide closes the panel.
			distanceToMove = -this.getY();
			GameActivity.gameActivity.pauseIsOnScreen = true;
			// Re-sorts on each opening so that anything attached since construction, such as
			// rebuilt tilt or sound buttons, is ordered by z-index again.
			gameScene.sortChildren();
		} else {
			// From Y 0 this is -800. From -300 in mid-slide it is -500, so the panel still ends at
			// -800. The flag stays true until the closing animation finishes.
			distanceToMove = -GameActivity.gameScreenHeight - this.getY();
		}

		// Every part gets its own MoveYModifier with the same 0.4 s duration, distance and easing,
		// so they move as one; only the panel's modifier has the listener that sets the flag.
		registerEntityModifier(new MoveYModifier(0.4f, this.getY(),
				this.getY() + distanceToMove, 
				new IEntityModifier.IEntityModifierListener(){
			
				public void onModifierStarted(IModifier<IEntity> m, IEntity e) {}
				public void onModifierFinished(IModifier<IEntity> m, IEntity e) {
					
					if(distanceToMove < 0){ //if pause was closing
						GameActivity.gameActivity.pauseIsOnScreen = false;
					}else{ //if pause was opening
						GameActivity.gameActivity.pauseIsOnScreen = true;
					}
					Log.e("pause Modifier complete", "z");
					}
			}, EaseQuintOut.getInstance()));
		
		texturePauseTitleBg.registerEntityModifier(new MoveYModifier(0.4f, 
				texturePauseTitleBg.getY(), texturePauseTitleBg.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonSound.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonSound.getY(), buttonSound.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonTilt.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonTilt.getY(), buttonTilt.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonResume.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonResume.getY(), buttonResume.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonResumeLabel.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonResumeLabel.getY(), buttonResumeLabel.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonMenu.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonMenu.getY(), buttonMenu.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		buttonMenuLabel.registerEntityModifier(new MoveYModifier(0.4f, 
				buttonMenuLabel.getY(), buttonMenuLabel.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		textureGameItensBg.registerEntityModifier(new MoveYModifier(0.4f, 
				textureGameItensBg.getY(), textureGameItensBg.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		textureGameItens.registerEntityModifier(new MoveYModifier(0.4f, 
				textureGameItens.getY(), textureGameItens.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
		
		gameItensLabel.registerEntityModifier(new MoveYModifier(0.4f, 
				gameItensLabel.getY(), gameItensLabel.getY() + distanceToMove,
				EaseQuintOut.getInstance()));
	}
	
	
	/**
	 * Replaces the tilt button with one whose texture matches the stored TiltOff preference; the
	 * press handler calls this again after the toggle, so each press swaps in a new button.
	 */
	private void defineTiltButton(){
		// Takes the previous button out of drawing and touch handling before a new one replaces
		// the field.
		gameScene.detachChild(buttonTilt);
		gameScene.unregisterTouchArea(buttonTilt);
		
		buttonTilt = new ButtonSprite(0, 0, 
				Constants.sharedPrefsGetter.getBoolean("TiltOff", false) ?
				ResourcesManager.getInstance().buttonTiltOffRegion
				: ResourcesManager.getInstance().buttonTiltOnRegion, 
				vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, 
				float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pTouchEvent.isActionDown()) 
				{
					Log.e("Pause", "buttonTiltActionDown");
					GameActivity.playSound(Constants.buttonClick);
					GameActivity.gameActivity.buttonTiltClicked();
					// The new button is laid out from the panel's current X and Y, so a rebuild
					// while the panel is open lands in the open position.
					defineTiltButton();
				}
				return true;

			}
		};
		
		buttonTilt.setScaleCenter(0, 0);
		buttonTilt.setScale(Constants.scaleFactor);
		// Centred on the panel, then shifted left by 40% of its width; the sound button shares
		// this Y and shifts right by the same amount, so a 300 wide panel puts their centres 120
		// either side of the middle.
		buttonTilt.setPosition(
				this.getX() - 0.4f * this.getWidthScaled() + 
				(this.getWidthScaled() - buttonTilt.getWidthScaled())/2f, 
				(float) (this.getY() + 0.16374269005847952 * this.getHeightScaled()));
		buttonTilt.setZIndex(this.getZIndex() + 1);
		gameScene.registerTouchArea(buttonTilt);
		gameScene.attachChild(buttonTilt);

		Log.e("defineTiltButton", 
				"TiltOff: " + Constants.sharedPrefsGetter.getBoolean("TiltOff", false));
	}
	
	/**
	 * Works like defineTiltButton but for the SoundOff preference: it removes the old button,
	 * builds one with the matching texture and places it on the right of the title row.
	 */
	private void defineSoundButton(){
		gameScene.detachChild(buttonSound);
		gameScene.unregisterTouchArea(buttonSound);
			
		buttonSound = new ButtonSprite(0, 0, 
				Constants.sharedPrefsGetter.getBoolean("SoundOff", false) ? 
				ResourcesManager.getInstance().buttonSoundOffRegion 
				: ResourcesManager.getInstance().buttonSoundOnRegion, 
				vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pTouchEvent.isActionDown()) 
				{
					Log.e("Pause", "buttonSoundActionDown");
					GameActivity.gameActivity.buttonSoundClicked();
					defineSoundButton(); // to refresh image
					// Plays after buttonSoundClicked has run, so it follows whatever sound setting
					// that call leaves.
					GameActivity.playSound(Constants.buttonClick);
				}
				return true;

			}
		};
		
		buttonSound.setScaleCenter(0, 0);
		buttonSound.setScale(Constants.scaleFactor);
		buttonSound.setPosition(this.getX() + 0.4f * this.getWidthScaled() + 
		(this.getWidthScaled() - buttonSound.getWidthScaled())/2f, 
		(float) (this.getY() + 0.16374269005847952 * this.getHeightScaled()));
		buttonSound.setZIndex(this.getZIndex() + 1);
		gameScene.registerTouchArea(buttonSound);
		gameScene.attachChild(buttonSound);
	}
	
}
