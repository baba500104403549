/*
 * Keeps one shared store of the game's textures and fonts, grouped by screen: splash, menu, shop,
 * game and game over. prepareManager gives the single instance its engine, activity, camera and
 * vertex buffer manager, and it must run before any loader, because every loader reaches the
 * texture manager through activity. Each load method queues image assets onto fresh 2048x2048
 * atlases, packs and uploads them, then publishes the regions through public fields for scenes to
 * read. Each unload method releases its atlases and nulls the fields. Several loaders write the
 * same fields, such as buttonType1Region, so the one that ran last decides which atlas they point
 * into.
 */
package com.ixvilia.waffletower;

import android.graphics.Color;
import android.util.Log;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Scenes read the public region and font fields directly, so a field is only usable between its
 * loader and its unloader.
 */
public class ResourcesManager {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * These four references are null until prepareManager sets them, and the loaders keep no other
     * handle to the engine or activity.
     */
    public Engine engine;
    public GameActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    // images
    private BuildableBitmapTextureAtlas backgroundTextureAtlas;
    /**
     * Every region field stays null until the loader that fills it has run. A region on an atlas
     * whose build failed stays assigned but points at nothing drawable.
     */
    public ITextureRegion textureBackgroundRegion;
    public ITextureRegion textureShopBgRegion;
    public ITextureRegion texturePauseBgRegion;
    public ITextureRegion textureTipsBgRegion;
    public ITextureRegion textureNewOrderBgRegion;
    public ITextureRegion textureNewOrderBgInsideRegion;
    public ITextureRegion textureGameNameRegion;
    public ITextureRegion textureShopProduct1Region;
    public ITextureRegion textureShopProduct2Region;
    public ITextureRegion textureShopProduct3Region;
    public ITextureRegion textureShopProduct4Region;
    public ITextureRegion textureShopProduct5Region;
    public ITextureRegion textureShopProduct6Region;
    public ITextureRegion textureGameItensRegion;
    public ITextureRegion textureScoreRegion;
    public ITextureRegion textureTimeRegion;
    public ITextureRegion textureLifeIconRegion;

    /**
     * Created by loadMenuGraphics and released by unloadMenuResources. It holds the play, sound,
     * tilt and type buttons and the game-items image.
     */
    private BuildableBitmapTextureAtlas menuTexturesAtlas;
    public ITextureRegion buttonPlayRegion;
    public ITextureRegion buttonSoundOnRegion;
    public ITextureRegion buttonSoundOffRegion;
    public ITextureRegion buttonTiltOnRegion;
    public ITextureRegion buttonTiltOffRegion;
    /**
     * The two topping regions and the completed-flavour region are declared with the menu group,
     * but loadGameGraphics fills them on the game atlases.
     */
    public ITextureRegion textureTopping1Region;
    public ITextureRegion textureTopping2Region;
    public ITextureRegion textureCompletedFlavorRegion;
    public ITextureRegion buttonType1Region;
    public ITextureRegion buttonType2Region;

    /**
     * Holds only the game-name and life-icon images while the menu is loaded.
     */
    private BuildableBitmapTextureAtlas menuTexturesAtlas2;
    /**
     * Set by loadShopGraphics, and also by loadGameOverGraphics when resources are not loaded at
     * the start.
     */
    public ITextureRegion buttonShopItensRegion;


    /**
     * Recreated on each loadShopGraphics call and packed with the shop title, background, products
     * and shop button.
     */
    private BuildableBitmapTextureAtlas shopTexturesAtlas;
    public ITextureRegion textureTitleShopRegion;

    /**
     * Placed on gameTexturesAtlas2 by loadGameGraphics, not on the shop atlas.
     */
    public ITextureRegion textureTitleNewOrderRegion;

    /**
     * Receives most in-game images: pause and finished titles, timer, the player and flavour
     * piles, cherry and toppings.
     */
    private BuildableBitmapTextureAtlas gameTexturesAtlas;
    public ITextureRegion texturePlayerRegion;
    public ITextureRegion textureFlavor1IconRegion;
    public ITextureRegion textureFlavor2IconRegion;
    public ITextureRegion textureFlavor3IconRegion;
    public ITextureRegion textureFlavor4IconRegion;
    public ITextureRegion textureFlavor5IconRegion;
    public ITextureRegion textureFlavor1Region;
    public ITextureRegion textureFlavor2Region;
    public ITextureRegion textureFlavor3Region;
    public ITextureRegion textureFlavor4Region;
    public ITextureRegion textureFlavor5Region;
    public ITextureRegion textureCherryRegion;
    public ITextureRegion textureOrderFailedRegion;

