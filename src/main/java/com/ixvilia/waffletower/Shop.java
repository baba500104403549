/*
 * Builds an in-game store panel out of sprites, menu items and a lives counter. It slides the
 * panel on and off the visible area and handles in-app purchases made from it. The constructor
 * lays out every element in absolute coordinates one screen height below the view. moveShop stores
 * the target MenuScene, attaches everything once, and moves every part by the same distance.
 * buyProduct records the calling scene and product index and starts the billing flow; its result
 * arrives in mPurchaseFinishedListener, which calls deliverProductBought to save the effect in
 * shared preferences.
 */
package com.ixvilia.waffletower;

import android.util.Log;

import com.ixvilia.waffletower.util.IabHelper;
import com.ixvilia.waffletower.util.IabResult;
import com.ixvilia.waffletower.util.Purchase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuintOut;

/**
 * The panel background is this Sprite itself, but every other part is a separate scene entity
 * rather than a child, so each one has to be attached, detached and moved on its own.
 */
public class Shop extends Sprite {

    //shop elements
    private Sprite textureShopTitleBg;
    private Sprite textureGameItensBg;
    private Sprite textureGameItens;
    private Text gameItensLabel;
    /**
     * Each product has a SpriteMenuItem that takes taps and a plain Sprite icon centred on it.
     * Products 1, 3 and 5 form the top row and 2, 4 and 6 the bottom row. Products 5 and 6 are
     * created only when productsQuantity is 6, so otherwise they stay null.
     */
    public SpriteMenuItem buttonProduct1;
    private Sprite buttonProduct1Sprite;
    public SpriteMenuItem buttonProduct3;
    private Sprite buttonProduct3Sprite;
    public SpriteMenuItem buttonProduct5;
    private Sprite buttonProduct5Sprite;
    public SpriteMenuItem buttonProduct2;
    private Sprite buttonProduct2Sprite;
    public SpriteMenuItem buttonProduct4;
    private Sprite buttonProduct4Sprite;
    public SpriteMenuItem buttonProduct6;
    private Sprite buttonProduct6Sprite;
    public SpriteMenuItem buttonBack;
    /**
     * buttonBackLabel is built with the same ID as buttonBack, so a tap on the text or on the
     * button reports buttonBackIndex.
     */
    public TextMenuItem buttonBackLabel;
    public TextMenuItem buttonProduct1Label;
    public TextMenuItem buttonProduct2Label;
    public TextMenuItem buttonProduct3Label;
    public TextMenuItem buttonProduct4Label;
    public TextMenuItem buttonProduct5Label;
    public TextMenuItem buttonProduct6Label;

    /**
     * Only moveShop assigns this. addMenuShopToScene and removeShopElements dereference it, so
     * moveShop must have run before either is called.
     */
    private MenuScene menuScene;
    private VertexBufferObjectManager vbom;
    /**
     * Set outside this class; it is read and reset to false only in the GameOver branch of product
     * 5 delivery.
     */
    public boolean buttonContinueClicked = false;
    /**
     * Scene name passed to buyProduct, either "MainMenu" or "GameOver". deliverProductBought uses
     * it to decide how product 5 adds lives and which label it updates.
     */
    private String shopScene;

    //button indexes
    private static final int buttonProduct1Index = 100;
    /**
     * These are menu item IDs, 100 to 106, reported when an item is tapped. buyProduct and
     * deliverProductBought use product numbers 1 to 6 instead.
     */
    private static final int buttonProduct2Index = 101;
    private static final int buttonProduct3Index = 102;
    private static final int buttonProduct4Index = 103;
    private static final int buttonProduct5Index = 104;
    private static final int buttonProduct6Index = 105;
    private static final int buttonBackIndex = 106;

    public Shop(VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 0, ResourcesManager.getInstance().textureShopBgRegion, vertexBufferObjectManager);
        Log.e("Shop", "constructor");
        // Resetting the shared flag makes the first moveShop slide this new panel up, which
        // matches its starting position below the screen.
        GameActivity.gameActivity.shopIsOnScreen = false;

