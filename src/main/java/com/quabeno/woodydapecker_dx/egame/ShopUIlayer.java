/*
 * Builds the menu screen's pop-up panels: a gift pack shop, a character shop, a health shop, a
 * leaderboard and a settings panel. Each one is created hidden in the constructor and is shown and
 * hidden later by the public on... menu callbacks. Purchases go through
 * WoodyDaPeckerActivity.paySdk. The after... methods then refresh the health label, the role
 * pickers and the play button, which are shared with the parent MenuLayer. The scroll buttons for
 * the gift list and the leaderboard move every row of a UIfactory.GameShop by a multiple of one
 * row height and switch which rows are visible. Each close handler turns touch back on for the
 * menus in hasPINGBIMenus and hides the black_fg overlay.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Must be added as a child of a MenuLayer, because several methods cast parent_ to MenuLayer to
 * reach that layer's buttons.
 */
public class ShopUIlayer extends CCLayer{
	
	// 处理皮肤购买 的时候的刷新问题.
	private CCSprite [] select_roles;
	/**
	 * Read in step with select_roles by the same index, so both must have the same length. The
	 * after-purchase methods also address index 3, so each must have at least four entries.
	 */
	private ArrayList<MenuLayer.RoleInfoLable> roleInfoLables;
	private CCMenuItemImage playMenuItem;
	
	//点击屏蔽菜单实现.
	ArrayList<CCMenu> hasPINGBIMenus;
	/**
	 * Overlay that every close handler hides at the same time as it re-enables the blocked menus.
	 */
	CCMenuItemImage black_fg;
	
	/**
	 * Lays out each panel through createShop; this class fills the rows afterwards with additem or
	 * additem_hpShop.
	 */
	private UIfactory uIfactory=new UIfactory();
	
	public UIfactory.GameShop uigiftShop;
	public UIfactory.GameShop uicharacterShop;
	public UIfactory.GameShop uihealthShop;
	public UIfactory.GameShop uirankShop;
	
	public CCMenuItemImage RankshopItem_moveUp;
	public CCMenuItemImage RankshopItem_moveDown;
	public CCMenuItemImage giftShopItemMoveUp;
	public CCMenuItemImage giftShopItemMoveDown;
	
	/**
	 * Leaderboard page index, from 0 (rows 0-3 shown) to 2 (rows 8-11 shown). The two rank scroll
	 * methods keep it within that range.
	 */
	private byte rankShopMovei=0;
	
	/**
	 * Shows Common.HpValue as text; it is rewritten after a health purchase and when the gift shop
	 * closes.
	 */
	private CCLabelAtlas healthLabel;
	
	/**
	 * Keeps references to widgets owned by the menu screen so that purchase callbacks can update
	 * them, then builds all five panels hidden.
	 */
	public ShopUIlayer(CCLabelAtlas healthLabel,	CCSprite [] select_roles,
			ArrayList<MenuLayer.RoleInfoLable> roleInfoLables,CCMenuItemImage playbtn,
			ArrayList<CCMenu> hasPINGBIMenus,CCMenuItemImage black_fg){
		this.healthLabel=healthLabel;
		
		//处理皮肤购买 的时候的刷新问题.
		this.select_roles=select_roles;
		this.roleInfoLables=roleInfoLables;
		playMenuItem=playbtn;
		//点击屏蔽菜单.
		this.hasPINGBIMenus=hasPINGBIMenus;
		this.black_fg=black_fg;
		
		
		// Each builder adds its own menu and sprites to this layer and leaves its panel invisible,
		// so nothing appears until an on... callback runs.
		createGiftShop();						//礼包商店
		createCharacterShop();					//角色商店
		createHpShop();							//血量商店
		createRankshop();						//排行榜
		createSetUpUI();						//设置
		
		// Lets this layer receive the ccTouches callbacks at the end of the class.
		this.setIsTouchEnabled(true);
	}
	
	/**
	 * Builds three gift pack buttons, a close button and up/down scroll arrows, registers the
	 * buttons as rows of uigiftShop, then hides the whole panel.
	 */
	private void createGiftShop(){
		
		//常规支付 
		String img_6yuanString="buybtn_green_6yuan.png";
		String img_10yuanString="buybtn_green_10yuan.png";
		String img_14yuanString="buybtn_green_14yuan.png";
		
		CCMenuItemImage buybutton1=CCMenuItemImage.item(img_6yuanString, img_6yuanString, this, "buylibao1");
		buybutton1.setScaleX(Common.kXForIPhone);
		buybutton1.setScaleY(Common.kYForIPhone);
		buybutton1.itemName_byzq=CCMenuItemImage.ToolItemType.giftshop_libao1;
		buybutton1.getSelectedImage().setScale(1.05f);
		
		
		CCMenuItemImage buybutton2=CCMenuItemImage.item(img_10yuanString, img_10yuanString, this, "buylibao2");
		buybutton2.setScaleX(Common.kXForIPhone);
		buybutton2.setScaleY(Common.kYForIPhone);
		buybutton2.itemName_byzq=CCMenuItemImage.ToolItemType.giftshop_libao2;
		buybutton2.getSelectedImage().setScale(1.05f);
		
		
		CCMenuItemImage buybutton3=CCMenuItemImage.item(img_14yuanString, img_14yuanString, this, "buylibao3");
		buybutton3.setScaleX(Common.kXForIPhone);
		buybutton3.setScaleY(Common.kYForIPhone);
		buybutton3.itemName_byzq=CCMenuItemImage.ToolItemType.giftshop_libao3;
		buybutton3.getSelectedImage().setScale(1.05f);
		

		
		
		CCMenuItemImage shutdownbtn=CCMenuItemImage.item("btn_close.png","btn_close.png",this,"onShutdown_giftshop");
		shutdownbtn.setScaleX(Common.kXForIPhone);
		shutdownbtn.setScaleY(Common.kYForIPhone);
		

		shutdownbtn.getSelectedImage().setScale(1.05f);
		
		
		
		giftShopItemMoveUp =CCMenuItemImage.item("svbtnMoveUP.png", "svbtnMoveUP_small.png", this, "onGiftShopitemMoveUp");
		giftShopItemMoveUp.setScaleX(Common.kXForIPhone);
		giftShopItemMoveUp.setScaleY(Common.kYForIPhone);
		
		
		giftShopItemMoveDown =CCMenuItemImage.item("svbtnMoveDown.png", "svbtnMoveDown_small.png", this, "onGiftShopitemMoveDown");
		giftShopItemMoveDown.setScaleX(Common.kXForIPhone);
		giftShopItemMoveDown.setScaleY(Common.kYForIPhone);
		giftShopItemMoveDown.getSelectedImage().setScale(1.05f);
		
		// Placing the menu at the origin makes every item's position a plain layer coordinate,
		// which is what the layout code below assumes.
		CCMenu menu=CCMenu.menu(buybutton1,buybutton2,buybutton3,shutdownbtn,giftShopItemMoveUp,giftShopItemMoveDown);
		menu.setPosition(CGPoint.zero());		
		addChild(menu,1);
		
		
		
		// The close button's position is never set in this method, so the scroll arrows are placed
		// only after createShop, reading the close button's position at that point.
		uigiftShop=uIfactory.createShop(this, UIfactory.ShopType.GiftShop, shutdownbtn);
		uigiftShop.additem(buybutton1);
		uigiftShop.additem(buybutton2);
		uigiftShop.additem(buybutton3);
		//控制 移动按钮
		giftShopItemMoveUp.setPosition(shutdownbtn.getPosition().x-636*Common.kXForIPhone*0.9f/2, 
				shutdownbtn.getPosition().y-giftShopItemMoveUp.getContentSize().height*giftShopItemMoveUp.getScaleY()*2.5f);
		// The down arrow keeps the up arrow's x and sits a fixed scaled distance below it; both
		// are hidden until something else shows them.
		giftShopItemMoveDown.setPosition(giftShopItemMoveUp.getPosition().x, giftShopItemMoveUp.getPosition().y-611*Common.kYForIPhone*0.67f);
		giftShopItemMoveUp.setVisible(false);
		giftShopItemMoveDown.setVisible(false);
		
		// The list starts at its top, so the up arrow starts greyed and disabled and only down can
		// be pressed first.
		giftShopItemMoveUp.setColor(ccColor3B.ccc3(100,100,100));
		giftShopItemMoveUp.setIsEnabled(false);
		
		
		
		
		uigiftShop.setVisible(false);
	}
	
