/*
 * After a successful purchase, grants the ape role, then calls afterBuyRoleApe only when the event
 * layer's class is exactly MenuLayer, not a subclass; a failed purchase does nothing.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class itemTypeMoethod_buyroleApe_atMenu extends BuyItemType{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer){
		CommonMethod.buyRoleApe_6yuan();
		if(eventLayer!=null&&eventLayer.getClass()==MenuLayer.class){
			MenuLayer menuLayer=(MenuLayer)eventLayer;
			menuLayer.afterBuyRoleApe();
		}
	}	
	@Override
	public void OnFailBuy(CCLayer eventLayer){
	
	}
}