    /**
     * Holds the check mark, order-failed image, new-order title and tips background.
     */
    private BuildableBitmapTextureAtlas gameTexturesAtlas2;
    public ITextureRegion buttonPauseRegion;
    public ITextureRegion textureTitlePauseRegion;
    public ITextureRegion textureTitleFinishedRegion;

    /**
     * Holds the social buttons and the failed title; when resources are not loaded at the start,
     * it also holds copies of shared menu images.
     */
    private BuildableBitmapTextureAtlas gameOverTexturesAtlas;
    public ITextureRegion textureTitleFailedRegion;
    /**
     * Filled by loadSplashScreen rather than by the game-over loader, and nulled by
     * unloadSplashScreen.
     */
    public ITextureRegion textureSplashRegion;
    public ITextureRegion buttonFacebookRegion;
    public ITextureRegion buttonTwitterRegion;

    /**
     * Holds the score image, plus the second type button when resources are not loaded at the
     * start.
     */
    private BuildableBitmapTextureAtlas gameOverTexturesAtlas2;

    /**
     * Each of these last two game atlases carries a single image: the new-order background here
     * and the order image in gameTexturesAtlas4.
     */
    private BuildableBitmapTextureAtlas gameTexturesAtlas3;

    private BuildableBitmapTextureAtlas gameTexturesAtlas4;

    /**
     * A plain, non-buildable atlas. Its one image is placed by hand at 0,0 instead of being
     * packed.
     */
    private BitmapTextureAtlas splashTextureAtlas;
    public ITextureRegion splashRegion;


    // fonts
    public Font textFont;
    /**
     * The smaller fonts use 50 instead of 74 as the base size. Both sizes are multiplied by
     * Constants.scaleFactor.
     */
    public Font textFontSmaller;
    /**
     * The two numeric fonts use Constants.buttonsFontName, while the two text fonts use
     * Constants.textFontName.
     */
    public Font numericFont;
    public Font numericFontSmaller;


    // sounds
    public Music music;

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    public void loadMenuResources() {
        Log.e("ResourcesManager", "loadMenuResources");
        // Graphics load first and audio last. Between them, fonts load only while textFont is
        // still null, so a second menu load reuses the fonts from the first.
        loadMenuGraphics();
        // The fonts are never unloaded and the shop's texts keep the first ones, so they load once.
        if (textFont == null) {
            loadFonts();
        }
        loadMenuAudio();
    }



    private void loadMenuGraphics() {
        // The asset base path is static state on the factory, shared by every createFromAsset
        // call, so each loader sets it again before naming files under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // Every image on an atlas must fit within 2048x2048. If it does not, build throws
        // TextureAtlasBuilderException, which is only logged, and the regions on that atlas stay
        // unusable. A background atlas from an earlier load is unloaded before it is replaced.
        if (backgroundTextureAtlas != null) {
            backgroundTextureAtlas.unload();
        }
        // BILINEAR smooths the images when they are scaled. This atlas is the only one here that
        // is unloaded just before it is replaced.
        backgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        // Both menu atlases are new objects on every call. unloadMenuResources is what releases
        // them.
        menuTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        menuTexturesAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

        // With a buildable atlas, createFromAsset only queues the image. Its position inside the
        // atlas is set later, when build packs all queued sources.
        textureBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, activity, "texture_background.png");