	/**
	 * Scroll callback for the gift pack list; the shared helper does the work.
	 */
	public void onGiftShopitemMoveUp(Object sender){
		
		ItemMoveUp(uigiftShop, giftShopItemMoveUp, giftShopItemMoveDown);
	}
	
	public void onGiftShopitemMoveDown(Object sender){
		
		ItemMoveDown(uigiftShop, giftShopItemMoveUp, giftShopItemMoveDown);
	}
	
	/**
	 * Shifts every row down by one row height and shows rows 0 and 1 while hiding row 2. It then
	 * greys the up arrow and enables the down arrow. Because each call disables its own arrow, up
	 * and down can only alternate, so the rows are never moved two steps the same way.
	 */
	private void ItemMoveUp(UIfactory.GameShop gameshop,CCMenuItemImage moveUp,CCMenuItemImage moveDown){
		
		// Row height is the first item's content height times its y scale, for example 100 × 0.8 =
		// 80 pixels per step.
		float itemH=gameshop.items.get(0).getContentSize().height*gameshop.items.get(0).getScaleY();
		
		float x,y;
		// Loops over buybtns but indexes items and showframes with the same i, so all three lists
		// must be at least as long as buybtns.
		for(int i=0;i<gameshop.buybtns.size();i++){
			x=gameshop.items.get(i).getPosition().x;
			y=gameshop.items.get(i).getPosition().y-itemH;
			gameshop.items.get(i).setPosition(x, y);
			
			x=gameshop.showframes.get(i).getPosition().x;
			y=gameshop.showframes.get(i).getPosition().y-itemH;
			gameshop.showframes.get(i).setPosition(x, y);
			
			x=gameshop.buybtns.get(i).getPosition().x;
			y=gameshop.buybtns.get(i).getPosition().y-itemH;
			gameshop.buybtns.get(i).setPosition(x, y);
		}
		
		
		
		//位置控制
		gameshop.items.get(0).setVisible(true);
		gameshop.showframes.get(0).setVisible(true);
		gameshop.buybtns.get(0).setVisible(true);
		
		gameshop.items.get(1).setVisible(true);
		gameshop.showframes.get(1).setVisible(true);
		gameshop.buybtns.get(1).setVisible(true);
		
		// Exactly three rows are assumed: the window holds two, so at the top row 2 is the one
		// pushed out of view.
		gameshop.items.get(2).setVisible(false);
		gameshop.showframes.get(2).setVisible(false);
		gameshop.buybtns.get(2).setVisible(false);
		
		// Grey 100,100,100 together with setIsEnabled(false) is how this class marks any button
		// unusable; white 255,255,255 restores it.
		moveUp.setColor(ccColor3B.ccc3(100,100,100));
		moveUp.setIsEnabled(false);
		moveDown.setColor(ccColor3B.ccc3(255,255,255));
		moveDown.setIsEnabled(true);

	}
	
	/**
	 * Mirror of ItemMoveUp: it moves every row up by one row height, hides row 0 and shows rows 1
	 * and 2, then disables the down arrow and enables the up arrow.
	 */
	private void ItemMoveDown(UIfactory.GameShop gameshop,CCMenuItemImage moveUP,CCMenuItemImage moveDown){
		
		float itemH=gameshop.items.get(0).getContentSize().height*gameshop.items.get(0).getScaleY();
		float x,y;
		for(int i=0;i<gameshop.buybtns.size();i++){
			x=gameshop.items.get(i).getPosition().x;
			y=gameshop.items.get(i).getPosition().y+itemH;
			gameshop.items.get(i).setPosition(x, y);
			
			x=gameshop.showframes.get(i).getPosition().x;
			y=gameshop.showframes.get(i).getPosition().y+itemH;
			gameshop.showframes.get(i).setPosition(x, y);
			
			x=gameshop.buybtns.get(i).getPosition().x;
			y=gameshop.buybtns.get(i).getPosition().y+itemH;
			gameshop.buybtns.get(i).setPosition(x, y);
		}
		//位置控制
		gameshop.items.get(0).setVisible(false);
		// Row 0 has scrolled above the window, so its frame and button are hidden along with it.
		gameshop.showframes.get(0).setVisible(false);
		gameshop.buybtns.get(0).setVisible(false);
		
		gameshop.items.get(1).setVisible(true);
		gameshop.showframes.get(1).setVisible(true);
		gameshop.buybtns.get(1).setVisible(true);
		
		gameshop.items.get(2).setVisible(true);
		gameshop.showframes.get(2).setVisible(true);
		gameshop.buybtns.get(2).setVisible(true);
			
			moveDown.setColor(ccColor3B.ccc3(100,100,100));
			moveDown.setIsEnabled(false);
			moveUP.setColor(ccColor3B.ccc3(255,255,255));
			moveUP.setIsEnabled(true);
	
	}

