/*
 * Builds and runs the main menu screen of the game on cocos2d for Android: background, HP counter
 * with a regeneration countdown, a role carousel with name label, popup buttons, a tool shop and
 * the start buttons. The constructor calls init(), which creates every node, and only then hands
 * the HP label, role sprites, play button, menu list and dark overlay to a ShopUIlayer added on
 * top, so both layers change the same nodes. Global game state lives in Common (HP, hero type,
 * purchase flags, coins), and the user name and HP are saved in SharedPreferences. Paid items go
 * through WoodyDaPeckerActivity.paySdk, and matching afterBuy… methods update the buttons once a
 * purchase is done. A scheduled tick refreshes the HP countdown about ten times a second.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Menu layer whose button callbacks are bound by method name strings, so renaming any public
 * handler such as onPlay or buytool_rocket silently breaks its button.
 */
public class MenuLayer extends CCLayer{
	
	private float TOP_Y=25*Common.kYForIPhone;
	private float TOP_X=38*Common.kXForIPhone;
	private float ACH_X=96*Common.kXForIPhone;
	private float SOUND_Y=Common.SCREEN_HEIGHT*0.41f;
	private float SOUND_X=25*Common.kXForIPhone;
	private float COIN_X=Common.SCREEN_WIDTH/3.0f;
	private float LEAF_X=144*Common.kXForIPhone;
	private float LEAF_Y=216*Common.kYForIPhone;
			
	private float COIN_LABEL_X=Common.SCREEN_WIDTH*0.33f;
	private float COIN_LABEL_Y=Common.SCREEN_HEIGHT*0.4f;
	
	
	private CCSprite back;
	private CCMenuItemImage topMenuItem;
	private CCMenuItemImage playMenuItem;
	private CCMenuItemImage playGuanKaModeBtn;
	/**
	 * Sits at the same spot as playMenuItem and swaps with it: it is shown instead of the play
	 * button whenever the selected role has not been bought.
	 */
	public CCMenuItemImage buyrole_atPlybtn;
	
	CGPoint touchPoint ;
	private CGPoint prevPT ;
	private CCSprite changrolebtn_bg;
	
	private CCMenuItemImage changeRole_left;
	private CCMenuItemImage changeRole_right;
	private CCMenuItemImage ChangeNameBtn;
	
	private CCSprite userNameBg;
	private CCLabel userNameCcSprite;
	/**
	 * Full-screen backdrop item shown behind every popup; it lives in its own menu at z 16, above
	 * both main menus (z 0 and z 1) and below the ShopUIlayer (z 17).
	 */
	private CCMenuItemImage black_fg;
	/**
	 * One preview sprite per role, index 0 rabbit, 1 ape, 2 owl, 3 mouse; all four sit at the same
	 * point and the single visible one marks the current selection.
	 */
	private CCSprite[] select_roles=new CCSprite[4];
	/**
	 * Every touch-handling menu of this layer (main menu and tool shop menu); popups walk this
	 * list to switch all their touches off at once.
	 */
	private ArrayList<CCMenu> ui_menus=new ArrayList<CCMenu>();
	
	/*个人设置部分*/
	private CCMenuItemImage setupBtn;
	private CCMenuItemImage giftshopBtn;
	private CCMenuItemImage charactershopBtn;
	private CCMenuItemImage aboutGameBtn;
	private CCMenuItemImage moreGameBtn;
	private CCMenuItemImage closeAboutUI;
	private CCSprite uiheartCcSprite;
	private CCLabelAtlas healthLabel;
	private CCSprite aboutUIBg;
	private CCLabel aboutInfoCcLabel;
	
	/*购买血量部分*/
	private CCMenuItemImage uihealthBG;
	private CCLabel hpyutime;
	
	/**
	 * Seconds collected since the last countdown refresh in UpdateHPTime.
	 */
	private float checkhptimeDelta=0;
	
	/**
	 * Text sprites for the roles, kept in the same index order as select_roles so one index shows
	 * or hides both together.
	 */
	ArrayList<RoleInfoLable> roleInfoLables = new  ArrayList<RoleInfoLable>();
	
	/**
	 * Overlay layer that owns the gift, character, health, rank and setup popups; it receives this
	 * layer's nodes in the constructor.
	 */
	public ShopUIlayer shopUIlayer;
	
	private UIfactory uIfactory=new UIfactory();
	/**
	 * Tool shop panel built by createShop; its items, showframes and buybtns lists are scrolled by
	 * OnMoveItemUp and OnMoveItemDown.
	 */
	private UIfactory.GameShop uitoolShop; 
	public CCMenuItemImage buybutton_sheng1;
	public CCMenuItemImage buybutton_sheng2;
	public CCMenuItemImage buybutton_sheng3;
	private CCMenuItemImage buybutton_moveUp;
	private CCMenuItemImage buybutton_moveDown;
	private CCMenuItemImage buybutton_rocket;
	private CCMenuItemImage buybutton_fly;
    private CCMenuItemImage buybutton_shield;
	
	public MenuLayer(){
		// Music is stopped in both branches so the login track never plays twice; it restarts
		// looping only when Common.isplayMusic is set.
		if(!Common.isplayMusic){
			MediaGlobal._shared().stopMusic();
		}else {
			MediaGlobal._shared().stopMusic();
			MediaGlobal._shared().playMusic(R.raw.denglumusic,true);			
		}
		// Brings Common.HpValue up to date before init() shows it in the health label.
		Common.checkHPgenerate();
		// init() must run before the ShopUIlayer below is built, because that constructor takes
		// healthLabel, select_roles, roleInfoLables, playMenuItem and ui_menus, which are null
		// until init() fills them.
		init();
		black_fg = CCMenuItemImage.item("black_fg.png", "black_fg.png", this, "donothing");
		// Scale is a multiplier of the image size, so scaling by twice the screen size in pixels
		// makes the backdrop far larger than the screen whatever the image dimensions.
		black_fg.setScaleX(Common.SCREEN_WIDTH*2);
		black_fg.setScaleY(Common.SCREEN_HEIGHT*2);
		black_fg.setPosition(Common.SCREEN_WIDTH/2,Common.SCREEN_HEIGHT/2);
		CCMenu blackFgMenu=CCMenu.menu(black_fg);
		blackFgMenu.setPosition(CGPoint.zero());
		addChild(blackFgMenu,16);
		// Hidden until a popup opens; OnOpenAbout and the shop handlers switch it on.
		black_fg.setVisible(false);
		
		// ShopUIlayer is given the same ui_menus list and black_fg that the popup handlers here
		// change, so it works on this layer's state directly.
		shopUIlayer = new ShopUIlayer(healthLabel,select_roles,roleInfoLables,playMenuItem,ui_menus,black_fg);
		shopUIlayer.setPosition(0, 0);
		addChild(shopUIlayer,17);
	}
	
