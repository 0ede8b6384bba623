/*
 * Shows the heart count and a countdown to the next heart in a tappable badge, and the badge opens
 * a HeartShop overlay. The constructor builds the badge, icon, count label and countdown label,
 * adds the shop above them at z 100, and schedules UpdateHPTime every frame. Each tick adds delta.
 * Once more than 0.1 s has built up, Common.checkHPgenerate updates the hearts and checkHptime
 * rewrites both labels. Leaving the scene stops the schedule and releases the shop and badge
 * nodes.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

class UIctrt_heartShop extends UIconstruct{
	private float checkhptimeDelta=0;	
	public void UpdateHPTime(float delta)
	{
		this.checkhptimeDelta +=delta;
		if(this.checkhptimeDelta>0.1f) 
		{
			// Subtracting the field from itself sets it to 0, so any time beyond 0.1 s is dropped
			// instead of carried into the next tick.
			this.checkhptimeDelta -=checkhptimeDelta;
			Common.checkHPgenerate();
			hpyutime.setString(checkHptime());
		}
	}
	@Override
	public void onExit(){
		unschedule("UpdateHPTime");	
		removeCache();
		super.onExit();
	}
	public void removeCache(){
		unschedule("UpdateHPTime");			
		// The nodes are released only when the shop exists, that is, after initHeartShop has run.
		if(heartShop!=null){					
			heartShop.removeCache();
			CommonMethod.removeSprite(uiheartCcSprite);
			CommonMethod.removeMenuItem(uihealthBG);
		}
	}
	public UIctrt_heartShop(){
		initHeartShop();
		schedule("UpdateHPTime");
		
	}
	HeartShop heartShop;
	private void initHeartShop(){		
		// Order matters here. The icon is placed from the badge and the count label from the icon.
		// setlabel_hpyutime calls checkHptime, which writes healthLabel, so healthLabel must exist
		// before it.
		setBtn_uihealthBG();
		setSp_uiheartCcSprite();
		setlabelAtlas_healthLabel();
		setlabel_hpyutime();
		heartShop=new HeartShop();
		heartShop.setPosition(0.0f, 0.0f);
		addChild(heartShop,100);
	}
	CCMenuItemImage uihealthBG;
	private void setBtn_uihealthBG(){
		// The selector is looked up by name, so renaming OnShowHeartSop breaks the tap.
		uihealthBG = CCMenuItemImage.item("health_bg.png", "health_bg.png", this,"OnShowHeartSop");
	    uihealthBG.setScaleX(Common.kXForIPhone);
	    uihealthBG.setScaleY(Common.kYForIPhone);
		uihealthBG.setPosition(Common.SCREEN_WIDTH*0.10f, Common.SCREEN_HEIGHT*0.94f);	
		CCMenu menu = CCMenu.menu(uihealthBG);
		menu.setPosition(CGPoint.zero());
		addChild(menu,9);
	}
	public void OnShowHeartSop(Object sender){
		heartShop.setShopsible(true);
	}
	CCSprite uiheartCcSprite;
	private void setSp_uiheartCcSprite(){		
		uiheartCcSprite=CCSprite.sprite("icon_prop_hart.png");
		uiheartCcSprite.setScaleX(Common.kXForIPhone);
		uiheartCcSprite.setScaleY(Common.kYForIPhone);
    	uiheartCcSprite.setRotation(-30);
    	// The icon sits 0.45 scaled badge widths left of the badge centre and 0.14 scaled badge
    	// heights above it.
    	uiheartCcSprite.setPosition(uihealthBG.getPosition().x-uihealthBG.getContentSize().width*Common.kXForIPhone*0.9f/2, uihealthBG.getPosition().y+uihealthBG.getContentSize().height*Common.kYForIPhone*0.7f/5);
    	addChild(uiheartCcSprite, 10);
	}
	CCLabelAtlas healthLabel;
	private void setlabelAtlas_healthLabel(){
		healthLabel = CCLabelAtlas.label("5", "number(29x43).png", 29, 43, '0');
		healthLabel.setScaleX(Common.kXForIPhone*0.70f);
		healthLabel.setScaleY(Common.kYForIPhone*0.70f);
		healthLabel.setString(String.format("%d",Common.HpValue));
		healthLabel.setPosition(uiheartCcSprite.getPosition().x-healthLabel.getContentSize().width*healthLabel.getScaleX()/2, uiheartCcSprite.getPosition().y-healthLabel.getContentSize().height*healthLabel.getScaleY()/3);	
		addChild(healthLabel,11);
	}
	CCLabel hpyutime;
	private void setlabel_hpyutime()
	{
		hpyutime=CCLabel.makeLabel(checkHptime(), "Arial", 30.0f);
		hpyutime.setColor(ccColor3B.ccc3(255, 255, 255));
		hpyutime.setScaleX(Common.kXForIPhone);
		hpyutime.setScaleY(Common.kYForIPhone);
		hpyutime.setPosition(uihealthBG.getPosition().x-10*Common.kYForIPhone,uihealthBG.getPosition().y);	
		addChild(hpyutime,12);	
	}
	private String checkHptime()
	{
		String hpyutimeString;
		Common.checkHPgenerate();
		if(Common.HpValue<5){ 
			String miuteString;	
			String secondString;			
			// countdown to the next heart, shown as "mm : ss" from a 30 minute cycle
			int millisInMinute=Common.hpGenYuTime%60000;
			// Example: hpGenYuTime 125000 gives millisInMinute 5000, minute 2 and second 5, which
			// become 27 and 55 and show as 27 : 55.
			int minute=(Common.hpGenYuTime-millisInMinute)/60000;
			int second=(millisInMinute)/1000;
			minute=30-minute-1;
			second=60-second;
			// An exact minute boundary such as 120000 yields second 60, which this rolls to 0
			// while adding one to minute, giving 28 : 00.
			if(second==60){second=0;minute++;}
			if(minute<=9){
				miuteString="0"+String.format("%d",minute );
			}
			else {
				miuteString=String.format("%d",minute );	
			}
			if(second<=9){
				secondString="0"+String.format("%d",second );
			}
			else {
				secondString=String.format("%d",second );	
			}			
			hpyutimeString= miuteString+" : "+secondString;
		}
		else {
			hpyutimeString="FULL";
		}
		// As a side effect, this refreshes the count label and re-centres it under the icon,
		// because its width changes with the number of digits.
		healthLabel.setString(String.format("%d",Common.HpValue));
		healthLabel.setPosition(uiheartCcSprite.getPosition().x-healthLabel.getContentSize().width*healthLabel.getScaleX()/2, uiheartCcSprite.getPosition().y-healthLabel.getContentSize().height*healthLabel.getScaleY()/3);	
		return hpyutimeString;
	}
}
