/*
 * Builds the shop screen: a back button, a digit label, a vertical scroll view and a character
 * shop panel made of five buy buttons and a close button. All buttons sit in one menu at the layer
 * origin. Each button's action is a method name string, which cocos2d looks up on this layer when
 * the button is tapped, so renaming those methods breaks the buttons. The start point of a touch
 * is stored, and when the touch ends, both points go to the character shop's checktouch.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class ShopLayer extends CCLayer
{
	
	
	//////////////////////////shop////////////////////////
	UIfactory.GameShop uicharactershop;
	UIfactory.GameShop uishopShop;
	private CCLabelAtlas itemNum;
	CCSprite blast;
	CCAction ddsAction;
	MyAnimations myactAnimations;
	public MoveLayer moveLayer;
	private Myscrollview myscrollview;
	private CGPoint prevPT;
	/**
	 * The base offsets 36 and 282 are multiplied by the same per-axis factors that scale the
	 * sprites.
	 */
	private final float BACK_POS_X = 36*Common.kXForIPhone;
	private final float BACK_POS_Y = 282*Common.kYForIPhone;
	private CCMenuItemImage returnButton;
	public ShopLayer()
	{
	
		this.init();
		
	}
	private void init()
	{
		// Both images use the same file, so pressing the button shows only as the 1.1 scale on the
		// selected image.
		returnButton = CCMenuItemImage.item("number(38x51).png",
				"number(38x51).png", this, "onBack");
		this.returnButton.setScaleX(Common.kXForIPhone);
		this.returnButton.setScaleY(Common.kYForIPhone);
		this.returnButton.setPosition(BACK_POS_X, BACK_POS_Y);
		returnButton.getSelectedImage().setScale(1.1f);

		
		
		CGPoint leftop=CGPoint.make(100, 500);
		CGPoint rightbottom=CGPoint.make(500, 100);
		// The corners (100,500) and (500,100) give a 400 by 400 rectangle with vertical movement.
		// The values are not scaled by the Common factors.
		myscrollview=new Myscrollview(this,leftop,rightbottom,Myscrollview.MoveMent.vertical);
		itemNum = CCLabelAtlas.label("0123456789", "number(38x51).png", 38,51, '0');
		itemNum.setScaleX(Common.kXForIPhone);
		itemNum.setScaleY(Common.kYForIPhone);
		
		// With anchor (0, 0.5), the label grows to the right from x = 30 scaled, and its vertical
		// middle sits at 14% of the screen height.
		itemNum.setPosition(30*Common.kXForIPhone,0.14f*Common.SCREEN_HEIGHT);
		itemNum.setAnchorPoint(0, 0.5f);
		itemNum.setString("1236549870");
		addChild(itemNum);
		UIfactory createuiFactory=new UIfactory();
		
		
		// buytool1 to buytool5 are resolved by name on this layer at tap time.
		CCMenuItemImage chrbuybutton1 = CCMenuItemImage.item(
				"buybtn_green.png", "buybtn_green.png", this, "buytool1");
		chrbuybutton1.setScaleX(Common.kXForIPhone);
		chrbuybutton1.setScaleY(Common.kYForIPhone);
		chrbuybutton1.getSelectedImage().setScale(1.05f);
				
		CCMenuItemImage chrbuybutton2 = CCMenuItemImage.item(
				"buybtn_green.png", "buybtn_green.png", this, "buytool2");
		chrbuybutton2.setScaleX(Common.kXForIPhone);
		chrbuybutton2.setScaleY(Common.kYForIPhone);
		chrbuybutton2.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage chrbuybutton3 =CCMenuItemImage.item(
				"buybtn_green.png", "buybtn_green.png", this, "buytool3");
		chrbuybutton3.setScaleX(Common.kXForIPhone);
		chrbuybutton3.setScaleY(Common.kYForIPhone);
		chrbuybutton3.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage chrbuybutton4 =CCMenuItemImage.item(
				"buybtn_green.png", "buybtn_green.png", this, "buytool4");
		chrbuybutton4.setScaleX(Common.kXForIPhone);
		chrbuybutton4.setScaleY(Common.kYForIPhone);
		chrbuybutton4.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage chrbuybutton5 =CCMenuItemImage.item(
				"buybtn_green.png", "buybtn_green.png", this, "buytool5");
		chrbuybutton5.setScaleX(Common.kXForIPhone);
		chrbuybutton5.setScaleY(Common.kYForIPhone);
		chrbuybutton5.getSelectedImage().setScale(1.05f);
		
		CCMenuItemImage chrshutdownbtn =CCMenuItemImage.item(
				"btn_close.png", "btn_close.png", this, "testchrshopshutdown");
		chrshutdownbtn.setScaleX(Common.kXForIPhone);
		chrshutdownbtn.setScaleY(Common.kYForIPhone);
		chrshutdownbtn.getSelectedImage().setScale(1.05f);
		
		// createMenuItem sets a uniform scale and position (100, 0). The per-axis scale below then
		// replaces that scale, while the position stays.
		CCMenuItemImage chrtestBtn7 = this.createMenuItem("buybtn_green.png",
				"testchrshopopen", Common.kXForIPhone, 100,
				0);
		chrtestBtn7.setScaleX(Common.kXForIPhone);
		chrtestBtn7.setScaleY(Common.kYForIPhone);
		
		
		
		
		// With the menu at the origin, item positions are layer coordinates. Only returnButton
		// (BACK_POS_X, BACK_POS_Y) and chrtestBtn7 (100, 0) are given one here.
		CCMenu chrmenu=CCMenu.menu(returnButton,chrbuybutton1,chrbuybutton2,chrbuybutton3,chrbuybutton4,chrbuybutton5,chrtestBtn7,chrshutdownbtn);
		chrmenu.setPosition(CGPoint.zero());
		// A z-order of 1 draws the menu above itemNum, which was added at the default z-order.
		addChild(chrmenu,1);
		
		// The shop gets the close button when it is created, and the buy buttons are then added in
		// order 1 to 5.
		uicharactershop=createuiFactory.createShop(this, UIfactory.ShopType.CharacterShop,chrshutdownbtn);
		uicharactershop.additem(chrbuybutton1);
		uicharactershop.additem(chrbuybutton2);
		uicharactershop.additem(chrbuybutton3);
		uicharactershop.additem(chrbuybutton4);
		uicharactershop.additem(chrbuybutton5);
		// Without this call, none of the ccTouches callbacks below would be called.
		setIsTouchEnabled(true);
	}
	/**
	 * Uses one image for both states and scales only the selected state to 1.1 as press feedback.
	 */
	CCMenuItemImage createMenuItem(String imgName, String itemMethod,
			float itemSacle, float itemPosX, float itemPosY) {
		CCMenuItemImage itemButton = CCMenuItemImage.item(imgName, imgName,
				this, itemMethod);
		itemButton.setScale(itemSacle);
		itemButton.setPosition(itemPosX, itemPosY);
		itemButton.getSelectedImage().setScale(1.1f);
		return itemButton;
	}
	/**
	 * Builds a new scene holding a new MenuLayer and fades to it over 1 second. replaceScene drops
	 * the current scene with this layer.
	 */
	public void onBack(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer(),1);
		float time = 1;
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(time,scene));
	}
	public void testshopshutdown(Object sender)
	{
		
		
		this.uishopShop.setVisible(false);
	}
	public void testshopopen(Object sender)
	{
		
	
		this.uishopShop.setVisible(true);
	}
	/**
	 * Called by chrtestBtn7. testchrshopshutdown, called by the close button, hides the shop
	 * again.
	 */
	public void testchrshopopen(Object sender)
	{
		
	
		this.uicharactershop.setVisible(true);
	}
	public void testchrshopshutdown(Object sender)
	{
		
		
		this.uicharactershop.setVisible(false);
	}

		
	
	

	
	
	
	public void onButtonClick(Object sender)
	{
	
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event){
		
	   // Stores the raw MotionEvent coordinates without conversion, so ccTouchesEnded compares two
	   // points in the same view space.
	   prevPT=CGPoint.make(event.getX(), event.getY());

		  
       
		return true;
	}
	int i=0;
	/**
	 * Runs once per scheduled tick and writes "11111" followed by the counter, for example
	 * "111110" and then "111111". When ddsAction is done, it stops and hides blast and unschedules
	 * itself by name, but the label still updates on that last tick.
	 */
	public void dddd(float deltatime)
	{
		
		
	
		if(ddsAction.isDone()==true)
		{
			   
			   blast.stopAllActions();
			   
			   blast.setVisible(false);
			   unschedule("dddd");
		}
		
		itemNum.setString("11111"+i);
		i++;
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event){
		
		
		
		return false;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event){
		// prevPT comes from ccTouchesBegan, so a begin event must come before this call.
		CGPoint touchPoint=CGPoint.make(event.getX(), event.getY());
		this.uicharactershop.checktouch(prevPT, touchPoint);
		
       
		return false;
	}

}
