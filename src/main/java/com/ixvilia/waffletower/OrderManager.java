/*
 * Runs the ice cream order shown in the game HUD: five flavor slots, each with an ordered count
 * and an acquired count, plus a tip percentage and a running price in cents. The constructor
 * builds the HUD sprites and text and attaches them to the scene. After that, raffleNextOrder
 * picks one order table from currentLevel and a random factor and hands it to setOrder, which
 * resets the counts and labels. Each ball goes through increaseFlavorCounter, which adjusts the
 * tip, updates the count and refreshes the labels. All order state is static, so the static
 * methods that touch labels need the constructor to have run first.
 */
package com.ixvilia.waffletower;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Uses static state, so a second instance redraws the HUD and overwrites the sprites and counts
 * that the static methods work on.
 */
public class OrderManager {

	//Variables
	private VertexBufferObjectManager vbom;
	/**
	 * Dark bar across the full screen width and one tenth of its height, behind the flavor icons.
	 */
	private Rectangle hudBg;
	
	/**
	 * One icon and one completed overlay per flavor, indexed 1 to 5. Each overlay starts fully
	 * transparent and is shown once its flavor's ordered count has been reached.
	 */
	private static Sprite texture1stFlavor, texture2ndFlavor, texture3rdFlavor, texture4thFlavor, texture5thFlavor,
						  completed1stFlavor, completed2ndFlavor, completed3rdFlavor, completed4thFlavor, completed5thFlavor;
	
	/**
	 * The flavor labels show how many balls of each flavor are still missing; labelPrice and
	 * labelTip show money and percentage.
	 */
	private static Text label1stFlavor, label2ndFlavor, label3rdFlavor, label4thFlavor, label5thFlavor,
						labelTip, labelPrice;
	
	/**
	 * Flavor icons are scaled by this on top of Constants.scaleFactor; completed overlays use
	 * scaleFactor alone.
	 */
	private static final float hudScale = 1.2f;
	/**
	 * Channels are 8-bit values divided by 255 to get the 0 to 1 floats that Color expects.
	 */
	private static final Color hudColor = new Color(59/255f,43/255f,22/255f, 1f);

	/**
	 * Acquired counts can go above the ordered counts. acquiredTip is a percentage kept between 0
	 * and 100 by manageTip, and raffleFactor selects which of the five stage tables is used.
	 */
	private static int ordered1stFlavor, ordered2ndFlavor, ordered3rdFlavor, ordered4thFlavor, ordered5thFlavor,
						   acquired1stFlavor, acquired2ndFlavor, acquired3rdFlavor, acquired4thFlavor, acquired5thFlavor,
						   acquiredToppings, acquiredTip, currentLevel, raffleFactor;
	
	/**
	 * Stays false until drawElements finishes; raffleNextOrder does nothing before then.
	 */
	private static Boolean hasBeenAddedToFather;
	/**
	 * Each stage array holds five ball counts, one per flavor in slot order, picked by
	 * currentLevel and raffleFactor; levels above 5 reuse level 5. flavorsPrices is cents per
	 * ball, so level1Stage1 {1,0,1,0,1} costs 60+50+80 = 190 cents, shown as "$ 1.90".
	 */
	private static int[] level1Stage1 = {1,0,1,0,1}, level1Stage2 = {0,1,0,1,1}, level1Stage3 = {0,1,0,2,0}, level1Stage4 = {3,0,0,0,1}, level1Stage5 = {2,2,1,0,0},
					 level2Stage1 = {2,1,0,1,2}, level2Stage2 = {3,1,1,0,0}, level2Stage3 = {0,0,0,3,3}, level2Stage4 = {0,5,0,3,0}, level2Stage5 = {3,3,3,1,4},
					 level3Stage1 = {4,1,4,1,2}, level3Stage2 = {0,1,5,2,1}, level3Stage3 = {1,4,1,5,1}, level3Stage4 = {1,1,0,4,1}, level3Stage5 = {1,4,5,1,2},
					 level4Stage1 = {8,7,0,5,4}, level4Stage2 = {0,8,7,6,5}, level4Stage3 = {6,0,8,7,6}, level4Stage4 = {5,6,7,0,7}, level4Stage5 = {4,5,6,7,0},
					 level5Stage1 = {10,0,15,5,0}, level5Stage2 = {5,10,2,13,5}, level5Stage3 = {2,0,10,5,15}, level5Stage4 = {0,13,4,10,2}, level5Stage5 = {3,15,5,0,10},
					 flavorsPrices = {60,60,50,70,80};
	private ResourcesManager resourcesManager;
	/**
	 * Scene that receives every HUD child created in drawElements.
	 */
	private GameScene father;

