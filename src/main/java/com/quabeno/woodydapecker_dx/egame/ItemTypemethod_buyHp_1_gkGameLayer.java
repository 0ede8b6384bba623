/*
 * Forwards success and failure only to a layer whose exact class is heartShopForGk; unlike the 5
 * and 10 variants, no HP is added here.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHp_1_gkGameLayer extends BuyItemType
{

	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null && eventLayer.getClass()== heartShopForGk.class)
		{
			heartShopForGk heartShop = (heartShopForGk)eventLayer;
			heartShop.OnSuccBuyHp();
		}
		
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		if(eventLayer!= null && eventLayer.getClass()== heartShopForGk.class)
		{
			heartShopForGk heartShop = (heartShopForGk)eventLayer;
			heartShop.OnFailBuyHp();
		}
	}
	
}