	/**
	 * Only makes the panel visible; it does not show the scroll arrows or block other menus.
	 */
	public void onGiftShop(Object sender){
		
		uigiftShop.setVisible(true);	
	}
	/**
	 * Closes the gift shop. It re-enables the menus listed in hasPINGBIMenus, hides the overlay,
	 * the panel and both scroll arrows, then refreshes state that a pack purchase may have
	 * changed.
	 */
	public void onShutdown_giftshop(Object sender){
		
		// The blocked-menu list may be null; in that case only the overlay and the panel are
		// hidden.
		if (hasPINGBIMenus!=null) {
			for (CCMenu menu : hasPINGBIMenus) {
				menu.setIsTouchEnabled(true);
			}
		}
		black_fg.setVisible(false);

		
		uigiftShop.setVisible(false);
		giftShopItemMoveUp.setVisible(false);
		giftShopItemMoveDown.setVisible(false);
		
		// Gift pack payments do not pass this layer to Pay, so closing the panel is where this
		// layer refreshes the health label and the upgrade buttons.
		checkBuyWhenShutDownUI_giftShop();
	}
	/**
	 * Redraws the health count and greys the parent MenuLayer's upgrade buttons according to
	 * Common.LineMaxScale.
	 */
	private void checkBuyWhenShutDownUI_giftShop(){
		healthLabel.setString(String.format("%d",Common.HpValue));
		// Throws ClassCastException if this layer's parent is not a MenuLayer.
		MenuLayer menuLayer=(MenuLayer)parent_;
		// Exact tiers: 4 greys the first button, 7 greys the first two, and 9 or more greys all
		// three. Any other value, such as 5 or 8, leaves the buttons as they were, and buttons are
		// never re-enabled here.
		if (Common.LineMaxScale==4) {
			//置灰第一档.
			menuLayer.buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng1.setIsEnabled(false);
		}else if (Common.LineMaxScale==7){
			//置灰第一档.
			menuLayer.buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng1.setIsEnabled(false);
			//置灰 第二档
			menuLayer.buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng2.setIsEnabled(false);
		}else if (Common.LineMaxScale>=9){
			//置灰第一档.
			menuLayer.buybutton_sheng1.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng1.setIsEnabled(false);
			//置灰 第二档
			menuLayer.buybutton_sheng2.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng2.setIsEnabled(false);
			//置灰第三档.
			menuLayer.buybutton_sheng3.setColor(ccColor3B.ccc3(100,100,100));
			menuLayer.buybutton_sheng3.setIsEnabled(false);
		}
	}
	/**
	 * Starts payment for the first gift pack. Nothing happens if no payment object is registered
	 * on the activity.
	 */
	public void buylibao1(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk;
		if (paySdk!=null) {
			// 调用支付接口..
			paySdk.Pay("TOOL14", PayInterface.BuyItemType.buyLiBao1);
			
		}
	}
	public void buylibao2(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk;
		if (paySdk!=null) {
			// 调用支付接口..
			paySdk.Pay("TOOL15", PayInterface.BuyItemType.buyLiBao2);
		}
	}
	public void buylibao3(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk;
		if (paySdk!=null) {
			// 调用支付接口..
			paySdk.Pay("TOOL16", PayInterface.BuyItemType.buyLiBao3);
		}
	}
	
	
	/**
	 * Builds four character buttons and a close button, greys those already owned, registers them
	 * as rows of uicharacterShop and hides the panel. The ape, owl and mouse buttons are kept in
	 * fields so that the purchase callbacks can grey them later.
	 */
	private void createCharacterShop(){
		
		String btnImgNameString="shopbuybtn.png";
		String img_6yuanString="buybtn_green_6yuan.png";
		String img_10yuanString="buybtn_green_10yuan.png";
		String img_12yuanString="buybtn_green_12yuan.png";
		
		
		chrbuybutton_ape=CCMenuItemImage.item(img_6yuanString, img_6yuanString, this, "buyrole_ape");
		chrbuybutton_ape.setScaleX(Common.kXForIPhone);
		chrbuybutton_ape.setScaleY(Common.kYForIPhone);
		chrbuybutton_ape.itemName_byzq=CCMenuItemImage.ToolItemType.chrshop_ape;
		chrbuybutton_ape.getSelectedImage().setScale(1.05f);
		
		chrbuybutton_owl=CCMenuItemImage.item(img_10yuanString, img_10yuanString, this, "buyrole_owl");
		chrbuybutton_owl.setScaleX(Common.kXForIPhone);
		chrbuybutton_owl.setScaleY(Common.kYForIPhone);
		chrbuybutton_owl.itemName_byzq=CCMenuItemImage.ToolItemType.chrshop_owl;
		chrbuybutton_owl.getSelectedImage().setScale(1.05f);
		
		
		
		chrbuybutton_mouse=CCMenuItemImage.item(img_12yuanString, img_12yuanString, this, "buyrole_mouse");
		chrbuybutton_mouse.setScaleX(Common.kXForIPhone);
		chrbuybutton_mouse.setScaleY(Common.kYForIPhone);
		chrbuybutton_mouse.itemName_byzq=CCMenuItemImage.ToolItemType.chrshop_mouse;
		chrbuybutton_mouse.getSelectedImage().setScale(1.05f);
		
		
		CCMenuItemImage chrbuybutton4=CCMenuItemImage.item(btnImgNameString, btnImgNameString, this, "buyrole_secret");
		chrbuybutton4.setScaleX(Common.kXForIPhone);
		chrbuybutton4.setScaleY(Common.kYForIPhone);
		chrbuybutton4.itemName_byzq=CCMenuItemImage.ToolItemType.chrshop_secret;
		chrbuybutton4.getSelectedImage().setScale(1.05f);
		
		
		// 右上角退出按钮.
		CCMenuItemImage chrshutdownbtn=CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onShutDownChrShop");
		chrshutdownbtn.setScaleX(Common.kXForIPhone);
		chrshutdownbtn.setScaleY(Common.kYForIPhone);
		chrshutdownbtn.getSelectedImage().setScale(1.05f);
		
		// This menu goes in at z-order 2, above the other panels' menus at 1.
		CCMenu chrmenu=CCMenu.menu(chrbuybutton_ape,chrbuybutton_owl,chrbuybutton_mouse,chrbuybutton4,
				chrshutdownbtn);
		chrmenu.setPosition(CGPoint.zero());		
		addChild(chrmenu,2);
		
		// The fourth character button is always greyed and disabled, whatever has been bought.
		chrbuybutton4.setColor(ccColor3B.ccc3(100,100,100));
		chrbuybutton4.setIsEnabled(false);
		
		//初始化角色商店的 Item.
		if (Common.hasbuyApe) {
			chrbuybutton_ape.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_ape.setIsEnabled(false);
		}
		if (Common.hasbuyOwl) {
			chrbuybutton_owl.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_owl.setIsEnabled(false);
		}
		if (Common.hasbuyMouse) {
			chrbuybutton_mouse.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_mouse.setIsEnabled(false);
		}
		
		// Rows are added in the order ape, owl, mouse, fourth button, which fixes their order in
		// the panel.
		uicharacterShop=uIfactory.createShop(this, UIfactory.ShopType.CharacterShop, chrshutdownbtn);
		uicharacterShop.additem(chrbuybutton_ape);
		uicharacterShop.additem(chrbuybutton_owl);
		uicharacterShop.additem(chrbuybutton_mouse);
		uicharacterShop.additem(chrbuybutton4);
		
		
		uicharacterShop.setVisible(false);
		
	}
	//当前按钮置灰,
	public void onCharacterShop(Object sender){	
		//初始化角色商店的 Item.
		if (Common.hasbuyApe) {
			// Checked again on every open because the Common.hasbuy... flags can change after the
			// panel was built.
			chrbuybutton_ape.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_ape.setIsEnabled(false);
		}
		if (Common.hasbuyOwl) {
			chrbuybutton_owl.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_owl.setIsEnabled(false);
			
		}
		if (Common.hasbuyMouse) {
			chrbuybutton_mouse.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_mouse.setIsEnabled(false);
		}
		
		uicharacterShop.setVisible(true);
	}
	/**
	 * Unlike the gift and rank panels there are no scroll arrows to hide here, and no purchase
	 * refresh is done on close.
	 */
	public void onShutDownChrShop(Object sender){	
		
		if (hasPINGBIMenus!=null) {
			for (CCMenu menu : hasPINGBIMenus) {
				menu.setIsTouchEnabled(true);
			}
		}
		black_fg.setVisible(false);
		
		uicharacterShop.setVisible(false);
		
	}
	
	/**
	 * Kept as fields, unlike the fourth button, so that buyrole_*, afterBuy* and onCharacterShop
	 * can grey them after construction.
	 */
	private CCMenuItemImage chrbuybutton_ape; 
	private CCMenuItemImage chrbuybutton_owl;
	private CCMenuItemImage chrbuybutton_mouse;
	
	
	/**
	 * Starts payment only if the ape is not owned yet, passing this layer along with the item
	 * type. If it is already owned, the button is just greyed.
	 */
	public void buyrole_ape(Object sender){	
		if (!Common.hasbuyApe){
			
			PayInterface paySdk=WoodyDaPeckerActivity.paySdk; 
			if (paySdk!=null) {
				paySdk.Pay("TOOL11", PayInterface.BuyItemType.buyRoleApe,this);
			}
			
		}else{
			
			// Reached when the flag became true while the button was still enabled; greying it
			// here keeps it from being pressed again.
			chrbuybutton_ape.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_ape.setIsEnabled(false);
		} 
	}

