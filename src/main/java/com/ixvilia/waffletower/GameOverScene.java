/*
 * Builds the game-over screen as an AndEngine MenuScene child that holds the lives counter, the
 * current and highest order boards, the tips board, a best score and the menu buttons. While it
 * builds, it reads and writes shared preferences: it may raise the stored best score and bumps a
 * per-session play counter. That counter then decides whether the player sees a rating prompt, a
 * purchase offer or a fullscreen ad. Every tap goes to onMenuItemClicked. It checks GameActivity's
 * shopIsOnScreen flag to choose between the main buttons and the shop overlay's product and back
 * buttons.
 */
package com.ixvilia.waffletower;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

import java.util.Random;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

/**
 * Acts as both the scene and the click listener of its own child menu, so createMenuChildScene
 * must register it before any tap can arrive.
 */
public class GameOverScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    /**
     * Child scene that holds every sprite, label and button built here; it is also handed to the
     * shop's moveShop so the shop overlay works against this menu.
     */
    private MenuScene menuChildScene;

    /**
     * Menu item IDs used by the click switch. Each button sprite and its text label share one ID,
     * so tapping either one runs the same case. Items 100 to 105 are shop product IDs, matched
     * only while the shop is on screen.
     */
    private final static int buttonFacebookIndex = 0, buttonTwitterIndex = 1, buttonRetryIndex = 2, buttonContinueIndex = 3, buttonShopIndex = 4, buttonRateIndex = 5, buttonMoreGamesIndex = 6, buttonOurGamesIndex = 7,
            buttonProduct1Index = 100, buttonProduct2Index = 101, buttonProduct3Index = 102, buttonProduct4Index = 103, buttonProduct5Index = 104, buttonProduct6Index = 105;

    private Sprite gameOverTitleBg, textureScoreBg, textureGameItens, textureGameItensBg, textureLifeIcon, tipsBg, scoreBG;
    private Text scoreTextLabel, bestScoreLabel, bestScoreTextLabel, labelYourTipsValue, scoreLabel, labelCurrentOrder, labelHighestOrder, labelYourTips;

    /**
     * Static, so it can be reached without an instance; each build of this scene overwrites it
     * with the newest lives label.
     */
    public static Text gameItensLabel;

    private IMenuItem buttonFacebook, buttonTwitter, buttonRetry, buttonContinue, buttonShop, buttonRate, buttonMoreGames, buttonOurGames;

    /**
     * Reassigned inside each UI-thread runnable that builds a dialog, so it refers to the most
     * recently built prompt.
     */
    public AlertDialog.Builder alertDialog;

    private String bestScoreLabelString;

    /**
     * Latch set on the first Retry tap and never reset in this class; once true, every main-menu
     * tap returns early until a new scene instance is built.
     */
    private Boolean buttonRetryClicked = false;

    /**
     * Holds this same instance, assigned while the menu is built.
     */
    public GameOverScene gameOverScene;

    /**
     * Back button ID of the shop overlay, checked only in the shop branch of the click handler.
     */
    private static final int buttonBackIndex = 106;

    /**
     * Labels are TextMenuItems rather than plain Text, so a tap that lands on the caption over a
     * button is still delivered to the listener with the button's ID.
     */
    private TextMenuItem buttonContinueLabel, buttonRetryLabel, buttonShopLabel, buttonRateLabel, buttonMoreGamesLabel, buttonOurGamesLabel;

    @Override
    public void createScene() {
        // The background is set before the child menu is attached on top of it.
        createBackground();
        createMenuChildScene();
    }

    @Override
    public void disposeScene() {
        // Detaches from the parent first, then releases the scene's own resources.
        this.detachSelf();
        this.dispose();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        // Reports the menu scene type rather than a type of its own.
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void onBackKeyPressed() {
        // Ends the whole process at once instead of going back to an earlier scene.
        System.exit(0);
    }

    private void createBackground() {
        setBackground(Constants.mainBackground);
    }

    private void createMenuChildScene() {

        // One color shared by the order board and tips board texts.
        final Color scoreAndTipsTextColor = Color.BLACK;

        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);
        // Saves a self reference before the widgets are built.
        gameOverScene = this;

        // A MenuScene draws its own background only when enabled; turning it off lets the layers
        // behind show through.
        menuChildScene.setBackgroundEnabled(false);

        if(Constants.booleanTextureBackground){
            Sprite textureBackground = new Sprite(0, 0, resourcesManager.textureBackgroundRegion, vbom);
            textureBackground.setScaleCenter(0,0);
            // Horizontal scale doubles the shared scale factor, and vertical scale follows screen
            // height against 1920. A 1920-pixel-tall screen gives a vertical scale of 2.
            textureBackground.setScale(2*Constants.scaleFactor, GameActivity.gameScreenHeight*2/1920);
            menuChildScene.attachChild(textureBackground);
        }

        menuChildScene.setBackground(Constants.mainBackground);

        //Game Over title
        gameOverTitleBg = new Sprite(0, 0, resourcesManager.textureTitleFailedRegion, vbom);
        gameOverTitleBg.setScaleCenter(0, 0);
        gameOverTitleBg.setScale(Constants.scaleFactor);
        // Scaling from the top-left corner makes getWidthScaled the drawn width, so (width -
        // scaledWidth) / 2 centers the title. The y offset on a 1920-pixel-tall screen is about
        // 140 pixels.
        gameOverTitleBg.setPosition((GameActivity.gameScreenWidth - gameOverTitleBg.getWidthScaled()) / 2, GameActivity.gameScreenHeight * 0.0729166666666667f);
        menuChildScene.attachChild(gameOverTitleBg);

        //Game items background
        textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
        textureGameItensBg.setScaleCenter(0, 0);
        textureGameItensBg.setScale(Constants.scaleFactor);
        textureGameItensBg.setPosition((GameActivity.gameScreenWidth - textureGameItensBg.getWidthScaled()) / 2, GameActivity.gameScreenHeight * 0.2265625f);
        menuChildScene.attachChild(textureGameItensBg);

        //LifeIcon texture
        textureGameItens = new Sprite(0, 0, ResourcesManager.getInstance().textureLifeIconRegion, vbom);
        textureGameItens.setScaleCenter(0, 0);
        textureGameItens.setScale(Constants.scaleFactor);
        // The icon's right edge sits on the horizontal center of the items background, and the
        // icon is centered vertically inside it.
        textureGameItens.setPosition(textureGameItensBg.getX() + textureGameItensBg.getWidthScaled() / 2 - textureGameItens.getWidthScaled() , textureGameItensBg.getY() + (textureGameItensBg.getHeightScaled() - textureGameItens.getHeightScaled()) / 2);
        // Z index 10 places the icon above the items background it overlaps.
        textureGameItens.setZIndex(10);
        menuChildScene.attachChild(textureGameItens);

        //LifesLabel
        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
        gameItensLabel = new Text(0, 0, ResourcesManager.getInstance().textFont, "x " + String.valueOf(lives), vbom);
        // The label starts at the icon's right edge, which is the background's center line. Its y
        // equals the icon's y, because the height term is multiplied by 0.
        gameItensLabel.setPosition(textureGameItens.getX() + textureGameItens.getWidthScaled() * 1f,textureGameItens.getY() - textureGameItens.getHeightScaled() * 0 / 2);
        gameItensLabel.setColor(Color.BLACK);
        gameItensLabel.setZIndex(10);
        menuChildScene.attachChild(gameItensLabel);

        //Score board
        scoreBG = new Sprite(0, 0, resourcesManager.textureTipsBgRegion, vbom);
        scoreBG.setScaleCenter(0, 0);
        scoreBG.setScale(Constants.scaleFactor);
        // The board is centered on 13 percent of the screen width, so with a 1080-wide screen its
        // center is at about 140 pixels.
        scoreBG.setPosition(GameActivity.gameScreenWidth * 0.13f - scoreBG.getWidthScaled() / 2, GameActivity.gameScreenHeight * 0.3f);
        menuChildScene.attachChild(scoreBG);

        //Current Order Label
        labelCurrentOrder = new Text(0, 0, resourcesManager.textFontSmaller, OrderManager.getCurrentLevel(), vbom);
        labelCurrentOrder.setPosition(scoreBG.getX() + scoreBG.getWidthScaled() / 2 - labelCurrentOrder.getWidthScaled() / 2, scoreBG.getY() + scoreBG.getHeightScaled() * 0.30f);
        labelCurrentOrder.setColor(scoreAndTipsTextColor);
        menuChildScene.attachChild(labelCurrentOrder);
        labelCurrentOrder.setText(OrderManager.getCurrentLevel());

        //Higest order Label
        labelHighestOrder = new Text(0, 0, resourcesManager.textFontSmaller, "Highest: " + Constants.sharedPrefsGetter.getInt("HighScore", 0) + "   ", vbom);
        labelHighestOrder.setPosition(scoreBG.getX() + scoreBG.getWidthScaled() / 2 - labelHighestOrder.getWidthScaled() / 2, scoreBG.getY() + scoreBG.getHeightScaled() * 0.6f);
        labelHighestOrder.setColor(scoreAndTipsTextColor);
        menuChildScene.attachChild(labelHighestOrder);
        labelHighestOrder.setText("Highest: " + Constants.sharedPrefsGetter.getInt("HighScore", 0));

        //Your Tips BOard
        tipsBg = new Sprite(0, 0, resourcesManager.textureTipsBgRegion, vbom);
        tipsBg.setScaleCenter(0, 0);
        tipsBg.setScale(Constants.scaleFactor);
        // Mirrors the score board: the tips board is centered at 87 percent of the screen width,
        // using the same texture region.
        tipsBg.setPosition(GameActivity.gameScreenWidth * 0.87f - tipsBg.getWidthScaled() / 2, GameActivity.gameScreenHeight * 0.3f);
        menuChildScene.attachChild(tipsBg);

        //Your Tips Label
        labelYourTips = new Text(0, 0, resourcesManager.textFontSmaller, "Your tips:", vbom);
        labelYourTips.setPosition(tipsBg.getX() + tipsBg.getWidthScaled() / 2 - labelYourTips.getWidthScaled() / 2, tipsBg.getY() + tipsBg.getHeightScaled() * 0.30f);
        labelYourTips.setColor(scoreAndTipsTextColor);
        menuChildScene.attachChild(labelYourTips);

        //Your Tips value Label
        labelYourTipsValue = new Text(0, 0, resourcesManager.textFontSmaller, "$0000,00", vbom);
        labelYourTipsValue.setPosition(tipsBg.getX() + tipsBg.getWidthScaled() / 2 - labelYourTipsValue.getWidthScaled() / 2, tipsBg.getY() + tipsBg.getHeightScaled() * 0.60f);
        labelYourTipsValue.setColor(scoreAndTipsTextColor);
        menuChildScene.attachChild(labelYourTipsValue);
        labelYourTipsValue.setText(OrderManager.getYourTips());


        //Score texture
        textureScoreBg = new Sprite(0, 0, ResourcesManager.getInstance().textureScoreRegion, vbom);
        textureScoreBg.setScaleCenter(0, 0);
        textureScoreBg.setScale(Constants.scaleFactor);
        // Its position anchors the score labels and the Continue button below, even though the
        // sprite itself is never attached.
        textureScoreBg.setPosition((GameActivity.gameScreenWidth - textureScoreBg.getWidthScaled()) / 2, 0.30208333333333333333f * GameActivity.gameScreenHeight);

        //Score label
        scoreLabel = new Text(0, 0, ResourcesManager.getInstance().textFont, "Score", vbom);
        // Vertical offsets here are fractions of the scaled width, not height. With a scaled width
        // of 500, the Score caption sits 24 pixels below the sprite's top.
        scoreLabel.setPosition(textureScoreBg.getX() + textureScoreBg.getWidthScaled() / 2 - scoreLabel.getWidth() / 2, textureScoreBg.getY() + (float)(0.048*textureScoreBg.getWidthScaled()));

        //Current score label
        scoreTextLabel = new Text(0, 0, ResourcesManager.getInstance().textFont,String.valueOf(Constants.currentScore), vbom);
        scoreTextLabel.setPosition(textureScoreBg.getX() + textureScoreBg.getWidthScaled() / 2 - scoreTextLabel.getWidth() / 2, textureScoreBg.getY() + (float)(0.176*textureScoreBg.getWidthScaled()));

        //Best Score Label
        bestScoreLabel = new Text(0, 0, ResourcesManager.getInstance().textFontSmaller, "Best", vbom);
        // The Best caption starts at about 72 percent of the score sprite's scaled width.
        bestScoreLabel.setPosition((float)(textureScoreBg.getX() + 0.7163561076604554*textureScoreBg.getWidthScaled()), textureScoreBg.getY() + (float)(0.112*textureScoreBg.getWidthScaled()));
        //Best SCore
        int bestScore = Constants.sharedPrefsGetter.getInt("BestScore", 0);
        Log.e("GameOverBestScore", "" + bestScore);

        // The stored best only rises. For example, a score of 120 against a stored 90 writes 120,
        // while a score equal to the stored value writes nothing.
        if(Constants.currentScore > bestScore){
            bestScore = Constants.currentScore;
            Constants.sharedPrefsEditor.putInt("BestScore", bestScore).apply();
        }
        // Shows the larger of the stored best and this run's score.
        bestScoreTextLabel = new Text(0, 0, ResourcesManager.getInstance().textFontSmaller, String.valueOf(bestScore), vbom);
        bestScoreTextLabel.setPosition(bestScoreLabel.getX() + bestScoreLabel.getWidth() / 2, textureScoreBg.getY() + (float)(0.192*textureScoreBg.getWidthScaled()));

        //Menu em si
        buttonRetry = new SpriteMenuItem(buttonRetryIndex, resourcesManager.buttonType2Region, vbom);
        buttonRetry.setScaleCenter(0, 0);
        buttonRetry.setScale(Constants.scaleFactor);
        // Centered horizontally, at about 690 pixels down on a 1920-pixel-tall screen.
        buttonRetry.setPosition((GameActivity.gameScreenWidth - buttonRetry.getWidthScaled()) / 2, 0.359375F * GameActivity.gameScreenHeight);
        menuChildScene.addMenuItem(buttonRetry);

        // Same ID as the Retry sprite, so the caption starts a new order just as the button does.
        buttonRetryLabel = new TextMenuItem(buttonRetryIndex, resourcesManager.numericFont, "New Order", vbom);
        buttonRetryLabel.setColor(Constants.retryContinueTextColor);
        buttonRetryLabel.setPosition(buttonRetry.getX() + buttonRetry.getWidthScaled() / 2 - buttonRetryLabel.getWidth() / 2, buttonRetry.getY() + buttonRetry.getHeightScaled() / 2 - buttonRetryLabel.getHeight() / 2);
        menuChildScene.addMenuItem(buttonRetryLabel);

        buttonContinue = new SpriteMenuItem(buttonContinueIndex, resourcesManager.buttonType2Region, vbom);
        buttonContinue.setScaleCenter(0, 0);
        buttonContinue.setScale(Constants.scaleFactor);
        // Centered across the score sprite and placed at 68.48 percent of its scaled height.
        buttonContinue.setPosition(textureScoreBg.getX() + (textureScoreBg.getWidthScaled() - buttonContinue.getWidthScaled()) / 2, textureScoreBg.getY() + .6848f * textureScoreBg.getHeightScaled());
        menuChildScene.addMenuItem(buttonContinue);

        buttonContinueLabel = new TextMenuItem(buttonContinueIndex, resourcesManager.numericFont, "Try Again", vbom);
        buttonContinueLabel.setColor(Constants.retryContinueTextColor);
        buttonContinueLabel.setPosition(buttonContinue.getX() + buttonContinue.getWidthScaled()/2 - buttonContinueLabel.getWidth() / 2, buttonContinue.getY() + buttonContinue.getHeightScaled() / 2 - buttonContinueLabel.getHeight() / 2);
        menuChildScene.addMenuItem(buttonContinueLabel);

        buttonShop = new SpriteMenuItem(buttonShopIndex, resourcesManager.buttonType1Region, vbom);
        buttonShop.setScaleCenter(0, 0);
        buttonShop.setScale(Constants.scaleFactor);
        // Two buttons of width w share one row, with equal gaps of (W - 2w) / 3. For W = 1080 and
        // w = 300, the gap is 160, so Shop starts at x = 160.
        buttonShop.setPosition((GameActivity.gameScreenWidth - buttonShop.getWidthScaled() * 2) / 3, (float)(0.653125 * GameActivity.gameScreenHeight));
        menuChildScene.addMenuItem(buttonShop);

        buttonShopLabel = new TextMenuItem(buttonShopIndex, resourcesManager.numericFont, "Shop", vbom);
        buttonShopLabel.setColor(Constants.mainTextColor);
        buttonShopLabel.setPosition(buttonShop.getX() + buttonShop.getWidthScaled() / 2 - buttonShopLabel.getWidth() / 2, buttonShop.getY() + buttonShop.getHeightScaled() / 2 - buttonShopLabel.getHeight() / 2);
        menuChildScene.addMenuItem(buttonShopLabel);

        buttonRate = new SpriteMenuItem(buttonRateIndex, resourcesManager.buttonType1Region, vbom);
        buttonRate.setScaleCenter(0, 0);
        buttonRate.setScale(Constants.scaleFactor);
        // Second column: two gaps plus one button width. With the numbers above, Rate starts at
        // 620 and ends at 920, leaving a right margin of 160.
        buttonRate.setPosition((GameActivity.gameScreenWidth - buttonRate.getWidthScaled() * 2) / 3 * 2 + buttonRate.getWidthScaled(), (float)(0.653125 * GameActivity.gameScreenHeight));
        menuChildScene.addMenuItem(buttonRate);

        buttonRateLabel = new TextMenuItem(buttonRateIndex, resourcesManager.numericFont, "Rate", vbom);
        buttonRateLabel.setColor(Constants.mainTextColor);
        buttonRateLabel.setPosition(buttonRate.getX() + buttonRate.getWidthScaled() / 2 - buttonRateLabel.getWidth() / 2, buttonRate.getY() + buttonRate.getHeightScaled() / 2 - buttonRateLabel.getHeight() / 2);
        menuChildScene.addMenuItem(buttonRateLabel);

        buttonMoreGames = new SpriteMenuItem(buttonMoreGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonMoreGames.setScaleCenter(0, 0);
        buttonMoreGames.setScale(Constants.scaleFactor);
        // The second row reuses the same two-column spacing at about 77 percent of the screen
        // height.
        buttonMoreGames.setPosition((GameActivity.gameScreenWidth - buttonMoreGames.getWidthScaled() * 2) / 3, (float)(0.7708333333333334 * GameActivity.gameScreenHeight));
        menuChildScene.addMenuItem(buttonMoreGames);

        buttonMoreGamesLabel = new TextMenuItem(buttonMoreGamesIndex, resourcesManager.numericFont, "More Games", vbom);
        buttonMoreGamesLabel.setColor(Constants.mainTextColor);
        buttonMoreGamesLabel.setPosition(buttonMoreGames.getX() + buttonMoreGames.getWidthScaled() / 2 - buttonMoreGamesLabel.getWidth()/2, buttonMoreGames.getY() + buttonMoreGames.getHeightScaled() / 2 - buttonMoreGamesLabel.getHeight()/2);
        menuChildScene.addMenuItem(buttonMoreGamesLabel);

        buttonOurGames = new SpriteMenuItem(buttonOurGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonOurGames.setScaleCenter(0, 0);
        buttonOurGames.setScale(Constants.scaleFactor);
        buttonOurGames.setPosition((GameActivity.gameScreenWidth - buttonOurGames.getWidthScaled() * 2) / 3 * 2 + buttonOurGames.getWidthScaled(), (float)(0.7708333333333334 * GameActivity.gameScreenHeight));
        menuChildScene.addMenuItem(buttonOurGames);

        buttonOurGamesLabel = new TextMenuItem(buttonOurGamesIndex, resourcesManager.numericFont, "Our Games", vbom);
        buttonOurGamesLabel.setColor(Constants.mainTextColor);
        buttonOurGamesLabel.setPosition(buttonOurGames.getX() + buttonOurGames.getWidthScaled() / 2 - buttonOurGamesLabel.getWidth()/2, buttonOurGames.getY() + buttonOurGames.getHeightScaled() / 2 - buttonOurGamesLabel.getHeight()/2);
        menuChildScene.addMenuItem(buttonOurGamesLabel);

        Log.e("GameOverShopIsOnScreen", "" + GameActivity.gameActivity.shopIsOnScreen);

        // Clicks go to this class only from this point; onMenuItemClicked needs menuChildScene to
        // already be built.
        menuChildScene.setOnMenuItemClickListener(this);

        // Shows the menu as a child scene over this scene's background.
        setChildScene(menuChildScene);

        // Runs on every build of this scene, so each game over raises the play counter once.
        defineAlertViewOffer();
    }

    /**
     * Decides which prompt follows a game over. If the rating conditions fail, a play count of
     * exactly 2 can bring a purchase offer, and any other count shows a fullscreen ad.
     */
    private void defineAlertViewOffer() {
        Log.e("GameOver", "defineAlertViewOffer");
        // Read, increment and write back; apply saves asynchronously, so the local value is the
        // one tested below.
        int numberOfTimesPlayed = Constants.sharedPrefsGetter.getInt("TimesPlayedInThisSession", 0 );
        numberOfTimesPlayed ++;
        Constants.sharedPrefsEditor.putInt("TimesPlayedInThisSession", numberOfTimesPlayed);
        Constants.sharedPrefsEditor.apply();
        Log.e("GameOverNumberOfTimesPlayed", ""+numberOfTimesPlayed);

        // Only read here; this class never changes it.
        int timesOpened = Constants.sharedPrefsGetter.getInt("TimesOpened", 0);
        Log.e("timesOpened", ""+timesOpened);

        // The rating prompt needs three things: the player has not answered Yes or No before, this
        // is exactly the second play counted, and the app has been opened at least three times.
        // For example, counts of 2 plays and 3 opens show it, while 3 plays show nothing here.
        if(!Constants.sharedPrefsGetter.getBoolean("ShouldNotRateLater", false) && numberOfTimesPlayed == 2 && timesOpened >= 3){
            // Android dialogs must be built and shown on the UI thread, so the builder runs in a
            // posted runnable rather than on the thread building the scene.
            GameActivity.gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alertDialog = new AlertDialog.Builder(GameActivity.gameActivity);
                    alertDialog.setTitle("Congratulations!");
                    alertDialog.setMessage("Your 5-star rating will keep FREE updates coming");
                    // Yes records the answer and then opens the rating action.
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Constants.sharedPrefsEditor.putBoolean("ShouldNotRateLater", true).apply();
                            GameActivity.gameActivity.buttonRateClicked();
                        }
                    });
                    // Later leaves ShouldNotRateLater unset, so the prompt can appear again
                    // whenever the conditions above hold.
                    alertDialog.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    // No records the answer, so the prompt is not offered again.
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Constants.sharedPrefsEditor.putBoolean("ShouldNotRateLater", true).apply();
                        }
                    });

                    alertDialog.show();
                }
            });
        }
        else {
            // Reached when the rating prompt is skipped: with the second play an offer may appear,
            // otherwise the fullscreen ad is shown.
            if(numberOfTimesPlayed == 2){
                Random random = new Random();
                // nextInt(8) yields 0 to 7, each equally likely.
                final int alertType = random.nextInt(8);

                Log.e("alertType", String.valueOf(alertType));
                // Without NoAds, values 0 to 4 show nothing. With NoAds set, every value leads to
                // an offer.
                if(alertType > 4 || Constants.sharedPrefsGetter.getBoolean("NoAds", false)){
                    // A value of 7 reaches the Product 5 offer, shown only if Product5 is not yet
                    // owned. Values 5 and 6, and values 0 to 4 when NoAds is set, fall to the
                    // lives offer.
                    if(alertType > 6){
                        if(alertType > 7 && !Constants.sharedPrefsGetter.getBoolean("Product2", false)){
                            GameActivity.gameActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog = new AlertDialog.Builder(GameActivity.gameActivity);
                                    alertDialog.setTitle("Buy NoAds!");
                                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            GameActivity.gameActivity.shop.buyProduct(2, "GameOver");
                                        }
                                    });


                                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });

                                    alertDialog.show();

                                }
                            });
                        }
                        else if (alertType <= 7 && !Constants.sharedPrefsGetter.getBoolean("Product5", false)){
                            GameActivity.gameActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog = new AlertDialog.Builder(GameActivity.gameActivity);
                                    alertDialog.setTitle("Buy Product 5!");
                                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            GameActivity.gameActivity.shop.buyProduct(5, "GameOver");
                                        }
                                    });


                                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });

                                    alertDialog.show();

                                }
                            });
                        }


                    }
                    else {
                        // Lives offer; Yes starts buying product 1 with GameOver as the source,
                        // and No only closes the dialog.
                        GameActivity.gameActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog = new AlertDialog.Builder(GameActivity.gameActivity);
                                alertDialog.setTitle("Buy more lives!");
                                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        GameActivity.gameActivity.shop.buyProduct(1, "GameOver");
                                    }
                                });


                                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                alertDialog.show();

                            }
                        });
                    }




                }
            }
            else {
                // Shown on every game over whose play count is not 2.
                GameActivity.gameActivity.revMob.showFullscreen(GameActivity.gameActivity, Constants.revmobFullscreenPlacement);
            }
        }
    }

    /**
     * Taps are split by the shop flag. With the shop closed, the main buttons respond, and
     * returning true marks the tap as consumed. Unknown IDs return false.
     */
    @Override
    public boolean onMenuItemClicked(MenuScene pScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

        Log.e("GameOverButtonClickedShopIsOnScreen", ""+GameActivity.gameActivity.shopIsOnScreen);

        // Read on every tap, so opening or closing the shop changes which switch handles the next
        // tap.
        if(!GameActivity.gameActivity.shopIsOnScreen){
            Log.e("GameOverButtonClicked", "ShopIsOnScreenFalse");

            // After Retry has started a new game scene, later taps are swallowed so no second
            // scene is created.
            if(buttonRetryClicked){
                return true;
            }
            else{
                switch (pMenuItem.getID())
                {
                    // Builds a Facebook share dialog with a store link and presents it.
                    case buttonFacebookIndex:
                        Log.e("GameOver", "buttonFacebookClicked");
                        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(GameActivity.gameActivity)
                                .setLink("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=pt_BR")
                                .build();
                        // The pending call is handed to the activity's UI helper so the share
                        // result can be delivered back to the activity.
                        GameActivity.gameActivity.uiHelper.trackPendingDialogCall(shareDialog.present());
                        return true;

                    // Only logs and consumes the tap.
                    case buttonTwitterIndex:
                        Log.e("GameOver", "buttonTwitterClicked");

                        return true;
                    case buttonRetryIndex:
                        Log.e("GameOver", "buttonRetryClicked");

                        // Sets the latch before creating the scene, so a repeated tap cannot
                        // create it twice.
                        if(!buttonRetryClicked){
                            buttonRetryClicked = true;
                            SceneManager.getInstance().createGameSceneFromGameOver();
                        }

                        return true;

                    case buttonContinueIndex:
                        Log.e("GameOver", "buttonContinueClicked");
                        // Lives come from the same preference shown on the lives label.
                        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);

                        // With 1 life, the count drops to 0, the Continuing flag is set and the
                        // current order is saved before the game scene is rebuilt. With 0 lives,
                        // the player is sent to buy product 5 instead.
                        if(lives > 0){
                            lives--;
                            Constants.sharedPrefsEditor.putInt("Lives",lives).apply();
                            // Set before the game scene is created, so that scene can see this run
                            // is a continue.
                            Constants.sharedPrefsEditor.putBoolean("Continuing", true).apply();
                            Log.e("ContinueClicked", "" + lives);
                            // Must run before createGameSceneFromGameOver so the order is stored
                            // when the new scene starts.
                            OrderManager.saveOrderToUseContinue();
                            SceneManager.getInstance().createGameSceneFromGameOver();
                        }
                        else {
                            // Marks that the purchase came from Continue before it begins.
                            GameActivity.gameActivity.shop.buttonContinueClicked = true;
                            GameActivity.gameActivity.shop.buyProduct(5, "GameOver");
                        }
                        return true;

                    // Plays the click and slides the shop in over this menu through moveShop.
                    case buttonShopIndex:
                        Log.e("GameOver", "buttonShopClicked");

                        if(GameActivity.gameActivity.shopIsOnScreen){
                            Log.e("shop ja esta na tela", "return");
                            return true;
                        }
                        GameActivity.playSound(Constants.buttonClick);
                        GameActivity.gameActivity.shop.moveShop(menuChildScene);
                        return true;

                    case buttonRateIndex:
                        Log.e("GameOver", "buttonRateClicked");
                        GameActivity.playSound(Constants.buttonClick);
                        // Rate, More Games and Our Games each play the click sound, then hand off
                        // to the matching activity method.
                        GameActivity.gameActivity.buttonRateClicked();
                        return true;

                    case buttonMoreGamesIndex:
                        Log.e("GameOver", "buttonMoreGamesClicked");
                        GameActivity.playSound(Constants.buttonClick);
                        GameActivity.gameActivity.buttonMoreGameClicked();
                        return true;

                    case buttonOurGamesIndex:
                        Log.e("GameOver", "buttonOurGamesClicked");
                        GameActivity.playSound(Constants.buttonClick);
                        GameActivity.gameActivity.buttonOurGamesClicked();
                        return true;

                    default:
                        // IDs not listed here return false, so the tap is not consumed.
                        return false;
                }
            }
        }
        else {
            // Shop is showing: only its product and back buttons respond
            switch (pMenuItem.getID())
            {
                // Product IDs map in order to product numbers: 100 buys product 1, up to 105
                // buying product 6. Each purchase passes GameOver as its source.
                case buttonProduct1Index:
                    Log.e("MainMenuScene", "buttonProduct1Clicked");
                    GameActivity.gameActivity.shop.buyProduct(1, "GameOver");
                    return true;

                case buttonProduct2Index:
                    Log.e("MainMenuScene", "buttonProduct2Clicked");
                    GameActivity.gameActivity.shop.buyProduct(2, "GameOver");
                    return true;

                case buttonProduct3Index:
                    Log.e("MainMenuScene", "buttonProduct3Clicked");
                    GameActivity.gameActivity.shop.buyProduct(3, "GameOver");
                    return true;

                case buttonProduct4Index:
                    Log.e("MainMenuScene", "buttonProduct4Clicked");
                    GameActivity.gameActivity.shop.buyProduct(4, "GameOver");
                    return true;


                case buttonProduct5Index:
                    Log.e("MainMenuScene", "buttonProduct5Clicked");
                    GameActivity.gameActivity.shop.buyProduct(5, "GameOver");
                    return true;

                case buttonProduct6Index:
                    Log.e("MainMenuScene", "buttonProduct6Clicked");
                    GameActivity.gameActivity.shop.buyProduct(6, "GameOver");
                    return true;

                // Calls the same moveShop used by the Shop button, with this menu as the target.
                case buttonBackIndex:
                    Log.e("MainMenuScene", "buttonBackClicked");
                    GameActivity.gameActivity.shop.moveShop(menuChildScene);
                    return true;

                default:
                    return false;
            }

        }

    }
}
