/*
 * Shows a splash screen for two seconds, then opens AnimForPlayDirectionLayer on the first launch
 * or MenuLayer on later ones, and frees the splash textures. A flag in private preferences is
 * cleared before the switch, so the first branch runs once per install.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

//HelloWorld类，继承自CCLayer层类
public class HelloWorldLayer extends CCLayer
{	
	private CCSprite back,back_logo;
	
	public HelloWorldLayer()
	{
		init();
	}
	
	private void init() 
	{
		back = CCSprite.sprite("loading.jpg"); 
		back.setScaleX(Common.kXForIPhone);
		back.setScaleY(Common.kYForIPhone);
		back.setPosition(Common.SCREEN_WIDTH / 2, Common.SCREEN_HEIGHT / 2);
		addChild(back,1);
		
		back_logo = CCSprite.sprite("loading_back_logo.png");
		back_logo.setScaleX(Common.kXForIPhone);
		back_logo.setScaleY(Common.kYForIPhone);
		// Half the logo's scaled size in from the left and top edges puts it flush in the top-left
		// corner.
		back_logo.setPosition(back_logo.getContentSize().width * Common.kXForIPhone / 2,Common.SCREEN_HEIGHT - back_logo.getContentSize().height*Common.kYForIPhone / 2);
		addChild(back_logo,2);
		
		this.schedule("selUpdateLayer", 2.0f);
	}
	
	public void selUpdateLayer(float d)
	{
		// Unscheduling first makes this run only once.
		unschedule("selUpdateLayer");
		
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);
		// A missing key defaults to true, marking a fresh install.
		boolean first_run = zq_data.getBoolean("KEYCODE_100000_BYZQ", true);
		
		if(first_run)
		{
			SharedPreferences.Editor myeditor = zq_data.edit();
			myeditor.putBoolean("KEYCODE_100000_BYZQ", false);
			// commit writes synchronously, so the flag is stored before the scene changes.
			myeditor.commit();
			
			CCScene scene = CCScene.node();
			AnimForPlayDirectionLayer layer = new AnimForPlayDirectionLayer();
			
			scene.addChild(layer,1);

			CCDirector.sharedDirector().replaceScene(scene);
		}
		else
		{
			CCScene scene = CCScene.node();
			MenuLayer layer = new MenuLayer();

			scene.addChild(layer,1);

			CCDirector.sharedDirector().replaceScene(scene);
		}
		
		removeCache();
	}
	
	/**
	 * Drops the texture from the shared cache so it is not kept for reuse, then detaches the
	 * sprite and stops its actions.
	 */
	private void removeSprite(CCSprite sp)
	{
		CCTexture2D tex = sp.getTexture();
		
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	
	private void removeCache()
	{
		removeSprite(back);
		removeSprite(back_logo);
	}
}
