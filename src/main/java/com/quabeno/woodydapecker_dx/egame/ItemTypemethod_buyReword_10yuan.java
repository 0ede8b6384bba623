/*
 * On success only a layer whose exact class is GameLayer gets onSuccBuyReword; other layers, null
 * and failures are ignored.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyReword_10yuan extends BuyItemType
{

	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null && eventLayer.getClass()== GameLayer.class)
		{
			GameLayer gameLayer = (GameLayer)eventLayer;
			gameLayer.onSuccBuyReword();
		}
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		
	}
	
}