	/**
	 * Switches the role picker to the newly bought role at index 1. It hides every role sprite and
	 * its info label, shows index 1 untinted, and re-enables and shows the play button. It also
	 * hides the parent's buy button and greys this shop's ape button.
	 */
	public void afterBuyRoleApe(){
		for (int i = 0; i < select_roles.length; i++) {
			//隐藏所有功能Item.
			select_roles[i].setVisible(false);
			roleInfoLables.get(i).roleInfo.setVisible(false);
		}
		//显示购买的角色.
		select_roles[1].setVisible(true);
		// Resetting the tint matters as well as visibility, since a role that is not owned can be
		// shown greyed.
		select_roles[1].setColor(ccColor3B.ccc3(255, 255, 255));
		roleInfoLables.get(1).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255, 255, 255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		
		//隐藏购买按钮的菜单.
		MenuLayer menuLayer=(MenuLayer)parent_;
		// Depends on the parent being a MenuLayer, as in checkBuyWhenShutDownUI_giftShop.
		menuLayer.buyrole_atPlybtn.setVisible(false);
		//自己也应该置灰
		chrbuybutton_ape.setColor(ccColor3B.ccc3(100,100,100));
		chrbuybutton_ape.setIsEnabled(false);
	
	}
	/**
	 * Same flow as buyrole_ape for the owl, with its own payment code and item type.
	 */
	public void buyrole_owl(Object sender){	
		
		
		if (!Common.hasbuyOwl) {
			
			
			PayInterface paySdk=WoodyDaPeckerActivity.paySdk;
			if (paySdk!=null) {
				
				paySdk.Pay("TOOL12", PayInterface.BuyItemType.buyRoleOwl,this);
			}
		}else{
			
			chrbuybutton_owl.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_owl.setIsEnabled(false);
			
		}
		  
	}
	//购买成功之后的处理.
	public void afterBuyOwl(){
		// Same steps as afterBuyRoleApe but selects role index 2 and greys the owl button.
		for (int i = 0; i < select_roles.length; i++) {
			//隐藏所有功能Item.
			select_roles[i].setVisible(false);
			roleInfoLables.get(i).roleInfo.setVisible(false);
		}
		//显示购买的角色.
		select_roles[2].setVisible(true);
		select_roles[2].setColor(ccColor3B.ccc3(255, 255, 255));
		roleInfoLables.get(2).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255, 255, 255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		
		//隐藏购买按钮的菜单.
		MenuLayer menuLayer=(MenuLayer)parent_;
		menuLayer.buyrole_atPlybtn.setVisible(false);
		//自己也应该置灰
		chrbuybutton_owl.setColor(ccColor3B.ccc3(100,100,100));
		chrbuybutton_owl.setIsEnabled(false);
	
		
	}
	/**
	 * Same flow as buyrole_ape for the mouse.
	 */
	public void buyrole_mouse(Object sender){	
		
		
		if (!Common.hasbuyMouse) {
			
			PayInterface paySdk=WoodyDaPeckerActivity.paySdk; 
			if (paySdk!=null) {
				paySdk.Pay("TOOL13", PayInterface.BuyItemType.buyRoleMouse,this);
			}
			

			
		}else{
			
			chrbuybutton_mouse.setColor(ccColor3B.ccc3(100,100,100));
			chrbuybutton_mouse.setIsEnabled(false);
		}
		
	}
	//购买成功之后的处理.
	public void afterBuyMouse(){
		// Same steps as afterBuyRoleApe but selects role index 3, which is why the role arrays
		// need at least four entries.
		for (int i = 0; i < select_roles.length; i++) {
			//隐藏所有功能Item.
			select_roles[i].setVisible(false);
			roleInfoLables.get(i).roleInfo.setVisible(false);
		}
		//显示购买的角色.
		select_roles[3].setVisible(true);
		select_roles[3].setColor(ccColor3B.ccc3(255, 255, 255));
		roleInfoLables.get(3).roleInfo.setVisible(true);
		playMenuItem.setColor(ccColor3B.ccc3(255, 255, 255));
		playMenuItem.setIsEnabled(true);
		playMenuItem.setVisible(true);
		
		//隐藏购买按钮的菜单.
		MenuLayer menuLayer=(MenuLayer)parent_;
		menuLayer.buyrole_atPlybtn.setVisible(false);
		//自己也应该置灰
		chrbuybutton_mouse.setColor(ccColor3B.ccc3(100,100,100));
		chrbuybutton_mouse.setIsEnabled(false);
		
	}
	
	
	
	
	
	public void buyrole_secret(Object sender){	
		//功能未开通.
	}
	
	
	
	/**
	 * Builds three health purchase buttons, each paired with a heart picture, plus a close button,
	 * then hides the panel.
	 */
	private void createHpShop(){
		
		String buybtn_green_2yuan="buybtn_green_2yuan.png";
		String buybtn_green_6yuan="buybtn_green_6yuan.png";
		String buyBtn_green_12Yuan="buybtn_green_12yuan.png";
		// Button order maps to handlers buyhp_1, buyhp_5 and buyhp_10, which pay with codes TOOL2,
		// TOOL3 and TOOL4.
		CCMenuItemImage hpbuybutton1=CCMenuItemImage.item(buybtn_green_2yuan, buybtn_green_2yuan, this, "buyhp_1");
		hpbuybutton1.setScaleX(Common.kXForIPhone);
		hpbuybutton1.setScaleY(Common.kYForIPhone);
		hpbuybutton1.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage hpbuybutton2=CCMenuItemImage.item(buybtn_green_6yuan, buybtn_green_6yuan, this, "buyhp_5");
		hpbuybutton2.setScaleX(Common.kXForIPhone);
		hpbuybutton2.setScaleY(Common.kYForIPhone);
		hpbuybutton2.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage hpbuybutton3=CCMenuItemImage.item(buyBtn_green_12Yuan, buyBtn_green_12Yuan, this, "buyhp_10");
		hpbuybutton3.setScaleX(Common.kXForIPhone);
		hpbuybutton3.setScaleY(Common.kYForIPhone);
		hpbuybutton3.getSelectedImage().setScale(1.05f);
		
		
		CCMenuItemImage shutdownbtn=CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onshutdown_hpshop");
		shutdownbtn.setScaleX(Common.kXForIPhone);
		shutdownbtn.setScaleY(Common.kYForIPhone);
		shutdownbtn.getSelectedImage().setScale(1.05f);
		
		CCMenu menu=CCMenu.menu(hpbuybutton1,hpbuybutton2,hpbuybutton3,shutdownbtn);
		menu.setPosition(CGPoint.zero());		
		addChild(menu,1);
		
		//商品展示.
		uihealthShop=uIfactory.createShop(this, UIfactory.ShopType.healthShop, shutdownbtn);
		
		CCSprite imgheart1=CCSprite.sprite("shopheart1.png");
		CCSprite imgheart2=CCSprite.sprite("shopheart2.png");
		CCSprite imgheart3=CCSprite.sprite("shopheart3.png");
		
		// additem_hpShop takes the button together with its display sprite, unlike the additem
		// used by the other panels.
		uihealthShop.additem_hpShop(hpbuybutton1, imgheart1);
		uihealthShop.additem_hpShop(hpbuybutton2, imgheart2);
		uihealthShop.additem_hpShop(hpbuybutton3, imgheart3);
		
		uihealthShop.setVisible(false);
		
	}
	/**
	 * Only shows the panel; blocking other menus is not done here.
	 */
	public void onhealthShop(Object sender){	
		uihealthShop.setVisible(true);
	}
	/**
	 * Same close steps as the other panels; the health label is not refreshed here but in
	 * afterBuyHp.
	 */
	public void onshutdown_hpshop(Object sender){
		
		if (hasPINGBIMenus!=null) {
			for (CCMenu menu : hasPINGBIMenus) {
				menu.setIsTouchEnabled(true);
			}
		}
		black_fg.setVisible(false);

		
		
		uihealthShop.setVisible(false);
	}
	//购买有回调,来刷新,血量面板.
	public void afterBuyHp(){
		// Formats the current Common.HpValue as a plain integer, for example 7 gives "7".
		healthLabel.setString(String.format("%d",Common.HpValue));
	}
	/**
	 * Each health purchase passes this layer to Pay; nothing happens when paySdk is null.
	 */
	public void buyhp_1(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk; 
		if (paySdk!=null) {
			paySdk.Pay("TOOL2", PayInterface.BuyItemType.buyHp_1,this);
		}
	}
	public void buyhp_5(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk; 
		if (paySdk!=null) {
			paySdk.Pay("TOOL3", PayInterface.BuyItemType.buyHp_5,this);
		}
	}
	public void buyhp_10(Object sender){
		PayInterface paySdk=WoodyDaPeckerActivity.paySdk; 
		if (paySdk!=null) {
			paySdk.Pay("TOOL4", PayInterface.BuyItemType.buyHp_10,this);
		}
	}
	
	
	
