package com.ixvilia.waffletower;

import org.andengine.entity.sprite.Sprite;

/**
 * Splash screen shown while the start runs; the splash image is stretched over the whole screen.
 */
public class SplashScene extends BaseScene
{
    private Sprite splash;

    @Override
    public void createScene()
    {
        splash = new Sprite(0, 0, resourcesManager.textureSplashRegion, vbom);
        splash.setScaleCenter(0, 0);
        splash.setScale(GameActivity.gameScreenWidth / splash.getWidth(), GameActivity.gameScreenHeight / splash.getHeight());
        attachChild(splash);
    }

    @Override
    public void onBackKeyPressed()
    {
        // The splash does not react to the back key.
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene()
    {
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }
}
