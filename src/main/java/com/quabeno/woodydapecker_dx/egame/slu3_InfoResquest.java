/*
 * Adds a bomb-count row under the rainbow row, moves the confirm button below it, then calls the
 * hook for the hit-count row. Its labels are made when the object is constructed, not when the
 * panel is shown.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;

class slu3_InfoResquest extends slu2_InfoResquest{
	public slu3_InfoResquest(int distancePass,int starnum,int rainbownum,int bombNum){
		super(distancePass,starnum,rainbownum);
		this.bombNum_pass=bombNum;
	}
	protected final int bombNum_pass;
	CCLabel bombNumPass_tittle=CCLabel.makeLabel("引爆炸弹:","Arial",30.0f);
	CCLabelAtlas bombNumPass_numAtlas=CCLabelAtlas.label("0123456789", "num4.png", 18, 24, '0');
	CCLabel bombNumPassWord_geCcLabel=CCLabel.makeLabel("个以下","Arial",30.0f);
	@Override
	protected void othercod_bombNum(CCLayer layer){
		this.bombNumPass_numAtlas.setString(String.format("%d",this.bombNum_pass));
		setPosofCod(layer,this.rainBowNumPass_tittle,this.bombNumPass_tittle,this.bombNumPass_numAtlas,this.bombNumPassWord_geCcLabel);
		float x=PassGuanCodUIBg.getPosition().x;
		// The button moves one scaled button height below the bomb title, replacing any earlier
		// placement; a later hook can move it again.
		float y=bombNumPass_tittle.getPosition().y-this.conFirmBtn.getContentSize().height*this.conFirmBtn.getScaleY();
		this.conFirmBtn.setPosition(x,y);
		
		othercod_behitByMonsterNum(layer);
	}
	protected void othercod_behitByMonsterNum(CCLayer layer){
		
	}
	@Override
	protected void hideUi_bomb(){
		this.bombNumPass_tittle.setVisible(false);
		this.bombNumPass_numAtlas.setVisible(false);
		this.bombNumPassWord_geCcLabel.setVisible(false);
		hideUi_behitBymon();
	}
	protected  void hideUi_behitBymon(){
		
	}
}
