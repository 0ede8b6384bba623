/*
 * Adds a rainbow-count row under the star row, then passes on to the bomb hook; hiding the rainbow
 * row likewise passes on to hideUi_bomb.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;

class slu2_InfoResquest extends slu1_InfoResquest{
	public slu2_InfoResquest(int distancePass,int starnum,int rainbownum){
		super(distancePass,starnum);
		this.rainBowNum_pass=rainbownum;
	}
	protected final int rainBowNum_pass;
	CCLabel rainBowNumPass_tittle;
	CCLabelAtlas rainBowNumPass_numAtlas;
	CCLabel rainBowNumPassWord_geCcLabel;
	@Override
	protected void othercod_rainBow(CCLayer layer){
		rainBowNumPass_tittle=CCLabel.makeLabel("获得彩虹:","Arial",30.0f);
		rainBowNumPass_numAtlas=CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
		// setPosofCod only scales and places the atlas, so its digits are set here.
		this.rainBowNumPass_numAtlas.setString(String.format("%d",this.rainBowNum_pass));
		
		rainBowNumPassWord_geCcLabel=CCLabel.makeLabel("个","Arial",30.0f);
		// The star title is the base node, and it is already placed because slu1 calls this hook
		// after laying out the star row.
		setPosofCod(layer,this.starNumPass_tittle,this.rainBowNumPass_tittle,this.rainBowNumPass_numAtlas,this.rainBowNumPassWord_geCcLabel);
		othercod_bombNum(layer);
	}
	protected void othercod_bombNum(CCLayer layer){
		
	}
	@Override
	protected void hideUI_rainBow(){
		this.rainBowNumPass_tittle.setVisible(false);
		this.rainBowNumPass_numAtlas.setVisible(false);
		this.rainBowNumPassWord_geCcLabel.setVisible(false);
		hideUi_bomb();
	}
	protected void hideUi_bomb(){
		
	}
}
