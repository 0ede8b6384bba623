/*
 * Forwards success and failure only to a layer whose exact class is GameLayer.HpShop; unlike the 5
 * and 10 variants, no HP is added here.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHp_1_GameLayer extends BuyItemType
{

	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null && eventLayer.getClass()== GameLayer.HpShop.class)
		{
			GameLayer.HpShop hpShop = (GameLayer.HpShop)eventLayer;
			hpShop.onSuccessBuyHp();
		}
		
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		if(eventLayer!= null && eventLayer.getClass()== GameLayer.HpShop.class)
		{
			GameLayer.HpShop hpShop = (GameLayer.HpShop)eventLayer;
			hpShop.onFailBuyHp();
		}
	}
	
}
