/*
 * Builds a level's pass-condition panel from the SolutionInfoRequest base UI, a star-count row and
 * a confirm button. Subclasses add more rows through a chain of hooks: showTheCondition calls
 * othercod_rainBow last and hideUI calls hideUI_rainBow last. Each later class places its row
 * below the previous one with setPosofCod, then calls the next hook. hideUI must run after
 * showTheCondition, because the row labels and the button are created there.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

class slu1_InfoResquest extends SolutionInfoRequest{
	public slu1_InfoResquest(int distancePass,int starnum){
		super(distancePass);
		this.starNum_pass=starnum;
	}
	protected final int starNum_pass;
	CCLabel starNumPass_tittle;
	CCLabelAtlas starNumPass_numAtlas;
	CCLabel starNumPassWord_geCcLabel;
	protected CCMenuItemImage conFirmBtn;
	@Override
	public void showTheCondition(CCLayer layer){
		// The base UI is built first, since the positions below read PassGuanCodUIBg and
		// distancepass_word.
		this.initPassGuanBaseUI(layer);
		starNumPass_tittle=CCLabel.makeLabel("获得星星数:","Arial",30.0f);
		starNumPass_tittle.setColor(ccColor3B.ccc3(255, 255, 255));
		starNumPass_tittle.setScaleX(Common.kXForIPhone);
		starNumPass_tittle.setScaleY(Common.kYForIPhone);		
		// x is one sixth of the background's scaled width left of its centre, and y is 1.3 scaled
		// heights of the distance label below that label.
		float x=PassGuanCodUIBg.getPosition().x-PassGuanCodUIBg.getContentSize().width*PassGuanCodUIBg.getScaleX()/6;
		float  y=distancepass_word.getPosition().y-distancepass_word.getContentSize().height*distancepass_word.getScaleY()*1.3f;						  
		starNumPass_tittle.setPosition(x,y);
		layer.addChild(starNumPass_tittle,2001);				
		
		// The atlas maps characters from '0' onward to 18x24 glyphs of num4.png; its starting
		// string is replaced by the star count just below.
		this.starNumPass_numAtlas=CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
		String  string=String.format("%d",starNum_pass);
		this.starNumPass_numAtlas.setScaleX(Common.kXForIPhone);
		this.starNumPass_numAtlas.setScaleY(Common.kYForIPhone);
		starNumPass_numAtlas.setString(string);
		// The number starts 0.65 scaled title widths right of the title's x and one third of the
		// title's scaled height lower.
		x=starNumPass_tittle.getPosition().x+starNumPass_tittle.getContentSize().width*starNumPass_tittle.getScaleX()*1.3f/2;
		y=starNumPass_tittle.getPosition().y-starNumPass_tittle.getContentSize().height*starNumPass_tittle.getScaleY()/3;					  
		starNumPass_numAtlas.setPosition(x,y);		
		layer.addChild(starNumPass_numAtlas,2001);
		
		starNumPassWord_geCcLabel=CCLabel.makeLabel("个","Arial",30.0f);
		starNumPassWord_geCcLabel.setColor(ccColor3B.ccc3(255, 255, 255));
		starNumPassWord_geCcLabel.setScaleX(Common.kXForIPhone);
		starNumPassWord_geCcLabel.setScaleY(Common.kYForIPhone);
		// The unit label sits one scaled number width plus one scaled unit width right of the
		// number's position, as in setPosofCod.
		x=starNumPass_numAtlas.getPosition().x+starNumPass_numAtlas.getContentSize().width*starNumPass_numAtlas.getScaleX()+starNumPassWord_geCcLabel.getContentSize().width*starNumPassWord_geCcLabel.getScaleX();
		y=starNumPass_tittle.getPosition().y;
		starNumPassWord_geCcLabel.setPosition(x,y);
		layer.addChild(starNumPassWord_geCcLabel,2001);
		
		// The selector is looked up on layer by name, so the layer passed in must define
		// OnPassGuanCondition_ConfirmBtn.
		this.conFirmBtn = CCMenuItemImage.item("shopbuybtn.png","shopbuybtn.png",layer,"OnPassGuanCondition_ConfirmBtn");		
		this.conFirmBtn.setScaleX(Common.kXForIPhone*1.3f);
		this.conFirmBtn.setScaleY(Common.kYForIPhone*1.3f);
		this.conFirmBtn.getSelectedImage().setScale(1.05f);
		x=PassGuanCodUIBg.getPosition().x;
		// This is the default spot, a quarter of the scaled background height below its centre;
		// subclasses that add rows move the button lower.
		y=PassGuanCodUIBg.getPosition().y-PassGuanCodUIBg.getContentSize().height*PassGuanCodUIBg.getScaleY()/4;
		this.conFirmBtn.setPosition(x,y);
		CCMenu menu = CCMenu.menu(this.conFirmBtn);
		menu.setPosition(CGPoint.zero());
		layer.addChild(menu,2001);
		// Called only after the star row is placed, because the next row's position is derived
		// from starNumPass_tittle.
		othercod_rainBow(layer);
	}
	protected void othercod_rainBow(CCLayer layer){
		
	}
	@Override
	public void hideUI(){
		// starNumPass_tittle and the other row fields are assigned only in showTheCondition, so
		// this must come after it.
		PassGuanCodUIBg.setVisible(false);
		Passtittle_word.setVisible(false);
		distancepass_word.setVisible(false);
		distancePass_miAtlas.setVisible(false);
		distancepass_word_mi.setVisible(false);
		tittleGuanAtlas.setVisible(false);
		word_di.setVisible(false);
		word_guan.setVisible(false);
		starNumPass_tittle.setVisible(false);
		starNumPass_numAtlas.setVisible(false);
		starNumPassWord_geCcLabel.setVisible(false);
		this.conFirmBtn.setVisible(false);
		hideUI_rainBow();
	}
	protected void hideUI_rainBow(){
		
	}
	
	/**
	 * Lays out one condition row under basePosNode: the title at the node's x, 1.3 scaled node
	 * heights lower, then the number and unit placed as in the star row. For example, at scale 1 a
	 * base node 40 high puts the title 52 below it. The caller must set the number's string first.
	 */
	protected void setPosofCod(CCLayer layer,CCNode basePosNode,CCLabel tittle,CCLabelAtlas numPass,CCLabel danwei){
		tittle.setColor(ccColor3B.ccc3(255, 255, 255));
		tittle.setScaleX(Common.kXForIPhone);
		tittle.setScaleY(Common.kYForIPhone);
		float x=basePosNode.getPosition().x;
		float y=basePosNode.getPosition().y-basePosNode.getContentSize().height*basePosNode.getScaleY()*1.3f;					  
		tittle.setPosition(x,y);
		layer.addChild(tittle,2001);		
		
	
		numPass.setScaleX(Common.kXForIPhone);
		numPass.setScaleY(Common.kYForIPhone);
		x=tittle.getPosition().x+tittle.getContentSize().width*tittle.getScaleX()*1.3f/2;
		y=tittle.getPosition().y-tittle.getContentSize().height*tittle.getScaleY()/3;					  
		numPass.setPosition(x,y);		
		layer.addChild(numPass,2001);
		
		danwei.setColor(ccColor3B.ccc3(255, 255, 255));
		danwei.setScaleX(Common.kXForIPhone);
		danwei.setScaleY(Common.kYForIPhone);
		x=numPass.getPosition().x+numPass.getContentSize().width*numPass.getScaleX()+danwei.getContentSize().width*danwei.getScaleX();
		y=tittle.getPosition().y;
		danwei.setPosition(x,y);
		layer.addChild(danwei,2001);
	}
}