	private void init(){
		
		// Empties the menu list so it holds only the menus created in this pass.
		ui_menus.clear();
		
		back = CCSprite.sprite("bga0.jpg");		
		back.setScaleX(Common.kXForIPhone);
		back.setScaleY(Common.kYForIPhone);
		back.setPosition(Common.SCREEN_WIDTH / 2,Common.SCREEN_HEIGHT / 2);
		addChild(back, -1);
		
		/*心形血条以及关卡模式部分*/
		uihealthBG = CCMenuItemImage.item("health_bg.png","health_bg.png" , this, "onhealthShop");
		uihealthBG.setScaleX(Common.kXForIPhone);
		uihealthBG.setScaleY(Common.kYForIPhone);
		uihealthBG.setPosition(Common.SCREEN_WIDTH*0.1f,Common.SCREEN_HEIGHT*0.94f);
		addChild(uihealthBG,9);
		
		
		uiheartCcSprite = CCSprite.sprite("icon_prop_hart.png");
		uiheartCcSprite.setScaleX(Common.kXForIPhone);
		uiheartCcSprite.setScaleY(Common.kYForIPhone);
		uiheartCcSprite.setRotation(-30);
		// Puts the heart on the left edge of the health background (0.45 of its scaled width left
		// of centre) and slightly above its centre (0.14 of its scaled height).
		uiheartCcSprite.setPosition(uihealthBG.getPosition().x-uihealthBG.getContentSize().width*Common.kXForIPhone*0.9f/2,
				uihealthBG.getPosition().y+uihealthBG.getContentSize().height*Common.kYForIPhone*0.7f/5);
		addChild(uiheartCcSprite,10);
		
		// Atlas label whose glyphs are 29x43 cells starting at '0', so it can only draw digit
		// strings like the HP value.
		healthLabel = CCLabelAtlas.label("5","number(29x43).png", 29, 43, '0');
		healthLabel.setScaleX(Common.kXForIPhone*0.7f);
		healthLabel.setScaleY(Common.kYForIPhone*0.7f);
		healthLabel.setString(String.format("%d", Common.HpValue));
		// Centres the digits on the heart using the label's scaled size; checkHptime repeats this
		// after every text change because the width changes with the number of digits.
		healthLabel.setPosition(uiheartCcSprite.getPosition().x-healthLabel.getContentSize().width*healthLabel.getScaleX()/2,
				uiheartCcSprite.getPosition().y-healthLabel.getContentSize().height*healthLabel.getScaleY()/3);
		addChild(healthLabel,11);
		
		// Must come after healthLabel is created, because checkHptime writes into healthLabel
		// while producing this first countdown text.
		hpyutime = CCLabel.makeLabel(checkHptime(), "Arial",30);
		hpyutime.setColor(ccColor3B.ccc3(255,255,255));
		hpyutime.setScaleX(Common.kXForIPhone);
		hpyutime.setScaleY(Common.kYForIPhone);
		hpyutime.setPosition(uihealthBG.getPosition().x-10*Common.kYForIPhone,uihealthBG.getPosition().y);
		addChild(hpyutime,12);
		// Calls UpdateHPTime on every frame from now on; the method itself limits the actual
		// refresh rate.
		schedule("UpdateHPTime");
		
	    topMenuItem = CCMenuItemImage.item("icon_rank.png", "icon_rank.png", this, "onTop");
	    topMenuItem.setScaleX(Common.kXForIPhone);
	    topMenuItem.setScaleY(Common.kYForIPhone);
	    topMenuItem.setPosition(Common.SCREEN_WIDTH * 0.94f, Common.SCREEN_HEIGHT * 0.9f);
	    topMenuItem.getSelectedImage().setScale(1.1f);
	    
	    moreGameBtn = CCMenuItemImage.item("btn_more.png", "btn_more.png", this,"OnMoreGame");
	    moreGameBtn.setScaleX(Common.kXForIPhone);
	    moreGameBtn.setScaleY(Common.kYForIPhone);
	    // More-games button sits 1.1 of its own scaled width left of the rank button and half its
	    // height higher; the about button is then placed one more 1.1 width further left.
	    moreGameBtn.setPosition(topMenuItem.getPosition().x-moreGameBtn.getContentSize().width*moreGameBtn.getScaleX()*1.1f, 
	    		topMenuItem.getPosition().y+moreGameBtn.getContentSize().height*moreGameBtn.getScaleY()/2);
	   
	    moreGameBtn.getSelectedImage().setScale(1.1f);
	    
	    aboutGameBtn= CCMenuItemImage.item("btn_guanyu.png", "btn_guanyu.png", this, "OnOpenAbout");
	    aboutGameBtn.setScaleX(Common.kXForIPhone);
	    aboutGameBtn.setScaleY(Common.kYForIPhone);
	    aboutGameBtn.setPosition(moreGameBtn.getPosition().x-aboutGameBtn.getScaleX()*aboutGameBtn.getContentSize().width*1.1f,moreGameBtn.getPosition().y);
	    aboutGameBtn.getSelectedImage().setScale(1.1f);
	    
	    // These two buttons get their own menu at z 1, which is not added to ui_menus, so opening
	    // a popup does not switch their touches off.
	    CCMenu moreAboutMenu =CCMenu.menu(moreGameBtn,aboutGameBtn);
	    moreAboutMenu.setPosition(CGPoint.zero());
	    addChild(moreAboutMenu,1);
	    
	    // About popup pieces start hidden at z 17 and 19, above the backdrop; OnOpenAbout and
	    // onCloseAbout toggle all four together.
	    aboutUIBg = CCSprite.sprite("ui_about_bgandInfo.png");
	    aboutUIBg.setScaleX(Common.kXForIPhone);
	    aboutUIBg.setScaleY(Common.kYForIPhone);
	    aboutUIBg.setPosition(Common.SCREEN_WIDTH / 2,Common.SCREEN_HEIGHT / 2);
	    addChild(aboutUIBg,17);
	    aboutUIBg.setVisible(false);
	    
	    closeAboutUI= CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onCloseAbout");
	    closeAboutUI.setScaleX(Common.kXForIPhone);
	    closeAboutUI.setScaleY(Common.kYForIPhone);
	    // Close button goes near the popup's top-right corner, at 0.45 of its scaled width right
	    // and 0.425 of its scaled height up from the centre.
	    closeAboutUI.setPosition(aboutUIBg.getPosition().x+aboutUIBg.getContentSize().width*aboutUIBg.getScaleX()*0.9f/2,
	    		aboutUIBg.getPosition().y+aboutUIBg.getContentSize().height*aboutUIBg.getScaleY()*0.85f/2);
	    closeAboutUI.getSelectedImage().setScale(1.1f);
	    CCMenu closeAboutMenu =CCMenu.menu(closeAboutUI);
	    closeAboutMenu.setPosition(CGPoint.zero());
	    addChild(closeAboutMenu,19);
	    closeAboutUI.setVisible(false);
	    
	    aboutInfoCcLabel =CCLabel.makeLabel("版本号:1.0.2", "Arial", 25);
	    aboutInfoCcLabel.setScaleX(Common.kXForIPhone);
	    aboutInfoCcLabel.setScaleY(Common.kYForIPhone);
	    aboutInfoCcLabel.setPosition(aboutUIBg.getPosition().x,aboutUIBg.getPosition().y-aboutUIBg.getContentSize().height*aboutUIBg.getScaleY()/3);
	    addChild(aboutInfoCcLabel,19);
	    aboutInfoCcLabel.setVisible(false);
	    
	    giftshopBtn= CCMenuItemImage.item("icon_package.png","icon_package.png" , this, "onGiftShop");
	    giftshopBtn.setScaleX(Common.kXForIPhone);
	    giftshopBtn.setScaleY(Common.kYForIPhone);
	    giftshopBtn.setPosition(Common.SCREEN_WIDTH * 0.94f, Common.SCREEN_HEIGHT * 0.7f);
	    giftshopBtn.getSelectedImage().setScale(1.1f);
	   
	    charactershopBtn = CCMenuItemImage.item("icon_role.png", "icon_role.png", this, "onCharacterShop");
	    charactershopBtn.setScaleX(Common.kXForIPhone);
	    charactershopBtn.setScaleY(Common.kYForIPhone);
	    charactershopBtn.setPosition(Common.SCREEN_WIDTH * 0.94f, Common.SCREEN_HEIGHT * 0.5f);
	    charactershopBtn.getSelectedImage().setScale(1.1f);
	    
	    setupBtn = CCMenuItemImage.item("icon_set.png", "icon_set.png", this, "onSetUpUI");
	    setupBtn.setScaleX(Common.kXForIPhone);
	    setupBtn.setScaleY(Common.kYForIPhone);
	    setupBtn.setPosition(Common.SCREEN_WIDTH * 0.94f, Common.SCREEN_HEIGHT * 0.3f);
	    setupBtn.getSelectedImage().setScale(1.1f);
	    
	    
	    // Play and buy-role buttons share this exact position; at any time only one of them is
	    // meant to be visible.
	    playMenuItem = CCMenuItemImage.item("btn_startgame.png", "btn_startgame.png", this, "onPlay");
	    playMenuItem.setScaleX(Common.kXForIPhone);
	    playMenuItem.setScaleY(Common.kYForIPhone);
	    playMenuItem.setPosition(Common.SCREEN_WIDTH * 1.9f / 3, Common.SCREEN_HEIGHT / 9);
	    
	    playMenuItem.getSelectedImage().setScaleX(1.1f);
	    
	    playGuanKaModeBtn = CCMenuItemImage.item("playGuankaModeBtn.png","playGuankaModeBtn.png", this, "onPlayGuanKaMode");
	    playGuanKaModeBtn.setScaleX(Common.kXForIPhone);
	    playGuanKaModeBtn.setScaleY(Common.kYForIPhone);
	    playGuanKaModeBtn.setPosition(Common.SCREEN_WIDTH * 0.83f, Common.SCREEN_HEIGHT / 9);
	    
	    playGuanKaModeBtn.getSelectedImage().setScaleX(1.1f);
	    
	    buyrole_atPlybtn 	= CCMenuItemImage.item("btn_yellow_buyrole.png","btn_yellow_buyrole.png", this, "buyRole_before_onPlay");
	    buyrole_atPlybtn.setScaleX(Common.kXForIPhone);
	    buyrole_atPlybtn.setScaleY(Common.kYForIPhone);
	    buyrole_atPlybtn.setPosition(Common.SCREEN_WIDTH * 1.9f/3, Common.SCREEN_HEIGHT / 9);
	    
	    buyrole_atPlybtn.getSelectedImage().setScaleX(1.1f);
	    // Starts hidden; the role carousel handlers show it when an unbought role comes up.
	    buyrole_atPlybtn.setVisible(false);
	    
	    
	    changrolebtn_bg= CCSprite.sprite("roleinfobg_blue0.png");
		changrolebtn_bg.setScaleX(Common.kXForIPhone);
		changrolebtn_bg.setScaleY(Common.kYForIPhone);
		// Anchor (0,1) makes the background's position its top-left corner, which RoleInfoLable
		// and the role sprites below measure from.
		changrolebtn_bg.setAnchorPoint(CGPoint.make(0,1));
		changrolebtn_bg.setPosition(playMenuItem.getPosition().x-changrolebtn_bg.getContentSize().width*Common.kXForIPhone/7,playMenuItem.getPosition().y+changrolebtn_bg.getContentSize().height*1.7f*Common.kYForIPhone);
		addChild(changrolebtn_bg);
		
		// Created in role order rabbit, ape, owl, mouse so list index i matches select_roles[i].
		RoleInfoLable rolelab0 =new RoleInfoLable(this,changrolebtn_bg,"role1Wordart.png");
		RoleInfoLable rolelab1 =new RoleInfoLable(this,changrolebtn_bg,"role2Wordart.png");
		RoleInfoLable rolelab2 =new RoleInfoLable(this,changrolebtn_bg,"role3Wordart.png");
		RoleInfoLable rolelab3 =new RoleInfoLable(this,changrolebtn_bg,"role4Wordart.png");
		
		roleInfoLables.add(rolelab0);
		roleInfoLables.add(rolelab1);
		roleInfoLables.add(rolelab2);
		roleInfoLables.add(rolelab3);
		int i=0;
		for(i=0;i<select_roles.length;i++){
			select_roles[i] = new CCSprite();
		}
		// Replaces the placeholders made by the loop above with the real role images, in the same
		// index order used by the heroType checks below.
		select_roles[0] = CCSprite.sprite("uiSelectRolerabbit.png");
		select_roles[0].setScaleX(Common.kXForIPhone);
		select_roles[0].setScaleY(Common.kYForIPhone);
		select_roles[1] = CCSprite.sprite("uiSelectRoleApe.png");
		select_roles[1].setScaleX(Common.kXForIPhone);
		select_roles[1].setScaleY(Common.kYForIPhone);
		select_roles[2] = CCSprite.sprite("uiSelectRoleowl.png");
		select_roles[2].setScaleX(Common.kXForIPhone);
		select_roles[2].setScaleY(Common.kYForIPhone);
		select_roles[3] = CCSprite.sprite("uiSelectRolemouse.png");
		select_roles[3].setScaleX(Common.kXForIPhone);
		select_roles[3].setScaleY(Common.kYForIPhone);
		
		// Stacks all four role sprites at one point above the background and hides them together
		// with their text; the heroType check then reveals exactly one.
		for(i=0;i<select_roles.length;i++){	
			select_roles[i].setPosition(changrolebtn_bg.getPosition().x+changrolebtn_bg.getContentSize().width*Common.kXForIPhone/2,
		    		changrolebtn_bg.getPosition().y+changrolebtn_bg.getContentSize().height*Common.kYForIPhone*1.7f);
			addChild(select_roles[i]);
			select_roles[i].setVisible(false);
			roleInfoLables.get(i).roleInfo.setVisible(false);
		}
		
		
		// Shows the role stored in Common.heroType; if it matches none of the four, nothing is
		// visible and the carousel handlers fall back to the rabbit.
		if(Common.heroType == Common.HeroType.Hero_Rabbit){
			select_roles[0].setVisible(true);
			roleInfoLables.get(0).roleInfo.setVisible(true);
		}else if(Common.heroType == Common.HeroType.Hero_Ape){
			select_roles[1].setVisible(true);
			roleInfoLables.get(1).roleInfo.setVisible(true);
		}else if(Common.heroType == Common.HeroType.Hero_Owl){
			select_roles[2].setVisible(true);
			roleInfoLables.get(2).roleInfo.setVisible(true);
		}else if(Common.heroType == Common.HeroType.Hero_Mouse){
			select_roles[3].setVisible(true);
			roleInfoLables.get(3).roleInfo.setVisible(true);
		}
		
		
		// The carousel arrows are placed 0.8 of the unscaled role width, times the X factor, left
		// and right of the role sprite.
		changeRole_left= CCMenuItemImage.item("changerole_btn_left.png","changerole_btn_left.png", this, "changeRole_trunLeft");
		changeRole_left.setScaleX(Common.kXForIPhone);
		changeRole_left.setScaleY(Common.kYForIPhone);
		changeRole_left.setPosition(select_roles[0].getPosition().x-select_roles[0].getContentSize().width*Common.kXForIPhone*0.8f, select_roles[0].getPosition().y);
		changeRole_left.getSelectedImage().setScaleX(1.1f);
		
		changeRole_right= CCMenuItemImage.item("changerole_btn_right.png","changerole_btn_right.png", this, "changeRole_trunright");
		changeRole_right.setScaleX(Common.kXForIPhone);
		changeRole_right.setScaleY(Common.kYForIPhone);
		changeRole_right.setPosition(select_roles[0].getPosition().x+select_roles[0].getContentSize().width*Common.kXForIPhone*0.8f, select_roles[0].getPosition().y);
		
		changeRole_right.getSelectedImage().setScaleX(1.1f);
		
		
		// The saved name replaces Common.userName only when it is non-empty; an empty or missing
		// entry keeps the current value.
		SharedPreferences zqDataBase = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zqDataBase",Context.MODE_PRIVATE);
		if(zqDataBase.getString("userName_byzq", "").length()>0){
			Common.userName=zqDataBase.getString("userName_byzq", "");
		}
		
		
		userNameBg  = CCSprite.sprite("bg_name.png");					
		userNameBg.setScaleX(Common.kXForIPhone);
		userNameBg.setScaleY(Common.kYForIPhone);
		userNameBg.setPosition(select_roles[0].getPosition().x,select_roles[0].getPosition().y+select_roles[0].getContentSize().height*select_roles[0].getScaleY()*0.8f);
		addChild(userNameBg);
		
		// Shows the name taken from Common.userName; later changes come only from
		// randomGenerateName.
		userNameCcSprite = CCLabel.makeLabel(Common.userName, "Arial", 30);
		userNameCcSprite.setColor(ccColor3B.ccc3(255,255,255));
		userNameCcSprite.setScaleX(Common.kXForIPhone);
		userNameCcSprite.setScaleY(Common.kYForIPhone);
		userNameCcSprite.setPosition(userNameBg.getPosition().x,userNameBg.getPosition().y);	
		addChild(userNameCcSprite);
		
		ChangeNameBtn= CCMenuItemImage.item("shaizi.png","shaizi.png", this, "randomGenerateName");
		ChangeNameBtn.setScaleX(Common.kXForIPhone);
		ChangeNameBtn.setScaleY(Common.kYForIPhone);
		ChangeNameBtn.setPosition(userNameCcSprite.getPosition().x+userNameBg.getContentSize().width*userNameBg.getScaleX()*0.5f, userNameCcSprite.getPosition().y);	
		ChangeNameBtn.getSelectedImage().setScale(1.1f);
		
		// Main menu with eleven items, registered in ui_menus so popups can switch its touches
		// off.
		CCMenu menu = CCMenu.menu(topMenuItem, playMenuItem,playGuanKaModeBtn,buyrole_atPlybtn,giftshopBtn,charactershopBtn,setupBtn,uihealthBG
				,changeRole_left,changeRole_right,ChangeNameBtn);
		menu.setPosition(CGPoint.zero());
		addChild(menu, 0);
		ui_menus.add(menu);
		
		// Atlas label with 18x24 digit cells starting at '0', set to the current coin count.
		coinLabel = CCLabelAtlas.label("0123456789", "num4.png", 18, 24,'0');
		coinLabel.setScaleX(Common.kXForIPhone);
		coinLabel.setScaleY(Common.kYForIPhone);
		coinLabel.setString(String.format("%d", Common.g_coinNum));
		coinLabel.setPosition(COIN_LABEL_X, COIN_LABEL_Y);
		
		// Tool shop is built last so its menu is the second entry of ui_menus, after the main
		// menu.
		createToolShop();
		this.setIsTouchEnabled(true);
		

	}
	/**
	 * Opens the SDK's more-games page only while a main activity is available; otherwise the tap
	 * does nothing.
	 */
	public void OnMoreGame(Object sender){
		if(WoodyDaPeckerActivity.getMainActivity( )!=null){
			EgamePay.moreGame( WoodyDaPeckerActivity.getMainActivity());
		}
		
	}
	/**
	 * Shows the backdrop and the four about-popup nodes; onCloseAbout hides the same four.
	 */
	public void OnOpenAbout(Object sender){
		black_fg.setVisible(true);
		aboutUIBg.setVisible(true);
		closeAboutUI.setVisible(true);
		aboutInfoCcLabel.setVisible(true);
	}
	public void onCloseAbout(Object sender){
		black_fg.setVisible(false);
		aboutUIBg.setVisible(false);
		closeAboutUI.setVisible(false);
		aboutInfoCcLabel.setVisible(false);
		
	}
	
