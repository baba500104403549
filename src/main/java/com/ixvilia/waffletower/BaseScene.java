/*
 * Base for the game's scenes: the constructor copies the engine, activity, vertex buffer manager
 * and camera from the ResourcesManager singleton, then has the subclass build its content.
 * Subclasses supply construction, back-key handling, their SceneManager type and disposal, so the
 * singleton's fields must be set before any scene is made.
 */
package com.ixvilia.waffletower;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------     
    
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;
          
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public BaseScene()
    {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // Runs before the subclass's own field initializers, so a subclass field that has an
        // initializer is reset after createScene; fields built here should have none.
        createScene();
    }

   //---------------------------------------------
   // ABSTRACTION
   //---------------------------------------------

    public abstract void createScene();
    
    public abstract void onBackKeyPressed();
    
    public abstract SceneManager.SceneType getSceneType();
    
    public abstract void disposeScene();
   
}
