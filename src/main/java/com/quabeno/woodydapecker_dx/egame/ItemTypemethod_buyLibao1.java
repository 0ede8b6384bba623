/*
 * On success calls CommonMethod.buyLiBao1_6yuan, ignoring the layer; failure does nothing.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyLibao1 extends BuyItemType
{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		CommonMethod.buyLiBao1_6yuan();
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		
	}
	
}