        //create all shop objects and configure their properties
        vbom = vertexBufferObjectManager;
        // Scaling about the top-left corner keeps getX and getY at the visual top-left, and all
        // the later offset arithmetic with getWidthScaled depends on that.
        this.setScaleCenter(0, 0);
        this.setScale(Constants.scaleFactor);
        // Centres the panel, then adds one full screen height so it starts just below the visible
        // area; moveShop subtracts that height to bring it in. Example: screen height 800 and
        // scaled panel height 600 give y = 100 + 800 = 900.
        this.setPosition((GameActivity.gameScreenWidth - this.getWidthScaled()) / 2, (GameActivity.gameScreenHeight - this.getHeightScaled()) / 2 + GameActivity.gameScreenHeight);
        this.setZIndex(10);

        //shop title bg
        textureShopTitleBg = new Sprite(0, 0, ResourcesManager.getInstance().textureTitleShopRegion, vbom);
        textureShopTitleBg.setScaleCenter(0, 0);
        textureShopTitleBg.setScale(Constants.scaleFactor);
        // Centred horizontally. The vertical offsets here and below are fixed fractions of the
        // scaled panel height, so the layout follows the panel's size. Every part gets a ZIndex
        // one above the panel.
        textureShopTitleBg.setPosition(this.getX() + (this.getWidthScaled() - textureShopTitleBg.getWidthScaled()) / 2, (float) (this.getY() + 0.0553314121037464 * this.getHeightScaled()));
        textureShopTitleBg.setZIndex(this.getZIndex() + 1);

        //game itens label bg
        textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
        textureGameItensBg.setScaleCenter(0, 0);
        textureGameItensBg.setScale(Constants.scaleFactor);
        textureGameItensBg.setPosition(this.getX() + (this.getWidthScaled() - textureGameItensBg.getWidthScaled()) / 2, (float) (this.getY() + 0.1844380403458213 * this.getHeightScaled()));
        textureGameItensBg.setZIndex(this.getZIndex() + 1);

        //game itens icon
        textureGameItens = new Sprite(0, 0, ResourcesManager.getInstance().textureLifeIconRegion, vbom);
        textureGameItens.setScaleCenter(0, 0);
        textureGameItens.setScale(Constants.scaleFactor);
        // The icon's right edge lands on the horizontal centre of its background strip, and the
        // icon is centred vertically in it. The count text therefore starts at the strip's centre.
        textureGameItens.setPosition(textureGameItensBg.getX() + textureGameItensBg.getWidthScaled() / 2 - textureGameItens.getWidthScaled(), textureGameItensBg.getY() + (textureGameItensBg.getHeightScaled() - textureGameItens.getHeightScaled()) / 2);
        textureGameItens.setZIndex(this.getZIndex() + 1);

        //game itens label
        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
        gameItensLabel = new Text(0, 0, ResourcesManager.getInstance().textFont, " x" + String.valueOf(lives), vbom);
        gameItensLabel.setColor(Color.BLACK);
        // The factor 1f puts the text directly after the icon, and the 0f term leaves its y equal
        // to the icon's top.
        gameItensLabel.setPosition(textureGameItens.getX() + textureGameItens.getWidthScaled() * 1f, textureGameItens.getY() - 0f * textureGameItens.getHeightScaled() / 2);
        gameItensLabel.setZIndex(this.getZIndex() + 1);

