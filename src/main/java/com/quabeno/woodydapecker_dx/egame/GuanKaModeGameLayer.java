/*
 * Runs one level of the level mode on top of GameLayer. The level is chosen through static fields
 * (achievement, chapter, level) that are set before the layer is built. At start it records the
 * wall-clock time, pauses, and shows the level's condition screen. Override hooks count rainbows,
 * fire bombs and monster hits during play. On reaching the target distance or on death, it copies
 * these counts and the elapsed time into the achievement's solutionInfoRequest and leaves the
 * result screens to the achievement. Retry, next level and back all replace the whole scene with a
 * new GuanKaModeGameLayer or a GuanKaLayer for CurChapterNum.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.CGPoint;

public class GuanKaModeGameLayer  extends GameLayer{
	/**
	 * These fields are static, so they outlast scene replacement, and each new layer built by
	 * retry or next level reads the same values.
	 */
	public static GuanKaModeAchievement  guankaAchievement;
	public static Common.ChapterNum CurChapterNum = null;
	/**
	 * OnPassGuanUI_ConFirmBtn advances this field before building the next layer, so that layer
	 * starts with the new level.
	 */
	public static Common.GuanNum GuanNum_2 = null;
	/**
	 * Holds the same text as the handler name OnPassGuanCondition_ConfirmBtn below, so keep the
	 * two equal when renaming.
	 */
	public static final String PassGuanCod_METHOD_NAME  = "OnPassGuanCondition_ConfirmBtn";
	public static ChoseGuan_GuanKa choseGK=null;
	/**
	 * Set in initForGuanKaMode in milliseconds. The elapsed time is the current Date time minus
	 * this value, so it includes time spent on the condition screen and while paused.
	 */
	private long startGameTime ;
	/**
	 * All three counters begin at zero because every retry or level change builds a new layer
	 * instance.
	 */
	protected int rainbowCountForGK ;
	protected int fireBombCountForGk ;
	protected int beHitByMonsterCountForGk;
	protected CCLabel tongguanMi_word;
	protected CCLabelAtlas tongguanMiNumAtlas;
	protected CCLabel tongguanMi_danweiWord;
	/**
	 * Created lazily by whichever method needs it first. Every use checks for null before it.
	 */
	protected PassGuanUI passGuanUI ;
	heartShopForGk heartShop;
	/**
	 * Closes the condition screen opened in initForGuanKaMode and lifts the pause set there.
	 */
	public void OnPassGuanCondition_ConfirmBtn(Object sender){
		blackBg_forUI.setVisible(false);
		if(guankaAchievement != null)
			guankaAchievement.solutionInfoRequest.hideUI();
		this.setIsOnPause_byzq(false);	
	}
	
	@Override
	protected void initForGuanKaMode(){
			initSet_ForGuanKaMode();
			if(choseGK != null){
				choseGK.setGuanInfo(GuanNum_2);
			}
			// The timer starts before the condition screen opens, so the time spent reading the
			// conditions counts toward time_inGame.
			Date dNow = new Date();
			startGameTime = dNow.getTime();
			setIsOnPause_byzq(true);
			if(guankaAchievement != null){
				guankaAchievement.solutionInfoRequest.showTheCondition(this);
				blackBg_forUI.setVisible(true);
			}
			initReviveUIForGK();
	}
	protected void initReviveUIForGK(){
		// All three labels are created hidden. The number and unit labels sit at -1000 until
		// revivieUI_setvisible positions them.
		tongguanMi_word = CommonMethod.initLable("\u672a\u5b8c\u6210\u8ddd\u79bb:", 0.0f, 0.0f, this, 1000, 30.0f);
		
		tongguanMi_word.setPosition(0.0f, 0.0f);
		tongguanMi_word.setVisible(false);
		
		tongguanMiNumAtlas = CommonMethod.initLabAtlas_num4(-1000.0f, -1000.0f, this, 1000);
		tongguanMiNumAtlas.setVisible(false);
		
		tongguanMi_danweiWord = CommonMethod.initLable("\u7c73", -1000.0f, -1000.0f, this, 1000, 30.0f);
		tongguanMi_danweiWord.setVisible(false);
	}
	
	@Override
	protected void updateFlayLengthLabel(){
		
		updateFlayLengthLabel_forGKMode();
	}
	@Override
	protected void revivieUI_setvisible(boolean state){
		ReviveUIForGuanKaMode(state);
		if(guankaAchievement != null){
			
			if(passGuanUI == null){
				passGuanUI = new PassGuanUI(this);
			}
			float posX = reviveUIbg.getPosition().x;
			float posY = reviveUIbg.getPosition().y;
			guankaAchievement.solutionInfoRequest.starnum_inGame = player.sunCount;
			guankaAchievement.solutionInfoRequest.rainBowNum_inGame = rainbowCountForGK;
			guankaAchievement.solutionInfoRequest.fireTheBombNum_inGame = fireBombCountForGk;
			guankaAchievement.solutionInfoRequest.beHitByMonsterNum_inGame = beHitByMonsterCountForGk;
			Date dNow = new Date();
			long passTime = dNow.getTime() - this.startGameTime;
			guankaAchievement.solutionInfoRequest.time_inGame = passTime;
	
			CGPoint posCgPoint = guankaAchievement.showTheReviveUIinfo(posX, posY, passGuanUI);
			posX = posCgPoint.x;
			posY = posCgPoint.y + tongguanMi_word.getContentSize().height * tongguanMi_word.getScaleY();
			tongguanMi_word.setPosition(posX, posY);
		}
		tongguanMi_word.setVisible(state);
		String num;
	    // Remaining distance is Distance_pass minus flyLengthForGK. For example, 1000 - 640 shows
	    // "360". The %d format needs both values to be integral.
	    num = String.format("%d", guankaAchievement.solutionInfoRequest.Distance_pass - flyLengthForGK);
		tongguanMiNumAtlas.setString(num);	
		
		// The number's centre sits 1.1 half-widths of the word label right of the word label's
		// position and half its own height lower.
		float posX = tongguanMi_word.getPosition().x + (tongguanMi_word.getContentSize().width) * tongguanMi_word.getScaleX()*1.1f/2.f ;
		float posY = tongguanMi_word.getPosition().y - (tongguanMiNumAtlas.getContentSize().height * tongguanMiNumAtlas.getScaleX())/2.f  ;
		tongguanMiNumAtlas.setPosition(posX, posY);
		tongguanMiNumAtlas.setVisible(state);
	
		// The unit label goes right of the number by half the number's width plus twice its own
		// width, on the word label's y.
		posX = tongguanMiNumAtlas.getPosition().x + (tongguanMiNumAtlas.getContentSize().width * tongguanMiNumAtlas.getScaleX())/2.0f + (tongguanMi_danweiWord.getContentSize().width) * tongguanMi_danweiWord.getScaleX()*2.f;
		posY = tongguanMi_word.getPosition().y;
		tongguanMi_danweiWord.setPosition(posX, posY);
		tongguanMi_danweiWord.setVisible(state);		
		
	
		// Hiding also asks the achievement to remove its own revive info, so both parts close
		// together.
		if(state == false && guankaAchievement != null){
			
			if(passGuanUI == null){
				passGuanUI = new PassGuanUI(this);
			}
			guankaAchievement.shutDownTheRevieUIinfo( passGuanUI);
		}
	}
	
	@Override
	protected void CheckPassGuanka_forGK(){
		
		if(guankaAchievement != null && flyLengthForGK >= guankaAchievement.solutionInfoRequest.Distance_pass){
			PauseTheGame_ForGK();	
			blackBg_forUI.setVisible(true);
			guankaAchievement.solutionInfoRequest.rainBowNum_inGame = rainbowCountForGK;
			guankaAchievement.solutionInfoRequest.starnum_inGame = player.sunCount;
			Date dNow = new Date();
			long passTime = dNow.getTime() - this.startGameTime;
			guankaAchievement.solutionInfoRequest.time_inGame = passTime;
			guankaAchievement.solutionInfoRequest.fireTheBombNum_inGame = fireBombCountForGk;
			guankaAchievement.solutionInfoRequest.beHitByMonsterNum_inGame = beHitByMonsterCountForGk;
			
			if(passGuanUI == null){
				passGuanUI = new PassGuanUI(this);
			}
			guankaAchievement.getAchievement(passGuanUI);
			
			
		}
		
	}
	@Override
	public void checkReword(){
		
		isDead = true;
		PauseTheGame_ForGK();
		revivieUI_setvisible(true);
		
	}
	
	
	@Override
	public  void  onShutDownreviveUI(Object sender){
		tongguanMi_word.setVisible(false);
		tongguanMiNumAtlas.setVisible(false);
		tongguanMi_danweiWord.setVisible(false);
		ReviveUIForGuanKaMode(false);
		if(passGuanUI == null){
			passGuanUI = new PassGuanUI(this);
		}
		guankaAchievement.showTheLoseUI(passGuanUI);
		guankaAchievement.shutDownTheRevieUIinfo( passGuanUI);
	
	
	}
	public void OnPassGuanUI_ConFirmBtn(Object sender){
		
		if(GuanNum_2.ordinal() < Common.GuanNum.Guan15.ordinal()){
			removeCache();
			GuanNum_2 = Common.GuanNum.values()[GuanNum_2.ordinal() + 1];
			CCScene scene = CCScene.node();
			GuanKaModeGameLayer game = new GuanKaModeGameLayer();
			scene.addChild(game,1);
			CCDirector.sharedDirector().replaceScene(scene);
			
		}
		else{
			removeCache();
			 removeAllChildren(true);
			 cleanup();
			 removeSelf();
			 CCScene scene = CCScene.node();
			 GuanKaLayer gameLayer =new GuanKaLayer(CurChapterNum);
			 scene.addChild(gameLayer,1);
			 CCDirector.sharedDirector().replaceScene(scene);
		}
		
	}
	@Override
	public void onRetry(Object sender){	
		// If the HP read from CommonMethod is above zero, one HP is spent and a new layer is
		// built. The director is resumed first because the game is paused at this point.
		Common.HpValue = CommonMethod.getHpValue();
		if(Common.HpValue > 0){
			player.playerLifeValue = 5.0f;
			player.xuetiaoCcSprite.setVisible(true);
			player.xuetiaozhedang.setScale(1);
			player.xuetiaozhedang.setPosition(player.xuetiaoCcSprite.getPosition().x, player.xuetiaoCcSprite.getPosition().y);
			player.xuetiaozhedang.setVisible(true);
			player.xuetiaoendBuding.setVisible(true);
			 CommonMethod.useHp(1);
				lifeValueAtlas.setString(String.format("%d", Common.HpValue));
				
				float posX = lifeHeartccCcSprite.getPosition().x - (lifeValueAtlas.getContentSize().width * lifeValueAtlas.getScaleX()/2.f);
				float posY = lifeHeartccCcSprite.getPosition().y - (43.0f * lifeValueAtlas.getScaleY()/2.0f) ;
				lifeValueAtlas.setPosition(posX,posY );
			CCDirector.sharedDirector().resume();
			removeCache();
			 removeAllChildren(true);
			 cleanup();
			 removeSelf();
			 CCScene scene = CCScene.node();
			 GuanKaModeGameLayer gameLayer =new GuanKaModeGameLayer();
			 scene.addChild(gameLayer,1);
			 CCDirector.sharedDirector().replaceScene(scene);
		}
		else{	
				// With no HP left, the pause UI is hidden and the heart shop is added once at
				// z-order 100, above the game, then reused on later calls.
				setPauseUIVisible(false);
				if(heartShop == null){
					heartShop = new heartShopForGk();
					heartShop.setPosition(0.0f, 0.0f);
					addChild(heartShop,100);
				}
				heartShop.setShopsible(true);
				
			}
	}
	
	@Override
	public void onMenu(Object sender){
		
		CCDirector.sharedDirector().resume();
	    removeCache();
		 removeAllChildren(true);
		 cleanup();
		 removeSelf();
		 CCScene scene = CCScene.node();
		 GuanKaLayer gameLayer =new GuanKaLayer(CurChapterNum);
		 scene.addChild(gameLayer,1);
		 CCDirector.sharedDirector().replaceScene(scene);
	}
	public void OnRetryForGK(Object sender){
		
		SharedPreferences zq_string_data = CCDirector.sharedDirector().getActivity().getApplicationContext()
				   .getSharedPreferences("zq_dataBase",Context.MODE_PRIVATE);
		   SharedPreferences.Editor myeditor = zq_string_data.edit();
		   Common.HpValue= zq_string_data.getInt("HPValue", 0);
		if(Common.HpValue >0){
			player.playerLifeValue = 5.0f;
			player.xuetiaoCcSprite.setVisible(true);
			player.xuetiaozhedang.setScale(1);
			player.xuetiaozhedang.setPosition(player.xuetiaoCcSprite.getPosition().x, player.xuetiaoCcSprite.getPosition().y);
			player.xuetiaozhedang.setVisible(true);
			player.xuetiaoendBuding.setVisible(true);
			Common.HpValue--;
		     myeditor.putInt("HPValue", Common.HpValue);
		     myeditor.commit();
			lifeValueAtlas.setString(String.format("%d", Common.HpValue));
			
			float posX = lifeHeartccCcSprite.getPosition().x - (lifeValueAtlas.getContentSize().width * lifeValueAtlas.getScaleX()/2.f);
			float posY = lifeHeartccCcSprite.getPosition().y - (43.0f * lifeValueAtlas.getScaleY()/2.0f) ;
			lifeValueAtlas.setPosition(posX,posY );
			CCDirector.sharedDirector().resume();
			removeCache();
			 removeAllChildren(true);
			 cleanup();
			 removeSelf();
			 CCScene scene = CCScene.node();
			 GuanKaModeGameLayer gameLayer =new GuanKaModeGameLayer();
			 scene.addChild(gameLayer,1);
			 CCDirector.sharedDirector().replaceScene(scene);
		}
		else{
			if(passGuanUI == null){
				passGuanUI = new PassGuanUI(this);
			}
			// With no HP, the lose UI closes before the shop opens, so the two screens never
			// overlap.
			guankaAchievement.shutDownTheLoseUI(passGuanUI);
			if(heartShop == null){
				heartShop = new heartShopForGk();
				heartShop.setPosition(0.0f, 0.0f);
				addChild(heartShop,100);
			}
			heartShop.setShopsible(true);
		}
		
	}
	/**
	 * Rebuilds the level with full life without reading or spending HP.
	 */
	public void retryForFree(){
		player.playerLifeValue = 5.0f;
		player.xuetiaoCcSprite.setVisible(true);
		player.xuetiaozhedang.setScale(1);
		player.xuetiaozhedang.setPosition(player.xuetiaoCcSprite.getPosition().x, player.xuetiaoCcSprite.getPosition().y);
		player.xuetiaozhedang.setVisible(true);
		player.xuetiaoendBuding.setVisible(true);
		CCDirector.sharedDirector().resume();
		removeCache();
		 removeAllChildren(true);
		 cleanup();
		 removeSelf();
		 CCScene scene = CCScene.node();
		 GuanKaModeGameLayer gameLayer =new GuanKaModeGameLayer();
		 scene.addChild(gameLayer,1);
		 CCDirector.sharedDirector().replaceScene(scene);
	}
	/**
	 * Returns to the chapter screen with no change to HP.
	 */
	public void OnBackForGK(Object sender){
		removeCache();
		 removeAllChildren(true);
		 cleanup();
		 removeSelf();
		 CCScene scene = CCScene.node();
		 GuanKaLayer gameLayer =new GuanKaLayer(CurChapterNum);
		 scene.addChild(gameLayer,1);
		 CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Adds one HP before returning to the chapter screen.
	 */
	public void OnBackForGK_Win(Object sender){
		CommonMethod.addHp(1);
		removeCache();
		 removeAllChildren(true);
		 cleanup();
		 removeSelf();
		 CCScene scene = CCScene.node();
		 GuanKaLayer gameLayer =new GuanKaLayer(CurChapterNum);
		 scene.addChild(gameLayer,1);
		 CCDirector.sharedDirector().replaceScene(scene);
	}
	@Override
	protected void checkRainBowCountForGK(){
		
		rainbowCountForGK ++;
	}
	@Override
	protected void checkFireBombCountForGK(){
		fireBombCountForGk ++;
	}
	@Override
	protected void checkBehitByMonsterCountForGk (){
		
		beHitByMonsterCountForGk  ++;
	}
	private void removeCacheForGkMode(){
		
	}
}
