/*
 * Adds a row for times hit by monsters beneath the bomb row, moves the confirm button under it and
 * continues to the time hook. The hide chain likewise continues to hideUi_timePass.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;

class slu4_InfoResquest extends slu3_InfoResquest{
	public slu4_InfoResquest(int distancePass,int starnum,int rainbownum,int bombNum,int behitnum){
		super(distancePass,starnum,rainbownum,bombNum);
		this.behitBymonsterNum_pass=behitnum;
	}
	protected final int behitBymonsterNum_pass;
	CCLabel behitByMonPass_tittle=CCLabel.makeLabel("被怪伤害:","Arial",30.0f);
	CCLabelAtlas behitByMonPass_numAtlas=CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
	CCLabel behitByMonPassWord_geCcLabel=CCLabel.makeLabel("次以下","Arial",30.0f);
	@Override
	protected void othercod_behitByMonsterNum(CCLayer layer){
		this.behitByMonPass_numAtlas.setString(String.format("%d",this.behitBymonsterNum_pass));
		// Uses the bomb title as the base, so this row lines up only when slu3's row was placed
		// first, which the hook order ensures.
		setPosofCod(layer,this.bombNumPass_tittle,this.behitByMonPass_tittle,this.behitByMonPass_numAtlas,this.behitByMonPassWord_geCcLabel);
		float x=PassGuanCodUIBg.getPosition().x;
		// Moves the button again, one scaled button height below this row.
		float y=behitByMonPass_tittle.getPosition().y-this.conFirmBtn.getContentSize().height*this.conFirmBtn.getScaleY();
		this.conFirmBtn.setPosition(x,y);
		othercod_timePass(layer);
	}	
	protected void othercod_timePass(CCLayer layer){
		
	}
	@Override
	protected void hideUi_behitBymon(){
		this.behitByMonPass_tittle.setVisible(false);
		this.behitByMonPass_numAtlas.setVisible(false);
		this.behitByMonPassWord_geCcLabel.setVisible(false);
		hideUi_timePass();
	}
	protected void hideUi_timePass(){
		
	}
}