    /**
     * Resets progress, tip and level but leaves the ordered counts alone; the constructor sets
     * those just before calling this.
     */
    private void initVariablesValues(){
    	currentLevel = 1;
		acquired1stFlavor = 0;
		acquired2ndFlavor = 0;
		acquired3rdFlavor = 0;
		acquired4thFlavor = 0;
		acquired5thFlavor = 0;
		acquiredToppings = 0;
		acquiredTip = 0;
		hasBeenAddedToFather = false;
    }
	   
	/**
	 * Fields must be assigned before drawElements, because it reads father, resourcesManager and
	 * vbom.
	 */
	public OrderManager(GameScene pFather, ResourcesManager pResourcesManager, VertexBufferObjectManager pVbom)
	{
		this.father = pFather;
		this.resourcesManager = pResourcesManager;
		this.vbom = pVbom;

		// This initial order is used until raffleNextOrder replaces it. The labels still read
		// "000" because drawElements never writes these counts into them.
		ordered1stFlavor = 2;
		ordered2ndFlavor = 3;
		ordered3rdFlavor = 0;
		ordered4thFlavor = 0;
		ordered5thFlavor = 1;
		
		initVariablesValues();
		drawElements();
	}
	
	/**
	 * Each flavor's icon is placed first, and its label and overlay positions are then derived
	 * from it. Icons sit at 25%, 37%, 49%, 61% and 73% of screen width, 1% down. Each label is
	 * offset a third of the icon's scaled width and a quarter of its height, and each overlay is
	 * centered on its icon.
	 */
	private void drawElements() 
	{			
		hudBg = new Rectangle(0, 0, GameActivity.gameScreenWidth, GameActivity.gameScreenHeight/10f, vbom);
		hudBg.setColor(hudColor);
		father.attachChild(hudBg);
		
		texture1stFlavor = new Sprite(0, 0, resourcesManager.textureFlavor1IconRegion, vbom);
		texture1stFlavor.setScaleCenter(0, 0);
		texture1stFlavor.setScale(hudScale*Constants.scaleFactor);
		texture1stFlavor.setPosition(0.25f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		father.attachChild(texture1stFlavor); 
		
		label1stFlavor = new Text(0, 0, resourcesManager.textFont, "000", vbom);
		label1stFlavor.setPosition(texture1stFlavor.getX() + texture1stFlavor.getWidthScaled()/3f, texture1stFlavor.getY() + texture1stFlavor.getHeightScaled()/4f);
		label1stFlavor.setColor(Color.BLACK);
		father.attachChild(label1stFlavor);
		
		completed1stFlavor = new Sprite(0, 0, resourcesManager.textureCompletedFlavorRegion, vbom);
		completed1stFlavor.setScaleCenter(0,0);
		completed1stFlavor.setScale(Constants.scaleFactor);
		completed1stFlavor.setPosition(texture1stFlavor.getX() + texture1stFlavor.getWidthScaled()/2f - completed1stFlavor.getWidthScaled()/2f, texture1stFlavor.getY() + texture1stFlavor.getHeightScaled()/2f - completed1stFlavor.getHeightScaled()/2f);
		completed1stFlavor.setAlpha(0f);
		father.attachChild(completed1stFlavor);
		
		texture2ndFlavor = new Sprite(0, 0, resourcesManager.textureFlavor2IconRegion, vbom);
		texture2ndFlavor.setScaleCenter(0, 0);
		texture2ndFlavor.setScale(hudScale*Constants.scaleFactor);
		// Only the second icon is stretched 1.5 times vertically. Its label and overlay are placed
		// afterwards from getHeightScaled, so they follow the taller icon.
		texture2ndFlavor.setScaleY(texture2ndFlavor.getScaleY()*1.5f);
		texture2ndFlavor.setPosition(0.37f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		father.attachChild(texture2ndFlavor);
				
		label2ndFlavor = new Text(0, 0, resourcesManager.textFont, "000", vbom);
		label2ndFlavor.setPosition(texture2ndFlavor.getX() + texture2ndFlavor.getWidthScaled()/3f, texture2ndFlavor.getY() + texture2ndFlavor.getHeightScaled()/4f);
		label2ndFlavor.setColor(Color.BLACK);
		father.attachChild(label2ndFlavor);
		
		completed2ndFlavor = new Sprite(0, 0, resourcesManager.textureCompletedFlavorRegion, vbom);
		completed2ndFlavor.setScaleCenter(0,0);
		completed2ndFlavor.setScale(Constants.scaleFactor);
		completed2ndFlavor.setPosition(texture2ndFlavor.getX() + texture2ndFlavor.getWidthScaled()/2f - completed2ndFlavor.getWidthScaled()/2f, texture2ndFlavor.getY() + texture2ndFlavor.getHeightScaled()/2f - completed2ndFlavor.getHeightScaled()/2f);
		completed2ndFlavor.setAlpha(0f);
		father.attachChild(completed2ndFlavor);
		
		texture3rdFlavor = new Sprite(0, 0, resourcesManager.textureFlavor3IconRegion, vbom);
		texture3rdFlavor.setScaleCenter(0,0);
		texture3rdFlavor.setScale(hudScale*Constants.scaleFactor);
		texture3rdFlavor.setPosition(0.49f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		father.attachChild(texture3rdFlavor);
			
		label3rdFlavor = new Text(0, 0, resourcesManager.textFont, "000", vbom);
		label3rdFlavor.setPosition(texture3rdFlavor.getX() + texture3rdFlavor.getWidthScaled()/3f, texture3rdFlavor.getY() + texture3rdFlavor.getHeightScaled()/4f);
		label3rdFlavor.setColor(Color.BLACK);
		father.attachChild(label3rdFlavor);
		
		completed3rdFlavor = new Sprite(0, 0, resourcesManager.textureCompletedFlavorRegion, vbom);
		completed3rdFlavor.setScaleCenter(0,0);
		completed3rdFlavor.setScale(Constants.scaleFactor);
		completed3rdFlavor.setPosition(texture3rdFlavor.getX() + texture3rdFlavor.getWidthScaled()/2f - completed3rdFlavor.getWidthScaled()/2f, texture3rdFlavor.getY() + texture3rdFlavor.getHeightScaled()/2f - completed3rdFlavor.getHeightScaled()/2f);
		completed3rdFlavor.setAlpha(0f);
		father.attachChild(completed3rdFlavor);
		
		texture4thFlavor = new Sprite(0, 0, resourcesManager.textureFlavor4IconRegion, vbom);
		texture4thFlavor.setScaleCenter(0,0);
		texture4thFlavor.setScale(hudScale*Constants.scaleFactor);
		texture4thFlavor.setPosition(0.61f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		father.attachChild(texture4thFlavor);
		
		label4thFlavor = new Text(0, 0, resourcesManager.textFont, "000", vbom);
		label4thFlavor.setPosition(texture4thFlavor.getX() + texture4thFlavor.getWidthScaled()/3f, texture4thFlavor.getY() + texture4thFlavor.getHeightScaled()/4f);
		label4thFlavor.setColor(Color.BLACK);
		father.attachChild(label4thFlavor);
		
		completed4thFlavor = new Sprite(0, 0, resourcesManager.textureCompletedFlavorRegion, vbom);
		completed4thFlavor.setScaleCenter(0,0);
		completed4thFlavor.setScale(Constants.scaleFactor);
		completed4thFlavor.setPosition(texture4thFlavor.getX() + texture4thFlavor.getWidthScaled()/2f - completed4thFlavor.getWidthScaled()/2f, texture4thFlavor.getY() + texture4thFlavor.getHeightScaled()/2f - completed4thFlavor.getHeightScaled()/2f);
		completed4thFlavor.setAlpha(0f);
		father.attachChild(completed4thFlavor);
		
		texture5thFlavor = new Sprite(0, 0, resourcesManager.textureFlavor5IconRegion, vbom);
		texture5thFlavor.setScaleCenter(0,0);
		texture5thFlavor.setScale(hudScale*Constants.scaleFactor);
		texture5thFlavor.setPosition(0.73f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		father.attachChild(texture5thFlavor);
		
		label5thFlavor = new Text(0, 0, resourcesManager.textFont, "000", vbom);
		label5thFlavor.setPosition(texture5thFlavor.getX() + texture5thFlavor.getWidthScaled()/3f, texture5thFlavor.getY() + texture5thFlavor.getHeightScaled()/4f);
		label5thFlavor.setColor(Color.BLACK);
		father.attachChild(label5thFlavor);

		completed5thFlavor = new Sprite(0, 0, resourcesManager.textureCompletedFlavorRegion, vbom);
		completed5thFlavor.setScaleCenter(0,0);
		completed5thFlavor.setScale(Constants.scaleFactor);
		completed5thFlavor.setPosition(texture5thFlavor.getX() + texture5thFlavor.getWidthScaled()/2f - completed5thFlavor.getWidthScaled()/2f, texture5thFlavor.getY() + texture5thFlavor.getHeightScaled()/2f - completed5thFlavor.getHeightScaled()/2f);
		completed5thFlavor.setAlpha(0f);
		father.attachChild(completed5thFlavor);
		
		// Price and tip labels share the left edge at 2% of width, stacked at 1% and 5% of height.
		labelPrice = new Text(0, 0, resourcesManager.textFont, "$ 0.00", vbom);
		labelPrice.setPosition(0.02f*GameActivity.gameScreenWidth, 0.01f*GameActivity.gameScreenHeight);
		labelPrice.setColor(Constants.mainTextColor);
		father.attachChild(labelPrice);
		
		labelTip = new Text(0, 0, resourcesManager.textFont, "Tip: 0%", vbom);
		labelTip.setPosition(0.02f*GameActivity.gameScreenWidth, 0.05f*GameActivity.gameScreenHeight);
		labelTip.setColor(Constants.mainTextColor);
		father.attachChild(labelTip);
		
		// Set before sorting so raffleNextOrder can now set orders on the created labels.
		hasBeenAddedToFather = true;
		father.sortChildren();
	}
	
	/**
	 * The pre-increment counts the new ball before subtracting. With ordered 2 and acquired 0, it
	 * returns 2 - 1 = 1 and acquired becomes 1. Results below zero, from extra or unordered balls,
	 * are clamped to 0. An unknown id changes nothing and returns 0.
	 */
	public static int increaseCountAndGetMissingFlavorBallsValue(int flavorId)
	{
		int returnValue = 0;
		
		if(flavorId == 1){
			returnValue = ordered1stFlavor - ++acquired1stFlavor;
		}
		if(flavorId == 2){
			returnValue = ordered2ndFlavor - ++acquired2ndFlavor;
		}
		if(flavorId == 3){
			returnValue = ordered3rdFlavor - ++acquired3rdFlavor;
		}
		if(flavorId == 4){
			returnValue = ordered4thFlavor - ++acquired4thFlavor;
		}
		if(flavorId == 5){
			returnValue = ordered5thFlavor - ++acquired5thFlavor;
		}
		if(returnValue<=0){
			returnValue = 0;
		}
		
		return returnValue;
	}
	
	/**
	 * manageTip must run before the counter increments, because it judges the ball by acquired <
	 * ordered. With ordered 1 and acquired 0, the tip sees 0 < 1 and counts the ball as right; the
	 * counter then returns 0 remaining and the OK icon appears. In the reverse order, the same
	 * ball would be penalised.
	 */
	public static void increaseFlavorCounter(int flavorId, boolean hasTopping)
	{
		manageTip(flavorId, hasTopping);
		int remainingBalls = increaseCountAndGetMissingFlavorBallsValue(flavorId);
		
		// A remaining count of 0 also comes from surplus balls and from flavors that were not
		// ordered; removeLabelAndShowOkIcon screens out the second case.
		if(remainingBalls <= 0)
		{
			removeLabelAndShowOkIcon(flavorId);
		}
		else if(flavorId == 1){
			label1stFlavor.setText(""+remainingBalls);
		}
		else if(flavorId == 2){
			label2ndFlavor.setText(""+remainingBalls);
		}
		else if(flavorId == 3){
			label3rdFlavor.setText(""+remainingBalls);
		}
		else if(flavorId == 4){
			label4thFlavor.setText(""+remainingBalls);
		}
		else if(flavorId == 5){
			label5thFlavor.setText(""+remainingBalls);
		} else {
			if(hasTopping) acquiredToppings++;
		}
		// The price grows only with balls that fill the order, because surplus balls are capped
		// away.
		labelPrice.setText(moneyFormat(getIceCreamPriceRelativeToAcquiredFlavors()));
	}

	/**
	 * Shows the OK overlay only for flavors with a nonzero ordered count. For unordered flavors
	 * the label stays hidden and the icon stays dimmed, even when such balls arrive.
	 */
	private static void removeLabelAndShowOkIcon(int flavorId){		
		if(flavorId == 1){
			if(ordered1stFlavor != 0) {
				label1stFlavor.setAlpha(0f);
				completed1stFlavor.setAlpha(1f);
			}
		}
		else if(flavorId == 2){
			if(ordered2ndFlavor != 0){
				label2ndFlavor.setAlpha(0f);
				completed2ndFlavor.setAlpha(1f);
			}
		}
		else if(flavorId == 3){
			if(ordered3rdFlavor != 0){
				label3rdFlavor.setAlpha(0f);
				completed3rdFlavor.setAlpha(1f);
			}
		}
		else if(flavorId == 4){
			if(ordered4thFlavor != 0){
				label4thFlavor.setAlpha(0f);
				completed4thFlavor.setAlpha(1f);	
			}
		}
		else if(flavorId == 5){
			if(ordered5thFlavor != 0){
				label5thFlavor.setAlpha(0f);
				completed5thFlavor.setAlpha(1f);
			}
		}
	}
	
	/**
	 * Each label's text is written in the same expression that stores the new ordered count.
	 * Flavors with a count of zero get a hidden label and an icon dimmed to 0.2 alpha. The stage
	 * array needs at least five entries, and drawElements must already have run.
	 */
	private static void setOrder(int[] stage)
	{
		float absentFlavorAlpha = 0.2f;
		
		label1stFlavor.setText(""+(ordered1stFlavor = stage[0]));
		label2ndFlavor.setText(""+(ordered2ndFlavor = stage[1]));
		label3rdFlavor.setText(""+(ordered3rdFlavor = stage[2]));
		label4thFlavor.setText(""+(ordered4thFlavor = stage[3]));
		label5thFlavor.setText(""+(ordered5thFlavor = stage[4]));
		
		if(ordered1stFlavor == 0) {
			label1stFlavor.setAlpha(0f);
			texture1stFlavor.setAlpha(absentFlavorAlpha);
		} else {
			label1stFlavor.setAlpha(1f);
			texture1stFlavor.setAlpha(1f);
		}
		
		if(ordered2ndFlavor == 0) {
			label2ndFlavor.setAlpha(0f);
			texture2ndFlavor.setAlpha(absentFlavorAlpha);
		} else {
			label2ndFlavor.setAlpha(1f);
			texture2ndFlavor.setAlpha(1f);
		}
		
		
		if(ordered3rdFlavor == 0) {
			label3rdFlavor.setAlpha(0f);
			texture3rdFlavor.setAlpha(absentFlavorAlpha);
		} else {
			label3rdFlavor.setAlpha(1f);
			texture3rdFlavor.setAlpha(1f);
		}
		
		if(ordered4thFlavor == 0) {
			label4thFlavor.setAlpha(0f);
			texture4thFlavor.setAlpha(absentFlavorAlpha);
		} else {
			label4thFlavor.setAlpha(1f);
			texture4thFlavor.setAlpha(1f);
		}
		
		if(ordered5thFlavor == 0) {
			label5thFlavor.setAlpha(0f);
			texture5thFlavor.setAlpha(absentFlavorAlpha);
		} else {
			label5thFlavor.setAlpha(1f);
			texture5thFlavor.setAlpha(1f);
		}
		
		// Clears OK marks left over from the previous order, since the new one starts with nothing
		// acquired.
		completed1stFlavor.setAlpha(0f);
		completed2ndFlavor.setAlpha(0f);
		completed3rdFlavor.setAlpha(0f);
		completed4thFlavor.setAlpha(0f);
		completed5thFlavor.setAlpha(0f);
		
		acquired1stFlavor = 0;
		acquired2ndFlavor = 0;
		acquired3rdFlavor = 0;
		acquired4thFlavor = 0;
		acquired5thFlavor = 0;
		acquiredToppings = 0;
		acquiredTip = 0;
		labelPrice.setText("$ 0.00");
		labelTip.setText("Tip: 0%");
	}
	
	/**
	 * Stores the level and stage factor so that a later raffleNextOrder with "Continuing" set
	 * restores the same order table.
	 */
	public static void saveOrderToUseContinue(){
		Log.e("OrderManager.saveOrderToUseContinue", "saveOrderToUseContinue! currentLevel:" + currentLevel + " raffleFactor:" + raffleFactor + "\n");
		Constants.sharedPrefsEditor.putInt("currentLevel", currentLevel);
		Constants.sharedPrefsEditor.putInt("raffleFactor", raffleFactor);
		Constants.sharedPrefsEditor.apply();
	}
	
	public static void raffleNextOrder()
	{
		// For a random value in [0,1), this gives 1 to 5; for example, 0.43 gives floor(3.15) = 3.
		// A value outside 1 to 5 matches no branch below and leaves the current order in place.
		raffleFactor = (int) Math.floor(1 + GameActivity.generateRandomNumber()*5);
		
		Log.e("OrderManager.raffleNextOrder", "Will try to raffle an order of level " + currentLevel + "!\n");
		// Does nothing until drawElements has created the labels that setOrder writes to.
		if(hasBeenAddedToFather){
			if(Constants.debugMode){
				// Debug mode always uses a fixed order of two balls of the first flavor and
				// ignores level and factor.
				setOrder(new int[]{2,0,0,0,0});
			} else {
				// The stored level and factor replace the freshly raffled factor. The flag is
				// cleared, so only the first raffle after continuing restores them. If those keys
				// were never saved, both read 0, no branch matches and no order is set.
				if(Constants.sharedPrefsGetter.getBoolean("Continuing", false))
				{
					currentLevel = Constants.sharedPrefsGetter.getInt("currentLevel", 0);
					raffleFactor = Constants.sharedPrefsGetter.getInt("raffleFactor", 0);
					Constants.sharedPrefsEditor.putBoolean("Continuing", false);
					Constants.sharedPrefsEditor.apply();
				}
				Log.e("OrderManager.raffleNextOrder", "Will manage to raffle an order of level " + currentLevel + "!\n");
				
				// currentLevel picks the row and raffleFactor the column; any level of 5 or more
				// falls into the level 5 tables.
				if(raffleFactor == 1){
					Log.e("OrderManager.raffleNextOrder", "raffleFactor 1\n");
					if(currentLevel == 1) setOrder(level1Stage1);
					else if(currentLevel == 2) setOrder(level2Stage1);
					else if(currentLevel == 3) setOrder(level3Stage1);
					else if(currentLevel == 4) setOrder(level4Stage1);
					else if(currentLevel >= 5) setOrder(level5Stage1);		
				} else if(raffleFactor == 2) {
					Log.e("OrderManager.raffleNextOrder", "raffleFactor 2\n");
					if(currentLevel == 1) setOrder(level1Stage2);
					else if(currentLevel == 2) setOrder(level2Stage2);
					else if(currentLevel == 3) setOrder(level3Stage2);
					else if(currentLevel == 4) setOrder(level4Stage2);
					else if(currentLevel >= 5) setOrder(level5Stage2);
				} else if(raffleFactor == 3) {
					Log.e("OrderManager.raffleNextOrder", "raffleFactor 3\n");
					if(currentLevel == 1) setOrder(level1Stage3);
					else if(currentLevel == 2) setOrder(level2Stage3);
					else if(currentLevel == 3) setOrder(level3Stage3);
					else if(currentLevel == 4) setOrder(level4Stage3);
					else if(currentLevel >= 5) setOrder(level5Stage3);
				} else if(raffleFactor == 4) {
					Log.e("OrderManager.raffleNextOrder", "raffleFactor 4\n");
					if(currentLevel == 1) setOrder(level1Stage4);
					else if(currentLevel == 2) setOrder(level2Stage4);
					else if(currentLevel == 3) setOrder(level3Stage4);
					else if(currentLevel == 4) setOrder(level4Stage4);
					else if(currentLevel >= 5) setOrder(level5Stage4);
				} else if(raffleFactor == 5) {
					Log.e("OrderManager.raffleNextOrder", "raffleFactor 5\n");
					if(currentLevel == 1) setOrder(level1Stage5);
					else if(currentLevel == 2) setOrder(level2Stage5);
					else if(currentLevel == 3) setOrder(level3Stage5);
					else if(currentLevel == 4) setOrder(level4Stage5);
					else if(currentLevel >= 5) setOrder(level5Stage5);
				}
			}
		}
	}
	
	public static String getCurrentLevel(){
		return "Order #" + currentLevel;
	}
	
	/**
	 * YourTips is stored in cents and formatted like any other price.
	 */
	public static String getYourTips(){
		return moneyFormat(Constants.sharedPrefsGetter.getInt("YourTips", 0));
	}
	
	/**
	 * Flavors ordered zero times always pass, and surplus balls never fail the check; only a
	 * shortfall in some flavor does.
	 */
	public static boolean checkVictoryConditions(){
		return acquired1stFlavor >= ordered1stFlavor
			&& acquired2ndFlavor >= ordered2ndFlavor
			&& acquired3rdFlavor >= ordered3rdFlavor
			&& acquired4thFlavor >= ordered4thFlavor
			&& acquired5thFlavor >= ordered5thFlavor;
	}
	
	/**
	 * Converts cents to "$ d.cc": 5 gives "$ 0.05", 45 gives "$ 0.45", 190 gives "$ 1.90" and 1205
	 * gives "$ 12.05". The cents are zero-padded whenever they are below 10.
	 */
	private static String moneyFormat(int valueInCents){
		String finalText;
		
		if(valueInCents < 10){
			finalText = "$ 0.0" + valueInCents;
		} else if(valueInCents < 100){
			finalText = "$ 0." + valueInCents;
		} else {
			int centsValue = valueInCents % 100;
			int valueInDollars = valueInCents / 100;
			if(centsValue < 10){
				finalText = "$ " + valueInDollars + ".0" + centsValue;
			} else if(centsValue < 100){
				finalText = "$ " + valueInDollars + "." + centsValue;
			} else {
				finalText = "$ 0.00";
			}
		}
		
		return finalText;
	}
	
	/**
	 * An unknown id reports 0 balls ordered.
	 */
	public static int getOrderedFlavorQuantity(int flavorId){
		if(flavorId == 1) return ordered1stFlavor;
		if(flavorId == 2) return ordered2ndFlavor;
		if(flavorId == 3) return ordered3rdFlavor;
		if(flavorId == 4) return ordered4thFlavor;
		if(flavorId == 5) return ordered5thFlavor;
		return 0;
	}
	
	/**
	 * The price is looked up before any id check, so flavorId must be 1 to 5, or the array index
	 * throws. Unlike getIceCreamPrice, this ignores DoublePoints.
	 */
	public static String getCostForFlavor(int flavorId){
		int flavorPrice = flavorsPrices[flavorId-1];
		
		if(flavorId == 1) return moneyFormat(ordered1stFlavor * flavorPrice);
		if(flavorId == 2) return moneyFormat(ordered2ndFlavor * flavorPrice);
		if(flavorId == 3) return moneyFormat(ordered3rdFlavor * flavorPrice);
		if(flavorId == 4) return moneyFormat(ordered4thFlavor * flavorPrice);
		if(flavorId == 5) return moneyFormat(ordered5thFlavor * flavorPrice);
		
		return "$ 0.00";
	}
	
	/**
	 * The tip is the tip percent of the full order price, floored. A 15% tip on 190 cents gives
	 * 28.5, floored to 28, which shows as "$ 0.28".
	 */
	public static String getTipValue(){
		return moneyFormat((int) Math.floor(((float)acquiredTip / 100)*(getIceCreamPrice())));
	}
	
	/**
	 * Adds this order's tip to the running YourTips total. The int cast truncates, which matches
	 * the floor in getTipValue for non-negative values. Each call adds again, so calling it twice
	 * for one order counts the tip twice.
	 */
	public static void saveTipValue(){
		int tipValueStored = Constants.sharedPrefsGetter.getInt("YourTips", 0);
		int tipValue = (int) ((float)acquiredTip / 100*(getIceCreamPrice()));
		Constants.sharedPrefsEditor.putInt("YourTips", tipValueStored + tipValue);
		Constants.sharedPrefsEditor.apply();
	}
	
	/**
	 * Tip and price are summed before flooring: 190 + 28.5 = 218.5, floored to 218, giving "$
	 * 2.18".
	 */
	public static String getTotalPriceWithTip(){
		int totalPrice = (int) Math.floor(((float)acquiredTip / 100)*(getIceCreamPrice())+getIceCreamPrice());
		return moneyFormat(totalPrice);
	}
	
	/**
	 * Full order price from the ordered counts, doubled when the stored DoublePoints flag is true.
	 */
	public static int getIceCreamPrice(){
		int totalPrice = ordered1stFlavor*flavorsPrices[0] + ordered2ndFlavor*flavorsPrices[1] + ordered3rdFlavor*flavorsPrices[2]
				+ ordered4thFlavor*flavorsPrices[3] + ordered5thFlavor*flavorsPrices[4];
		
		if(Constants.sharedPrefsGetter.getBoolean("DoublePoints", false))
		{
			totalPrice *= 2;
		}
		
		return totalPrice;
	}
	
	/**
	 * Price earned so far. Each acquired count is capped at its ordered count, so surplus balls
	 * add nothing. For order {1,0,1,0,1} with acquired {3,0,0,0,0}, this gives 1 × 60 = 60 cents,
	 * or 120 with DoublePoints.
	 */
	public static int getIceCreamPriceRelativeToAcquiredFlavors(){
		int totalCostFor1stFlavor = acquired1stFlavor;
		int totalCostFor2ndFlavor = acquired2ndFlavor;
		int totalCostFor3rdFlavor = acquired3rdFlavor;
		int totalCostFor4thFlavor = acquired4thFlavor;
		int totalCostFor5thFlavor = acquired5thFlavor;
		
		if(totalCostFor1stFlavor > ordered1stFlavor){
			totalCostFor1stFlavor = ordered1stFlavor;
		}
		if(totalCostFor2ndFlavor > ordered2ndFlavor){
			totalCostFor2ndFlavor = ordered2ndFlavor;
		}
		if(totalCostFor3rdFlavor > ordered3rdFlavor){
			totalCostFor3rdFlavor = ordered3rdFlavor;
		}
		if(totalCostFor4thFlavor > ordered4thFlavor){
			totalCostFor4thFlavor = ordered4thFlavor;
		}
		if(totalCostFor5thFlavor > ordered5thFlavor){
			totalCostFor5thFlavor = ordered5thFlavor;
		}
		
		totalCostFor1stFlavor *= flavorsPrices[0];
		totalCostFor2ndFlavor *= flavorsPrices[1];
		totalCostFor3rdFlavor *= flavorsPrices[2];
		totalCostFor4thFlavor *= flavorsPrices[3];
		totalCostFor5thFlavor *= flavorsPrices[4];
		int totalCost = totalCostFor1stFlavor + totalCostFor2ndFlavor + totalCostFor3rdFlavor + totalCostFor4thFlavor
						+ totalCostFor5thFlavor;
		
		if(Constants.sharedPrefsGetter.getBoolean("DoublePoints", false))
		{
			totalCost *= 2;
		}
		
		return totalCost;
	}
	
	/**
	 * Each ball that still fits the order raises the tip by one percentage point.
	 */
	private static void rightIceCreamBall(){
		acquiredTip++;
		GameActivity.playSound(Constants.soundIceCreamBall);
	}
	
	/**
	 * A surplus or unordered ball costs one point, unless FullTip is stored true. With a topping
	 * the point is lost anyway, but manageTip then adds one back. The device vibrates for 300 ms
	 * either way.
	 */
	private static void wrongIceCreamBall(Boolean hasTopping){
		if(!Constants.sharedPrefsGetter.getBoolean("FullTip", false) || hasTopping){
			acquiredTip--;
		}
		((Vibrator) GameActivity.gameActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
		GameActivity.playSound(Constants.soundWrongIceCreamBall);
	}
	
	public static int getTip(){
		return acquiredTip;
	}
	
	/**
	 * Net effect per ball: right gives +1, right with a topping gives +2, wrong with a topping
	 * gives 0, and wrong without one gives -1 (0 under FullTip). An unknown id gets only the
	 * topping bonus. The result is clamped to 0..100 before the label is updated.
	 */
	private static void manageTip(int flavorId, boolean hasTopping){
		if(flavorId == 1){
			if(acquired1stFlavor < ordered1stFlavor){
				rightIceCreamBall();
			} else {
				wrongIceCreamBall(hasTopping);
			}
		} else if(flavorId == 2){
			if(acquired2ndFlavor < ordered2ndFlavor){
				rightIceCreamBall();
			} else {
				wrongIceCreamBall(hasTopping);
			}
		} else if(flavorId == 3){
			if(acquired3rdFlavor < ordered3rdFlavor){
				rightIceCreamBall();
			} else {
				wrongIceCreamBall(hasTopping);
			}
		} else if(flavorId == 4){
			if(acquired4thFlavor < ordered4thFlavor){
				rightIceCreamBall();
			} else {
				wrongIceCreamBall(hasTopping);
			}
		} else if(flavorId == 5){
			if(acquired5thFlavor < ordered5thFlavor){
				rightIceCreamBall();
			} else {
				wrongIceCreamBall(hasTopping);
			}
		}
		if(hasTopping) acquiredTip++;
		if(acquiredTip < 0){
			acquiredTip = 0;
		} else if(acquiredTip > 100){
			acquiredTip = 100;
		}
		labelTip.setText("Tip: " + acquiredTip + "%");
	}
	
	/**
	 * The high score is the highest level reached, written only when the current level beats the
	 * stored value.
	 */
	public static void updateHighscore(){
		if(currentLevel > Constants.sharedPrefsGetter.getInt("HighScore", 0)){
			Constants.sharedPrefsEditor.putInt("HighScore", currentLevel);
			Constants.sharedPrefsEditor.apply();
		}
	}
	
	/**
	 * Only raises the level; the new value takes effect at the next raffleNextOrder.
	 */
	public static void levelUp(){
		currentLevel++;
	}

}
