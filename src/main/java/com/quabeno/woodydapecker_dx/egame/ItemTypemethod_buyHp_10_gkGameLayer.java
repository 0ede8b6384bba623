/*
 * With a null layer a successful purchase adds nothing; otherwise it adds 9 HP, and only a layer
 * whose exact class is heartShopForGk hears of success or failure.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHp_10_gkGameLayer extends BuyItemType
{

	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null)
		{
			CommonMethod.addHp(9);	// 完成这张图,再给1点,显示为10点
			if(eventLayer.getClass()== heartShopForGk.class)
			{
				heartShopForGk heartShop = (heartShopForGk)eventLayer;
				heartShop.OnSuccBuyHp();
			}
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
