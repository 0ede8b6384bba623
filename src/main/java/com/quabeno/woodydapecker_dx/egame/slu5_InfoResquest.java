/*
 * Adds the final row, a time limit, beneath the hit-count row. No further hook is called, so the
 * confirm button ends up below this row.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;

class slu5_InfoResquest  extends slu4_InfoResquest {
	public slu5_InfoResquest(int distancePass,int starnum,int rainbownum,int bombNum,int behitnum,long time){
		super(distancePass,starnum,rainbownum,bombNum,behitnum);
		this.time_pass=time;
	}
	protected final long time_pass;
	CCLabel timePass_tittle=CCLabel.makeLabel("通关时间","Arial",30.0f);
	CCLabelAtlas timePass_numAtlas=CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
	CCLabel timePassWord_geCcLabel=CCLabel.makeLabel("秒以内","Arial",30.0f);
	@Override
	protected void othercod_timePass(CCLayer layer){
		// Integer division drops the remainder, so 90500 shows as 90; the long is narrowed to int
		// only after dividing.
		int time=(int)(this.time_pass/1000);
		this.timePass_numAtlas.setString(String.format("%d",time));
		setPosofCod(layer,this.behitByMonPass_tittle,this.timePass_tittle,this.timePass_numAtlas,this.timePassWord_geCcLabel);
		float x=PassGuanCodUIBg.getPosition().x;
		float y=timePass_tittle.getPosition().y-this.conFirmBtn.getContentSize().height*this.conFirmBtn.getScaleY();
		this.conFirmBtn.setPosition(x,y);
	}
	@Override
	protected void hideUi_timePass(){
		// This is the last link of the hide chain, so nothing further is called.
		this.timePass_tittle.setVisible(false);
		this.timePass_numAtlas.setVisible(false);
		this.timePassWord_geCcLabel.setVisible(false);
	}
}
