/*
 * Builds a hidden health-purchase panel as a cocos2d layer: a dimming backdrop, a background,
 * three stacked offer rows each with a buy button, a title plate and a close button. The owner
 * shows it with setShopsible(true) and the close button hides it again. Each buy button passes a
 * product code and item type to the shared payment interface, and removeCache releases the panel's
 * nodes.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class HeartShop extends CCLayer
{
	
	CCSprite blackBg;
	CCSprite  hpShopBGCcSprite,paibianCcSprite,paibian_wordCcSprite;
    CCSprite   hpshopItem1,hpshopItem2,hpshopItem3;
	CCMenuItemImage hpbuybutton1,hpbuybutton2,hpbuybutton3;
	CCMenuItemImage  shutdownbtn;
	public HeartShop()
	{
		createHpShop();
	}
	
	/**
	 * Releases the seven sprites and four menu items through CommonMethod helpers; the CCMenu that
	 * holds the buttons is not passed to them.
	 */
	public void removeCache()
	{
		CommonMethod.removeSprite(blackBg);
		
		CommonMethod.removeSprite(hpShopBGCcSprite);
		
		CommonMethod.removeSprite(paibianCcSprite);
		
		CommonMethod.removeSprite(paibian_wordCcSprite);
		
		CommonMethod.removeSprite(hpshopItem1);
	
		CommonMethod.removeSprite(hpshopItem2);
		
		CommonMethod.removeSprite(hpshopItem3);
		
		CommonMethod.removeMenuItem(hpbuybutton1);
		CommonMethod.removeMenuItem(hpbuybutton2);
		CommonMethod.removeMenuItem(hpbuybutton3);
		
		CommonMethod.removeMenuItem(shutdownbtn);
		
	}
	
	private void createHpShop()
	{
		blackBg = CCSprite.sprite("black_fg.png");
		// The scale is twice the screen size in pixels, not a ratio, so the texture is stretched
		// far past the screen; e.g. SCREEN_WIDTH 800 gives an x scale of 1600.
		blackBg.setScaleX(Common.SCREEN_WIDTH*2);
		blackBg.setScaleY(Common.SCREEN_HEIGHT*2);
		blackBg.setPosition(-50, -50);
		addChild(blackBg,-1);
		
		
		hpShopBGCcSprite = CCSprite.sprite("ui_buyhp_bg.png");
		hpShopBGCcSprite.setScaleX(Common.kXForIPhone);
		hpShopBGCcSprite.setScaleY(Common.kYForIPhone);
		hpShopBGCcSprite.setPosition(Common.SCREEN_WIDTH / 2, Common.SCREEN_HEIGHT / 2);
		addChild(hpShopBGCcSprite,0);
		
		hpshopItem1 = CCSprite.sprite("manua_hpitem1.png");
		hpshopItem1.setScaleX(Common.kXForIPhone);
		hpshopItem1.setScaleY(Common.kYForIPhone);
		// The top row sits one sixth of the background's scaled height above its centre; a
		// 600-pixel background with kYForIPhone 1 puts it 100 pixels up.
		hpshopItem1.setPosition(hpShopBGCcSprite.getPosition().x,hpShopBGCcSprite.getPosition().y+hpShopBGCcSprite.getContentSize().height*Common.kYForIPhone/6);
        addChild(hpshopItem1,0);
        
        hpshopItem2 = CCSprite.sprite("manua_hpitem2.png");
		hpshopItem2.setScaleX(Common.kXForIPhone);
		hpshopItem2.setScaleY(Common.kYForIPhone);
		// Each later row goes one scaled row height below the previous one, so rows of equal
		// height stack edge to edge.
		hpshopItem2.setPosition(hpshopItem1.getPosition().x, hpshopItem1.getPosition().y-hpshopItem2.getContentSize().height*Common.kYForIPhone);
        addChild(hpshopItem2,0);
        
        hpshopItem3 = CCSprite.sprite("manua_hpitem3.png");
		hpshopItem3.setScaleX(Common.kXForIPhone);
		hpshopItem3.setScaleY(Common.kYForIPhone);
		hpshopItem3.setPosition(hpshopItem2.getPosition().x,  hpshopItem2.getPosition().y-hpshopItem3.getContentSize().height*Common.kYForIPhone);
        addChild(hpshopItem3,0);
        
        paibianCcSprite = CCSprite.sprite("bg_title.png");
        paibianCcSprite.setScaleX(Common.kXForIPhone);
        paibianCcSprite.setScaleY(Common.kYForIPhone);
        // The title plate sits 1.3/3 of the background's scaled height above its centre, 260
        // pixels in the 600-pixel example; the close button uses the same offset.
        paibianCcSprite.setPosition(hpShopBGCcSprite.getPosition().x, hpShopBGCcSprite.getPosition().y + hpShopBGCcSprite.getContentSize().height*1.3f*Common.kYForIPhone / 3);
        addChild(paibianCcSprite,0);
		
        paibian_wordCcSprite = CCSprite.sprite("health_uiword.png");
        paibian_wordCcSprite.setScaleX(Common.kXForIPhone);
        paibian_wordCcSprite.setScaleY(Common.kYForIPhone);
        paibian_wordCcSprite.setPosition(paibianCcSprite.getPosition().x, paibianCcSprite.getPosition().y);
        // Both are at z 0, so the text is drawn over the plate only because it is added later.
        addChild(paibian_wordCcSprite, 0);
        
       
        
        
        String imgName_2yuanBuyString = "buybtn_green_2yuan.png";
        String imgName_6yuanBuyString = "buybtn_green_6yuan.png";
        String imgName_12yuanBuyString = "buybtn_green_12yuan.png";
        
        // The selector is looked up by name, so renaming buyhp_1, buyhp_5, buyhp_10 or
        // onshutdown_hpshop breaks a button without a compile error. Normal and selected images
        // are the same file, so the 1.05 scale is the only pressed feedback.
        hpbuybutton1 = CCMenuItemImage.item(imgName_2yuanBuyString,imgName_2yuanBuyString,this, "buyhp_1");
        hpbuybutton1.setScaleX(Common.kXForIPhone);
        hpbuybutton1.setScaleY(Common.kYForIPhone);
        // The button centre is a quarter of the row's scaled width right of the row centre,
        // halfway to its right edge.
        hpbuybutton1.setPosition(hpshopItem1.getPosition().x+hpshopItem1.getContentSize().width*hpshopItem1.getScaleX()/4, hpshopItem1.getPosition().y);
        hpbuybutton1.getSelectedImage().setScale(1.05f);
        
        hpbuybutton2 = CCMenuItemImage.item(imgName_6yuanBuyString,imgName_6yuanBuyString,this, "buyhp_5");
        hpbuybutton2.setScaleX(Common.kXForIPhone);
        hpbuybutton2.setScaleY(Common.kYForIPhone);
        hpbuybutton2.setPosition(hpshopItem2.getPosition().x+hpshopItem2.getContentSize().width*hpshopItem2.getScaleX()/4, hpshopItem2.getPosition().y);
        hpbuybutton2.getSelectedImage().setScale(1.05f);     
        
        hpbuybutton3 = CCMenuItemImage.item(imgName_12yuanBuyString,imgName_12yuanBuyString,this, "buyhp_10");
        hpbuybutton3.setScaleX(Common.kXForIPhone);
        hpbuybutton3.setScaleY(Common.kYForIPhone);
        hpbuybutton3.setPosition(hpshopItem3.getPosition().x+hpshopItem3.getContentSize().width*hpshopItem3.getScaleX()/4, hpshopItem3.getPosition().y);
        hpbuybutton3.getSelectedImage().setScale(1.05f);     
        
        
        
        shutdownbtn = CCMenuItemImage.item("btn_close.png", "btn_close.png", this, "onshutdown_hpshop");
		shutdownbtn.setScaleX(Common.kXForIPhone);
		shutdownbtn.setScaleY(Common.kYForIPhone);
		// The close button is 45% of the background's scaled width right of centre.
		shutdownbtn.setPosition(hpShopBGCcSprite.getPosition().x + hpShopBGCcSprite.getContentSize().width*0.9f*Common.kXForIPhone/2, hpShopBGCcSprite.getPosition().y + hpShopBGCcSprite.getContentSize().height*1.3f*Common.kYForIPhone / 3);
		shutdownbtn.getSelectedImage().setScale(1.05f);

		CCMenu menu = CCMenu.menu(hpbuybutton1, hpbuybutton2,hpbuybutton3, shutdownbtn);
		
		// A CCMenu is centred on the screen by default; moving it to the origin makes the item
		// positions act as layer coordinates.
		menu.setPosition(CGPoint.zero());
	    addChild(menu, 1);
		setShopsible(false);
		
		
	}
	
	/**
	 * Sets visibility on each of the eleven panel nodes one by one; the layer and the menu node
	 * keep their own visibility.
	 */
	public void setShopsible(boolean v)
	{
		blackBg.setVisible(v);
		hpShopBGCcSprite.setVisible(v);
		paibianCcSprite.setVisible(v);
		paibian_wordCcSprite.setVisible(v);
		hpshopItem1.setVisible(v);
		hpshopItem2.setVisible(v);
		hpshopItem3.setVisible(v);
		hpbuybutton1.setVisible(v);
		hpbuybutton2.setVisible(v);
		hpbuybutton3.setVisible(v);
		
		shutdownbtn.setVisible(v);
		
		
	}
	public void onshutdown_hpshop(Object sender)
	{
		setShopsible(false);
	}
	
	/**
	 * With a null WoodyDaPeckerActivity.paySdk the tap does nothing and no failure callback runs;
	 * otherwise Pay gets a product code and the 1-HP gkMenuLayer item type.
	 */
	public void buyhp_1(Object sender)
	{
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
    	if(paySdk != null)
    	{
    		paySdk.Pay("TOOL2",PayInterface.BuyItemType.buyHp_1_gkMenuLayer);
    				
    	}
	}
	
	/**
	 * Same flow as buyhp_1, with the second code and the 5-HP item type.
	 */
	public void buyhp_5(Object sender)
	{
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
    	if(paySdk != null)
    	{
    		paySdk.Pay("TOOL3",PayInterface.BuyItemType.buyHp_5_gkMenuLayer);
    	}
	}
	
	/**
	 * Same flow, with the third code and the 10-HP item type.
	 */
	public void buyhp_10(Object sender)
	{
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
    	if(paySdk != null)
    	{
    		paySdk.Pay("TOOL4",PayInterface.BuyItemType.buyHp_10_gkMenuLayer);
    	}
	}
	
}
