/*
 * Shows a five-chapter select screen as a wrapping carousel: the chapter at the static index
 * ivkChapterBtn_i sits at screen center and its neighbours at the left and right edges. The arrow
 * handlers step that index, then call ivkChapterBtn to place, enable and tint the buttons and lock
 * sprites, checkShowRewordUIInfo to lay out that chapter's reward panel in the inner
 * RewordItemInfo, and checkSuolianVisible to hide locks by pass state. Pass and claimable flags
 * are static fields, loaded from CommonGKModeInfo in the constructor. Claiming a reward writes a
 * preference key. Leaving frees textures through removeCache before the scene is replaced.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.SharedPreferences;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GuanKaModeLayer extends CCLayer{
	
	/**
	 * Index 0–4 of the centered chapter. Because it is static it outlives a layer, so a new layer
	 * reopens on the last viewed chapter; the constructor resets it to 0 when it is out of range.
	 */
	private static int ivkChapterBtn_i;
	/**
	 * Parallel arrays: entry i holds chapter i+1's button and its lock sprite. The constructor
	 * fills them, and ivkChapterBtn keeps each lock at its button's position.
	 */
	private CCMenuItemImage[] chapterBtns=new CCMenuItemImage[5];
	private CCSprite[] chapterBtn_suolians=new CCSprite[5];
	
	CCSprite layerBg;
	CCMenuItemImage btn_back;
	CCMenuItemImage GKBtn_Chapter1;
	CCSprite gKBtn_Chapter1_suoLian;
	CCMenuItemImage turnrightBtn;
	CCMenuItemImage turnleftBtn;
	
	
	CCMenuItemImage GKBtn_Chapter2;
	CCSprite gKBtn_Chapter2_suoLian;
	
	CCMenuItemImage GKBtn_Chapter3;
	CCSprite gKBtn_Chapter3_suoLian;
	
	CCMenuItemImage GKBtn_Chapter4;
	CCSprite gKBtn_Chapter4_suoLian;
	
	CCMenuItemImage GKBtn_Chapter5;
	CCSprite gKBtn_Chapter5_suoLian;
	
	
	/**
	 * Sprite from huangguan.png at the top center. ivkChapterBtn tints it white when the centered
	 * chapter's reward is claimable and grey (100,100,100) otherwise.
	 */
	CCSprite hGCcSprite;
	
	
	RewordItemInfo rewordItemInfo;
	
	
	public GuanKaModeLayer(){
		// Stretched by the per-axis screen factors from Common and added at z -1, behind the menu
		// (z 0) and the z 1 sprites.
		layerBg=CCSprite.sprite("bga0.jpg");
		layerBg.setScaleX(Common.kXForIPhone);
		layerBg.setScaleY(Common.kYForIPhone);
		layerBg.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
		this.addChild(layerBg,-1);
		
		btn_back=CCMenuItemImage.item("btn_back.png",
				"btn_back.png", this, "OnBack");
		btn_back.setScaleX(Common.kXForIPhone);
		btn_back.setScaleY(Common.kYForIPhone);
		// x is the right edge minus one scaled button width; y lies 0.65 of the scaled height
		// below the top edge.
		btn_back.setPosition(Common.SCREEN_WIDTH-btn_back.getContentSize().width*btn_back.getScaleX(),
							 Common.SCREEN_HEIGHT-btn_back.getContentSize().height*btn_back.getScaleY()*1.3f/2);
		
		
		GKBtn_Chapter1=CCMenuItemImage.item("Chapter1_btn.png",
				"Chapter1_btn.png",
				this,
				"OnGetIntoChapter1Guanka");
		GKBtn_Chapter1.setScaleX(Common.kXForIPhone);
		GKBtn_Chapter1.setScaleY(Common.kYForIPhone);
		// Every chapter button and lock position set in this constructor is overwritten by the
		// ivkChapterBtn call near its end; only the scale settings last.
		GKBtn_Chapter1.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
		
		    gKBtn_Chapter1_suoLian=CCSprite.sprite("suolian.png");
		    gKBtn_Chapter1_suoLian.setScaleX(Common.kXForIPhone);
		    gKBtn_Chapter1_suoLian.setScaleY(Common.kYForIPhone);
		    gKBtn_Chapter1_suoLian.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
		    this.addChild(gKBtn_Chapter1_suoLian,1);
		
		turnrightBtn= CCMenuItemImage.item("changerole_btn_right.png",
				"changerole_btn_right.png", 
				this,"OntrunRight");
		turnrightBtn.setScaleX(Common.kXForIPhone);
		turnrightBtn.setScaleY(Common.kYForIPhone);
		// Right arrow x is center plus half the scaled chapter button width plus two scaled arrow
		// widths. The left arrow mirrors this on the other side.
		turnrightBtn.setPosition(Common.SCREEN_WIDTH/2+GKBtn_Chapter1.getContentSize().width*GKBtn_Chapter1.getScaleX()/2
				+turnrightBtn.getContentSize().width*turnrightBtn.getScaleX()*2, 
				Common.SCREEN_HEIGHT/2);
		// Normal and selected images share one file, so enlarging the selected one by 5% is the
		// only visible press feedback.
		turnrightBtn.getSelectedImage().setScale(1.05f);
		
		turnleftBtn= CCMenuItemImage.item("changerole_btn_left.png",
				"changerole_btn_left.png",this,"OntrunLeft");
		turnleftBtn.setScaleX(Common.kXForIPhone);
		turnleftBtn.setScaleY(Common.kYForIPhone);
		turnleftBtn.setPosition(Common.SCREEN_WIDTH/2-GKBtn_Chapter1.getContentSize().width*GKBtn_Chapter1.getScaleX()/2
				-turnleftBtn.getContentSize().width*turnleftBtn.getScaleX()*2,  Common.SCREEN_HEIGHT/2);
		turnleftBtn.getSelectedImage().setScale(1.05f);
		
		
		GKBtn_Chapter2=CCMenuItemImage.item("Chapter2_btn.png",
				"Chapter2_btn.png",
				this,
				"OnGetIntoChapter2Guanka");
		GKBtn_Chapter2.setScaleX(Common.kXForIPhone);
		GKBtn_Chapter2.setScaleY(Common.kYForIPhone);
		GKBtn_Chapter2.setPosition(Common.SCREEN_WIDTH, Common.SCREEN_HEIGHT/2);
		    gKBtn_Chapter2_suoLian=CCSprite.sprite("suolian.png");
		    gKBtn_Chapter2_suoLian.setScaleX(Common.kXForIPhone);
		    gKBtn_Chapter2_suoLian.setScaleY(Common.kYForIPhone);
		    gKBtn_Chapter2_suoLian.setPosition(Common.SCREEN_WIDTH, Common.SCREEN_HEIGHT/2);
		    this.addChild(gKBtn_Chapter2_suoLian,1);
		
		
		GKBtn_Chapter3=CCMenuItemImage.item("Chapter3_btn.png",
				"Chapter3_btn.png",
				this,
				"OnGetIntoChapter3Guanka");
		GKBtn_Chapter3.setScaleX(Common.kXForIPhone);
		GKBtn_Chapter3.setScaleY(Common.kYForIPhone);
		GKBtn_Chapter3.setPosition(Common.SCREEN_WIDTH*1.5f, Common.SCREEN_HEIGHT/2);
		    
		    gKBtn_Chapter3_suoLian=CCSprite.sprite("suolian.png");
		    gKBtn_Chapter3_suoLian.setScaleX(Common.kXForIPhone);
		    gKBtn_Chapter3_suoLian.setScaleY(Common.kYForIPhone);
		    gKBtn_Chapter3_suoLian.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
		    this.addChild(gKBtn_Chapter3_suoLian,1);
		    
		
		GKBtn_Chapter4=CCMenuItemImage.item("Chapter4_btn.png",
				"Chapter4_btn.png",
				this,
				"OnGetIntoChapter4Guanka");
		GKBtn_Chapter4.setScaleX(Common.kXForIPhone);
		GKBtn_Chapter4.setScaleY(Common.kYForIPhone);
		GKBtn_Chapter4.setPosition(Common.SCREEN_WIDTH*2, Common.SCREEN_HEIGHT/2);
		    
			gKBtn_Chapter4_suoLian=CCSprite.sprite("suolian.png");
			gKBtn_Chapter4_suoLian.setScaleX(Common.kXForIPhone);
			gKBtn_Chapter4_suoLian.setScaleY(Common.kYForIPhone);
			gKBtn_Chapter4_suoLian.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
			this.addChild(gKBtn_Chapter4_suoLian,1);
			
		GKBtn_Chapter5=CCMenuItemImage.item("Chapter5btn.png",
				"Chapter5btn.png",
				this,
				"OnGetIntoChapter5Guanka");
		GKBtn_Chapter5.setScaleX(Common.kXForIPhone);
		GKBtn_Chapter5.setScaleY(Common.kYForIPhone);
		GKBtn_Chapter5.setPosition(0, Common.SCREEN_HEIGHT/2);
		// Chapter 5 starts grey. It is also disabled below and in every ivkChapterBtn pass.
		GKBtn_Chapter5.setColor(ccColor3B.ccc3(100, 100, 100));
		
			gKBtn_Chapter5_suoLian=CCSprite.sprite("suolian.png");
			gKBtn_Chapter5_suoLian.setScaleX(Common.kXForIPhone);
			gKBtn_Chapter5_suoLian.setScaleY(Common.kYForIPhone);
			gKBtn_Chapter5_suoLian.setPosition(0, Common.SCREEN_HEIGHT/2);
			this.addChild(gKBtn_Chapter5_suoLian,1);
		
		// Chapter buttons, back and arrows share one menu placed at the origin, so each item's
		// position is in layer coordinates.
		CCMenu menu=CCMenu.menu(GKBtn_Chapter1,GKBtn_Chapter2,
								GKBtn_Chapter3,GKBtn_Chapter4,
								GKBtn_Chapter5,
								btn_back,
								turnrightBtn,turnleftBtn);
		menu.setPosition(CGPoint.zero());
		this.addChild(menu,0);
		
		chapterBtns[0]=GKBtn_Chapter1;
		chapterBtns[1]=GKBtn_Chapter2;
		chapterBtns[2]=GKBtn_Chapter3;
		chapterBtns[3]=GKBtn_Chapter4;
		chapterBtns[4]=GKBtn_Chapter5;
		// Chapter 5 is never enabled anywhere in this class.
		chapterBtns[4].setIsEnabled(false);
		
		chapterBtn_suolians[0]=gKBtn_Chapter1_suoLian;
		chapterBtn_suolians[1]=gKBtn_Chapter2_suoLian;
		chapterBtn_suolians[2]=gKBtn_Chapter3_suoLian;
		chapterBtn_suolians[3]=gKBtn_Chapter4_suoLian;
		chapterBtn_suolians[4]=gKBtn_Chapter5_suoLian;
		
		hGCcSprite=CCSprite.sprite("huangguan.png");
		hGCcSprite.setScaleX(Common.kXForIPhone);
		hGCcSprite.setScaleY(Common.kYForIPhone);
		hGCcSprite.setPosition(Common.SCREEN_WIDTH/2, 
				Common.SCREEN_HEIGHT-hGCcSprite.getContentSize().height*hGCcSprite.getScaleY());
		this.addChild(hGCcSprite,1);
		
		// Must be built before checkShowRewordUIInfo uses it. Its constructor adds its own sprites
		// and reward menu to this layer through the outer-instance reference.
		rewordItemInfo=new RewordItemInfo(this);
		
		isEnableGetRewordBtn_CP1=false;
		isEnableGetRewordBtn_CP2=false;
		isEnableGetRewordBtn_CP3=false;
		isEnableGetRewordBtn_CP4=false;
		// The flags are reloaded only here, so state reflects the moment this layer is built; the
		// arrow handlers and OnGetReword reuse these static values without reloading.
		isEnableGetRewordBtn_CP1=CommonGKModeInfo.checkReword(1);
		isEnableGetRewordBtn_CP2=CommonGKModeInfo.checkReword(2);
		isEnableGetRewordBtn_CP3=CommonGKModeInfo.checkReword(3);
		isEnableGetRewordBtn_CP4=CommonGKModeInfo.checkReword(4);
		ispass_CP1=false;
		ispass_CP2=false;
		ispass_CP3=false;
		ispass_CP4=false;
		ispass_CP1=CommonGKModeInfo.checkPassChapter(1);
		ispass_CP2=CommonGKModeInfo.checkPassChapter(2);
		ispass_CP3=CommonGKModeInfo.checkPassChapter(3);
		ispass_CP4=CommonGKModeInfo.checkPassChapter(4);
		
		// Guards the static index before it indexes the arrays, e.g. a stored 7 becomes 0.
		if(ivkChapterBtn_i<0||ivkChapterBtn_i>=chapterBtns.length)
		ivkChapterBtn_i=0;
		ivkChapterBtn(ivkChapterBtn_i);
		checkShowRewordUIInfo(ivkChapterBtn_i);
		
		
		
		// Added at z 100 so the heart shop draws above every other node of this layer; removeCache
		// frees it too.
		heartShop=new UIctrt_heartShop();
		heartShop.setPosition(0, 0);
		this.addChild(heartShop,100);
		
		// Must follow ivkChapterBtn, which sets every lock visible before this hides the ones
		// whose chapter is unlocked.
		checkSuolianVisible();
		
	}
	
	/**
	 * Hides chapter n+1's lock when chapter n is passed and always hides chapter 1's. Chapter 5's
	 * lock keeps the visible state ivkChapterBtn gives it. Each arrow handler calls this after
	 * ivkChapterBtn for that reason.
	 */
	private void checkSuolianVisible(){
		if(ispass_CP1)
			gKBtn_Chapter2_suoLian.setVisible(false);
		
		if(ispass_CP2)
			gKBtn_Chapter3_suoLian.setVisible(false);
		
		if(ispass_CP3)
			gKBtn_Chapter4_suoLian.setVisible(false);
		
		gKBtn_Chapter1_suoLian.setVisible(false);
	}
	
	
	void checkChapterIvk(){
		for(int i=0;i<chapterBtns.length;i++){
			chapterBtns[i].isEnabled();
		}
	}
	
	/**
	 * Applies the screen scale factors, sets the position and adds the sprite at z 1;
	 * RewordItemInfo uses it for its background.
	 */
	private void setSprite(CCSprite sprite,float posx,float posy){
		sprite.setScaleX(Common.kXForIPhone);
		sprite.setScaleY(Common.kYForIPhone);
		sprite.setPosition(posx, posy);
		this.addChild(sprite,1);
	}
	
	/**
	 * Lays out the carousel for btn_i. Every button is disabled, greyed and parked at
	 * (-1000,-1000) with its lock shown there. Then the chosen button is enabled and whitened if
	 * unlocked, and the crown is tinted. Finally the chosen button moves to center, its
	 * predecessor to x 0 and its successor to x SCREEN_WIDTH, wrapping at the ends. Example: btn_i
	 * 0 gives chapter 1 center, chapter 5 left, chapter 2 right, chapters 3–4 off-screen. An index
	 * outside 0–4 leaves all five parked.
	 */
	private void ivkChapterBtn(int btn_i){
		for(int i=0;i<chapterBtns.length;i++){
			chapterBtns[i].setIsEnabled(false);
			chapterBtns[i].setColor(ccColor3B.ccc3(100, 100, 100));
			chapterBtns[i].setPosition(-1000, -1000);
			
			// The lock copies its button's position, so every later move of a button below is
			// paired with a move of its lock.
			chapterBtn_suolians[i].setVisible(true);
			chapterBtn_suolians[i].setPosition(chapterBtns[i].getPosition());
		}
		
		switch (btn_i) {
		// Chapter 1 needs no pass check; it is always enabled when centered.
		case 0:
			
			chapterBtns[btn_i].setIsEnabled(true);
			chapterBtns[btn_i].setColor(ccColor3B.ccc3(255, 255, 255));
			chapterBtn_suolians[btn_i].setVisible(false);
			if(isEnableGetRewordBtn_CP1)
				this.hGCcSprite.setColor(ccColor3B.ccc3(255, 255, 255));
			else
				this.hGCcSprite.setColor(ccColor3B.ccc3(100, 100, 100));
			
			break;
		case 1:
			// Chapter n+1 unlocks only when chapter n is passed. Otherwise it stays grey, disabled
			// and locked, though the crown is still tinted from its own reward flag.
			if(ispass_CP1){
			chapterBtns[1].setIsEnabled(true);
			chapterBtns[1].setColor(ccColor3B.ccc3(255, 255, 255));
			chapterBtn_suolians[1].setVisible(false);
			}
			
			if(isEnableGetRewordBtn_CP2)
				this.hGCcSprite.setColor(ccColor3B.ccc3(255, 255, 255));
			else
				this.hGCcSprite.setColor(ccColor3B.ccc3(100, 100, 100));
			
			break;
		case 2:
			if(ispass_CP2){
				chapterBtns[2].setIsEnabled(true);
				chapterBtns[2].setColor(ccColor3B.ccc3(255, 255, 255));
				chapterBtn_suolians[2].setVisible(false);
			}
			
			if(isEnableGetRewordBtn_CP3)
				this.hGCcSprite.setColor(ccColor3B.ccc3(255, 255, 255));
			else
				this.hGCcSprite.setColor(ccColor3B.ccc3(100, 100, 100));
			break;
			
		case 3:
			if(ispass_CP3){
				chapterBtns[3].setIsEnabled(true);
				chapterBtns[3].setColor(ccColor3B.ccc3(255, 255, 255));
				chapterBtn_suolians[3].setVisible(false);
			}
			
			if(isEnableGetRewordBtn_CP4)
				this.hGCcSprite.setColor(ccColor3B.ccc3(255, 255, 255));
			else
				this.hGCcSprite.setColor(ccColor3B.ccc3(100, 100, 100));
			break;
		// Chapter 5: disabled, grey, lock shown and crown grey in every case.
		case 4:
			chapterBtns[4].setIsEnabled(false);
			chapterBtns[4].setColor(ccColor3B.ccc3(100, 100, 100));
			chapterBtn_suolians[4].setVisible(true);
			this.hGCcSprite.setColor(ccColor3B.ccc3(100, 100, 100));
			break;
			
		default:
			break;
		} 
		
		// Middle indices 1–3 have both neighbours inside the array, so no wrap is needed.
		if(btn_i>0&&
		   btn_i<(chapterBtns.length-1)){
			
			
			chapterBtns[btn_i].setPosition( Common.SCREEN_WIDTH/2,
					 Common.SCREEN_HEIGHT/2);
			
			chapterBtn_suolians[btn_i].setPosition(chapterBtns[btn_i].getPosition());
			
			chapterBtns[btn_i-1].setPosition(0, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i-1].setPosition(chapterBtns[btn_i-1].getPosition());
			
			chapterBtns[btn_i+1].setPosition(Common.SCREEN_WIDTH, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i+1].setPosition(chapterBtns[btn_i+1].getPosition());
			
		}else if(btn_i==0){
			chapterBtns[btn_i].setPosition( Common.SCREEN_WIDTH/2,
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i].setPosition(chapterBtns[btn_i].getPosition());
			
			
			// Wrap: the last chapter becomes chapter 1's left neighbour.
			chapterBtns[chapterBtns.length-1].setPosition(0, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[chapterBtns.length-1].setPosition(chapterBtns[chapterBtns.length-1].getPosition());
			
			chapterBtns[btn_i+1].setPosition(Common.SCREEN_WIDTH, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i+1].setPosition(chapterBtns[btn_i+1].getPosition());
			
		}else if(btn_i==chapterBtns.length-1){
			chapterBtns[btn_i].setPosition( Common.SCREEN_WIDTH/2,
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i].setPosition(chapterBtns[btn_i].getPosition());
			
			
			chapterBtns[btn_i-1].setPosition(0, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[btn_i-1].setPosition(chapterBtns[btn_i-1].getPosition());
			
			// Wrap: chapter 1 becomes the last chapter's right neighbour.
			chapterBtns[0].setPosition(Common.SCREEN_WIDTH, 
					 Common.SCREEN_HEIGHT/2);
			chapterBtn_suolians[0].setPosition(chapterBtns[0].getPosition());
		}
		
	}
	
	/**
	 * Steps right with wraparound 4 → 0, then relays out the buttons, the reward panel and the
	 * locks in that order.
	 */
	public void OntrunRight(Object sender){
		if(ivkChapterBtn_i==chapterBtns.length-1)
			ivkChapterBtn_i=0;
		else 
			ivkChapterBtn_i++;
		
		ivkChapterBtn(ivkChapterBtn_i);
		checkShowRewordUIInfo(ivkChapterBtn_i);
		checkSuolianVisible();
	}
	
	/**
	 * Steps left with wraparound 0 → 4, then runs the same three layout steps as OntrunRight.
	 */
	public void OntrunLeft(Object sender){
		if(ivkChapterBtn_i==0)
			ivkChapterBtn_i=chapterBtns.length-1;
		else
			ivkChapterBtn_i--;
		
		ivkChapterBtn(ivkChapterBtn_i);
		checkShowRewordUIInfo(ivkChapterBtn_i);
		checkSuolianVisible();
	}
	
	
	/**
	 * Maps carousel index 0–3 to chapter 1–4's reward panel; index 4 and any other value hide the
	 * whole panel.
	 */
	private void checkShowRewordUIInfo(int ivkBtnNum){
		switch (ivkBtnNum) {
		case 0:
			rewordItemInfo.showChapter1Reword();
			break;
		case 1:
			rewordItemInfo.showChapter2Reword();
			break;
		case 2:
			rewordItemInfo.showChapter3Reword();
			break;
		case 3:
			rewordItemInfo.showChapter4Reword();
			break;
			
		default:
			rewordItemInfo.hideAllUi();
			break;
		}
	}
	
	/**
	 * Reward panel at the bottom of the screen. Every sprite is created once and parked off-screen
	 * at z 1 on the outer layer; each showChapterNReword clears items with HideMostsprite, then
	 * moves and reveals only its chapter's subset.
	 */
	private class RewordItemInfo{
		/**
		 * The field initializer runs before the constructor body, so the background already exists
		 * when the constructor positions it.
		 */
		CCSprite rewordBg=CCSprite.sprite("shopitembg_hight.png");
		
		CCLabel info_wordCcLabel;
		
		CCSprite toolItem_shield;
		CCSprite shieldnum_X10;
		
		CCSprite toolItem_fly;
		CCSprite flyNum_X10;
		
		CCSprite toolItem_rocket;
		CCSprite rocketnum_X10;
		
		CCSprite roleitem_xingxing;
		CCSprite roleitem_maotouying;
		
		CCSprite shengItem;
		
		
		CCSprite shieldnum_X5;
		CCSprite flynum_X5;
		CCSprite rocketnum_X5;
		
		CCMenuItemImage getRewordBtn;
		
		public RewordItemInfo(CCLayer layer){
			
			// y is half the scaled height, which puts the panel's bottom edge on the screen
			// bottom.
			setSprite(rewordBg, Common.SCREEN_WIDTH/2, 
					rewordBg.getContentSize().height*Common.kYForIPhone/2);
			
			info_wordCcLabel=CCLabel.makeLabel("此章节全部关卡3星通过的奖励:","Arial",20);
			info_wordCcLabel.setColor(ccColor3B.ccc3(96, 69, 15));
			info_wordCcLabel.setScaleX(Common.kXForIPhone);
			info_wordCcLabel.setScaleY(Common.kYForIPhone);
			
			// The caption sits left of the panel center by 1.1/3 of its scaled width, with y one
			// scaled caption height below the panel's top edge.
			float wordX=rewordBg.getPosition().x-
					info_wordCcLabel.getContentSize().width*info_wordCcLabel.getScaleX()*1.1f/3;
			float wordY=rewordBg.getPosition().y+
					rewordBg.getContentSize().height*rewordBg.getScaleY()/2-
					info_wordCcLabel.getContentSize().height*info_wordCcLabel.getScaleY();
			info_wordCcLabel.setPosition(wordX,wordY);
			GuanKaModeLayer.this.addChild(info_wordCcLabel,1);
			
			// Item icons use 0.7 of the screen scale; count badges use full scale.
			float scale=0.7f;
			toolItem_shield=CCSprite.sprite("shield_toolbtn.png");
			setrewordSprite(toolItem_shield, -1000, -1000,scale);
			
			shieldnum_X10=CCSprite.sprite("prop_number_X10.png");
			setrewordSprite(shieldnum_X10, -1000, -1000,1);
			
			toolItem_fly=CCSprite.sprite("flytool_btn.png");
			setrewordSprite(toolItem_fly, -1000, -1000,scale);
			
			flyNum_X10=CCSprite.sprite("prop_number_X10.png");
			setrewordSprite(flyNum_X10, -1000, -1000,1);
			
			toolItem_rocket=CCSprite.sprite("rocket_tool.png");
			setrewordSprite(toolItem_rocket, -1000, -1000,scale);
			
			rocketnum_X10=CCSprite.sprite("prop_number_X10.png");
			setrewordSprite(rocketnum_X10, -1000, -1000,1);
			
			
			shengItem=CCSprite.sprite("sheng_shuijing.png");
			setrewordSprite(shengItem, -1000, -1000,1);
			
			// The target is the layer passed in, so a click calls the outer
			// GuanKaModeLayer.OnGetReword.
			getRewordBtn=CCMenuItemImage.item("rewordBtn.png","rewordBtn.png",layer,"OnGetReword");
			getRewordBtn.setScaleX(Common.kXForIPhone);
			getRewordBtn.setScaleY(Common.kYForIPhone);
			getRewordBtn.setPosition(-1000, -1000);
			getRewordBtn.getSelectedImage().setScale(1.05f);
			CCMenu menu=CCMenu.menu(getRewordBtn);
			menu.setPosition(CGPoint.zero());
			GuanKaModeLayer.this.addChild(menu,1);
			
			// Starts hidden, grey and disabled; CheckBtnOfReword sets its real state when a
			// chapter panel is shown.
			getRewordBtn.setIsEnabled(false);
			getRewordBtn.setColor(ccColor3B.ccc3(100, 100, 100));
			getRewordBtn.setVisible(false);
			
			shieldnum_X5=CCSprite.sprite("prop_number_X5.png");
			setrewordSprite(shieldnum_X5, -1000, -1000,1);
			shieldnum_X5.setVisible(false);
			
			flynum_X5=CCSprite.sprite("prop_number_X5.png");
			setrewordSprite(flynum_X5, -1000, -1000,1);
			flynum_X5.setVisible(false);
			
			rocketnum_X5=CCSprite.sprite("prop_number_X5.png");
			setrewordSprite(rocketnum_X5, -1000, -1000,1);
			rocketnum_X5.setVisible(false);
			
			// Role sprites are drawn at half the screen scale.
			roleitem_xingxing=CCSprite.sprite("uiSelectRoleApe.png");
			setrewordSprite(roleitem_xingxing, -1000, -1000,0.5f);
			roleitem_xingxing.setVisible(false);
			
			roleitem_maotouying=CCSprite.sprite("uiSelectRoleowl.png");
			setrewordSprite(roleitem_maotouying, -1000, -1000,0.5f);
			roleitem_maotouying.setVisible(false);
			
			// Leaves every item hidden; background and caption stay visible until a show method or
			// hideAllUi runs.
			HideMostsprite();
			
		}//end Constructor
		
		
		/**
		 * Hides every item sprite, count badge and the reward button but not the background or
		 * caption, so a show method can reveal just its own chapter's items.
		 */
		public void HideMostsprite(){
			toolItem_shield.setVisible(false);
			toolItem_fly.setVisible(false);
			toolItem_rocket.setVisible(false);
			roleitem_xingxing.setVisible(false);
			roleitem_maotouying.setVisible(false);
			shengItem.setVisible(false);
			
			shieldnum_X5.setVisible(false);
			shieldnum_X10.setVisible(false);
			flynum_X5.setVisible(false);
			flyNum_X10.setVisible(false);
			rocketnum_X5.setVisible(false);
			rocketnum_X10.setVisible(false);
			
			getRewordBtn.setVisible(false);
		}
		
		
		/**
		 * Also hides background and caption; used when the chapter has no panel or its reward was
		 * already claimed.
		 */
		public void hideAllUi(){
			HideMostsprite();
			rewordBg.setVisible(false);
			info_wordCcLabel.setVisible(false);
		}
		
		
		/**
		 * Sets the reward button for chapter 1–4. If the claimed key is true the button is hidden;
		 * otherwise it is shown, white and enabled when the chapter's claimable flag is set, else
		 * grey and disabled. Other numbers return with the button unchanged.
		 */
		private void CheckBtnOfReword(int ChapterNum){
			String cpHasGetReword="";
			boolean isEnableBtn=false;
			switch (ChapterNum) {
			case 1:
				cpHasGetReword=CommonGKModeInfo.KEY_CP1_HASGET_REWORD;
				isEnableBtn=isEnableGetRewordBtn_CP1;
				break;
			case 2:
				cpHasGetReword=CommonGKModeInfo.KEY_CP2_HASGET_REWORD;
				isEnableBtn=isEnableGetRewordBtn_CP2;
				break;
			case 3:
				cpHasGetReword=CommonGKModeInfo.KEY_CP3_HASGET_REWORD;
				isEnableBtn=isEnableGetRewordBtn_CP3;
				break;
			case 4:
				cpHasGetReword=CommonGKModeInfo.KEY_CP4_HASGET_REWORD;
				isEnableBtn=isEnableGetRewordBtn_CP4;
				break;
			default:
				return;
			}
			
			
			// The default false makes a key that was never written count as unclaimed.
			if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(cpHasGetReword, false)){
				getRewordBtn.setVisible(true);
				if(isEnableBtn){
				getRewordBtn.setColor(ccColor3B.ccc3(255, 255, 255));
				getRewordBtn.setIsEnabled(true);
				}else{
				getRewordBtn.setColor(ccColor3B.ccc3(100, 100, 100));
				getRewordBtn.setIsEnabled(false);
				}
			}else{
				getRewordBtn.setVisible(false);
				
			}
		}
		
		/**
		 * Runs only while chapter 1's claimed key is false, else hides the whole panel. Lays
		 * shield, fly and rocket icons in a row with X5 badges under them, puts the button at the
		 * right, then lets CheckBtnOfReword(1) set its state.
		 */
		public void showChapter1Reword(){
			if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(CommonGKModeInfo.KEY_CP1_HASGET_REWORD, false)){
			HideMostsprite();
			rewordBg.setVisible(true);
			info_wordCcLabel.setVisible(true);
			
			float interval=1.5f;
			float scale=0.7f;
			
			// The row starts 0.55 scaled panel widths left of center plus one shield width. Each
			// next icon moves by width × kX × 1.5 × 0.7, about 1.05 icon widths: a 60-pixel icon
			// at kX 1 gives 63.
			float x=rewordBg.getPosition().x
					 -rewordBg.getContentSize().width*rewordBg.getScaleX()*0.55f
					 +toolItem_shield.getContentSize().width*Common.kXForIPhone;
			
			float y=rewordBg.getPosition().y;
			
			toolItem_shield.setPosition(x, y);
			// Each badge goes one scaled badge height below its icon's center.
			shieldnum_X5.setPosition(x,
					y-shieldnum_X5.getContentSize().height*Common.kYForIPhone);
			
			x=toolItem_shield.getPosition().x
					+toolItem_shield.getContentSize().width*Common.kXForIPhone*interval*scale;
			
			toolItem_fly.setPosition(x, y);
			flynum_X5.setPosition(x, 
							y-flynum_X5.getContentSize().height*Common.kYForIPhone);
			
			
			x=x+toolItem_rocket.getContentSize().width*Common.kXForIPhone*interval*scale;
			toolItem_rocket.setPosition(x, y);
			rocketnum_X5.setPosition(x, 
					y-rocketnum_X5.getContentSize().height*Common.kYForIPhone);
			
			
			// Button x is the panel's right edge minus one scaled button width, on the row's y.
			x=rewordBg.getPosition().x+rewordBg.getContentSize().width*Common.kXForIPhone/2
				-getRewordBtn.getContentSize().width*Common.kXForIPhone;
			
			getRewordBtn.setPosition(x, y);
			
			toolItem_shield.setVisible(true);
			shieldnum_X5.setVisible(true);
			toolItem_fly.setVisible(true);
			flynum_X5.setVisible(true);
			toolItem_rocket.setVisible(true);
			rocketnum_X5.setVisible(true);
			
			// The button's visibility here comes only from CheckBtnOfReword, which shows it
			// because this branch runs only while the reward is unclaimed.
			CheckBtnOfReword(1);
			
			}else hideAllUi();
			
		}
		
		/**
		 * Same row as chapter 1, but interval 1.0 spaces icons 0.7 widths apart (42 for a 60-pixel
		 * icon at kX 1). It uses X10 badges and adds a fourth item from sheng_shuijing.png one
		 * full item width past the rocket, lowered a fifth of its height.
		 */
		public void showChapter2Reword(){
			if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(CommonGKModeInfo.KEY_CP2_HASGET_REWORD, false)){
			HideMostsprite();
			rewordBg.setVisible(true);
			info_wordCcLabel.setVisible(true);
			
			float interval=1.f;
			float scale=0.7f;
			
			float x=rewordBg.getPosition().x
					 -rewordBg.getContentSize().width*rewordBg.getScaleX()*0.55f
					 +toolItem_shield.getContentSize().width*Common.kXForIPhone;
			
			float y=rewordBg.getPosition().y;
			
			toolItem_shield.setPosition(x, y);
			shieldnum_X10.setPosition(x,
					y-shieldnum_X10.getContentSize().height*Common.kYForIPhone);
			
			x=toolItem_shield.getPosition().x
					+toolItem_shield.getContentSize().width*Common.kXForIPhone*interval*scale;
			
			toolItem_fly.setPosition(x, y);
			flyNum_X10.setPosition(x, 
							y-flyNum_X10.getContentSize().height*Common.kYForIPhone);
			
			
			x=x+toolItem_rocket.getContentSize().width*Common.kXForIPhone*interval*scale;
			toolItem_rocket.setPosition(x, y);
			rocketnum_X10.setPosition(x, 
					y-rocketnum_X10.getContentSize().height*Common.kYForIPhone);
			
			x=x+shengItem.getContentSize().width*Common.kXForIPhone*interval;
			shengItem.setPosition(x, 
					y-shengItem.getContentSize().height*Common.kYForIPhone/5);

			
			x=rewordBg.getPosition().x+rewordBg.getContentSize().width*Common.kXForIPhone/2
				-getRewordBtn.getContentSize().width*Common.kXForIPhone;
			
			getRewordBtn.setPosition(x, y);
			
			toolItem_shield.setVisible(true);
			shieldnum_X10.setVisible(true);
			toolItem_fly.setVisible(true);
			flyNum_X10.setVisible(true);
			toolItem_rocket.setVisible(true);
			rocketnum_X10.setVisible(true);
			shengItem.setVisible(true);
			// CheckBtnOfReword right after may still grey and disable this visible button.
			getRewordBtn.setVisible(true);
			
			
			CheckBtnOfReword(2);
			}else hideAllUi();
		}
		
		
		/**
		 * Instead of a row, shows the ape role sprite under the caption at the caption's x; y is
		 * caption y minus the caption height minus half the role height.
		 */
		public void showChapter3Reword(){
			if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(CommonGKModeInfo.KEY_CP3_HASGET_REWORD, false)){
			HideMostsprite();
			rewordBg.setVisible(true);
			info_wordCcLabel.setVisible(true);
			
			float h1=info_wordCcLabel.getContentSize().height*info_wordCcLabel.getScaleY();
			float h2=roleitem_xingxing.getContentSize().height*roleitem_xingxing.getScaleX();
			
			float y=info_wordCcLabel.getPosition().y-h1-h2/2;
			roleitem_xingxing.setPosition(info_wordCcLabel.getPosition().x, y);
			
			// Here y holds the button's x: the panel's right edge minus one scaled button width.
			// The button's real y is the panel center.
			y=rewordBg.getPosition().x+rewordBg.getContentSize().width*Common.kXForIPhone/2
					-getRewordBtn.getContentSize().width*Common.kXForIPhone;
				
			getRewordBtn.setPosition(y,rewordBg.getPosition().y );
				
			roleitem_xingxing.setVisible(true);
			getRewordBtn.setVisible(true);
			
			CheckBtnOfReword(3);
			}else hideAllUi();
			
		}
		
		/**
		 * Same layout as chapter 3, with the owl role sprite under the caption and
		 * CheckBtnOfReword(4) setting the button.
		 */
		public void showChapter4Reword(){
			if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(CommonGKModeInfo.KEY_CP4_HASGET_REWORD, false)){
			HideMostsprite();
			
			rewordBg.setVisible(true);
			info_wordCcLabel.setVisible(true);
			
			float h1=info_wordCcLabel.getContentSize().height*info_wordCcLabel.getScaleY();
			float h2=roleitem_maotouying.getContentSize().height*roleitem_maotouying.getScaleX();
			
			float y=info_wordCcLabel.getPosition().y-h1-h2/2;
			roleitem_maotouying.setPosition(info_wordCcLabel.getPosition().x, y);
			
			y=rewordBg.getPosition().x+rewordBg.getContentSize().width*Common.kXForIPhone/2
					-getRewordBtn.getContentSize().width*Common.kXForIPhone;
				
			getRewordBtn.setPosition(y,rewordBg.getPosition().y );
				
			roleitem_maotouying.setVisible(true);
			getRewordBtn.setVisible(true);
			
			CheckBtnOfReword(4);
			} else hideAllUi();
		}
		
		/**
		 * Multiplies the screen factors by scale (kX 1.5 and scale 0.7 give 1.05), parks the
		 * sprite at the given point and adds it to the outer layer at z 1.
		 */
		private void setrewordSprite(CCSprite sprite,float posx,float posy,float scale){
			sprite.setScaleX(Common.kXForIPhone*scale);
			sprite.setScaleY(Common.kYForIPhone*scale);
			sprite.setPosition(posx, posy);
			GuanKaModeLayer.this.addChild(sprite,1);
		}
		
		/**
		 * Frees textures and nodes of the panel sprites and the reward button through the outer
		 * helpers; the outer removeCache calls this.
		 */
		protected void removeCache(){
			removeSprite(rewordBg);
			removeSprite(toolItem_shield);
			removeSprite(toolItem_fly);
			removeSprite(toolItem_rocket);
			removeSprite(roleitem_xingxing);
			removeSprite(roleitem_maotouying);
			removeSprite(shengItem);
			
			
			removeSprite(shieldnum_X5);
			removeSprite(shieldnum_X10);
			removeSprite(flynum_X5);
			removeSprite(flyNum_X10);
			removeSprite(rocketnum_X5); 
			removeSprite(rocketnum_X10); 
			removeMenuItem(getRewordBtn);
			
		}
		
		
	}
	
	/**
	 * ivkChapterBtn leaves at most one chapter button enabled, the centered one when unlocked, so
	 * the first enabled button among chapters 1–4 names the chapter being claimed. If none is
	 * enabled, nothing happens.
	 */
	public void OnGetReword(Object sender){
		if(GKBtn_Chapter1.isEnabled()){
			checkReword(1);
			
		}else if(GKBtn_Chapter2.isEnabled()){
			
			checkReword(2);
			
		}else if(GKBtn_Chapter3.isEnabled()){
			checkReword(3);
		}
		else if(GKBtn_Chapter4.isEnabled()){
			checkReword(4);
		}
		
	}
	
	/**
	 * Adds the chapter's items only when CommonGKModeInfo.checkReword agrees, then records the
	 * claim under the chapter's key, the KEY_CPn_HASGET_REWORD that CheckBtnOfReword and the
	 * showChapterNReword methods read. Those methods hide the reward UI for good once the key is
	 * true.
	 */
	private void checkReword(int ChapterNum){
		String dateBase_CHapterKeyValue ="";
		switch(ChapterNum){
			case 1:
				dateBase_CHapterKeyValue=CommonGKModeInfo.KEY_CP1_HASGET_REWORD;
				if(CommonGKModeInfo.checkReword(ChapterNum))
				  {//add tool item
					   // Chapter 1 grants five each of shield, fly and rocket.
					   CommonMethod.addToolTiem_shield(5);
					   CommonMethod.addToolTiem_fly(5);
					   CommonMethod.addToolTiem_rocket(5);
				  }
				break;
			case 2:
				dateBase_CHapterKeyValue=CommonGKModeInfo.KEY_CP2_HASGET_REWORD;
				if(CommonGKModeInfo.checkReword(ChapterNum))
				  {
					// Chapter 2 grants ten of each item plus one buySheng_shuijing call.
					CommonMethod.addToolTiem_shield(10);
					CommonMethod.addToolTiem_fly(10);
					CommonMethod.addToolTiem_rocket(10);
					CommonMethod.buySheng_shuijing();
				  }
				break;
			// Chapters 3 and 4 grant a role through CommonMethod instead of items.
			case 3:
				dateBase_CHapterKeyValue=CommonGKModeInfo.KEY_CP3_HASGET_REWORD;
				if(CommonGKModeInfo.checkReword(ChapterNum))
					CommonMethod.buyRole_Ape();
				break;
			case 4:
				dateBase_CHapterKeyValue=CommonGKModeInfo.KEY_CP4_HASGET_REWORD;
				if(CommonGKModeInfo.checkReword(ChapterNum))
				   CommonMethod.buyrole_owl();
				break;
				
			default:
				// Any other chapter number returns before touching the preferences.
				return;
		}
		
		
		// The editor is created here but used only when the key is still false.
		SharedPreferences.Editor GKeditor= CommonGKModeInfo.GuanKaDataBase.edit();
		
		// The key is written true whenever it was false, whatever checkReword returned above.
		// commit writes it synchronously, so later show calls hide this chapter's panel.
		if(!CommonGKModeInfo.GuanKaDataBase.getBoolean(dateBase_CHapterKeyValue, false)){
			
			
			GKeditor.putBoolean(dateBase_CHapterKeyValue, true);
			GKeditor.commit();
			rewordItemInfo.getRewordBtn.setVisible(false);
			rewordItemInfo.hideAllUi();
		}
	}
	
	
	
	
	/**
	 * Frees this layer's textures, builds a new scene holding a GuanKaLayer for chapter 1 and
	 * replaces the running scene; the chapter 2–4 handlers follow the same steps.
	 */
	public void OnGetIntoChapter1Guanka(Object sender){
		removeCache();
		CCScene scene=CCScene.node();
		GuanKaLayer guanKaLayer= new GuanKaLayer(Common.ChapterNum.Chapter1);
		scene.addChild(guanKaLayer,1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	public void OnGetIntoChapter2Guanka(Object sender){
		removeCache();
		CCScene scene=CCScene.node();
		GuanKaLayer guanKaLayer= new GuanKaLayer(Common.ChapterNum.Chapter2);
		scene.addChild(guanKaLayer,1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	public void OnGetIntoChapter3Guanka(Object sender){
		removeCache();
		CCScene scene=CCScene.node();
		GuanKaLayer guanKaLayer= new GuanKaLayer(Common.ChapterNum.Chapter3);
		scene.addChild(guanKaLayer,1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	public void OnGetIntoChapter4Guanka(Object sender){
		removeCache();
		CCScene scene=CCScene.node();
		GuanKaLayer guanKaLayer= new GuanKaLayer(Common.ChapterNum.Chapter4);
		scene.addChild(guanKaLayer,1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Same teardown order as the chapter handlers, but the new scene holds a MenuLayer.
	 */
	public void OnBack(Object sender){
		removeCache();
		CCScene scene=CCScene.node();
		MenuLayer menuLayer= new MenuLayer();
		scene.addChild(menuLayer,1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Frees textures and nodes of the background, back button, chapter buttons and arrows, then
	 * delegates to the reward panel and the heart shop.
	 */
	private void removeCache(){
		removeSprite(layerBg);
		
		removeMenuItem(btn_back);
		
		removeMenuItem(GKBtn_Chapter1);
		removeMenuItem(GKBtn_Chapter2);
		removeMenuItem(GKBtn_Chapter3);
		removeMenuItem(GKBtn_Chapter4);
		removeMenuItem(GKBtn_Chapter5);
		
		removeMenuItem(turnrightBtn);
		removeMenuItem(turnleftBtn);
		
		rewordItemInfo.removeCache();
		
		heartShop.removeCache();
	}
	
	
	/**
	 * Removes the sprite's texture from the shared texture cache, so a later load of the same file
	 * creates a new texture, then detaches the sprite and cleans up its actions and schedules.
	 */
	private void removeSprite(CCSprite sp){
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex); 
		sp.removeFromParentAndCleanup(true);
	}
	/**
	 * The casts need both images to be CCSprite, as CCMenuItemImage.item with file names creates;
	 * otherwise they throw ClassCastException. Frees both images, then detaches the item.
	 */
	private void removeMenuItem(CCMenuItemImage menuItem){
		removeSprite((CCSprite)menuItem.getNormalImage());
		removeSprite((CCSprite)menuItem.getSelectedImage());
		menuItem.removeFromParentAndCleanup(true);
	}
	/**
	 * cocos2d calls onExit when the layer leaves the running scene, including after replaceScene
	 * in the navigation handlers, so removeCache also runs after their own call to it.
	 */
	@Override
	public void onExit() {
		removeCache();
		super.onExit();
	}
	
	//______________------------------shopStore----------------
	UIctrt_heartShop heartShop;
	/**
	 * Public static, reloaded from CommonGKModeInfo.checkPassChapter by each constructor.
	 * ispass_CPn unlocks chapter n+1 in ivkChapterBtn and hides its lock in checkSuolianVisible.
	 */
	public static boolean ispass_CP1=false;
	public static boolean ispass_CP2=false;
	public static boolean ispass_CP3=false;
	public static boolean ispass_CP4=false;
	
	/**
	 * Reloaded from CommonGKModeInfo.checkReword by each constructor; they set the crown tint and
	 * whether the reward button is enabled for chapters 1–4.
	 */
	public static boolean isEnableGetRewordBtn_CP1=false;
	public static boolean isEnableGetRewordBtn_CP2=false;
	public static boolean isEnableGetRewordBtn_CP3=false;
	public static boolean isEnableGetRewordBtn_CP4=false;
	
}
