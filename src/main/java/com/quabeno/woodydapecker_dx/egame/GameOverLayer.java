/*
 * Builds the end-of-run results screen and fills it from the parent GameLayer's player. init lays
 * out sprites, text labels, digit-atlas labels and two menu buttons, each placed relative to nodes
 * created before it and scaled by kXForIPhone and kYForIPhone. updateLabels or updateLabels_forPD
 * fill in the statistics and must be called after this layer is a child of a GameLayer, because
 * both cast parent_. updateLabels also saves a new best distance to the "zqDataBase" preferences
 * and ranks it against twelve stored scores. The two buttons save player data and hand control
 * back to GameLayer, and onExit evicts this screen's textures from the shared cache.
 */
package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.Common.SCREEN_HEIGHT;
import static com.quabeno.woodydapecker_dx.egame.Common.SCREEN_WIDTH;
import static com.quabeno.woodydapecker_dx.egame.Common.kXForIPhone;
import static com.quabeno.woodydapecker_dx.egame.Common.kYForIPhone;
import static org.cocos2d.types.CGPoint.make;

import android.app.Activity;
import android.content.SharedPreferences;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class GameOverLayer extends CCLayer
{

	/**
	 * Anchor node for the whole layout: most other nodes in init are positioned from its position
	 * and content size.
	 */
	private CCSprite gameOver;
	public CCMenuItemImage retry;
	public CCMenuItemImage menu;
	
	private CCSprite txtSprite_Distance ;
	private CCSprite txtSprite_time ;
	private CCSprite txtSprite_luckhit ;
	private CCSprite txtSprite_length ;
	private CCSprite txtSprite_speed ;
	private CCLabel lblDistance;
	private CCLabel lblTime;
	private CCLabel lblBirdsHits;
	private CCLabel lblTotalDistance;
	private CCLabel lblSpeed;
	/**
	 * Digit label drawn from 38x51 cells of its own sheet, mapped from '0'. It is re-centred on
	 * resultBg each time its text changes.
	 */
	private CCLabelAtlas lblRank;
	private CCSprite rankSprite;
	private CCSprite resultBg;
	private CCLabelAtlas lblSunCount;
	private CCLabelAtlas lblCurScore;
	private CCSprite sunCount;
	/**
	 * Sits to the right of lblRank once a rank is shown.
	 */
	private CCSprite unit_ming;
	private CCSprite resultBgtittle;
	private CCSprite tittletabletWord;
	/**
	 * Uses the same image as tittletabletWord at 0.7 scale. lblCurScore is centred horizontally on
	 * it and placed one unscaled tablet height below it.
	 */
	private CCSprite benjudefenCcSprite;
	
	/**
	 * Layout coordinates in base units, scaled per axis by the same factors init applies to every
	 * sprite. They are instance fields, so they are computed when each layer is constructed.
	 */
	public final float GAMEOVER_ALLLENGHT_X = 81 * Common.kXForIPhone;
	public final float GAMEOVER_ALLLENGHT_Y = 188 * Common.kYForIPhone;
	public final float GAMEOVER_PLAYERNAME_X = 290 * Common.kXForIPhone;
	public final float GAMEOVER_PLAYERNAME_Y = 98 * Common.kYForIPhone;
	
	public final float GAMEOVER_RANK_X = 208 * Common.kXForIPhone;
	public final float GAMEOVER_RANK_Y = 175 * Common.kYForIPhone;
	public final float GAMEOVER_RANK_LABEL_X = 227 * Common.kXForIPhone;
	public final float GAMEOVER_RANK_LABEL_Y = 166 * Common.kYForIPhone;
	
	public final float GAMEOVER_SUN_X = 106 * Common.kXForIPhone;
	public final float GAMEOVER_SUN_Y = 140 * Common.kYForIPhone;
	public final float GAMEOVER_SUN_LABEL_X = 137 * Common.kXForIPhone;
	public final float GAMEOVER_SUN_LABEL_Y = 121 * Common.kYForIPhone;
	
	public final float GAMEOVER_COIN_X = 104 * Common.kXForIPhone;
	public final float GAMEOVER_COIN_Y = 97 * Common.kYForIPhone;
	public final float GAMEOVER_COIN_LABEL_X = 137 * Common.kXForIPhone;
	public final float GAMEOVER_COIN_LABEL_Y = 85 * Common.kYForIPhone;
	
	public final float GAMEOVER_TXT_X = 340 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_Y = 158 * Common.kYForIPhone;
	public final float GAMEOVER_TXT_DISTANCE_X = 353 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_DISTANCE_Y = 188 * Common.kYForIPhone;
	public final float GAMEOVER_TXT_TIME_X = 326 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_TIME_Y = 169 * Common.kYForIPhone;
	public final float GAMEOVER_TXT_BIRD_X = 362 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_BIRD_Y = 152 * Common.kYForIPhone;
	public final float GAMEOVER_TXT_TOTAL_X = 388 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_TOTAL_Y = 131 * Common.kYForIPhone;
	public final float GAMEOVER_TXT_SPEED_X = 341 * Common.kXForIPhone;
	public final float GAMEOVER_TXT_SPEED_Y = 112 * Common.kYForIPhone;
	
	/**
	 * The retry and menu points lie 110 scaled units either side of the screen centre and 170
	 * scaled units below it.
	 */
	public final float GAMEOVER_RETRY_X = Common.SCREEN_WIDTH / 2.0f - 110 * Common.kXForIPhone;
	public final float GAMEOVER_RETRY_Y = Common.SCREEN_HEIGHT / 2.0f - 170 * Common.kYForIPhone;
	public final float GAMEOVER_MENU_X = Common.SCREEN_WIDTH / 2.0f + 110 * Common.kXForIPhone;
	public final float GAMEOVER_MENU_Y = Common.SCREEN_HEIGHT / 2.0f - 170 * Common.kYForIPhone;
	
	/**
	 * Builds the entire node tree eagerly, so every field is non-null before updateLabels or
	 * removeCache can run.
	 */
	public GameOverLayer()
	{
		super();
		init();
	}

	private void init()
	{
		gameOver = CCSprite.sprite("gameover.png");
		gameOver.setScaleX(kXForIPhone);
		gameOver.setScaleY(kYForIPhone);
		// With the default centre anchor, the top edge ends up 5% of the scaled height below the
		// screen top. For example, height 400 and kY 1 give y = SCREEN_HEIGHT - 220, so the top
		// sits at SCREEN_HEIGHT - 20.
		gameOver.setPosition(SCREEN_WIDTH / 2.0f, SCREEN_HEIGHT - gameOver.getContentSize().height * 1.1f / 2 * kYForIPhone);
		addChild(gameOver, 0);
		
		resultBg = CCSprite.sprite("resultbg.png");
		resultBg.setScaleX(kXForIPhone);
		resultBg.setScaleY(kYForIPhone);
		// Raised by 22% of gameOver's scaled height. lblRank and benjudefenCcSprite are placed
		// from this point.
		resultBg.setPosition(gameOver.getPosition().x, gameOver.getPosition().y + gameOver.getContentSize().height * 0.22f * kYForIPhone);
		addChild(resultBg, 0);

		// 整个标题
		resultBgtittle = CCSprite.sprite("bg_title.png");
		resultBgtittle.setScaleX(kXForIPhone);
		resultBgtittle.setScaleY(kYForIPhone);
		resultBgtittle.setPosition(gameOver.getPosition().x, gameOver.getPosition().y + 250 * kYForIPhone);
		addChild(resultBgtittle, 0);
	
		tittletabletWord = CCSprite.sprite("title_tablet.png");
		tittletabletWord.setScaleX(kXForIPhone);
		tittletabletWord.setScaleY(kYForIPhone);
		tittletabletWord.setPosition(gameOver.getPosition().x, gameOver.getPosition().y + 250 * kYForIPhone);
		addChild(tittletabletWord, 0);
		
		// The initial text is replaced straight away with "0". updateLabels later sets the real
		// rank and recentres the label.
		lblRank = CCLabelAtlas.label("0123456789", "number(38x51).png", 38, 51, '0');
		lblRank.setScaleX(kXForIPhone);
		lblRank.setScaleY(kYForIPhone);
		lblRank.setPosition(resultBg.getPosition().x, resultBg.getPosition().y);
		lblRank.setString("0");
		addChild(lblRank, 0);
		
		rankSprite = CCSprite.sprite("dangqianpaiming.png");
		rankSprite.setScaleX(kXForIPhone);
		rankSprite.setScaleY(kYForIPhone);
		// Placed 1.05 of its own scaled widths left of lblRank's initial point. updateLabels_forPD
		// moves it again after the rank is written.
		rankSprite.setPosition(lblRank.getPosition().x - rankSprite.getContentSize().width
				* 1.05f * rankSprite.getScaleX(), lblRank.getPosition().y);
		addChild(rankSprite, 0);
		
		txtSprite_Distance = CCSprite.sprite("1total_distance.png");
		txtSprite_Distance.setScaleX(kXForIPhone);
		txtSprite_Distance.setScaleY(kYForIPhone);
		// First of five stat rows. It is shifted left by 1.7 of its own scaled widths and raised
		// by 9% of gameOver's scaled height. The rows below share this x.
		txtSprite_Distance.setPosition(gameOver.getPosition().x - txtSprite_Distance.getContentSize().width * 1.7f * kXForIPhone, gameOver.getPosition().y + gameOver.getContentSize().height * 0.09f * kYForIPhone);
		addChild(txtSprite_Distance, 0);
		
		lblDistance = CCLabel.makeLabel(" ", "Arial", 30);
		lblDistance.setScaleX(kXForIPhone);
		lblDistance.setScaleY(kYForIPhone);
		lblDistance.setAnchorPoint(make(0.0f, 0.5f));
		// With anchor (0, 0.5), the text starts at the caption's right edge and is centred on its
		// row vertically. The four rows below repeat this pattern.
		lblDistance.setPosition(txtSprite_Distance.getPosition().x + txtSprite_Distance.getContentSize().width / 2 * kXForIPhone, txtSprite_Distance.getPosition().y);
		addChild(lblDistance, 0);
		
		txtSprite_time = CCSprite.sprite("2total_time.png");
		txtSprite_time.setScaleX(kXForIPhone);
		txtSprite_time.setScaleY(kYForIPhone);
		// Each following row drops by 1.3 times its own scaled height below the previous row,
		// giving a 30% gap.
		txtSprite_time.setPosition(txtSprite_Distance.getPosition().x, txtSprite_Distance.getPosition().y - txtSprite_time.getContentSize().height * 1.3f * kYForIPhone);
		addChild(txtSprite_time, 0);
		
		lblTime = CCLabel.makeLabel(" ", "Arial", 30);
		lblTime.setScaleX(kXForIPhone);
		lblTime.setScaleY(kYForIPhone);
		lblTime.setAnchorPoint(make(0.0f, 0.5f));
		lblTime.setPosition(txtSprite_time.getPosition().x + txtSprite_time.getContentSize().width * kXForIPhone / 2, txtSprite_time.getPosition().y);
		addChild(lblTime, 0);
		
		txtSprite_luckhit = CCSprite.sprite("3luckhit.png");
		txtSprite_luckhit.setScaleX(kXForIPhone);
		txtSprite_luckhit.setScaleY(kYForIPhone);
		txtSprite_luckhit.setPosition(txtSprite_Distance.getPosition().x, txtSprite_time.getPosition().y - txtSprite_luckhit.getContentSize().height * 1.3f * kYForIPhone);
		addChild(txtSprite_luckhit, 0);
		
		lblBirdsHits = CCLabel.makeLabel(" ", "Arial", 30);
		lblBirdsHits.setScaleX(kXForIPhone);
		lblBirdsHits.setScaleY(kYForIPhone);
		lblBirdsHits.setAnchorPoint(make(0.0f, 0.5f));
		lblBirdsHits.setPosition(txtSprite_luckhit.getPosition().x + txtSprite_luckhit.getContentSize().width * kXForIPhone / 2, txtSprite_luckhit.getPosition().y);
		addChild(lblBirdsHits, 0);
		
		txtSprite_length = CCSprite.sprite("4total_length.png");
		txtSprite_length.setScaleX(kXForIPhone);
		txtSprite_length.setScaleY(kYForIPhone);
		txtSprite_length.setPosition(txtSprite_Distance.getPosition().x, txtSprite_luckhit.getPosition().y - txtSprite_length.getContentSize().height * 1.3f * kYForIPhone);
		addChild(txtSprite_length, 0);
		
		lblTotalDistance = CCLabel.makeLabel(" ", "Arial", 30);
		lblTotalDistance.setScaleX(kXForIPhone);
		lblTotalDistance.setScaleY(kYForIPhone);
		lblTotalDistance.setAnchorPoint(make(0.0f, 0.5f));
		lblTotalDistance.setPosition(txtSprite_length.getPosition().x + txtSprite_length.getContentSize().width * kXForIPhone / 2, txtSprite_length.getPosition().y);
		addChild(lblTotalDistance, 0);
		
		txtSprite_speed = CCSprite.sprite("5total_speed.png");
		txtSprite_speed.setScaleX(kXForIPhone);
		txtSprite_speed.setScaleY(kYForIPhone);
		txtSprite_speed.setPosition(txtSprite_Distance.getPosition().x, txtSprite_length.getPosition().y - txtSprite_speed.getContentSize().height * 1.3f * kYForIPhone);
		addChild(txtSprite_speed, 0);
		
		lblSpeed = CCLabel.makeLabel(" ", "Arial", 30);
		lblSpeed.setScaleX(kXForIPhone);
		lblSpeed.setScaleY(kYForIPhone);
		lblSpeed.setAnchorPoint(make(0.0f, 0.5f));
		lblSpeed.setPosition(txtSprite_speed.getPosition().x + txtSprite_speed.getContentSize().width * kXForIPhone / 2, txtSprite_speed.getPosition().y);
		addChild(lblSpeed, 0);
		
		benjudefenCcSprite=CCSprite.sprite("title_tablet.png");
		benjudefenCcSprite.setScaleX(0.7f*kXForIPhone);
		benjudefenCcSprite.setScaleY(0.7f*kYForIPhone);
		// Offset right by a sixth of resultBg's scaled width and down by its full scaled height.
		benjudefenCcSprite.setPosition(resultBg.getPosition().x + resultBg.getContentSize().width * kXForIPhone / 6, resultBg.getPosition().y - resultBg.getContentSize().height * kYForIPhone);
		addChild(benjudefenCcSprite, 0);
		
		lblCurScore = CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
		lblCurScore.setScaleX(kXForIPhone * 1.1f);
		lblCurScore.setScaleY(kYForIPhone * 1.1f);
		lblCurScore.setPosition(benjudefenCcSprite.getPosition().x, benjudefenCcSprite.getPosition().y - benjudefenCcSprite.getContentSize().height * kYForIPhone);
		// Both atlas labels use 18x24 cells of the same digit sheet. lblCurScore is drawn 10% larger.
		lblCurScore.setString(String.format("%d", 0));
		addChild(lblCurScore, 0);
		
		sunCount = CCSprite.sprite("star.png");
		sunCount.setScaleX(kXForIPhone);
		sunCount.setScaleY(kYForIPhone);
		// The star sits 2.5 speed-row heights below the last stat row.
		sunCount.setPosition(txtSprite_speed.getPosition().x, txtSprite_speed.getPosition().y - txtSprite_speed.getContentSize().height * 2.5f * kYForIPhone);
		addChild(sunCount, 0);
		
		lblSunCount = CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
		lblSunCount.setScaleX(kXForIPhone );
		lblSunCount.setScaleY(kYForIPhone );
		lblSunCount.setAnchorPoint(make(0.0f, 0.5f));
		// Left-anchored, so its digits grow rightward from 0.7 of the star's scaled width past the
		// star's centre.
		lblSunCount.setPosition(sunCount.getPosition().x + sunCount.getContentSize().width * 0.7f * sunCount.getScaleX(), sunCount.getPosition().y);
		lblSunCount.setString("0");
		addChild(lblSunCount, 0);

		unit_ming = CCSprite.sprite("ming.png");
		unit_ming.setScaleX(kXForIPhone);
		unit_ming.setScaleY(kYForIPhone);
		// A starting position only. updateLabels and updateLabels_forPD move it beside
		// lblRank.
		unit_ming.setPosition(lblCurScore.getPosition().x + lblCurScore.getContentSize().width * kXForIPhone, lblCurScore.getPosition().y);
		addChild(unit_ming, 0);
		
		// cocos2d-android resolves "onRetry" by name on this object when the button is tapped.
		// Renaming onRetry or onMenu breaks the button without a compile error.
		retry = CCMenuItemImage.item("restartbtn.png", "restartbtn.png", this, "onRetry");
		retry.setScaleX(kXForIPhone);
		retry.setScaleY(kYForIPhone);
		retry.setPosition(gameOver.getPosition().x - retry.getContentSize().width * 1.1f * kXForIPhone / 2, gameOver.getPosition().y - gameOver.getContentSize().height * 0.7f * kYForIPhone / 2);
		retry.setVisible(false);
		// Both states use the same image, so the only pressed feedback is the selected image drawn
		// 5% larger.
		retry.getSelectedImage().setScale(1.05f);
		
		menu = CCMenuItemImage.item("returnhome.png", "returnhome.png", this, "onMenu");
		menu.setScaleX(kXForIPhone);
		menu.setScaleY(kYForIPhone);
		menu.setPosition(gameOver.getPosition().x + menu.getContentSize().width * 1.1f * kXForIPhone / 2, gameOver.getPosition().y - gameOver.getContentSize().height * 0.7f * kYForIPhone / 2);
		menu.setVisible(false);
		menu.getSelectedImage().setScale(1.05f);
		
		CCMenu menus = CCMenu.menu(retry, menu);
		// CCMenu otherwise centres itself on screen. Placing it at the origin makes the item
		// positions above absolute layer coordinates.
		menus.setPosition(0, 0);
		addChild(menus, 0);
		
	}
	
	/**
	 * Fills the stat rows, score, rank and star count from the parent GameLayer's player. A run
	 * that beats the stored best is persisted first, so the rank computed below already includes
	 * it.
	 */
	public void updateLabels()
	{
		GameLayer gameLayer = (GameLayer) parent_;
		
		String string = null;
		// Integer division by 3 gives the displayed score and distance, e.g. flayLength 3100 gives
		// 1033. The same value drives the best-score check and the rank fallback.
		int curScore  = gameLayer.player.flayLength / 3;
		
		SharedPreferences mysharedpreferences = CCDirector.sharedDirector().getActivity()
		        .getApplicationContext().getSharedPreferences("zqDataBase", Activity.MODE_PRIVATE); 
		
		SharedPreferences.Editor myeditor = mysharedpreferences.edit();
		
		// Only a strictly higher score is written, and commit writes synchronously before the
		// value is read back below.
		if ( curScore >  mysharedpreferences.getInt( "userBestScore_byzq", 0) )
		{
			myeditor.putInt("userBestScore_byzq", curScore );//当前用户的最好飞行距离  
			myeditor.commit();	
		}	
		
		string = String.format("%d", gameLayer.player.flayLength / 3);
		// The suffixes are the Chinese units metres, seconds, kilometres and metres per second.
		lblDistance.setString(string +  "米" );
		
		string = String.format("%d", (int)(gameLayer.player.endTime - gameLayer.player.startTime));
		lblTime.setString(string +  "秒" );
		
		string = String.format("%d", gameLayer.player.birdCount);
		lblBirdsHits.setString(string);
		
		// Casts before dividing, so the kilometre figure is truncated: 2500 gives 2.
		string = String.format("%d", (int)(gameLayer.player.totalDistance)/1000);
		lblTotalDistance.setString(string + "千米" );
		
		// Integer score divided by the elapsed time. For example, flayLength 900 over a difference
		// of 10 shows 30.
		string = String.format("%d", (int)(gameLayer.player.flayLength/3/(gameLayer.player.endTime - gameLayer.player.startTime)));
		lblSpeed.setString(string + "米/秒" );
		
		string = String.format("%d", curScore ); //当前这局分数
		lblCurScore.setString(string);
		// Shifted left by half its scaled width after setString, because the width depends on the
		// digit count. This keeps numbers of any length centred on benjudefenCcSprite.
		lblCurScore.setPosition(
				benjudefenCcSprite.getPosition().x
				-lblCurScore.getContentSize().width * lblCurScore.getScaleX()/2,
				benjudefenCcSprite.getPosition().y - benjudefenCcSprite.getContentSize().height * kYForIPhone
				);
		
		int rank_num1_score = mysharedpreferences.getInt("rank_num1_score", 0);
		int rank_num2_score = mysharedpreferences.getInt("rank_num2_score", 0);
		int rank_num3_score = mysharedpreferences.getInt("rank_num3_score", 0);
		int rank_num4_score = mysharedpreferences.getInt("rank_num4_score", 0);
		int rank_num5_score = mysharedpreferences.getInt("rank_num5_score", 0);
		int rank_num6_score = mysharedpreferences.getInt("rank_num6_score", 0);
		int rank_num7_score = mysharedpreferences.getInt("rank_num7_score", 0);
		int rank_num8_score = mysharedpreferences.getInt("rank_num8_score", 0);
		int rank_num9_score = mysharedpreferences.getInt("rank_num9_score", 0);
		int rank_num10_score = mysharedpreferences.getInt("rank_num10_score", 0);
		int rank_num11_score = mysharedpreferences.getInt("rank_num11_score", 0);
		int rank_num12_score = mysharedpreferences.getInt("rank_num12_score", 0);
		
		// The rank scan reads index 0 as rank 1. It returns the first slot whose stored score is
		// below the best, so the result matches a true ranking only when these twelve values are
		// in descending order.
		int rankScores[] = {
				rank_num1_score,
				rank_num2_score,
				rank_num3_score,
				rank_num4_score,
				rank_num5_score,
				rank_num6_score,
				rank_num7_score,
				rank_num8_score,
				rank_num9_score,
				rank_num10_score,
				rank_num11_score,
				rank_num12_score
				};
		
		// 99 stands for no slot found. Any value of 13 or more falls through to the random rank
		// below.
		int userRankNum_byzq = 99;
		int userBestScore_byzq = mysharedpreferences.getInt( "userBestScore_byzq", 0 );//当前用户的最好飞行距离  
		// For example, stored [500, 300, 100, 0, ...] with best 350 gives rank 3. With all slots 0
		// and best 0, no slot matches.
		for(int i =0; i < rankScores.length ; i++)
		{
			if(userBestScore_byzq > rankScores[i])
			{
				userRankNum_byzq = i+1;
				break;
			}
			 
		}
		
		// Outside the stored top 12: show a random rank depending on the current score
		if(userRankNum_byzq >= 13) {
			
			if(curScore < 10000) {
				
				// Math.random is in [0, 1), so the ranges are 213–1212 here, 113–212 in the next
				// branch and 13–32 in the last. Higher scores get better invented ranks.
				userRankNum_byzq = 13 + 200 + (int) (1000 * Math.random());
				
			} else if(curScore < 15001) {
				
				userRankNum_byzq = 13 + 100 + (int) (100 * Math.random());
				
			} else {
				
				userRankNum_byzq = 13 + (int) (20 * Math.random());
			}
				
		}
		
		string = String.format("%d", userRankNum_byzq);
		lblRank.setString(string);
		// Centred on resultBg on both axes from its post-update size. Here kXForIPhone equals the
		// label's own scale.
		lblRank.setPosition(resultBg.getPosition().x -lblRank.getContentSize().width * kXForIPhone / 2 , resultBg.getPosition().y - lblRank.getContentSize().height * kYForIPhone / 2 );
		
		// Placed one of its own scaled widths past the rank's right edge, at the rank's vertical
		// middle.
		unit_ming.setPosition(lblRank.getPosition().x + lblRank.getContentSize().width * kXForIPhone + unit_ming.getContentSize().width * kXForIPhone , lblRank.getPosition().y + lblRank.getContentSize().height * kYForIPhone / 2 );
				
		string = String.format("%d", gameLayer.player.sunCount );
		lblSunCount.setString(string);
	
	}
	
	
	/**
	 * Same display as updateLabels, but it reads and writes no preferences and always shows rank
	 * 1. It also repositions rankSprite, which updateLabels leaves at its init position.
	 */
	public void updateLabels_forPD()
	{
		GameLayer gameLayer = (GameLayer) parent_;
		
		String string = null;
		int curScore  = gameLayer.player.flayLength / 3;
		
		string = String.format("%d", gameLayer.player.flayLength / 3);
		lblDistance.setString(string +  "米" );
		
		string = String.format("%d", (int)(gameLayer.player.endTime - gameLayer.player.startTime));
		lblTime.setString(string +  "秒" );
		
		string = String.format("%d", gameLayer.player.birdCount);
		lblBirdsHits.setString(string);
		
		string = String.format("%d", (int)(gameLayer.player.totalDistance)/1000);
		lblTotalDistance.setString(string + "千米" );
		
		string = String.format("%d", (int)(gameLayer.player.flayLength/3/(gameLayer.player.endTime - gameLayer.player.startTime)));
		lblSpeed.setString(string + "米/秒" );
		
		string = String.format("%d", curScore ); //当前这局分数
		lblCurScore.setString(string);
		lblCurScore.setPosition(
				benjudefenCcSprite.getPosition().x
				-lblCurScore.getContentSize().width * lblCurScore.getScaleX()/2,
				benjudefenCcSprite.getPosition().y - benjudefenCcSprite.getContentSize().height * kYForIPhone
				);
		
		// The rank is fixed here rather than computed, so the twelve stored scores play no part.
		string = "1";
		
		lblRank.setString(string);
		lblRank.setPosition(resultBg.getPosition().x -lblRank.getContentSize().width * kXForIPhone / 2 , resultBg.getPosition().y - lblRank.getContentSize().height * kYForIPhone / 2 );
		
		unit_ming.setPosition(lblRank.getPosition().x + lblRank.getContentSize().width * kXForIPhone + unit_ming.getContentSize().width * kXForIPhone , lblRank.getPosition().y + lblRank.getContentSize().height * kYForIPhone / 2 );
		// Placed left of the rank by its scaled width plus a fifth of rankSprite's scaled width,
		// and raised by one scaled rankSprite height.
		rankSprite.setPosition(
				lblRank.getPosition().x -lblRank.getContentSize().width * lblRank.getScaleX()  -  0.2f * rankSprite.getContentSize().width*rankSprite.getScaleX(),
				lblRank.getPosition().y + rankSprite.getContentSize().height*rankSprite.getScaleY()
				);
		
		
		string = String.format("%d", gameLayer.player.sunCount );
		lblSunCount.setString(string);
	
	}
	
	
	
	
	/**
	 * Reads the twelve stored scores, builds a thirteen-slot list with the best score inserted
	 * before the first lower entry, and returns that slot's 1-based rank.
	 */
	private int Update_rankscore_infos_ReturnUserRankNum () {
		
		// One slot more than the stored scores, to hold the inserted best score.
		int[] rankscore_infos= new int[13];
		
		SharedPreferences mysharedpreferences = CCDirector.sharedDirector().getActivity()
		        .getApplicationContext().getSharedPreferences("zqDataBase", Activity.MODE_PRIVATE); 
		
		int rank_num1_score = mysharedpreferences.getInt("rank_num1_score", 0);
		int rank_num2_score = mysharedpreferences.getInt("rank_num2_score", 0);
		int rank_num3_score = mysharedpreferences.getInt("rank_num3_score", 0);
		int rank_num4_score = mysharedpreferences.getInt("rank_num4_score", 0);
		int rank_num5_score = mysharedpreferences.getInt("rank_num5_score", 0);
		int rank_num6_score = mysharedpreferences.getInt("rank_num6_score", 0);
		int rank_num7_score = mysharedpreferences.getInt("rank_num7_score", 0);
		int rank_num8_score = mysharedpreferences.getInt("rank_num8_score", 0);
		int rank_num9_score = mysharedpreferences.getInt("rank_num9_score", 0);
		int rank_num10_score = mysharedpreferences.getInt("rank_num10_score", 0);
		int rank_num11_score = mysharedpreferences.getInt("rank_num11_score", 0);
		int rank_num12_score = mysharedpreferences.getInt("rank_num12_score", 0);
		
		int rankScores[] = {
				rank_num1_score,
				rank_num2_score,
				rank_num3_score,
				rank_num4_score,
				rank_num5_score,
				rank_num6_score,
				rank_num7_score,
				rank_num8_score,
				rank_num9_score,
				rank_num10_score,
				rank_num11_score,
				rank_num12_score
		};
		
		int userRankNum_byzq = 99;
		int userBestScore_byzq = mysharedpreferences.getInt("userBestScore_byzq", 0 ); //当前用户的最好飞行距离  
		
		boolean hasIn = false;
		int j= 0;
		
		// Merge the user's best score into the stored ranking
		for(int i=0; i< 13; i++)
		{
			// Once the best score is placed, the remaining stored scores are copied one slot
			// later. For example, with [500, 300, 100, ...] and best 350, slot 3 holds 350 and
			// slot 4 holds 100.
			if(hasIn == false)
			{
				if(userBestScore_byzq > rankScores[j])
				{
					hasIn = true;
					rankscore_infos[i] = userBestScore_byzq;
					userRankNum_byzq = i+1;
				}
				else
				{
					rankscore_infos[i] = rankScores[j];
					j++;
				}
			}
			else
			{
				rankscore_infos[i] = rankScores[j];
				j++;
			}
				
				 
		}
		
		// If the best score lands in the thirteenth slot, rank 13 is replaced by a random value
		// from 13 to 112.
		if(userRankNum_byzq >= 13) {
			
			userRankNum_byzq = 13 + (int) (100*Math.random());
			
		}

		return userRankNum_byzq;
	}
	
	/**
	 * Tap handler for the retry button, called with the tapped item as sender.
	 */
	public void onRetry(Object sender)
	{
		GameLayer layer = (GameLayer)parent_;
		
		// Adds this run's coins to the shared total before saving. The menu button path does not
		// do this.
		Common.g_coinNum += layer.player.coinCount;
		
		retry.setVisible(false);
		menu.setVisible(false);
		
		layer.player.saveUserInfo();
		
		// The buttons and then this layer are hidden before GameLayer restarts, so the results
		// screen does not stay drawn over the new run.
		setVisible(false);
		layer.onRetry(sender);
	}
	
	/**
	 * Tap handler for the home button. It saves the player data, then leaves navigation to
	 * GameLayer.
	 */
	public void onMenu(Object sender)
	{
		GameLayer layer = (GameLayer)parent_;
		layer.player.saveUserInfo();
		layer.onMenu(sender);
	}
	/**
	 * Evicts the sprite's texture from the shared cache, then detaches the node and stops its
	 * actions. Any other node still using that texture keeps its own reference.
	 */
	private void removeSprite(CCSprite sp)
	{
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	/**
	 * Frees the images loaded for this screen. Atlas labels are not CCSprites, so their textures
	 * are removed inline. Each button's normal and selected images are released before the button
	 * is detached.
	 */
	private void removeCache()
	{
		removeSprite(gameOver);
		removeSprite(sunCount);
		removeSprite(txtSprite_Distance);
		removeSprite(rankSprite);
		
		// lblSunCount and lblCurScore use the same digit sheet, so the second removeTexture may
		// find nothing left in the cache.
		CCTexture2D tex = lblRank.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		lblRank.removeFromParentAndCleanup(true);
		
		tex = lblSunCount.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		lblSunCount.removeFromParentAndCleanup(true);
		
		tex = lblCurScore.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		lblCurScore.removeFromParentAndCleanup(true);
		
		removeSprite(((CCSprite)(retry.getNormalImage())));
		removeSprite(((CCSprite)(retry.getSelectedImage())));
		retry.removeFromParentAndCleanup(true);
		removeSprite(((CCSprite)(menu.getNormalImage())));
		removeSprite(((CCSprite)(menu.getSelectedImage())));
		menu.removeFromParentAndCleanup(true);
	}
	@Override
	public void onExit()
	{
		// Textures are released before the base class exit runs, while every child is still
		// attached.
		removeCache();
		super.onExit();
	}
}