        // Eight images share this atlas and must fit together in 2048x2048, including the
        // one-pixel gaps that the builder adds.
        buttonPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_play.png");
        buttonSoundOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_soundoff_icon.png");
        buttonSoundOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_soundon_icon.png");
        buttonTiltOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_touch_icon.png");
        buttonTiltOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_tilt_icon.png");
        buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_001.png");
        buttonType2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "button_002.png");
        textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas, activity, "texture_gameitens.png");

        // Game name and life icon go on their own atlas, apart from the eight menu images.
        textureGameNameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas2, activity, "texture_gamename.png");
        textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexturesAtlas2, activity, "texture_life_icon.png");


        try {
            // The builder arguments are border spacing 0, spacing 1 between sources and padding 0.
            // That one-pixel gap keeps bilinear sampling from bleeding pixels across neighbouring
            // images.
            menuTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            menuTexturesAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            // Loading comes after both builds, so an atlas is only uploaded once its regions have
            // positions. If menuTexturesAtlas2 fails to build, neither menu atlas is loaded, and
            // the background atlas is neither built nor loaded.
            menuTexturesAtlas.load();
            menuTexturesAtlas2.load();

            // The background builds last, so any earlier failure in this try block also leaves it
            // unbuilt.
            backgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            backgroundTextureAtlas.load();


        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The exception is logged and swallowed, and the method returns normally, so callers
            // cannot tell the load failed.
            Debug.e(e);
        }
    }

    /**
     * Creates a new shop atlas on each call and fills the shop fields from it. Like every loader,
     * it needs prepareManager to have set activity first.
     */
    public void loadShopGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        shopTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

        textureTitleShopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_title_shop.png");
        buttonShopItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "button_shopitens.png");

        textureShopBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_bg.png");
        textureShopProduct1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_001.png");
        textureShopProduct2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_002.png");
        textureShopProduct3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_003.png");
        textureShopProduct4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_004.png");
        // Products 5 and 6 are queued only when productsQuantity is 6. Otherwise their fields keep
        // whatever value they already had, null on a first run.
        if (Constants.productsQuantity == 6) {
            textureShopProduct5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_005.png");
            textureShopProduct6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_006.png");
        }

        // With the flag false, the shared life icon, game-items image and first type button are
        // copied onto the shop atlas. Their fields are repointed to these copies, replacing any
        // menu regions.
        if(Constants.LoadResourcesAtBeggining == false){
            textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_gameitens.png");
            textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_life_icon.png");
            buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "button_001.png");
        }

        try {
            // Single build and load. On failure, printStackTrace reports the error and the shop
            // regions stay unplaced.
            shopTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            shopTexturesAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The error is only printed and not rethrown, the same as the other loaders.
            e.printStackTrace();
        }
    }


    /**
     * Throws a NullPointerException if called before loadMenuGraphics, because the menu atlases
     * are only created there. The background atlas stays loaded and is replaced on the next menu
     * load.
     */
    public void unloadMenuResources() {
        Log.e("ResourcesManager", "unloadMenuResources");
        // Both menu atlases are released before their fields are cleared, so no field still points
        // into a live menu atlas afterwards.
        menuTexturesAtlas.unload();
        menuTexturesAtlas2.unload();

        buttonPlayRegion = null;
        buttonShopItensRegion = null;
        buttonSoundOffRegion = null;
        buttonSoundOnRegion = null;
        buttonSoundOffRegion = null;
        buttonSoundOnRegion = null;
        buttonType1Region = null;
        buttonType2Region = null;
        textureGameItensRegion = null;
        textureGameNameRegion = null;
        textureLifeIconRegion = null;

        // The shop fields are cleared here too, so loadShopGraphics must run again before a shop
        // screen reads them.
        textureShopBgRegion = null;
        textureShopProduct1Region = null;
        textureShopProduct2Region = null;
        textureShopProduct3Region = null;
        textureShopProduct4Region = null;
        // Products 5 and 6 are only cleared in the six-product setup, which is the same condition
        // under which they were created.
        if (Constants.productsQuantity == 6) {
            textureShopProduct5Region = null;
            textureShopProduct6Region = null;
        }
    }

    /**
     * Builds four fonts, each on its own 512x512 texture, from assets under font/. All are drawn
     * white with antialiasing on.
     */
    private void loadFonts() {
        // FontFactory keeps a base path separate from the bitmap factory's, so the fonts resolve
        // under font/ while the images stay under gfx/.
        FontFactory.setAssetBasePath("font/");


        // The size scales with the device. For example, a scaleFactor of 1.5 gives 74 * 1.5 = 111,
        // and for the smaller fonts 50 * 1.5 = 75.
        textFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.textFontName, 74 * Constants.scaleFactor, true, Color.WHITE);
        // load uploads the font texture. Only the first call to loadMenuResources creates and loads
        // the four fonts, and nothing in this class unloads them.
        textFont.load();

        textFontSmaller = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.textFontName, 50 * Constants.scaleFactor, true, Color.WHITE);
        textFontSmaller.load();

        // Same size as textFont but drawn from the buttons font file, so digits and labels can use
        // a different typeface from body text.
        numericFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.buttonsFontName, 74 * Constants.scaleFactor, true, Color.WHITE);
        numericFont.load();

        numericFontSmaller = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.buttonsFontName, 50 * Constants.scaleFactor, true, Color.WHITE);
        numericFontSmaller.load();

    }

    /**
     * Has an empty body, so the audio step of loadMenuResources does nothing and music is never
     * assigned here.
     */
    private void loadMenuAudio() {

    }


    /**
     * Graphics then audio, the same order as the menu loader. The game audio step has an empty
     * body.
     */
    public void loadGameResources() {
        loadGameGraphics();
        loadGameAudio();
    }


    /**
     * Creates four new game atlases on every call. unloadGameResources unloads all four.
     */
    private void loadGameGraphics() {
        Log.e("ResourcesManager", "loadGameGraphics");
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        gameTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        gameTexturesAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        gameTexturesAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        gameTexturesAtlas4 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);


        // Pause, title, pause-background and timer images are packed together with the piles on
        // the first game atlas.
        buttonPauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "button_pause.png");
        textureTitlePauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_title_pause.png");
        textureTitleFinishedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_title_finished.png");
        texturePauseBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_pause_bg.png");

        textureTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_time.png");


        // The player sprite is pile image 000. Piles 001 to 005 come in two forms: a HUD icon and
        // the in-game pile.
        texturePlayerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_000.png");
        textureFlavor1IconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_hud_pile_001.png");
        textureFlavor2IconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_hud_pile_002.png");
        textureFlavor3IconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_hud_pile_003.png");
        textureFlavor4IconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_hud_pile_004.png");
        textureFlavor5IconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_hud_pile_005.png");
        textureFlavor1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_001.png");
        textureFlavor2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_002.png");
        textureFlavor3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_003.png");
        textureFlavor4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_004.png");
        textureFlavor5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_005.png");
        // The cherry uses pile image 006, and the two toppings use the bonus images.
        textureCherryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_006.png");
        textureTopping1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_bonus_001.png");
        textureTopping2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_game_pile_bonus_002.png");

        // The check mark, order-failed image, new-order title and tips background go on the second
        // atlas. The new-order background and the order image each get an atlas of their own.
        textureCompletedFlavorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas2, activity, "texture_game_check.png");
        textureOrderFailedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas2, activity, "texture_orderfail.png");
        textureNewOrderBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas3, activity, "texture_neworder_bg.png");
        textureTitleNewOrderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas2, activity, "texture_title_neworder.png");
        textureNewOrderBgInsideRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas4, activity, "texture_order.png");
        textureTipsBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas2, activity, "texture_tips.png");


        // With the flag false, the shared first type button, life icon and game-items image are
        // copied onto the first game atlas, and their fields are repointed there.
        if(Constants.LoadResourcesAtBeggining == false){
            buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "button_001.png");
            textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_life_icon.png");
            textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTexturesAtlas, activity, "texture_gameitens.png");

        }

        try {
            // Each atlas is built and then loaded before the next one. If the third build fails,
            // atlases 1 and 2 are live, while 3 and 4 are neither built nor loaded.
            gameTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameTexturesAtlas.load();
            gameTexturesAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameTexturesAtlas2.load();
            gameTexturesAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameTexturesAtlas3.load();
            gameTexturesAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameTexturesAtlas4.load();




        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // Logged and swallowed, so regions on any atlas after the failing one stay assigned
            // but unusable.
            Debug.e(e);
        }
    }

    private void loadGameAudio() {

    }


    public void unloadGameResources() {
        // Throws a NullPointerException if loadGameGraphics has not run, since the game atlases
        // start out null.
        Log.e("ResourcesManager", "unloadGameResources");
        // All four game atlases are unloaded and all game region fields are nulled below, so
        // loadGameGraphics must run before the game scene is shown again.
        gameTexturesAtlas.unload();
        gameTexturesAtlas2.unload();
        gameTexturesAtlas3.unload();
        gameTexturesAtlas4.unload();

        buttonPauseRegion = null;

        // This field, the life icon and the game-items field are shared with the menu and
        // game-over loaders. Clearing them here also clears them for whichever loader set them
        // last.
        buttonType1Region = null;
        texturePauseBgRegion = null;
        textureTimeRegion = null;
        textureTitleNewOrderRegion = null;
        textureTitlePauseRegion = null;
        textureTitleFinishedRegion = null;
        textureLifeIconRegion = null;
        textureGameItensRegion = null;


        // Every pile, flavour, topping and order region is cleared, so a scene that keeps drawing
        // with these fields after this call sees null.
        texturePlayerRegion = null;
        textureFlavor1IconRegion = null;
        textureFlavor2IconRegion = null;
        textureFlavor3IconRegion = null;
        textureFlavor4IconRegion = null;
        textureFlavor5IconRegion = null;
        textureFlavor1Region = null;
        textureFlavor2Region = null;
        textureFlavor3Region = null;
        textureFlavor4Region = null;
        textureFlavor5Region = null;
        textureCherryRegion = null;
        textureTopping1Region = null;
        textureTopping2Region = null;
        textureCompletedFlavorRegion = null;
        textureOrderFailedRegion = null;

        // The three regions from the single-image atlases and the tips background are cleared
        // last. Their atlases were already unloaded above.
        textureNewOrderBgRegion = null;
        textureNewOrderBgInsideRegion = null;
        textureTipsBgRegion = null;

    }

    // ---------------------------------------------
    // GAME OVER RESOURCES
    // ---------------------------------------------

    public void loadGameOverResources() {
        // Graphics then audio, with an empty audio step.
        loadGameOverGraphics();
        loadGameOverAudio();
    }


    private void loadGameOverGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Two new atlases on each call. unloadGameOverResources releases both.
        gameOverTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        gameOverTexturesAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

        // Social buttons and the failed title go on the first atlas, and the score image goes
        // alone on the second.
        buttonFacebookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "button_facebook.png");
        buttonTwitterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "button_twitter.png");
        textureTitleFailedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "texture_title_failed.png");
        textureScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas2, activity, "texture_score.png");


        if(Constants.LoadResourcesAtBeggining == false){
            // With the flag false, the shared menu images are copied onto the two game-over
            // atlases. The second type button lands on the second atlas and the rest on the first.
            buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "button_001.png");
            buttonType2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas2, activity, "button_002.png");
            textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "texture_life_icon.png");
            textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "texture_gameitens.png");
            buttonShopItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTexturesAtlas, activity, "button_shopitens.png");

            // These product regions are queued on shopTexturesAtlas rather than on a game-over
            // atlas, so that atlas must already exist from loadShopGraphics.
            textureShopProduct1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_001.png");
            textureShopProduct2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_002.png");
            textureShopProduct3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_003.png");
            textureShopProduct4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_004.png");
            if (Constants.productsQuantity == 6) {
                textureShopProduct5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_005.png");
                textureShopProduct6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexturesAtlas, activity, "texture_shop_product_006.png");
            }
        }

        try {
            // Both atlases are built before either is loaded. If the second build fails, neither
            // game-over atlas is uploaded.
            gameOverTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameOverTexturesAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0));
            gameOverTexturesAtlas.load();
            gameOverTexturesAtlas2.load();


        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // Logged and swallowed, as in the other loaders.
            Debug.e(e);
        }
    }

    private void loadGameOverAudio() {

    }


    public void unloadGameOverResources() {
        // Both game-over atlases are unloaded, and the fields below are all set to null.
        gameOverTexturesAtlas.unload();
        gameOverTexturesAtlas2.unload();
        buttonFacebookRegion = null;
        buttonShopItensRegion = null;
        buttonTwitterRegion = null;
        buttonType1Region = null;
        buttonType2Region = null;

        textureScoreRegion = null;
        // The shop background and product fields are cleared too, so the shop must be loaded again
        // before it is shown after the game-over screen is unloaded.
        textureShopBgRegion = null;
        textureTitleFailedRegion = null;
        textureLifeIconRegion = null;
        textureGameItensRegion = null;
        buttonShopItensRegion = null;

        textureShopProduct1Region = null;
        textureShopProduct2Region = null;
        textureShopProduct3Region = null;
        textureShopProduct4Region = null;
        // Products 5 and 6 are only cleared in the six-product setup.
        if (Constants.productsQuantity == 6) {
            textureShopProduct5Region = null;
            textureShopProduct6Region = null;
        }
    }


    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain atlas has no build step. The image is placed directly at 0,0, so it must fit
        // within 2048x2048 starting from the corner.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        // Fills textureSplashRegion, the field that unloadSplashScreen later clears.
        textureSplashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "texture_splash.png", 0, 0);
        // Uploaded at once. No packing is needed because the position was given explicitly.
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        // Requires loadSplashScreen to have run first, or splashTextureAtlas is still null and
        // this call throws.
        splashTextureAtlas.unload();
        textureSplashRegion = null;
    }

    /**
     * Must run before any loader, because each loader calls activity.getTextureManager(). Calling
     * it again simply overwrites the four references.
     */
    public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static ResourcesManager getInstance() {
        // The instance is created eagerly when the class is initialised, so every caller gets the
        // same object and shares the same fields.
        return INSTANCE;
    }
}