	/**
	 * Called every frame; the countdown text is rebuilt only once more than 0.1 s has passed. For
	 * example, at 60 fps (delta about 0.0167) the seventh frame reaches about 0.117 s and triggers
	 * a refresh.
	 */
	public void UpdateHPTime(float delta){
		checkhptimeDelta+=delta;
		if(checkhptimeDelta>0.1f){
			// Reset to zero instead of subtracting 0.1, so the extra time past the threshold is
			// dropped.
			checkhptimeDelta=0;
			Common.checkHPgenerate();
			hpyutime.setString(checkHptime());
		}
	}
	// Returns the "mm : ss" countdown to the next HP point, or "FULL", and refreshes the HP label.
	private String checkHptime(){
		// Refreshes Common.HpValue and Common.hpGenYuTime from the clock before they are read
		// below.
		Common.checkHPgenerate();
		int minute=0;
		int second=0;		
		String hpyutimeString="";
		if(Common.HpValue <5){
			// Splits hpGenYuTime as milliseconds into whole minutes and leftover seconds, then
			// subtracts that from 30:00. Example: 125000 ms gives 5000 leftover, minute 2, second
			// 5, so 30-2-1 = 27 and 60-5 = 55, shown as "27 : 55".
			int millisInMinute =Common.hpGenYuTime%(60*1000);
			minute =(Common.hpGenYuTime-millisInMinute)/(60*1000);
			second = millisInMinute/1000;
			minute =30-minute-1;
			second =60-second;
			// A leftover of exactly 0 seconds would give 60; this turns it into 0 and carries one
			// minute. Example: 120000 ms gives minute 27, second 60, which becomes "28 : 00".
			if(second==60){second=0;minute++;}
			String miuteString;
			// Pads single digits with a leading zero so both fields always show two digits.
			if(minute<=9){
				miuteString ="0"+String.format("%d", minute);
			} 
			else{
				miuteString = String.format("%d", minute);
			}
					
			String secondString;
			if(second<=9){
				secondString = "0"+String.format("%d",second);
			}
			else{
				secondString = String.format("%d", second);
			}
			hpyutimeString = miuteString+ " : "+secondString;	
		}else{
			hpyutimeString = "FULL";
		}
		// Updates and re-centres the HP digits as a side effect, so every countdown refresh also
		// keeps the heart counter current.
		healthLabel.setString(String.format("%d", Common.HpValue));
		healthLabel.setPosition(uiheartCcSprite.getPosition().x-healthLabel.getContentSize().width*healthLabel.getScaleX()/2,
				uiheartCcSprite.getPosition().y-healthLabel.getContentSize().height*healthLabel.getScaleY()/3);				
		return hpyutimeString;
	}
	