	// 个人最好成绩中途排行: 
	private class RankInfos{
			CCMenuItemImage.ToolItemType ranknum;
			boolean isUserSelf=false;
		}
		/**
		 * Builds a twelve-row leaderboard from saved scores, placing the player's best score among
		 * the stored ones. It then adds scroll arrows that page through the rows four at a time
		 * and hides the panel.
		 */
		private void createRankshop(){
			//从 sharedpreference出读出排行榜数据.
			SharedPreferences zqDataBase=CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zqDataBase", Context.MODE_PRIVATE);
			// Twelve stored scores read from private preferences; a missing key reads as 0.
			int[] otherScores={
				zqDataBase.getInt("rank_num1_score", 0),zqDataBase.getInt("rank_num2_score", 0),zqDataBase.getInt("rank_num3_score", 0),
				zqDataBase.getInt("rank_num4_score", 0),zqDataBase.getInt("rank_num5_score", 0),zqDataBase.getInt("rank_num6_score", 0),
				zqDataBase.getInt("rank_num7_score", 0),zqDataBase.getInt("rank_num8_score", 0),zqDataBase.getInt("rank_num9_score", 0),
				zqDataBase.getInt("rank_num10_score", 0),zqDataBase.getInt("rank_num11_score", 0),zqDataBase.getInt("rank_num12_score", 0),	
			};
			// otherTypes[k] is the tag for stored entry k, so scores and tags must stay aligned by
			// index.
			CCMenuItemImage.ToolItemType[] otherTypes={
					CCMenuItemImage.ToolItemType.Rank_num1,CCMenuItemImage.ToolItemType.Rank_num2,CCMenuItemImage.ToolItemType.Rank_num3,
					CCMenuItemImage.ToolItemType.Rank_num4,CCMenuItemImage.ToolItemType.Rank_num5,CCMenuItemImage.ToolItemType.Rank_num6,
					CCMenuItemImage.ToolItemType.Rank_num7,CCMenuItemImage.ToolItemType.Rank_num8,CCMenuItemImage.ToolItemType.Rank_num9,
					CCMenuItemImage.ToolItemType.Rank_num10,CCMenuItemImage.ToolItemType.Rank_num11,CCMenuItemImage.ToolItemType.Rank_num12,
			};
			// Exactly twelve slots; each one becomes the itemName_byzq tag of the rank button with
			// the same number.
			CCMenuItemImage.ToolItemType [] top10Infos=new CCMenuItemImage.ToolItemType[12];
			//从zqDataBase中读出个人最高成绩.
			int userBestScore=zqDataBase.getInt("userBestScore_byzq", 0);	
			// Merges the player into the stored list. Walking the slots in order, the player goes
			// into the first slot whose stored score is strictly lower than the player's best, and
			// every later slot takes the next stored entry. Example: best 500 with stored 900,
			// 700, 400 gives slots Rank_num1, Rank_num2, Rank_user, Rank_num3 … Rank_num11, so
			// Rank_num12 falls off. A tie does not beat a stored score, and a player who beats
			// none is left out. This is a rank only if the stored scores are in descending order.
			for (int i = 0,otherScores_i=0,userHasInRank=0; i < 12; i++) {
				if (userHasInRank ==1) {//把分数高于自己的排行榜 依次读出来. 
					top10Infos[i]=otherTypes[otherScores_i];
					otherScores_i++;
				}else if (userHasInRank ==0) {
					//依次读出在其前面的排行榜.
					if (userBestScore>otherScores[otherScores_i]) {
						//把自己的读出来.
						userHasInRank=1;
						top10Infos[i]=CCMenuItemImage.ToolItemType.Rank_user;
					}else{
						//把比自己低 而且 依次高的排行榜读出来.
						top10Infos[i]=otherTypes[otherScores_i];
						otherScores_i++;
					}
				}
			}
			
			// The rank buttons call doNothing; they exist as menu items only to carry images and
			// itemName_byzq tags.
			CCMenuItemImage rankbutton1=CCMenuItemImage.item("Ranking_icon_NO.1.png", "Ranking_icon_NO.1.png", this, "doNothing");
			rankbutton1.setScaleX(Common.kXForIPhone);
			rankbutton1.setScaleY(Common.kYForIPhone);
			rankbutton1.itemName_byzq=top10Infos[0];
			CCMenuItemImage rankbutton2=CCMenuItemImage.item("Ranking_icon_NO.2.png", "Ranking_icon_NO.2.png", this, "doNothing");
			rankbutton2.setScaleX(Common.kXForIPhone);
			rankbutton2.setScaleY(Common.kYForIPhone);
			rankbutton2.itemName_byzq=top10Infos[1];
			CCMenuItemImage rankbutton3=CCMenuItemImage.item("Ranking_icon_NO.3.png", "Ranking_icon_NO.3.png", this, "doNothing");
			rankbutton3.setScaleX(Common.kXForIPhone);
			rankbutton3.setScaleY(Common.kYForIPhone);
			rankbutton3.itemName_byzq=top10Infos[2];
			
			
			CCMenuItemImage rankbutton4=CCMenuItemImage.item("Ranking_wordart_NO.4.png", "Ranking_wordart_NO.4.png", this, "doNothing");
			rankbutton4.setScaleX(Common.kXForIPhone);
			rankbutton4.setScaleY(Common.kYForIPhone);
			rankbutton4.itemName_byzq=top10Infos[3];
			
			CCMenuItemImage rankbutton5=CCMenuItemImage.item("Ranking_wordart_NO.5.png", "Ranking_wordart_NO.5.png", this, "doNothing");
			rankbutton5.setScaleX(Common.kXForIPhone);
			rankbutton5.setScaleY(Common.kYForIPhone);
			rankbutton5.itemName_byzq=top10Infos[4];
			
			CCMenuItemImage rankbutton6=CCMenuItemImage.item("Ranking_wordart_NO.6.png", "Ranking_wordart_NO.6.png", this, "doNothing");
			rankbutton6.setScaleX(Common.kXForIPhone);
			rankbutton6.setScaleY(Common.kYForIPhone);
			rankbutton6.itemName_byzq=top10Infos[5];
			
			CCMenuItemImage rankbutton7=CCMenuItemImage.item("Ranking_wordart_NO.7.png", "Ranking_wordart_NO.7.png", this, "doNothing");
			rankbutton7.setScaleX(Common.kXForIPhone);
			rankbutton7.setScaleY(Common.kYForIPhone);
			rankbutton7.itemName_byzq=top10Infos[6];
			
			CCMenuItemImage rankbutton8=CCMenuItemImage.item("Ranking_wordart_NO.8.png", "Ranking_wordart_NO.8.png", this, "doNothing");
			rankbutton8.setScaleX(Common.kXForIPhone);
			rankbutton8.setScaleY(Common.kYForIPhone);
			rankbutton8.itemName_byzq=top10Infos[7];
			
			CCMenuItemImage rankbutton9=CCMenuItemImage.item("Ranking_wordart_NO.9.png", "Ranking_wordart_NO.9.png", this, "doNothing");
			rankbutton9.setScaleX(Common.kXForIPhone);
			rankbutton9.setScaleY(Common.kYForIPhone);
			rankbutton9.itemName_byzq=top10Infos[8];
			
			CCMenuItemImage rankbutton10=CCMenuItemImage.item("Ranking_wordart_NO.10.png", "Ranking_wordart_NO.10.png", this, "doNothing");
			rankbutton10.setScaleX(Common.kXForIPhone);
			rankbutton10.setScaleY(Common.kYForIPhone);
			rankbutton10.itemName_byzq=top10Infos[9];
			
			CCMenuItemImage rankbutton11=CCMenuItemImage.item("Ranking_wordart_NO.11.png", "Ranking_wordart_NO.11.png", this, "doNothing");
			rankbutton11.setScaleX(Common.kXForIPhone);
			rankbutton11.setScaleY(Common.kYForIPhone);
			rankbutton11.itemName_byzq=top10Infos[10];
			
			CCMenuItemImage rankbutton12=CCMenuItemImage.item("Ranking_wordart_NO.12.png", "Ranking_wordart_NO.12.png", this, "doNothing");
			rankbutton12.setScaleX(Common.kXForIPhone);
			rankbutton12.setScaleY(Common.kYForIPhone);
			rankbutton12.itemName_byzq=top10Infos[11];
			
			//商店退出按钮
			CCMenuItemImage shutdownbtn=CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onShutdownRankshop");
			shutdownbtn.setScaleX(Common.kXForIPhone);
			shutdownbtn.setScaleY(Common.kYForIPhone);
			shutdownbtn.getSelectedImage().setScale(1.05f);

			
			RankshopItem_moveUp =CCMenuItemImage.item("svbtnMoveUP.png", "svbtnMoveUP_small.png", this, "onRankShopitemMoveUp");
			RankshopItem_moveUp.setScaleX(Common.kXForIPhone);
			RankshopItem_moveUp.setScaleY(Common.kYForIPhone);
			
			
			RankshopItem_moveDown =CCMenuItemImage.item("svbtnMoveDown.png", "svbtnMoveDown_small.png", this, "onRankShopitemMoveDown");
			RankshopItem_moveDown.setScaleX(Common.kXForIPhone);
			RankshopItem_moveDown.setScaleY(Common.kYForIPhone);
			
			

			
			// The close button is listed first; the twelve rank buttons and two arrows follow in
			// one menu at z-order 1.
			CCMenu menu=CCMenu.menu(shutdownbtn,
					rankbutton1,rankbutton2,rankbutton3,
					rankbutton4,rankbutton5,rankbutton6,
					rankbutton7,rankbutton8,rankbutton9,
					rankbutton10,rankbutton11,rankbutton12
					,RankshopItem_moveUp,RankshopItem_moveDown);
			menu.setPosition(CGPoint.zero());		
			addChild(menu,1);
			
			// Row i of uirankShop is rank button i+1, which the four-row page switch below relies
			// on.
			uirankShop=uIfactory.createShop(this, UIfactory.ShopType.Rank, shutdownbtn);
			uirankShop.additem(rankbutton1);
			uirankShop.additem(rankbutton2);
			uirankShop.additem(rankbutton3);
			uirankShop.additem(rankbutton4);
			uirankShop.additem(rankbutton5);
			uirankShop.additem(rankbutton6);
			uirankShop.additem(rankbutton7);
			uirankShop.additem(rankbutton8);
			uirankShop.additem(rankbutton9);
			uirankShop.additem(rankbutton10);
			uirankShop.additem(rankbutton11);
			uirankShop.additem(rankbutton12);
			//排行榜 的移动
			RankshopItem_moveUp.setPosition(shutdownbtn.getPosition().x-636*Common.kXForIPhone*0.9f/2, 
					shutdownbtn.getPosition().y-RankshopItem_moveUp.getContentSize().height*RankshopItem_moveUp.getScaleY()*1.2f);
			// Arrow placement follows the gift shop's pattern with slightly different factors, and
			// it also reads the close button's position after createShop.
			RankshopItem_moveDown.setPosition(RankshopItem_moveUp.getPosition().x, RankshopItem_moveUp.getPosition().y-611*Common.kYForIPhone*0.68f);
			RankshopItem_moveUp.setVisible(false);
			RankshopItem_moveDown.setVisible(false);
			
			
			// Page 0 is shown first, so the up arrow starts disabled.
			RankshopItem_moveUp.setColor(ccColor3B.ccc3(100,100,100));
			RankshopItem_moveUp.setIsEnabled(false);
			
			
			
			uirankShop.setVisible(false);
		}
		
