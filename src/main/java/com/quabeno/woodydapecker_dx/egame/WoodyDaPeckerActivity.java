/*
 * Starts the game. It puts the cocos2d surface view on screen, attaches the shared director,
 * creates and initialises the payment SDK, sets the screen scale factors, loads saved state into
 * Common, and then runs the first scene. The static mainActivity and paySdk are set here and read
 * by other classes, for example MediaGlobal. The lifecycle callbacks pass pause, resume and
 * destroy on to the director and the music. The back key asks for confirmation before leaving
 * through the payment SDK.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/**
 * The launcher. The engine view must exist before CommonMethod or CommonGKModeInfo is touched, and
 * the screen scale must be set before any layer is built.
 */
public class WoodyDaPeckerActivity extends Activity
{
	private static Activity mainActivity;
	public static PayInterface paySdk;

	public static Activity getMainActivity()
	{
		return mainActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first so that getMainActivity already answers for any code run later in this method.
		mainActivity = this;
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(view);

		paySdk = PaySdk_SnowFish.createPaySdk(this);
		paySdk.onInit();

		CGSize size = director.winSize();
		Common.SCREEN_WIDTH = size.width;
		Common.SCREEN_HEIGHT = size.height;
		// Scale factors against a 1280×720 design screen: a 1920×1080 window gives 1.5 for both,
		// and a 1280×720 window gives 1.
		Common.kXForIPhone = Common.SCREEN_WIDTH / 1280f;
		Common.kYForIPhone = Common.SCREEN_HEIGHT / 720f;

		// Saved state: nothing else loads these keys into Common.
		SharedPreferences zq_data = Common.getZqData();
		Common.checkHPgenerate();
		Common.toolnum_shield = zq_data.getInt("ToolNumShield", 0);
		Common.toolnum_fly = zq_data.getInt("ToolNumFLY", 0);
		Common.toolnum_rocket = zq_data.getInt("ToolNumRocket", 0);
		Common.LineMaxScale = zq_data.getFloat("LineMaxScale", 3.0f);
		// Runs after LineMaxScale has been read, so it works with the saved value rather than the
		// default.
		Common.ChangeLineAction();
		Common.hasbuyApe = zq_data.getBoolean("HasBuyApe", false);
		Common.hasbuyOwl = zq_data.getBoolean("HasBuyOwl", false);
		Common.hasbuyMouse = zq_data.getBoolean("HasBuyMouse", false);
		Common.isplayMusic = CommonMethod.getMusPreFerV();
		Common.isplaySound = CommonMethod.getSoundPreFerV();
		Common.loadGameInfo();
		CommonGKModeInfo.InitCommonGKModeInfo();
		// Built before the first scene, because MoveLayer's creatures take their animations from
		// Common.animations_byzq when they are constructed.
		Common.animations_byzq = new MyAnimations();

		CCScene scene = CCScene.node();
		scene.addChild(new HelloWorldLayer());
		director.runWithScene(scene);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CCDirector.sharedDirector().onPause();
		MediaGlobal._shared().pauseMusic();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCDirector.sharedDirector().onResume();
		MediaGlobal._shared().resumeMusic();
	}

	@Override
	protected void onDestroy()
	{
		// The director ends before the music stops, and super.onDestroy runs last.
		CCDirector.sharedDirector().end();
		MediaGlobal._shared().stopMusic();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		new AlertDialog.Builder(this)
			.setTitle(CommonWord.EXIT_STRING)
			.setMessage(CommonWord.RUSURE_STRING)
			.setPositiveButton(CommonWord.YE_STRING, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					paySdk.onExit();
				}
			})
			.setNegativeButton(CommonWord.NO_STRING, null)
			.show();
		// Returning true consumes the back key, so the activity is left only through the dialog's
		// positive button.
		return true;
	}
}
