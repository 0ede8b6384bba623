/*
 * Adds 5 HP on success even with a null layer, then refreshes the shop only if the layer's exact
 * class is ShopUIlayer; failure does nothing.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHP5 extends BuyItemType
{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		CommonMethod.addHp(5);
		if(eventLayer!= null && eventLayer.getClass()==ShopUIlayer.class)
		{
			ShopUIlayer shopUIlayer = (ShopUIlayer)eventLayer;
			shopUIlayer.afterBuyHp();
		}
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		
	}
	
}