		/**
		 * Scroll callbacks for the leaderboard; they delegate to the paging helpers that use
		 * rankShopMovei.
		 */
		public void onRankShopitemMoveUp(Object sender){
			
			ItemMoveUp_forrank(uirankShop, RankshopItem_moveUp, RankshopItem_moveDown);
		}
		
		public void onRankShopitemMoveDown(Object sender){
			
			ItemMoveDown_forrank(uirankShop, RankshopItem_moveUp, RankshopItem_moveDown);
		}
		
		/**
		 * Moves back one page when rankShopMovei is above 0: it decrements the index, shifts every
		 * row down by four row heights, then shows only the four rows of the current page. At page
		 * 0 it disables the up arrow and enables the down arrow.
		 */
		private void ItemMoveUp_forrank(UIfactory.GameShop gameshop,CCMenuItemImage moveUp,CCMenuItemImage moveDown){
			
			// At page 0 nothing moves, but the arrow and visibility updates below still run.
			if (rankShopMovei>0) {
				rankShopMovei--;
				
				float itemH=gameshop.items.get(0).getContentSize().height*gameshop.items.get(0).getScaleY();
				
				float x,y;
				for(int i=0;i<gameshop.buybtns.size();i++){
					x=gameshop.items.get(i).getPosition().x;
					// Four rows per page, so with an 80-pixel row each page step moves every row
					// by 320 pixels.
					y=gameshop.items.get(i).getPosition().y-itemH*4;
					gameshop.items.get(i).setPosition(x, y);
					
					x=gameshop.showframes.get(i).getPosition().x;
					y=gameshop.showframes.get(i).getPosition().y-itemH*4;
					gameshop.showframes.get(i).setPosition(x, y);
					
					x=gameshop.buybtns.get(i).getPosition().x;
					y=gameshop.buybtns.get(i).getPosition().y-itemH*4;
					gameshop.buybtns.get(i).setPosition(x, y);
				}
				
				
				
				
			}	
			//有moveDown被运行过之后,moveUP才能被利用.
				if (rankShopMovei==0) {
					moveDown.setColor(ccColor3B.ccc3(255,255,255));
					moveDown.setIsEnabled(true);
					moveUp.setColor(ccColor3B.ccc3(100,100,100));
					moveUp.setIsEnabled(false);
				}
			// Visibility depends only on rankShopMovei, so it stays right even if a press was
			// ignored. Page 1 shows rows 4-7 and page 2 shows rows 8 to the end.
			switch (rankShopMovei) {
			case 0:
					
				for(int i=0;i<4;i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				//位置控制
				for(int i=4;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}		
				
				//确定显示和不显示的.
				break;
			case 1:
				
				for(int i=0;i<4;i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}

				for(int i=4;i<8;i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				
				//位置控制
				for(int i=8;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}
				
				//确定显示和不显示的.
				
				break;
			case 2:
				
				for(int i=0;i<8;i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}
				
				//位置控制
				for(int i=8;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				
				
				//确定显示和不显示的.
				
				break;

			default:
				break;
			}
		
			
			
	
		}
		
		/**
		 * Moves forward one page while rankShopMovei is below 2: it increments the index and
		 * shifts every row up by four row heights. At page 2 it disables the down arrow and
		 * enables the up arrow, then applies the same four-row visibility switch.
		 */
		private void ItemMoveDown_forrank(UIfactory.GameShop gameshop,CCMenuItemImage moveUP,CCMenuItemImage moveDown){
			
			// The limit of 2 matches twelve rows at four per page.
			if (rankShopMovei<2) {
				rankShopMovei++;
				
				float itemH=gameshop.items.get(0).getContentSize().height*gameshop.items.get(0).getScaleY();
				
				float x,y;
				for(int i=0;i<gameshop.buybtns.size();i++){
					x=gameshop.items.get(i).getPosition().x;
					y=gameshop.items.get(i).getPosition().y+itemH*4;
					gameshop.items.get(i).setPosition(x, y);
					
					x=gameshop.showframes.get(i).getPosition().x;
					y=gameshop.showframes.get(i).getPosition().y+itemH*4;
					gameshop.showframes.get(i).setPosition(x, y);
					
					x=gameshop.buybtns.get(i).getPosition().x;
					y=gameshop.buybtns.get(i).getPosition().y+itemH*4;
					gameshop.buybtns.get(i).setPosition(x, y);
				}
			}
		
			// Arrow states change only at the ends of the range; a middle page leaves them as they
			// were.
			if (rankShopMovei==2) {
				moveDown.setColor(ccColor3B.ccc3(100,100,100));
				moveDown.setIsEnabled(false);
				moveUP.setColor(ccColor3B.ccc3(255,255,255));
				moveUP.setIsEnabled(true);
			}
			
			switch (rankShopMovei) {
			case 0:
					
				for(int i=0;i<4;i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				//位置控制
				for(int i=4;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}		
				
				//确定显示和不显示的.
				break;
			case 1:
				
				for(int i=0;i<4;i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}

				for(int i=4;i<8;i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				
				//位置控制
				for(int i=8;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}
				
				//确定显示和不显示的.
				
				break;
			case 2:
				
				for(int i=0;i<8;i++){
					gameshop.items.get(i).setVisible(false);
					gameshop.showframes.get(i).setVisible(false);
					gameshop.buybtns.get(i).setVisible(false);
				}
				
				//位置控制
				for(int i=8;i<gameshop.items.size();i++){
					gameshop.items.get(i).setVisible(true);
					gameshop.showframes.get(i).setVisible(true);
					gameshop.buybtns.get(i).setVisible(true);
				}
				
				//确定显示和不显示的.
				
				break;

			default:
				break;
			}
			
			
	
		}

		/**
		 * Closes the leaderboard: re-enables blocked menus, hides the overlay, the panel and both
		 * arrows. rankShopMovei and the row positions are kept, so the panel reopens on the same
		 * page.
		 */
		public void onShutdownRankshop(Object sender){
			
			if (hasPINGBIMenus!=null) {
				for (CCMenu menu : hasPINGBIMenus) {
					menu.setIsTouchEnabled(true);
				}
			}
			black_fg.setVisible(false);
	
			
			
			uirankShop.setVisible(false);
			RankshopItem_moveUp.setVisible(false);
			RankshopItem_moveDown.setVisible(false);
		}
		
		/**
		 * Shows the leaderboard panel but not its arrows.
		 */
		public void onTop(Object sender){
			uirankShop.setVisible(true);
		}
		
		// 设置界面
		private CCMenuItemImage setupUI_musicbtnBg;
		/**
		 * Settings widgets are fields so that setupUI_setvisible and the toggle handlers can reach
		 * them after construction.
		 */
		private CCMenuItemImage setupUI_musicBtn;
		private CCMenuItemImage setupUI_soundbtnBg;
		private CCMenuItemImage setupUI_soundBtn;
		private CCSprite setupUI_MusicIcon;
		private CCSprite setupUI_SoundIcon;
		private CCMenuItemImage setupUI_shudownBtn;
		private CCMenuItemImage setupUi_play_direction;
		
		private CCSprite setupUI_Bg;
		private CCSprite setupUI_tablet;
		private CCSprite setupUI_tabletWord;
		private CCLabel kefuPhoneCcLabel;
		
		
		/**
		 * Builds the settings panel around a centred background: a title plate, music and sound
		 * switches, a play direction button, a text label and a close button. It ends hidden.
		 */
		private void createSetUpUI(){
			
			setupUI_Bg=CCSprite.sprite("ui_buyhp_bg.png");
			setupUI_Bg.setScaleX(Common.kXForIPhone);
			setupUI_Bg.setScaleY(Common.kYForIPhone);
			// Everything else in the panel is positioned relative to this centre point, so moving
			// the background moves the whole panel.
			setupUI_Bg.setPosition(Common.SCREEN_WIDTH/2.0f, Common.SCREEN_HEIGHT/2.0f);
			addChild(setupUI_Bg,0);
			
			
			setupUI_tablet=CCSprite.sprite("bg_title.png");
			setupUI_tablet.setScaleX(Common.kXForIPhone);
			setupUI_tablet.setScaleY(Common.kYForIPhone);
			// Title plate sits 40 percent of the scaled background height above its centre.
			setupUI_tablet.setPosition(setupUI_Bg.getPosition().x, setupUI_Bg.getPosition().y+setupUI_Bg.getContentSize().height*0.8f*Common.kYForIPhone/2);
			addChild(setupUI_tablet,0);
			
			setupUI_tabletWord=CCSprite.sprite("titleword_setup.png");
			setupUI_tabletWord.setScaleX(Common.kXForIPhone);
			setupUI_tabletWord.setScaleY(Common.kYForIPhone);
			setupUI_tabletWord.setPosition(setupUI_tablet.getPosition().x, setupUI_tablet.getPosition().y);
			addChild(setupUI_tabletWord,0);
			
			
			
			setupUI_MusicIcon=CCSprite.sprite("Set_icon_music.png");
			setupUI_MusicIcon.setScaleX(Common.kXForIPhone);
			setupUI_MusicIcon.setScaleY(Common.kYForIPhone);
			
			// Music icon sits a quarter of the scaled background width left of centre, one scaled
			// icon height above it.
			setupUI_MusicIcon.setPosition(setupUI_Bg.getPosition().x-setupUI_Bg.getContentSize().width*0.5f*Common.kXForIPhone/2,
					setupUI_Bg.getPosition().y+setupUI_MusicIcon.getContentSize().height*Common.kYForIPhone);
			addChild(setupUI_MusicIcon,0);
			
			setupUI_musicbtnBg=CCMenuItemImage.item("Set_bg_input.png", "Set_bg_input.png", this, "onMusicSetupCtrl");
			setupUI_musicbtnBg.setScaleX(Common.kXForIPhone);
			setupUI_musicbtnBg.setScaleY(Common.kYForIPhone);
			// Each switch track sits to the right of its icon by 0.4 of the scaled background
			// width.
			setupUI_musicbtnBg.setPosition(setupUI_MusicIcon.getPosition().x+setupUI_Bg.getContentSize().width*1.2f*Common.kXForIPhone/3, 
					setupUI_MusicIcon.getPosition().y);
			
			setupUI_musicBtn=CCMenuItemImage.item("Set_btn.png", "Set_btn.png", this, "onMusicSetupCtrl");
			setupUI_musicBtn.setScaleX(Common.kXForIPhone);
			setupUI_musicBtn.setScaleY(Common.kYForIPhone);
			
			// Knob offset is a quarter of 0.9 of the scaled track width, right for on and left for
			// off; a 200-pixel track at scale 1 gives 45 pixels.
			if (!Common.isplayMusic) {
				setupUI_musicBtn.setPosition(setupUI_musicbtnBg.getPosition().x-setupUI_musicbtnBg.getContentSize().width*0.9f*Common.kXForIPhone/4, setupUI_musicbtnBg.getPosition().y);
			}else {
				setupUI_musicBtn.setPosition(setupUI_musicbtnBg.getPosition().x+setupUI_musicbtnBg.getContentSize().width*0.9f*Common.kXForIPhone/4, setupUI_musicbtnBg.getPosition().y);
			}
			setupUI_musicBtn.getSelectedImage().setScale(1.05f);
			
			
			setupUI_SoundIcon=CCSprite.sprite("Set_icon_sound.png");
			setupUI_SoundIcon.setScaleX(Common.kXForIPhone);
			setupUI_SoundIcon.setScaleY(Common.kYForIPhone);
			setupUI_SoundIcon.setPosition(setupUI_Bg.getPosition().x-setupUI_Bg.getContentSize().width*0.5f*Common.kXForIPhone/2, 
					setupUI_Bg.getPosition().y-setupUI_MusicIcon.getContentSize().height*Common.kYForIPhone/2);
			addChild(setupUI_SoundIcon,0);
			
			//play direction
			setupUi_play_direction=CCMenuItemImage.item("btn_play_direction.png", "btn_play_direction.png", this, "onPlayDirection");
			setupUi_play_direction.setScaleX(Common.kXForIPhone);
			setupUi_play_direction.setScaleY(Common.kYForIPhone);
			// Play direction button sits under the sound row, 1.2 of its own scaled height below
			// the sound icon.
			setupUi_play_direction.setPosition(setupUI_Bg.getPosition().x, setupUI_SoundIcon.getPosition().y-setupUi_play_direction.getContentSize().height*setupUi_play_direction.getScaleY()*1.2f);
			setupUi_play_direction.getSelectedImage().setScale(1.05f);
			
			//客服电话
			kefuPhoneCcLabel=CCLabel.makeLabel("客服电话: 0000-00000000","Arial",30);
			kefuPhoneCcLabel.setColor(ccColor3B.ccc3(96,56,17));
			kefuPhoneCcLabel.setScaleX(Common.kXForIPhone);
			kefuPhoneCcLabel.setScaleY(Common.kYForIPhone);
			// Label sits 1.5 of its own scaled height below the play direction button.
			kefuPhoneCcLabel.setPosition(setupUI_Bg.getPosition().x, 
					setupUi_play_direction.getPosition().y-kefuPhoneCcLabel.getContentSize().height*kefuPhoneCcLabel.getScaleY()*1.5f);
			this.addChild(kefuPhoneCcLabel,0);
			
			
			setupUI_soundbtnBg=CCMenuItemImage.item("Set_bg_input.png", "Set_bg_input.png", this, "onSoundSetupCtrl");
			setupUI_soundbtnBg.setScaleX(Common.kXForIPhone);
			setupUI_soundbtnBg.setScaleY(Common.kYForIPhone);
			setupUI_soundbtnBg.setPosition(setupUI_SoundIcon.getPosition().x+setupUI_Bg.getContentSize().width*1.2f*Common.kXForIPhone/3, 
					setupUI_SoundIcon.getPosition().y);
			
			setupUI_soundBtn=CCMenuItemImage.item("Set_btn.png", "Set_btn.png", this, "onSoundSetupCtrl");
			setupUI_soundBtn.setScaleX(Common.kXForIPhone);
			setupUI_soundBtn.setScaleY(Common.kYForIPhone);
			// Knob right of centre means sound effects are on, as for music.
			if (Common.isplaySound) {
				setupUI_soundBtn.setPosition(setupUI_soundbtnBg.getPosition().x+setupUI_soundbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_soundbtnBg.getPosition().y);
			}else {
				setupUI_soundBtn.setPosition(setupUI_soundbtnBg.getPosition().x-setupUI_soundbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_soundbtnBg.getPosition().y);
			}
			setupUI_soundBtn.getSelectedImage().setScale(1.05f);
			
			// 右上角关闭按钮.
			setupUI_shudownBtn=CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onShutDownsetupUI");
			setupUI_shudownBtn.setScaleX(Common.kXForIPhone);
			setupUI_shudownBtn.setScaleY(Common.kYForIPhone);
			// Close button goes near the background's top-right corner, using the same 0.9 width
			// and 0.8 height factors as the title plate.
			setupUI_shudownBtn.setPosition(setupUI_Bg.getPosition().x+setupUI_Bg.getContentSize().width*Common.kXForIPhone*0.9f/2, 
					setupUI_Bg.getPosition().y+setupUI_Bg.getContentSize().height*Common.kYForIPhone*0.8f/2);
			
			setupUI_shudownBtn.getSelectedImage().setScale(1.05f);
			
			// Track and knob are both menu items calling the same handler, so tapping either one
			// toggles the setting.
			CCMenu menu=CCMenu.menu(setupUi_play_direction,setupUI_musicbtnBg,setupUI_soundbtnBg,setupUI_shudownBtn,setupUI_musicBtn,setupUI_soundBtn);
			menu.setPosition(CGPoint.zero());
			addChild(menu,1);
			
			// The sprites and menu items are added above, so this call only hides them.
			setupUI_setvisible(false);
		}
		/**
		 * Replaces the whole running scene with a fresh one holding the play direction animation
		 * layer, so this menu screen is left.
		 */
		public void onPlayDirection(Object sender){
			CCScene scene=CCScene.node();
			scene.addChild(new AnimForPlayDirectionLayer(),1);
			CCDirector.sharedDirector().replaceScene(scene);

		}
		/**
		 * Toggles background music from Common.isplayMusic, moves the knob to match, then stores
		 * the new flag.
		 */
		public void onMusicSetupCtrl(Object sender){	
			
			// When turning music on, the current track is stopped before the menu track is
			// started, so the two do not overlap.
			if (!Common.isplayMusic) {
				setupUI_musicBtn.setPosition(setupUI_musicbtnBg.getPosition().x+setupUI_musicbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_musicbtnBg.getPosition().y);
				// 关闭背景音
				MediaGlobal._shared().stopMusic();
				//打开
				MediaGlobal._shared().playMusic(R.raw.denglumusic, true);
				
				
				Common.isplayMusic=true;
			}else {
				setupUI_musicBtn.setPosition(setupUI_musicbtnBg.getPosition().x-setupUI_musicbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_musicbtnBg.getPosition().y);
				// 关闭背景音
				MediaGlobal._shared().stopMusic();
				Common.isplayMusic=false;
			}
			// Runs after the flag is updated in either branch, so it sees the new value.
			CommonMethod.setMusicPreFerV();
			
			
		}
		/**
		 * The settings panel has no container node, so this list is what opens and closes it; any
		 * new settings widget must be added here or it stays on screen.
		 */
		public void setupUI_setvisible(boolean flag){
			
			setupUI_Bg.setVisible(flag);
			setupUI_MusicIcon.setVisible(flag);
			setupUI_SoundIcon.setVisible(flag);
			setupUI_shudownBtn.setVisible(flag);
			setupUI_tablet.setVisible(flag);
			setupUI_tabletWord.setVisible(flag);
			
			setupUI_musicbtnBg.setVisible(flag);
			setupUI_soundbtnBg.setVisible(flag);
			setupUI_musicBtn.setVisible(flag);
			setupUI_soundBtn.setVisible(flag);
			
			setupUi_play_direction.setVisible(flag);
			kefuPhoneCcLabel.setVisible(flag);
		}
		/**
		 * Same close steps as the shop panels, ending with setupUI_setvisible(false).
		 */
		public void onShutDownsetupUI(Object sender){
			
			if (hasPINGBIMenus!=null) {
				for (CCMenu menu : hasPINGBIMenus) {
					menu.setIsTouchEnabled(true);
				}
			}
			black_fg.setVisible(false);
		
			setupUI_setvisible(false);
		}
		
/**
 * Opens the settings panel by making every listed widget visible.
 */
public void onSetUpUI(Object sender){		
			setupUI_setvisible(true);
		}
		
		/**
		 * Unlike the music toggle, this flips the flag first and then places the knob from the new
		 * value; no sound is started or stopped here.
		 */
		public void onSoundSetupCtrl(Object sender){
			Common.isplaySound=!Common.isplaySound;
			
			// Called after the flip, so it sees the new sound setting.
			CommonMethod.setSoundPreFerV();
			if (Common.isplaySound) {
				setupUI_soundBtn.setPosition(setupUI_soundbtnBg.getPosition().x+setupUI_soundbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_soundbtnBg.getPosition().y);
			}else {
				setupUI_soundBtn.setPosition(setupUI_soundbtnBg.getPosition().x-setupUI_soundbtnBg.getContentSize().width*Common.kXForIPhone*0.9f/4, setupUI_soundbtnBg.getPosition().y);
			}
			
		}
		
		/**
		 * Touch callbacks do no work of their own: begin returns true and move and end return
		 * false.
		 */
		@Override
	    public boolean ccTouchesBegan(MotionEvent event)
		{
			
		
			return true;
		}

		@Override
		public boolean ccTouchesMoved(MotionEvent event) {
			
			
	        return false;
		}

		@Override
		public boolean ccTouchesEnded(MotionEvent event) {
			return false;
		}
		
}