        //buttonProduct1
        buttonProduct1 = new SpriteMenuItem(buttonProduct1Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct1.setScaleCenter(0, 0);
        buttonProduct1.setScale(Constants.scaleFactor);
        // Column layout: n = productsQuantity / 2 buttons per row, and gap = (panel width − n ×
        // button width) / (n + 1). Column k (from 1) starts at k × gap + (k − 1) × button width.
        // Example: panel 600, button 150, productsQuantity 6 give n = 3 and gap = 37.5. The
        // columns then start at 37.5, 225 and 412.5, leaving 37.5 on the right.
        buttonProduct1.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct1.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1), this.getY() + 0.31123918f * this.getHeightScaled());
        buttonProduct1.setZIndex(this.getZIndex() + 1);

        buttonProduct1Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct1Region, vbom);
        buttonProduct1Sprite.setScaleCenter(0, 0);
        buttonProduct1Sprite.setScale(Constants.scaleFactor);
        // Centres the icon on its button: icon x = button x + half the button width − half the
        // icon width, and the same for y.
        buttonProduct1Sprite.setPosition(buttonProduct1.getX() + buttonProduct1.getWidthScaled() / 2 - buttonProduct1Sprite.getWidthScaled() / 2, buttonProduct1.getY() + buttonProduct1.getHeightScaled() / 2 - buttonProduct1Sprite.getHeightScaled() / 2);
        buttonProduct1Sprite.setZIndex(this.getZIndex() + 1);

        //buttonProduct3
        buttonProduct3 = new SpriteMenuItem(buttonProduct3Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct3.setScaleCenter(0, 0);
        buttonProduct3.setScale(Constants.scaleFactor);
        // Second column (k = 2): two gaps plus one button width from the panel's left edge.
        buttonProduct3.setPosition(this.getX() + 2 * (this.getWidthScaled() - buttonProduct3.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) + buttonProduct3.getWidthScaled(), this.getY() + 0.31123918f * this.getHeightScaled());
        buttonProduct3.setZIndex(this.getZIndex() + 1);

        buttonProduct3Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct3Region, vbom);
        buttonProduct3Sprite.setScaleCenter(0, 0);
        buttonProduct3Sprite.setScale(Constants.scaleFactor);
        buttonProduct3Sprite.setPosition(buttonProduct3.getX() + buttonProduct3.getWidthScaled() / 2 - buttonProduct3Sprite.getWidthScaled() / 2, buttonProduct3.getY() + buttonProduct3.getHeightScaled() / 2 - buttonProduct3Sprite.getHeightScaled() / 2);
        buttonProduct3Sprite.setZIndex(this.getZIndex() + 1);

        // The third column exists only for six products. Every later use of buttonProduct5 and
        // buttonProduct6 and their sprites sits behind this same test, since they are null
        // otherwise.
        if (Constants.productsQuantity == 6) {
            //buttonProduct5
            buttonProduct5 = new SpriteMenuItem(buttonProduct5Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
            buttonProduct5.setScaleCenter(0, 0);
            buttonProduct5.setScale(Constants.scaleFactor);
            buttonProduct5.setPosition(this.getX() + 3 * (this.getWidthScaled() - buttonProduct5.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) + buttonProduct5.getWidthScaled() * 2, this.getY() + 0.31123918f * this.getHeightScaled());
            buttonProduct5.setZIndex(this.getZIndex() + 1);

            buttonProduct5Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct5Region, vbom);
            buttonProduct5Sprite.setScaleCenter(0, 0);
            buttonProduct5Sprite.setScale(Constants.scaleFactor);
            buttonProduct5Sprite.setPosition(buttonProduct5.getX() + buttonProduct5.getWidthScaled() / 2 - buttonProduct5Sprite.getWidthScaled() / 2, buttonProduct5.getY() + buttonProduct5.getHeightScaled() / 2 - buttonProduct5Sprite.getHeightScaled() / 2);
            buttonProduct5Sprite.setZIndex(this.getZIndex() + 1);
        }

        //buttonProduct2
        buttonProduct2 = new SpriteMenuItem(buttonProduct2Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct2.setScaleCenter(0, 0);
        buttonProduct2.setScale(Constants.scaleFactor);
        // The bottom row reuses the top row's column positions, with a larger fraction of the
        // panel height for y.
        buttonProduct2.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct2.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1), this.getY() + 0.5682997f * this.getHeightScaled());
        buttonProduct2.setZIndex(this.getZIndex() + 1);

        buttonProduct2Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct2Region, vbom);
        buttonProduct2Sprite.setScaleCenter(0, 0);
        buttonProduct2Sprite.setScale(Constants.scaleFactor);
        buttonProduct2Sprite.setPosition(buttonProduct2.getX() + buttonProduct2.getWidthScaled() / 2 - buttonProduct2Sprite.getWidthScaled() / 2, buttonProduct2.getY() + buttonProduct2.getHeightScaled() / 2 - buttonProduct2Sprite.getHeightScaled() / 2);
        buttonProduct2Sprite.setZIndex(this.getZIndex() + 1);

        //buttonProduct4
        buttonProduct4 = new SpriteMenuItem(buttonProduct4Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct4.setScaleCenter(0, 0);
        buttonProduct4.setScale(Constants.scaleFactor);
        buttonProduct4.setPosition(this.getX() + 2 * (this.getWidthScaled() - buttonProduct4.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) + buttonProduct4.getWidthScaled(), this.getY() + 0.5682997f * this.getHeightScaled());
        buttonProduct4.setZIndex(this.getZIndex() + 1);

        buttonProduct4Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct4Region, vbom);
        buttonProduct4Sprite.setScaleCenter(0, 0);
        buttonProduct4Sprite.setScale(Constants.scaleFactor);
        buttonProduct4Sprite.setPosition(buttonProduct4.getX() + buttonProduct4.getWidthScaled() / 2 - buttonProduct4Sprite.getWidthScaled() / 2, buttonProduct4.getY() + buttonProduct4.getHeightScaled() / 2 - buttonProduct4Sprite.getHeightScaled() / 2);
        buttonProduct4Sprite.setZIndex(this.getZIndex() + 1);

        if (Constants.productsQuantity == 6) {
            //buttonProduct6
            buttonProduct6 = new SpriteMenuItem(buttonProduct6Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
            buttonProduct6.setScaleCenter(0, 0);
            buttonProduct6.setScale(Constants.scaleFactor);
            buttonProduct6.setPosition(this.getX() + 3 * (this.getWidthScaled() - buttonProduct6.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) + buttonProduct6.getWidthScaled() * 2, this.getY() + 0.5682997f * this.getHeightScaled());
            buttonProduct6.setZIndex(this.getZIndex() + 1);

            buttonProduct6Sprite = new Sprite(0, 0, ResourcesManager.getInstance().textureShopProduct6Region, vbom);
            buttonProduct6Sprite.setScaleCenter(0, 0);
            buttonProduct6Sprite.setScale(Constants.scaleFactor);
            buttonProduct6Sprite.setPosition(buttonProduct6.getX() + buttonProduct6.getWidthScaled() / 2 - buttonProduct6Sprite.getWidthScaled() / 2, buttonProduct6.getY() + buttonProduct6.getHeightScaled() / 2 - buttonProduct6Sprite.getHeightScaled() / 2);
            buttonProduct6Sprite.setZIndex(this.getZIndex() + 1);
        }

        //buttonBack
        buttonBack = new SpriteMenuItem(buttonBackIndex, ResourcesManager.getInstance().buttonType1Region, vbom);
        buttonBack.setScaleCenter(0, 0);
        buttonBack.setScale(Constants.scaleFactor);
        // Back button is centred horizontally near the bottom of the panel.
        buttonBack.setPosition(this.getX() + (this.getWidthScaled() - buttonBack.getWidthScaled()) / 2, this.getY() + 0.82536024f * this.getHeightScaled());
        buttonBack.setZIndex(this.getZIndex() + 1);

        buttonBackLabel = new TextMenuItem(buttonBackIndex, ResourcesManager.getInstance().numericFont, "Back", vbom);
        buttonBackLabel.setColor(Constants.mainTextColor);
        // The text is not scaled, so it is centred using its plain width and height against the
        // button's scaled size.
        buttonBackLabel.setPosition(buttonBack.getX() + buttonBack.getWidthScaled() / 2 - buttonBackLabel.getWidth() / 2, buttonBack.getY() + buttonBack.getHeightScaled() / 2 - buttonBackLabel.getHeight() / 2);
        buttonBackLabel.setZIndex(this.getZIndex() + 1);
    }

    /**
     * Attaches the panel and decorative sprites as plain children. The tappable items are
     * registered with addMenuItem so the MenuScene reports taps on them. moveShop calls this only
     * while alreadyAddedSopItens is false, which prevents the same entities from being added
     * twice.
     */
    public void addMenuShopToScene() {
        //add shops elements to the scene
        menuScene.attachChild(this);
        menuScene.attachChild(textureShopTitleBg);
        menuScene.attachChild(textureGameItensBg);
        menuScene.attachChild(textureGameItens);
        menuScene.attachChild(gameItensLabel);

        menuScene.addMenuItem(buttonProduct1);
        menuScene.attachChild(buttonProduct1Sprite);

        menuScene.addMenuItem(buttonProduct3);
        menuScene.attachChild(buttonProduct3Sprite);

        menuScene.addMenuItem(buttonProduct2);
        menuScene.attachChild(buttonProduct2Sprite);

        menuScene.addMenuItem(buttonProduct4);
        menuScene.attachChild(buttonProduct4Sprite);

        menuScene.addMenuItem(buttonBack);
        menuScene.addMenuItem(buttonBackLabel);

        if (Constants.productsQuantity == 6) {
            menuScene.addMenuItem(buttonProduct5);
            menuScene.attachChild(buttonProduct5Sprite);

            menuScene.addMenuItem(buttonProduct6);
            menuScene.attachChild(buttonProduct6Sprite);
        }
    }

    /**
     * Detaches each element that addMenuShopToScene added, including the 5/6 pair under the same
     * six-product test. menuScene must already be set by moveShop.
     */
    public void removeShopElements() {
        //remove shops elements from the scene
        menuScene.detachChild(this);
        menuScene.detachChild(textureShopTitleBg);
        menuScene.detachChild(textureGameItensBg);
        menuScene.detachChild(textureGameItens);
        menuScene.detachChild(gameItensLabel);
        menuScene.detachChild(buttonProduct1);
        menuScene.detachChild(buttonProduct1Sprite);
        menuScene.detachChild(buttonProduct3Sprite);
        menuScene.detachChild(buttonProduct3);
        menuScene.detachChild(buttonProduct2Sprite);
        menuScene.detachChild(buttonProduct2);
        menuScene.detachChild(buttonProduct4Sprite);
        menuScene.detachChild(buttonProduct4);
        menuScene.detachChild(buttonBack);
        menuScene.detachChild(buttonBackLabel);

        if (Constants.productsQuantity == 6) {
            menuScene.detachChild(buttonProduct5);
            menuScene.detachChild(buttonProduct5Sprite);
            menuScene.detachChild(buttonProduct6);
            menuScene.detachChild(buttonProduct6Sprite);
        }
    }

    /**
     * Toggles the panel. If shopIsOnScreen is false, it slides everything up by one screen height;
     * otherwise it slides everything down by the same amount, over 0.4 s with a quintic ease-out.
     * Each element gets its own MoveYModifier starting from its current y, so the relative layout
     * is kept. Example: panel at y 900 with screen height 800 moves to 100, and the next call
     * moves it back to 900.
     */
    public void moveShop(MenuScene scene) {
        menuScene = scene;
        // This flag lives on the activity, not on this instance, so elements are attached only on
        // the first call made while it is still false.
        if (!GameActivity.gameActivity.alreadyAddedSopItens) {
            addMenuShopToScene();
            GameActivity.gameActivity.alreadyAddedSopItens = true;
        }
        float distance;
        // When opening, the flag becomes true at once, so a second call during the animation
        // already sends the panel back down. When closing, the flag stays true until the panel's
        // animation finishes.
        if (!GameActivity.gameActivity.shopIsOnScreen) {
            distance = -GameActivity.gameScreenHeight;
            GameActivity.gameActivity.shopIsOnScreen = true;
        } else {
            distance = GameActivity.gameScreenHeight;
        }
        this.registerEntityModifier(new MoveYModifier(0.4f, this.getY(), this.getY() + distance, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                //the shop is on screen after moving up, off screen after moving down
                if (distance < 0) {
                    GameActivity.gameActivity.shopIsOnScreen = true;
                } else {
                    GameActivity.gameActivity.shopIsOnScreen = false;
                }
            }
        }, EaseQuintOut.getInstance()));
        // The same duration, distance and easing go to every part, so all of them move as one
        // block.
        textureShopTitleBg.registerEntityModifier(new MoveYModifier(0.4f, textureShopTitleBg.getY(), textureShopTitleBg.getY() + distance, EaseQuintOut.getInstance()));
        textureGameItensBg.registerEntityModifier(new MoveYModifier(0.4f, textureGameItensBg.getY(), textureGameItensBg.getY() + distance, EaseQuintOut.getInstance()));
        textureGameItens.registerEntityModifier(new MoveYModifier(0.4f, textureGameItens.getY(), textureGameItens.getY() + distance, EaseQuintOut.getInstance()));
        gameItensLabel.registerEntityModifier(new MoveYModifier(0.4f, gameItensLabel.getY(), gameItensLabel.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct1.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct1.getY(), buttonProduct1.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct1Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct1Sprite.getY(), buttonProduct1Sprite.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct2.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct2.getY(), buttonProduct2.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct2Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct2Sprite.getY(), buttonProduct2Sprite.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct3.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct3.getY(), buttonProduct3.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct3Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct3Sprite.getY(), buttonProduct3Sprite.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct4.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct4.getY(), buttonProduct4.getY() + distance, EaseQuintOut.getInstance()));
        buttonProduct4Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct4Sprite.getY(), buttonProduct4Sprite.getY() + distance, EaseQuintOut.getInstance()));
        buttonBack.registerEntityModifier(new MoveYModifier(0.4f, buttonBack.getY(), buttonBack.getY() + distance, EaseQuintOut.getInstance()));
        buttonBackLabel.registerEntityModifier(new MoveYModifier(0.4f, buttonBackLabel.getY(), buttonBackLabel.getY() + distance, EaseQuintOut.getInstance()));
        // Products 5 and 6 exist only with six products, so they are moved only under that
        // condition.
        if (Constants.productsQuantity == 6) {
            buttonProduct5.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct5.getY(), buttonProduct5.getY() + distance, EaseQuintOut.getInstance()));
            buttonProduct5Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct5Sprite.getY(), buttonProduct5Sprite.getY() + distance, EaseQuintOut.getInstance()));
            buttonProduct6.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct6.getY(), buttonProduct6.getY() + distance, EaseQuintOut.getInstance()));
            buttonProduct6Sprite.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct6Sprite.getY(), buttonProduct6Sprite.getY() + distance, EaseQuintOut.getInstance()));
        }
    }

    /**
     * Refreshes this panel's count text from the stored "Lives" value, defaulting to 0.
     */
    private void changeGameItensLabel() {

        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
        gameItensLabel.setText("x " + String.valueOf(lives));
    }

    /**
     * Starts a billing purchase for product number index. The SKU is the application package name
     * followed by ".product" and the index; for example, index 3 gives the package name plus
     * ".product3". The scene and index are stored first because the result comes back later
     * through mPurchaseFinishedListener.
     */
    public void buyProduct(int index, String scene) {

        Log.e("ShopBuyProductIndex", "" + index);
        Log.e("ShopBuyProductBundle", "" + index);
        shopScene = scene;
        GameActivity.gameActivity.productToBuy = index;
        // Request code handed to launchPurchaseFlow along with the listener that receives the
        // result.
        int requestCode = 10001;
        GameActivity.gameActivity.mHelper.launchPurchaseFlow(GameActivity.gameActivity,
                GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product" + index,
                requestCode, mPurchaseFinishedListener);
    }

    // Called when a purchase flow finishes
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Returns early if the activity's helper is null or the response is -1005. On a failed
        // result with response 7, it delivers according to the stored productToBuy, not the
        // purchase object. On success, it maps the purchase's SKU back to a number from 1 to 6
        // using the same package-name prefix as buyProduct. An SKU that matches none of them
        // delivers nothing.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.e("IabPurchaseFinishedResulResult", String.valueOf(result.getResponse()));

            // if we were disposed of in the meantime, quit.
            if (GameActivity.gameActivity.mHelper == null) return;
            // Response -1005 ends handling with nothing delivered.
            if (result.getResponse() == -1005) return;

            if (!result.isSuccess()) {
                switch (result.getResponse()) {
                    // Only productToBuy values 2 and 5 lead to delivery here; any other stored
                    // index falls through with nothing delivered.
                    case 7:
                        Log.e("productToBuy", "" + GameActivity.gameActivity.productToBuy);
                        switch (GameActivity.gameActivity.productToBuy) {
                            case 2:
                                Log.e("iabHelperResponse7", "deliverProduct2");
                                deliverProductBought(2);
                                break;
                            case 5:
                                deliverProductBought(5);
                                break;
                        }
                        break;
                }

            }

            // This branch calls getSku on purchase, so a successful result must come with a
            // non-null purchase.
            if (result.isSuccess()) {
                if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product1")) {
                    deliverProductBought(1);
                } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product2")) {
                    deliverProductBought(2);
                } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product3")) {
                    deliverProductBought(3);
                } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product4")) {
                    deliverProductBought(4);
                } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product5")) {
                    deliverProductBought(5);
                } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".product6")) {
                    deliverProductBought(6);
                }
            }
        }
    };

    //activates the product just bought
    private void deliverProductBought(int productIndex) {
        // Applies the effect of a bought product. Products 1 and 5 add lives; 2, 3 and 4 store
        // boolean preferences for "NoAds", "DoublePoints" and "FullTip". Any number outside 1 to 6
        // changes nothing.
        Log.e("shopDeliverProductBoughtIndex", "" + productIndex);
        if (productIndex == 1) {
            // Example: 4 stored lives become 14, which is saved and shown on the main menu's
            // static label.
            int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
            lives = lives + 10;
            Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
            MainMenuScene.gameItensLabel.setText("x " + String.valueOf(lives));
        } else if (productIndex == 2) {
            Constants.sharedPrefsEditor.putBoolean("NoAds", true).apply();
            // Besides saving NoAds, this hides the banner that is currently shown, without waiting
            // for a restart.
            GameActivity.gameActivity.revMob.hideBanner(GameActivity.gameActivity);
        } else if (productIndex == 3) {
            Constants.sharedPrefsEditor.putBoolean("DoublePoints", true).apply();
        } else if (productIndex == 4) {
            Constants.sharedPrefsEditor.putBoolean("FullTip", true).apply();
        } else if (productIndex == 5) {
            int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
            Log.e("ShopDeliveredLives", "" + lives);
            // Product 5 depends on the scene that started the purchase. If shopScene is neither
            // "MainMenu" nor "GameOver", nothing is added or saved, but the label below is still
            // rewritten with the current count. Calling equals on the literal keeps a null
            // shopScene from throwing.
            if ("MainMenu".equals(shopScene)) {
                lives = lives + 10;
                MainMenuScene.gameItensLabel.setText("x " + String.valueOf(lives));
                Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
            } else if ("GameOver".equals(shopScene)) {
                // Continue path: adds 9 rather than 10, clears the flag so a later purchase goes
                // to the 10-life branch, and then rebuilds the game scene. Example: 2 lives become
                // 11, stored and shown on the GameOver label.
                if (buttonContinueClicked) {
                    lives = lives + 9;
                    Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
                    buttonContinueClicked = false;
                    SceneManager.getInstance().createGameSceneFromGameOver();
                } else {
                    lives = lives + 10;
                    Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
                }
                GameOverScene.gameItensLabel.setText("x " + String.valueOf(lives));
            }
            // Also updates this panel's own count, in addition to the scene's static label.
            gameItensLabel.setText("x " + String.valueOf(lives));
        }

    }
}
