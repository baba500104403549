/*
 * Keeps one shared instance that moves the engine between the splash, main menu, game and
 * game-over scenes. Each create method disposes the scene being left and loads the next scene's
 * resources when Constants.LoadResourcesAtBeggining is off. It then builds the new scene and
 * passes it to setScene, which records it as current. With that flag on, every resource set is
 * loaded once while the splash is disposed, and all per-scene loads and unloads are skipped. Shop
 * elements, when marked as added, are removed whenever the menu is rebuilt from the game or
 * game-over scene, or the game-over scene is entered.
 */
package com.ixvilia.waffletower;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	
	// ===========================================================
	// Constants
	// ===========================================================
	private static final SceneManager INSTANCE = new SceneManager();
	
	// ===========================================================
	// Fields
	// ===========================================================
	private BaseScene splashScene;
	public BaseScene mainMenuScene;
	public BaseScene gameScene;
	public BaseScene gameOverScene;
	/**
	 * Read once when the singleton is created on first access to this class, so the
	 * ResourcesManager engine must already be set by then; later changes to it are not seen here.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	private BaseScene currentScene;
	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_GAME,
		SCENE_GAME_OVER,
		SCENE_MENU
	}
	/**
	 * Starts as splash because createSplashScene hands its scene to the engine callback instead of
	 * going through setScene.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	public SceneManager() {
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	public void setScene(BaseScene scene)
	{
		// Keeps the engine, currentScene and currentSceneType in step; every transition except the
		// splash goes through here.
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		
		// The splash reaches the engine through the callback from the game interface, so
		// currentSceneType is left at its initial value.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	private void disposeSplashScene()
	{
		// In load-at-start mode the game, shop, menu and game-over resources are all loaded here,
		// once, before the splash is unloaded.
		if(Constants.LoadResourcesAtBeggining){
			ResourcesManager.getInstance().loadGameResources();
			ResourcesManager.getInstance().loadShopGraphics();
			ResourcesManager.getInstance().loadMenuResources();
			ResourcesManager.getInstance().loadGameOverResources();
		}
		
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}
	
	public void createMainMenuScene()
	{
		Log.e("createMainMenuScene", "ok");
		disposeSplashScene();
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadMenuResources();
			ResourcesManager.getInstance().loadShopGraphics();
		}
		mainMenuScene = new MainMenuScene();
		setScene(mainMenuScene);
		
		// The shop is built only on this first entry to the menu and is kept for later visits; the
		// other transitions only strip its elements.
		GameActivity.gameActivity.shop = new Shop(GameActivity.gameActivity.
				getVertexBufferObjectManager());
	}
	
	public void createMainMenuSceneFromGameScene()
	{
		Log.e("createMainMenuSceneFromGameScene", "ok");
		disposeGameScene();
		// alreadyAddedSopItens marks that shop elements are in place; they are removed and the
		// flag is cleared before the new menu is built.
		if(GameActivity.gameActivity.alreadyAddedSopItens){
			GameActivity.gameActivity.shop.removeShopElements();
			GameActivity.gameActivity.alreadyAddedSopItens = false;
		}
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadMenuResources();
		}
		mainMenuScene = new MainMenuScene();
		setScene(mainMenuScene);
	}
	
	public void createMainMenuSceneFromGameOver()
	{
		disposeGameOverScene();
		if(GameActivity.gameActivity.alreadyAddedSopItens){
			GameActivity.gameActivity.shop.removeShopElements();
			GameActivity.gameActivity.alreadyAddedSopItens = false;
		}
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadMenuResources();
		}
		mainMenuScene = new MainMenuScene();
		setScene(mainMenuScene);
	}
	
	public void disposeMenuScene()
	{
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().unloadMenuResources();
		}
		// Dereferences the field, so this must only run while a menu scene exists; the field is
		// nulled afterwards.
		mainMenuScene.disposeScene();
		mainMenuScene = null;
	}
	
	public void createGameScene()
	{
		Log.e("createGameScene", "ok");
		disposeMenuScene();
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadGameResources();
		}
		gameScene = new GameScene();
		setScene(gameScene);
	}
	
	/**
	 * Restart path that goes from game over straight to a new game without passing through the
	 * menu.
	 */
	public void createGameSceneFromGameOver()
	{
		disposeGameOverScene();
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadGameResources();
		}
		gameScene = new GameScene();
		setScene(gameScene);
	}
	
	public void disposeGameScene()
	{
		Log.e("disposeGameScene", "ok");
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().unloadGameResources();
		}
		// Must only run while a game scene exists; createGameOverScene and
		// createMainMenuSceneFromGameScene both call this first.
		gameScene.disposeScene();
		gameScene = null;
	}
	
	public void createGameOverScene()
	{
		// The game scene is disposed before the game-over scene is built;
		// createGameSceneFromGameOver and createMainMenuSceneFromGameOver dispose the game-over
		// scene in turn.
		disposeGameScene();
		Log.e("createGameOverScene", "ok");
		if(GameActivity.gameActivity.alreadyAddedSopItens){
			GameActivity.gameActivity.shop.removeShopElements();
			GameActivity.gameActivity.alreadyAddedSopItens = false;
		}

		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().loadGameOverResources();
		}
		gameOverScene = new GameOverScene();
		setScene(gameOverScene);
	}
	
	public void disposeGameOverScene()
	{
		if(!Constants.LoadResourcesAtBeggining){ //if resources are loaded per scene
			ResourcesManager.getInstance().unloadGameOverResources();
		}
		gameOverScene.disposeScene();
		gameOverScene = null;
	}
	
	
	
	
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public static SceneManager getInstance()
	{
		return INSTANCE;
	}
	
	public SceneType getCurrentSceneType()
	{
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
}
