/*
 * Builds the main menu as a MenuScene child drawn over a flat background, and routes item clicks
 * either to menu actions or, while the activity's shopIsOnScreen flag is set, to shop purchases.
 * createScene, called from the BaseScene constructor, first makes the background rectangle and
 * then the child scene that attaches it. Every position is a fraction of the game screen size, and
 * every scale comes from Constants.scaleFactor. The tilt and sound buttons are rebuilt after each
 * toggle so that their texture matches the stored preference.
 */
package com.ixvilia.waffletower;

import android.util.Log;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Static, so it refers to the label of the most recently built menu.
	 */
	public static Text gameItensLabel;
	/**
	 * Set when Play is first handled so that repeated taps can't start the game scene twice;
	 * nothing in this class sets it back. Its initializer runs after createScene, so it is false
	 * when the first click arrives.
	 */
	private Boolean buttonPlayClicked = false;

    public MenuScene menuChildScene;
    private Rectangle backgroundRectangle;
    private Sprite textureBackground, menuTitleBg, textureGameItensBg, textureLifeIcon;
    
    /**
     * IDs given to menu items and matched in onMenuItemClicked: 0–6 are this menu's buttons, and
     * 100–106 are handled only while the shop is on screen; this scene creates no items with those
     * IDs.
     */
    private static final int 
    buttonPlayIndex				= 0,
    buttonShopIndex				= 1,
    buttonRateIndex				= 2,    
    buttonMoreGamesIndex		= 3,
    buttonOurGamesIndex			= 4,
    buttonTiltIndex				= 5,
    buttonSoundIndex			= 6,
    buttonProduct1Index			= 100,
    buttonProduct2Index			= 101,
    buttonProduct3Index			= 102,
    buttonProduct4Index			= 103,
    buttonProduct5Index			= 104,
    buttonProduct6Index			= 105,
    buttonBackIndex				= 106;
    
    private SpriteMenuItem
    buttonPlay, 
    buttonShop,
    buttonRate,
    buttonMoreGames,
    buttonOurGames,
    buttonTilt,
    buttonSound;    
    
    /**
     * Each text label reuses the ID of the sprite it sits on, so tapping the text triggers the
     * same case as tapping the button.
     */
    private TextMenuItem
	buttonShopLabel,
    buttonRateLabel,
    buttonMoreGamesLabel,
    buttonOurGamesLabel;    

    
    @Override
    public void createScene()
    {
        // Order matters: createMenuChildScene attaches backgroundRectangle, which must already
        // exist.
        createBackground();
        createMenuChildScene();
    } 

   @Override
    public void onBackKeyPressed()
    {
        // Ends the whole process instead of going back to another scene.
        System.exit(0);
    }
    
    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_MENU;
    }
    
    @Override
    public void disposeScene()
    {
        this.detachSelf();
        this.dispose();
    }
        
    private void createBackground()
    {
        // Full-screen rectangle, attached as the first child of the menu scene; the scene
        // background behind it uses the same colour.
        backgroundRectangle = new Rectangle(0, 0, GameActivity.gameScreenWidth, GameActivity.gameScreenHeight, vbom);
        backgroundRectangle.setColor(Constants.mainBackgroundColor);
        setBackground(Constants.mainBackground);
    }
    
    private void createMenuChildScene()
    {
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);
        menuChildScene.attachChild(backgroundRectangle);
        
        if(Constants.booleanTextureBackground){
        	textureBackground = new Sprite(0, 0, resourcesManager.textureBackgroundRegion, vbom);
        	textureBackground.setScaleCenter(0f, 0f);
        	// Scale is taken per axis from the top-left corner: horizontally twice scaleFactor,
        	// vertically screen height * 2 / 1920, so a 960-high screen gives a vertical scale of
        	// 1.
        	textureBackground.setScale(Constants.scaleFactor*2, (GameActivity.gameScreenHeight*2)/1920);
        	menuChildScene.attachChild(textureBackground);
        }
        
        menuTitleBg = new Sprite(0, 0, resourcesManager.textureGameNameRegion, vbom);
        // A top-left scale centre lets getWidthScaled centre the sprite directly: x = (screenWidth
        // - scaledWidth) / 2.
        menuTitleBg.setScaleCenter(0, 0);
        menuTitleBg.setScale(Constants.scaleFactor);
        // Top edge at 7/96 of the screen height, e.g. 70 on a 960-high screen.
        menuTitleBg.setPosition((GameActivity.gameScreenWidth-menuTitleBg.getWidthScaled())/2, GameActivity.gameScreenHeight*(7f/96f));
        menuChildScene.attachChild(menuTitleBg);       
        
        textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
        textureGameItensBg.setScaleCenter(0f, 0f);
        textureGameItensBg.setScale(Constants.scaleFactor);
        // Centred like the title but offset by the scene's own x, and placed at 257/960 of the
        // height.
        textureGameItensBg.setPosition(this.getX()+(GameActivity.gameScreenWidth-textureGameItensBg.getWidthScaled())/2, GameActivity.gameScreenHeight*(257f/960f));
        menuChildScene.attachChild(textureGameItensBg);
        
        textureLifeIcon = new Sprite(0, 0, resourcesManager.textureLifeIconRegion, vbom);
        textureLifeIcon.setScaleCenter(0f, 0f);
        textureLifeIcon.setScale(Constants.scaleFactor);
        // The icon's right edge ends at the panel's horizontal centre, and it is centred
        // vertically inside the panel; the lives label fills the right half.
        textureLifeIcon.setPosition(textureGameItensBg.getX()+textureGameItensBg.getWidthScaled()/2-textureLifeIcon.getWidthScaled(), textureGameItensBg.getY()+(textureGameItensBg.getHeightScaled()-textureLifeIcon.getHeightScaled())/2);
        menuChildScene.attachChild(textureLifeIcon);
        
        // Lives come from preferences and default to 0 when none have been stored.
        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
        gameItensLabel = new Text(0, 0, resourcesManager.textFont, " x" + String.valueOf(lives), vbom);
        gameItensLabel.setColor(Color.BLACK);
        // Starts 1.1 icon widths from the icon's x, leaving a gap of a tenth of the icon width;
        // the y factor 0/2 is 0, so the label's top lines up with the icon's top.
        gameItensLabel.setPosition(textureLifeIcon.getX() + textureLifeIcon.getWidthScaled()*(11f/10f), textureLifeIcon.getY() - textureLifeIcon.getHeightScaled()*(0f/2f));
        menuChildScene.attachChild(gameItensLabel);    
        
        buttonPlay = new SpriteMenuItem(buttonPlayIndex, resourcesManager.buttonPlayRegion, vbom);
        buttonPlay.setScaleCenter(0, 0);
        buttonPlay.setScale(Constants.scaleFactor);
        // Play is centred horizontally at 418/960 of the screen height.
        buttonPlay.setPosition((GameActivity.gameScreenWidth-buttonPlay.getWidthScaled())/2, GameActivity.gameScreenHeight*(418f/960f));
        menuChildScene.addMenuItem(buttonPlay);
        
        buttonShop = new SpriteMenuItem(buttonShopIndex, resourcesManager.buttonType1Region, vbom);
        buttonShop.setScaleCenter(0, 0);
        buttonShop.setScale(Constants.scaleFactor);
        // Two-column layout with equal gaps g = (screenWidth - 2 * buttonWidth) / 3: the left
        // button sits at x = g and the right one at 2g + buttonWidth. For a 640 width and 200-wide
        // buttons, g is 80, so the buttons sit at 80 and 360.
        buttonShop.setPosition((GameActivity.gameScreenWidth-buttonShop.getWidthScaled()*2)/3, GameActivity.gameScreenHeight*(626.5f/960f));        
        menuChildScene.addMenuItem(buttonShop);       
        
        buttonShopLabel = new TextMenuItem(buttonShopIndex, resourcesManager.numericFont, "Shop", vbom);
        // The label isn't scaled, so its raw width and height centre it on the scaled button.
        buttonShopLabel.setPosition(buttonShop.getX() + buttonShop.getWidthScaled()/2 - buttonShopLabel.getWidth()/2, buttonShop.getY() + buttonShop.getHeightScaled()/2 - buttonShopLabel.getHeight()/2);        
        buttonShopLabel.setColor(Constants.mainTextColor);
        menuChildScene.addMenuItem(buttonShopLabel);       
        
        buttonRate = new SpriteMenuItem(buttonRateIndex, resourcesManager.buttonType1Region, vbom);
        buttonRate.setScaleCenter(0, 0);
        buttonRate.setScale(Constants.scaleFactor);
        buttonRate.setPosition(((GameActivity.gameScreenWidth-buttonRate.getWidthScaled()*2)/3)*2+buttonRate.getWidthScaled(), GameActivity.gameScreenHeight*(626.5f/960f));
        menuChildScene.addMenuItem(buttonRate);      
        
        buttonRateLabel = new TextMenuItem(buttonRateIndex, resourcesManager.numericFont, "Rate", vbom);
        buttonRateLabel.setPosition(buttonRate.getX() + buttonRate.getWidthScaled()/2 - buttonRateLabel.getWidth()/2, buttonRate.getY() + buttonRate.getHeightScaled()/2 - buttonRateLabel.getHeight()/2);        
        buttonRateLabel.setColor(Constants.mainTextColor);
        menuChildScene.addMenuItem(buttonRateLabel);

        buttonMoreGames = new SpriteMenuItem(buttonMoreGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonMoreGames.setScaleCenter(0, 0);
        buttonMoreGames.setScale(Constants.scaleFactor);
        // Second row of the same two columns, at 737.5/960 of the height.
        buttonMoreGames.setPosition((GameActivity.gameScreenWidth-buttonMoreGames.getWidthScaled()*2)/3, GameActivity.gameScreenHeight*(737.5f/960f));        
        menuChildScene.addMenuItem(buttonMoreGames);        
        
        buttonMoreGamesLabel = new TextMenuItem(buttonMoreGamesIndex, resourcesManager.numericFont, "More Games", vbom);
        buttonMoreGamesLabel.setPosition(buttonMoreGames.getX() + buttonMoreGames.getWidthScaled()/2 - buttonMoreGamesLabel.getWidth()/2, buttonMoreGames.getY() + buttonMoreGames.getHeightScaled()/2 - buttonMoreGamesLabel.getHeight()/2);        
        buttonMoreGamesLabel.setColor(Constants.mainTextColor);
        menuChildScene.addMenuItem(buttonMoreGamesLabel);      


        
        buttonOurGames = new SpriteMenuItem(buttonOurGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonOurGames.setScaleCenter(0, 0);
        buttonOurGames.setScale(Constants.scaleFactor);
        buttonOurGames.setPosition(((GameActivity.gameScreenWidth-buttonOurGames.getWidthScaled()*2)/3)*2+buttonOurGames.getWidthScaled(), GameActivity.gameScreenHeight*(737.5f/960f));
        menuChildScene.addMenuItem(buttonOurGames);  

        buttonOurGamesLabel = new TextMenuItem(buttonOurGamesIndex, resourcesManager.numericFont, "Our Games", vbom);
        buttonOurGamesLabel.setPosition(buttonOurGames.getX() + buttonOurGames.getWidthScaled()/2 - buttonOurGamesLabel.getWidth()/2, buttonOurGames.getY() + buttonOurGames.getHeightScaled()/2 - buttonOurGamesLabel.getHeight()/2);        
        buttonOurGamesLabel.setColor(Constants.mainTextColor);
        menuChildScene.addMenuItem(buttonOurGamesLabel);             

        
        // Both define methods first detach and unregister the current button; on this first call
        // those fields are still null.
        defineTiltButton();      
        
        defineSoundButton();

        // Sorts the children by z-index once every item has been added.
        menuChildScene.sortChildren();
        // This scene gets every click, including clicks on items whose IDs share a value with the
        // labels.
        menuChildScene.setOnMenuItemClickListener(this);
        
        // Shows the menu as a child scene above this scene.
        setChildScene(menuChildScene);
        
        Log.e("MainMenuShopIsOnScreen", "" + GameActivity.gameActivity.shopIsOnScreen);
        
        
    }
    
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
    {
    	Log.e("MainMenuScene", "onMenuItemClicked:" + pMenuItem.getID());
    	
    	// The shop flag picks which ID set is live: menu button IDs are ignored while the shop is
    	// open, and product IDs reach the default case and return false while it is closed.
    	if(!GameActivity.gameActivity.shopIsOnScreen){
    		
    		// Once Play has been handled, every later click is swallowed without any action.
    		if (buttonPlayClicked) { return true; }
    	
    		
	        switch(pMenuItem.getID())
	        {
	            case buttonPlayIndex:
	            	Log.e("MainMenuScene", "buttonPlayClicked");
	            	if (!buttonPlayClicked){
		            	buttonPlayClicked = true;
		            	GameActivity.playSound(Constants.buttonClick);
		                SceneManager.getInstance().createGameScene();		                
	            	}
	                return true;	         
	            case buttonShopIndex:
	            	Log.e("MainMenuScene", "buttonShopClicked");
	            	if(GameActivity.gameActivity.shopIsOnScreen){
	            		Log.e("shop ja esta na tela", "return");
	            		return true;
	            	}
	            	GameActivity.playSound(Constants.buttonClick);
	            	// The back item in the shop branch makes the same call, so moveShop receives
	            	// the menu scene both to open and to close the shop.
	            	GameActivity.gameActivity.shop.moveShop( menuChildScene);	            	
	            	return true;
	            case buttonRateIndex:
	            	Log.e("MainMenuScene", "buttonRateClicked");	            	
	            	GameActivity.playSound(Constants.buttonClick);
	            	GameActivity.gameActivity.buttonRateClicked();	            	
	            	return true;
	            case buttonMoreGamesIndex:                                                
	            	Log.e("MainMenuScene", "buttonMoreGameslicked");
	            	GameActivity.playSound(Constants.buttonClick);
	                GameActivity.gameActivity.buttonMoreGameClicked();
	                return true;
	            case buttonOurGamesIndex:                                                
	            	Log.e("MainMenuScene", "buttonOurGamesClicked");	            	
	            	GameActivity.playSound(Constants.buttonClick);
	            	GameActivity.gameActivity.buttonOurGamesClicked();
	                return true;
	            case buttonTiltIndex:                                                
	            	Log.e("MainMenuScene", "buttonTiltClicked");
	            	GameActivity.playSound(Constants.buttonClick);
	                GameActivity.gameActivity.buttonTiltClicked();                	                	
	            	// Rebuilt after the toggle so that the texture follows the newly stored
	            	// TiltOff value.
	            	defineTiltButton();
	                return true;
	            case buttonSoundIndex:
	            	Log.e("MainMenuScene", "buttonSoundClicked");                               	
	            	GameActivity.gameActivity.buttonSoundClicked();
	            	defineSoundButton();
	            	// Unlike the other buttons, the click sound plays after the toggle, once the
	            	// new sound setting has been stored.
	            	GameActivity.playSound(Constants.buttonClick);
	                return true;
	            default:
	                // Returning false reports the click as not handled.
	                return false;
	        }         
	        
    	}else{
    		    		
	        switch(pMenuItem.getID())
	        {	        	
	        	case buttonProduct1Index:
	            	Log.e("MainMenuScene", "buttonProduct1LivesClicked");
	            	// Products are numbered from 1 and tagged with "MainMenu" as the source of the
	            	// purchase.
	            	GameActivity.gameActivity.shop.buyProduct(1, "MainMenu");
	                return true;
	            case buttonProduct2Index:
	            	Log.e("MainMenuScene", "buttonProduct2NoAdsClicked");
	            	GameActivity.gameActivity.shop.buyProduct(2, "MainMenu");
	                return true;
	            case buttonProduct3Index:
	            	Log.e("MainMenuScene", "buttonProduct3DoublePointsClicked");
	            	GameActivity.gameActivity.shop.buyProduct(3, "MainMenu");
	                return true;
	            case buttonProduct4Index:
	            	Log.e("MainMenuScene", "buttonProduct4FullTipClicked");
	            	GameActivity.gameActivity.shop.buyProduct(4, "MainMenu");
	                return true;
	            case buttonProduct5Index:
	            	Log.e("MainMenuScene", "buttonProduct5Clicked");
	            	GameActivity.gameActivity.shop.buyProduct(5, "MainMenu");
	                return true;	            
	            case buttonProduct6Index:
	            	Log.e("MainMenuScene", "buttonProduct6Clicked");
	            	GameActivity.gameActivity.shop.buyProduct(6, "MainMenu");
	            	return true;
	            case buttonBackIndex:
	            	Log.e("MainMenuScene", "buttonBackClicked");
	                GameActivity.gameActivity.shop.moveShop( menuChildScene);
	                return true;	            
	            default:
	                return false;
	        }         
    		
    	}
    	  
    }


	private void defineTiltButton() {
		// Removes the previous button and its touch area, so a toggle leaves exactly one live tilt
		// button; addMenuItem registers the new one.
		menuChildScene.detachChild(buttonTilt);
		menuChildScene.unregisterTouchArea(buttonTilt);
		// When TiltOff has never been stored it reads as false, so the tilt-on texture is shown.
		buttonTilt = new SpriteMenuItem(buttonTiltIndex, Constants.sharedPrefsGetter.getBoolean("TiltOff", false) ? resourcesManager.buttonTiltOffRegion : resourcesManager.buttonTiltOnRegion, vbom);
		buttonTilt.setScaleCenter(0, 0);
		buttonTilt.setScale(Constants.scaleFactor);
		// Inset half a button width and height from the top-left corner.
		buttonTilt.setPosition(buttonTilt.getWidthScaled()*0.5f, buttonTilt.getHeightScaled()*0.5f);
		menuChildScene.addMenuItem(buttonTilt);	
		Log.e("defineTiltButton", "TiltOff: " + Constants.sharedPrefsGetter.getBoolean("TiltOff", false));
	}


	private void defineSoundButton() {
		menuChildScene.detachChild(buttonSound);			
		menuChildScene.unregisterTouchArea(buttonSound);
		// A missing SoundOff preference reads as false, so the sound-on texture is shown.
		buttonSound = new SpriteMenuItem(buttonSoundIndex, Constants.sharedPrefsGetter.getBoolean("SoundOff", false) ? resourcesManager.buttonSoundOffRegion : resourcesManager.buttonSoundOnRegion, vbom);
		buttonSound.setScaleCenter(0, 0);
		buttonSound.setScale(Constants.scaleFactor);
		// Mirrors the tilt button in the top-right corner: x = screenWidth - 1.5 * width, y = 1.5
		// * height; for a 640 width and an 80-wide button, x is 520.
		buttonSound.setPosition(GameActivity.gameScreenWidth-buttonSound.getWidthScaled()*1.5f, buttonSound.getHeightScaled()*1.5f);
		menuChildScene.addMenuItem(buttonSound);		
	}
    
}
