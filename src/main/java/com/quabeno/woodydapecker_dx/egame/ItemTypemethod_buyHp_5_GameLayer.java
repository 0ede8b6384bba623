/*
 * With a null layer a successful purchase adds nothing; otherwise it adds 4 HP, and only a layer
 * whose exact class is GameLayer.HpShop hears of success or failure.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHp_5_GameLayer extends BuyItemType
{

	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null)
		{
			CommonMethod.addHp(4);	// 完成这张图,再给1点,显示为5点
			if(eventLayer.getClass()== GameLayer.HpShop.class)
			{
				GameLayer.HpShop hpShop = (GameLayer.HpShop)eventLayer;
				hpShop.onSuccessBuyHp();
			}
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