	/**
	 * Builds a new name from the two Common name parts, shows it and saves it under the same key
	 * init() reads, so it comes back on the next menu load; Common.userName itself is not changed
	 * here.
	 */
	public void randomGenerateName(Object sender){
		SharedPreferences zqDataBase = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zqDataBase",Context.MODE_PRIVATE);
		SharedPreferences.Editor myeditor =zqDataBase.edit();
		String changeNameString = Common.GetFirstName_userSelf()+Common.GetLastName_userSelf();
		userNameCcSprite.setString(changeNameString);
		myeditor.putString("userName_byzq", changeNameString);
		// commit() writes synchronously and returns only after the preferences are stored.
		myeditor.commit();		
	}
	
	/**
	 * Tapped on the buy-role button: finds the visible role and starts the purchase for it if it
	 * is one of the three paid roles and not yet owned. It returns right after starting one
	 * purchase; the rabbit and owned roles lead to no call.
	 */
	public void buyRole_before_onPlay(Object sender){
		
		int ri=0;
		for(ri= 0;ri<select_roles.length;ri++){
			if(select_roles[ri].getVisible()){
				switch(ri){
					case 0:{
						//兔子
						break;
					}
					case 1:{
						//猩猩
						if((!Common.hasbuyApe)){
							buyrole_ape();
							return;
						}
						break;
					}
					case 2:{
						//猫头鹰
						if(!Common.hasbuyOwl){
							buyrole_owl();
							return;
						}
						break;
					}
					case 3:{
						//老鼠
						if((!Common.hasbuyMouse)){
							buyrole_mouse();
							return;
						}
						break;
					}				
				}
			}
		}
	}
	/**
	 * Starts the ape purchase through the pay SDK wrapper, passing this layer; nothing happens if
	 * paySdk is null.
	 */
	public void buyrole_ape(){
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL11", PayInterface.BuyItemType.buyRoleApe_atMenu,this);
		}
	}
	/**
	 * Puts the menu into the "ape selected and playable" state: hides every role, shows index 1
	 * with its text, restores the play button and hides the buy button. Only the display changes;
	 * Common.heroType and Common.hasbuyApe are not set here.
	 */
	public void afterBuyRoleApe(){
		int ri=0;
		for(ri= 0;ri<select_roles.length;ri++){
				select_roles[ri].setVisible(false);
				roleInfoLables.get(ri).roleInfo.setVisible(false);				
		}
		ri=1;
		select_roles[ri].setVisible(true);
		select_roles[ri].setColor(ccColor3B.ccc3(255,255,255));
		roleInfoLables.get(ri).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		buyrole_atPlybtn.setVisible(false);
	}
	
	/**
	 * Starts the owl purchase through the pay SDK wrapper; nothing happens if paySdk is null.
	 */
	public void buyrole_owl(){
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL12", PayInterface.BuyItemType.buyRoleOwl_atMenu,this);
		}
	}
	/**
	 * Same display reset as afterBuyRoleApe, but for index 2, the owl.
	 */
	public void afterBuyOwl(){
		int ri=0;
		for(ri= 0;ri<select_roles.length;ri++){
				select_roles[ri].setVisible(false);
				roleInfoLables.get(ri).roleInfo.setVisible(false);				
		}
		ri=2;
		select_roles[ri].setVisible(true);
		select_roles[ri].setColor(ccColor3B.ccc3(255,255,255));
		roleInfoLables.get(ri).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		buyrole_atPlybtn.setVisible(false);
		
	}
	
	/**
	 * Starts the mouse purchase through the pay SDK wrapper; nothing happens if paySdk is null.
	 */
	public void buyrole_mouse(){		
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL13", PayInterface.BuyItemType.buyRoleMouse_atMenu,this);
		}
		
		}
	/**
	 * Same display reset as afterBuyRoleApe, but for index 3, the mouse.
	 */
	public void afterBuyMouse(){
		int ri=0;
		for(ri= 0;ri<select_roles.length;ri++){
				select_roles[ri].setVisible(false);
				roleInfoLables.get(ri).roleInfo.setVisible(false);				
		}
		ri=3;
		select_roles[ri].setVisible(true);
		select_roles[ri].setColor(ccColor3B.ccc3(255,255,255));
		roleInfoLables.get(ri).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		buyrole_atPlybtn.setVisible(false);
	}
	/**
	 * Swaps the buy-role button image; the same sprite serves as both normal and selected image,
	 * so the button shows no press effect.
	 */
	private void setbuyrolemoenyWord(String imageName){
		CCSprite ggswCcSprite = CCSprite.sprite(imageName);
		buyrole_atPlybtn.setNormalImage(ggswCcSprite);
		buyrole_atPlybtn.setSelectedImage(ggswCcSprite);
	}
	
	/**
	 * Moves the carousel one role to the left, wrapping from the rabbit to the mouse. Owned or
	 * free roles become Common.heroType and get the play button; unbought roles keep the buy
	 * button and leave heroType at the previous role.
	 */
	public void changeRole_trunLeft(Object sender){
		
		int role_i=-999;
		// Switches to the buy state first; each branch below that lands on a free or owned role
		// switches back to play.
		playMenuItem.setVisible(false);
		buyrole_atPlybtn.setVisible(true);
		int i=0;
		// Keeps the last visible index, so if several sprites were visible the highest one counts
		// as current.
		for(i = 0;i<select_roles.length;i++){
			if(select_roles[i].getVisible()){
				role_i=i;
			}
		}
		
		// -999 means no sprite was visible, which the else branch handles by falling back to the
		// rabbit.
		if(role_i!=-999){
			select_roles[role_i].setVisible(false);
			roleInfoLables.get(role_i).roleInfo.setVisible(false); 
			
			// Wraps around. Example: from 1 (ape) it goes to 0 (rabbit); from 0 it goes to 3
			// (mouse).
			if(role_i >0){
				role_i--;
			}else{
				role_i=select_roles.length-1;
			}
			
			if(role_i==0){
				select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
				Common.heroType=Common.HeroType.Hero_Rabbit;
				playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
				playMenuItem.setIsEnabled(true);
				playMenuItem.setVisible(true);
				buyrole_atPlybtn.setVisible(false);
			}else if(role_i==1){
				//猩猩
				if((Common.hasbuyApe)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Ape;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					
					// Locked role: the buy button stays visible with this role's price image and
					// heroType is not changed, so Common.heroType still points to the last
					// playable role.
					setbuyrolemoenyWord("click_money_6.png");
				}
			}else if(role_i==2){
				//猫头鹰
				if((Common.hasbuyOwl)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Owl;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					setbuyrolemoenyWord("click_money_10.png");
				}
			}else if(role_i==3){
				//老鼠
				if((Common.hasbuyMouse)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Mouse;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					setbuyrolemoenyWord("click_money_12.png");
				}
			}
			
			// The new role and its text are shown whether or not it is owned, so
			// buyRole_before_onPlay can later read which role is visible.
			select_roles[role_i].setVisible(true);
			roleInfoLables.get(role_i).roleInfo.setVisible(true);
		}else{
			select_roles[0].setVisible(true);
			select_roles[0].setColor(ccColor3B.ccc3(255,255,255));
			roleInfoLables.get(0).roleInfo.setVisible(true);
			Common.heroType=Common.HeroType.Hero_Rabbit;
			playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
			playMenuItem.setIsEnabled(true);
			playMenuItem.setVisible(true);
			buyrole_atPlybtn.setVisible(false);
		}
	}
	
	/**
	 * Mirror of changeRole_trunLeft that steps right, with the same buy and play rules.
	 */
	public void changeRole_trunright(Object sender){
		int role_i=-999;
		playMenuItem.setVisible(false);
		buyrole_atPlybtn.setVisible(true);
		int i=0;
		for(i = 0;i<select_roles.length;i++){
			if(select_roles[i].getVisible()){
				role_i=i;
			}
		}
		if(role_i!=-999){
			select_roles[role_i].setVisible(false);
			roleInfoLables.get(role_i).roleInfo.setVisible(false);
			// Wraps around. Example: from 2 (owl) to 3 (mouse); from 3 back to 0 (rabbit).
			if(role_i <3){
				role_i++;
			}else{
				role_i=0;
			}
			if(role_i==0){
				select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
				Common.heroType=Common.HeroType.Hero_Rabbit;
				playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
				playMenuItem.setIsEnabled(true);
				playMenuItem.setVisible(true);
				buyrole_atPlybtn.setVisible(false);
			}else if(role_i==1){
				//猩猩
				if((Common.hasbuyApe)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Ape;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					setbuyrolemoenyWord("click_money_6.png");
				}
			}else if(role_i==2){
				//猫头鹰
				if((Common.hasbuyOwl)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Owl;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					setbuyrolemoenyWord("click_money_10.png");
					
				}
			}else if(role_i==3){
				//老鼠
				if((Common.hasbuyMouse)){
					select_roles[role_i].setColor(ccColor3B.ccc3(255,255,255));
					Common.heroType=Common.HeroType.Hero_Mouse;
					playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
					playMenuItem.setIsEnabled(true);
					playMenuItem.setVisible(true);
					buyrole_atPlybtn.setVisible(false);
				}else{
					setbuyrolemoenyWord("click_money_12.png");
				}
			}
			select_roles[role_i].setVisible(true);
			roleInfoLables.get(role_i).roleInfo.setVisible(true);
		}else{
			select_roles[0].setVisible(true);
			select_roles[0].setColor(ccColor3B.ccc3(255,255,255));
			roleInfoLables.get(0).roleInfo.setVisible(true);
			Common.heroType=Common.HeroType.Hero_Rabbit;
			playMenuItem.setColor(ccColor3B.ccc3(255,255,255));
			playMenuItem.setIsEnabled(true);
			playMenuItem.setVisible(true);
			buyrole_atPlybtn.setVisible(false);
		}

	}
	
	/**
	 * Hides the tool shop panel.
	 */
	private void shutdownAllUI(){
		uitoolShop.setVisible(false);
	}
	
	
	/**
	 * Opens the gift popup: shows the backdrop, switches off touches on every menu in ui_menus,
	 * and shows the gift panel and its two scroll items from ShopUIlayer.
	 */
	public void onGiftShop(Object sender){
		black_fg.setVisible(true);
		// Disabling every listed menu keeps the main and tool-shop buttons from reacting under the
		// popup.
		for (CCMenu menutemp : ui_menus){
			menutemp.setIsTouchEnabled(false);
		}
		shopUIlayer.uigiftShop.setVisible(true);
		shopUIlayer.giftShopItemMoveUp.setVisible(true);
		shopUIlayer.giftShopItemMoveDown.setVisible(true);
	}
	
	/**
	 * Same backdrop and touch lock as onGiftShop; the character popup is then opened by
	 * ShopUIlayer's own handler.
	 */
	public void onCharacterShop(Object sender){
		black_fg.setVisible(true);
		for (CCMenu menutemp : ui_menus){
			menutemp.setIsTouchEnabled(false);
		}
		shopUIlayer.onCharacterShop(sender);
	}
	//购买生命界面
	public void onhealthShop(Object sender){
		// Health popup; also opened by onPlay when HP has run out.
		black_fg.setVisible(true);
		for (CCMenu menutemp : ui_menus){
			menutemp.setIsTouchEnabled(false);
		}
		shopUIlayer.uihealthShop.setVisible(true);
	}
	//排行榜界面
	public void onTop(Object sender){
		// Rank popup: backdrop, touch lock, then the rank panel with its two scroll items.
		black_fg.setVisible(true);
		for (CCMenu menutemp : ui_menus){
			menutemp.setIsTouchEnabled(false);
		}
		shopUIlayer.uirankShop.setVisible(true);
		shopUIlayer.RankshopItem_moveUp.setVisible(true);
		shopUIlayer.RankshopItem_moveDown.setVisible(true);
	
	}
	
	/**
	 * Settings popup: backdrop, touch lock, then ShopUIlayer makes the setup UI visible.
	 */
	public void onSetUpUI(Object sender){
		black_fg.setVisible(true);
		for (CCMenu menutemp : ui_menus){
			menutemp.setIsTouchEnabled(false);
		}
		shopUIlayer.setupUI_setvisible(true);
	}
	/**
	 * Digit label for the coin count, filled in by init().
	 */
	private CCLabelAtlas coinLabel;
	/**
	 * Builds the six buy buttons with their price images and item type tags, groups them with the
	 * scroll buttons in one menu at z 1, and hands them to a tool shop panel from UIfactory.
	 */
	private void createToolShop(){
		
	    String buybtn_green_2yuan = "buybtn_green_2yuan.png";
		String buybtn_green_4yuan = "buybtn_green_4yuan.png";
		String buybtn_green_6yuan = "buybtn_green_6yuan.png";
		
		 
		// Three price images are shared among the six buttons; the rocket, fly and shield buttons
		// all use the 2yuan image.
		buybutton_sheng1 = CCMenuItemImage.item(buybtn_green_2yuan,buybtn_green_2yuan, this, "buytool_sheng1" );
		buybutton_sheng1.setScaleX(Common.kXForIPhone);
		buybutton_sheng1.setScaleY(Common.kYForIPhone);
		buybutton_sheng1.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_sheng1;
		buybutton_sheng1.getSelectedImage().setScale(1.05f);
		
		buybutton_sheng2 = CCMenuItemImage.item(buybtn_green_4yuan,buybtn_green_4yuan, this, "buytool_sheng2" );
		buybutton_sheng2.setScaleX(Common.kXForIPhone);
		buybutton_sheng2.setScaleY(Common.kYForIPhone);
		buybutton_sheng2.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_sheng2;
		buybutton_sheng2.getSelectedImage().setScale(1.05f);
		
		buybutton_sheng3 = CCMenuItemImage.item(buybtn_green_6yuan,buybtn_green_6yuan, this, "buytool_sheng3" );
		buybutton_sheng3.setScaleX(Common.kXForIPhone);
		buybutton_sheng3.setScaleY(Common.kYForIPhone);
		buybutton_sheng3.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_sheng3;
		buybutton_sheng3.getSelectedImage().setScale(1.05f);
		
		buybutton_rocket = CCMenuItemImage.item(buybtn_green_2yuan,buybtn_green_2yuan, this, "buytool_rocket" );
		buybutton_rocket.setScaleX(Common.kXForIPhone);
		buybutton_rocket.setScaleY(Common.kYForIPhone);
		buybutton_rocket.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_rocket;
		buybutton_rocket.getSelectedImage().setScale(1.05f);
		
		buybutton_fly = CCMenuItemImage.item(buybtn_green_2yuan,buybtn_green_2yuan, this, "buytool_fly" );
		buybutton_fly.setScaleX(Common.kXForIPhone);
		buybutton_fly.setScaleY(Common.kYForIPhone);
		buybutton_fly.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_fly;
		buybutton_fly.getSelectedImage().setScale(1.05f);
		
		
		buybutton_shield = CCMenuItemImage.item(buybtn_green_2yuan,buybtn_green_2yuan, this, "buytool_shield" );
		buybutton_shield.setScaleX(Common.kXForIPhone);
		buybutton_shield.setScaleY(Common.kYForIPhone);
		buybutton_shield.itemName_byzq =  CCMenuItemImage.ToolItemType.toolshop_shield;
		buybutton_shield.getSelectedImage().setScale(1.05f);
		
		// Close button for the panel is made disabled and hidden, yet still passed to createShop,
		// which uses it in the panel layout.
		CCMenuItemImage shutdownbtn = CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "testshopshutdown");
		shutdownbtn.setScaleX(Common.kXForIPhone);
		shutdownbtn.setScaleY(Common.kYForIPhone);
		shutdownbtn.getSelectedImage().setScale(1.05f);
		shutdownbtn.setIsEnabled(false);
		shutdownbtn.setVisible(false);
		
		buybutton_moveUp =CCMenuItemImage.item("svbtnMoveUP.png", "svbtnMoveUP_small.png", this, "OnMoveItemUp");
		buybutton_moveUp.setScaleX(Common.kXForIPhone);
		buybutton_moveUp.setScaleY(Common.kYForIPhone);
		buybutton_moveDown =CCMenuItemImage.item("svbtnMoveDown.png", "svbtnMoveDown_small.png", this, "OnMoveItemDown");
		buybutton_moveDown.setScaleX(Common.kXForIPhone);
		buybutton_moveDown.setScaleY(Common.kYForIPhone);
		// Registered in ui_menus so popups also switch off the tool shop's touches.
		CCMenu menu = CCMenu.menu(buybutton_sheng1,buybutton_sheng2,buybutton_sheng3,buybutton_rocket,buybutton_fly,buybutton_shield,buybutton_moveUp,buybutton_moveDown);
		menu.setPosition(CGPoint.zero());
		addChild(menu, 1);
		ui_menus.add(menu);

	    // Greys out the buttons already covered by the current Common.LineMaxScale: exactly 4
	    // disables the first, exactly 7 the first two, and 9 or more all three.
	    if (Common.LineMaxScale == 4) {
	    	buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng1.setIsEnabled(false);
	    } else if (Common.LineMaxScale == 7) {
	    	buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng1.setIsEnabled(false);
	    	buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng2.setIsEnabled(false);
	    } else if (Common.LineMaxScale >= 9) {
	    	buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng1.setIsEnabled(false);
	    	buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng2.setIsEnabled(false);
	    	buybutton_sheng3.setColor(ccColor3B.ccc3(100,100,100));
	    	buybutton_sheng3.setIsEnabled(false);
	    }
	    
		// Items are added in the order rocket, fly, shield, then the three sheng buttons; the
		// scroll methods below depend on that list order.
		uitoolShop = uIfactory.createShop(this,UIfactory.ShopType.ToolsShop,shutdownbtn);
		uitoolShop.additem(buybutton_rocket);
		uitoolShop.additem(buybutton_fly);
		uitoolShop.additem(buybutton_shield);
		uitoolShop.additem(buybutton_sheng1);
		uitoolShop.additem(buybutton_sheng2);
		uitoolShop.additem(buybutton_sheng3);
		// Scroll buttons are placed from shutdownbtn's position, which is read only after
		// createShop, so these lines must stay after that call.
		buybutton_moveUp.setPosition(shutdownbtn.getPosition().x-636*Common.kXForIPhone/2,shutdownbtn.getPosition().y - buybutton_moveUp.getContentSize().height*buybutton_moveUp.getScaleY());
		buybutton_moveDown.setPosition(buybutton_moveUp.getPosition().x,buybutton_moveUp.getPosition().y-340.0f*Common.kYForIPhone*1.15f);
		// The list starts at its top, so scrolling up is disabled until OnMoveItemDown has run
		// once.
		buybutton_moveUp.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_moveUp.setIsEnabled(false);
		
	}
	/**
	 * Returns the list to its top position by shifting every entry down two item heights, then
	 * shows entries 0–3 and hides 4–5. Only two scroll positions exist, and disabling the pressed
	 * button stops a second shift.
	 */
	public void OnMoveItemUp(Object sender){
		// itemH is the scaled height of the first item. Example: height 100 with scaleY 1.5 gives
		// 150, so each scroll moves entries by 300.
		float itemH=uitoolShop.items.get(0).getContentSize().height*uitoolShop.items.get(0).getScaleY();
		int i=0;
		// Loop bound comes from buybtns, so items and showframes must have at least as many
		// entries; the visibility loops below also need at least six of each.
		for(i=0;i<uitoolShop.buybtns.size();i++){
			
			float x=uitoolShop.items.get(i).getPosition().x;
			float y=uitoolShop.items.get(i).getPosition().y-itemH*2.0f;
			uitoolShop.items.get(i).setPosition(x, y);
			
			x=uitoolShop.showframes.get(i).getPosition().x;
			y=uitoolShop.showframes.get(i).getPosition().y-itemH*2.0f;
			uitoolShop.showframes.get(i).setPosition(x, y);
			
			x=uitoolShop.buybtns.get(i).getPosition().x;
			y=uitoolShop.buybtns.get(i).getPosition().y-itemH*2.0f;
			uitoolShop.buybtns.get(i).setPosition(x, y);	
		}
		// Four entries are visible at a time.
		for(i=0;i<4;i++){
			uitoolShop.items.get(i).setVisible(true);	
			uitoolShop.showframes.get(i).setVisible(true);
			uitoolShop.buybtns.get(i).setVisible(true);
		}
		for(i=4;i<6;i++){
			uitoolShop.items.get(i).setVisible(false);	
			uitoolShop.showframes.get(i).setVisible(false);
			uitoolShop.buybtns.get(i).setVisible(false);
		}
		// Top reached: grey out and disable "up", enable "down".
		buybutton_moveUp.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_moveUp.setIsEnabled(false);
		
		buybutton_moveDown.setColor(ccColor3B.ccc3(255,255,255));
		buybutton_moveDown.setIsEnabled(true);
	}
	/**
	 * Scrolls to the lower position by shifting every entry up two item heights, hiding entries
	 * 0–1 and showing 2–5.
	 */
	public void OnMoveItemDown(Object sender){
		
		float itemH=uitoolShop.items.get(0).getContentSize().height*uitoolShop.items.get(0).getScaleY();
		int i=0;
		for(i=0;i<uitoolShop.buybtns.size();i++){
			
			float x=uitoolShop.items.get(i).getPosition().x;
			float y=uitoolShop.items.get(i).getPosition().y+itemH*2.0f;
			uitoolShop.items.get(i).setPosition(x, y);
			
			x=uitoolShop.showframes.get(i).getPosition().x;
			y=uitoolShop.showframes.get(i).getPosition().y+itemH*2.0f;
			uitoolShop.showframes.get(i).setPosition(x, y);
			
			x=uitoolShop.buybtns.get(i).getPosition().x;
			y=uitoolShop.buybtns.get(i).getPosition().y+itemH*2.0f;
			uitoolShop.buybtns.get(i).setPosition(x, y);	
		}
		for(i=0;i<2;i++){
			uitoolShop.items.get(i).setVisible(false);	
			uitoolShop.showframes.get(i).setVisible(false);
			uitoolShop.buybtns.get(i).setVisible(false);
		}
		for(i=2;i<6;i++){
			uitoolShop.items.get(i).setVisible(true);	
			uitoolShop.showframes.get(i).setVisible(true);
			uitoolShop.buybtns.get(i).setVisible(true);
		}
		
		// Bottom reached: enable "up", grey out and disable "down".
		buybutton_moveUp.setColor(ccColor3B.ccc3(255,255,255));
		buybutton_moveUp.setIsEnabled(true);
		buybutton_moveDown.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_moveDown.setIsEnabled(false);
	}
			
	/**
	 * First upgrade: starts a payment only while LineMaxScale is below 4; at 4 or above it just
	 * greys the button out.
	 */
	public void buytool_sheng1(Object sender) {		
		if (Common.LineMaxScale < 4) {
			PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
			if(paySdk != null){
				paySdk.Pay("TOOL8",PayInterface.BuyItemType.buySheng1,this);
			}
		}
		else{
			afterBuySheng1();
		}
	}
	/**
	 * Greys out and disables the first upgrade button.
	 */
	public void afterBuySheng1(){
		buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_sheng1.setIsEnabled(false);
	}
	/**
	 * Second upgrade: payment only while LineMaxScale is below 7; otherwise it only updates the
	 * buttons.
	 */
	public void buytool_sheng2(Object sender) {
		if (Common.LineMaxScale < 7) {
			PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
			if(paySdk != null){
				paySdk.Pay("TOOL9",PayInterface.BuyItemType.buySheng2,this);
			}
		}
		else{
			afterBuySheng2();
		}
	}
	/**
	 * Greys out the first two upgrade buttons, since reaching this tier also covers the lower one.
	 */
	public void afterBuySheng2(){
		buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
	    buybutton_sheng1.setIsEnabled(false);
		buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_sheng2.setIsEnabled(false);
	}
	/**
	 * Third upgrade: payment only while LineMaxScale is below 9; otherwise it only updates the
	 * buttons.
	 */
	public void buytool_sheng3(Object sender) {
		if (Common.LineMaxScale < 9) {
			PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
			if(paySdk != null){
				paySdk.Pay("TOOL10",PayInterface.BuyItemType.buySheng3,this);
			}
		}
		else{
			afterBuySheng3();
		}

	}
	/**
	 * Greys out all three upgrade buttons.
	 */
	public void afterBuySheng3(){
		buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
	    buybutton_sheng1.setIsEnabled(false);
		buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_sheng2.setIsEnabled(false);
		buybutton_sheng3.setColor(ccColor3B.ccc3(100,100,100));
		buybutton_sheng3.setIsEnabled(false);
	}
	/**
	 * Rocket purchase; unlike the role and upgrade purchases, this layer is not passed to Pay.
	 */
	public void buytool_rocket(Object sender) {
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL5",PayInterface.BuyItemType.buyRocket);
		}

	}
	public void buytool_fly(Object sender) {
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL7",PayInterface.BuyItemType.buyFly);
		}
	}
	public void buytool_shield(Object sender) {
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk != null){
			paySdk.Pay("TOOL6",PayInterface.BuyItemType.buyShield);
		}
	}
	


	
	/**
	 * Claims every touch that starts on the layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}

	/**
	 * Move events are not consumed here.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	/**
	 * End events are not consumed here.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event){
		return false;
	}
	
	/**
	 * Seconds counted by onTimeshopitemMove before it snaps the list into place.
	 */
	private float shopitemAutoMoveCount=0;
	/**
	 * Each tick passes the two touch points to the tool shop's checktouch; once 0.3 s have built
	 * up it calls checktouchFixPosition once, resets the counter and unschedules itself.
	 */
	public void onTimeshopitemMove(float delta){
		uitoolShop.checktouch(prevPT,touchPoint);
		if(shopitemAutoMoveCount<0.3f){
			shopitemAutoMoveCount+=delta;
		}else{
			uitoolShop.checktouchFixPosition(prevPT,touchPoint);
			shopitemAutoMoveCount=0;
			unschedule("onTimeshopitemMove");
		}
	}
	
	/**
	 * Start button: spends one HP, saves it, and starts GameLayer while the result is 0 or more.
	 * Example: HP 1 becomes 0 and the game starts; HP 0 becomes -1, is reset to 0 and the health
	 * shop opens instead.
	 */
	public void onPlay(Object sender) {
		// HP is taken before the check, so the value saved just below may be -1 for a moment
		// before the else branch fixes it.
		Common.HpValue--;
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase",Context.MODE_PRIVATE);
		SharedPreferences.Editor myeditor =zq_data.edit();
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.commit();		
		// Replaces the whole scene with no transition; this layer's scheduled HP tick leaves with
		// it.
		if(Common.HpValue>=0){
			CCScene scene = CCScene.node();
			CCLayer layer = new GameLayer();
			scene.addChild(layer, 1);
			CCDirector.sharedDirector().replaceScene(scene);
			
		}else{
			// Clamps back to 0 and saves again so a negative HP is never left in the preferences.
			Common.HpValue=0;
			myeditor.putInt("HPValue", Common.HpValue);
			myeditor.commit();
			onhealthShop(null);
		}
		
	}
	
	/**
	 * Opens GuanKaModeLayer in a fresh scene without spending HP.
	 */
	public void onPlayGuanKaMode(Object sender) {
		CCScene scene = CCScene.node();
		CCLayer layer = new GuanKaModeLayer();
		scene.addChild(layer, 1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Removes the sprite's texture from the shared cache, then detaches the sprite and cleans up
	 * its actions and schedules.
	 */
	public void removeSprite(CCSprite sp){
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Frees the textures of the background, coin label, rank, play and buy-role buttons and
	 * detaches those nodes; for each button both the normal and selected images are released
	 * before the item itself is removed.
	 */
	public void removeCache() {
		
		removeSprite(back);
		
		CCTexture2D tex = coinLabel.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		coinLabel.removeFromParentAndCleanup(true);
		
		removeSprite((CCSprite) topMenuItem.getNormalImage());
		
		removeSprite((CCSprite) topMenuItem.getSelectedImage());
		
		topMenuItem.removeFromParentAndCleanup(true);
	
		removeSprite((CCSprite) playMenuItem.getNormalImage());
		
		removeSprite((CCSprite) playMenuItem.getSelectedImage());
		
		playMenuItem.removeFromParentAndCleanup(true);
		
		removeSprite((CCSprite) buyrole_atPlybtn.getNormalImage());
		
		removeSprite((CCSprite) buyrole_atPlybtn.getSelectedImage());
		
		buyrole_atPlybtn.removeFromParentAndCleanup(true);
		
	}
	
	
	/**
	 * Switches to ShopLayer with a 0.5 second fade.
	 */
	public void onShop_byzq(Object sender) {
		CCScene scene = CCScene.node();
		CCLayer layer = new ShopLayer();
		scene.addChild(layer, 2);
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, scene));
	}
	
	/**
	 * Inner class wrapping one role's text sprite, added straight to the given layer rather than
	 * kept as a separate node.
	 */
	public class RoleInfoLable {
		
		/**
		 * Text sprite that the carousel shows or hides together with the matching role preview.
		 */
		public CCSprite roleInfo;
	
		public RoleInfoLable( CCLayer container,CCSprite Bg,String roleInfoimg) {
	
			// Each role's text starts hidden at z 8; init() and the carousel handlers reveal the
			// one for the current role.
			roleInfo = CCSprite.sprite(roleInfoimg);	
			roleInfo.setColor(ccColor3B.ccc3(255,255,255));
			roleInfo.setScaleX(Common.kXForIPhone);
			roleInfo.setScaleY(Common.kYForIPhone);
			// Because the background's anchor is its top-left corner, adding half its scaled width
			// and subtracting half its scaled height places the text at the background's centre.
			roleInfo.setPosition(Bg.getPosition().x+Bg.getContentSize().width*Bg.getScaleX()/2,Bg.getPosition().y-Bg.getContentSize().height*Bg.getScaleY()/2);
			container.addChild(roleInfo,8);
			roleInfo.setVisible(false);
		}
	
	}

}
