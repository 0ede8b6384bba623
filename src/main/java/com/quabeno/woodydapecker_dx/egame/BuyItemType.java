package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

/**
 * What a purchase does once the billing SDK answers. Not the enum PayInterface.BuyItemType, which
 * names the item.
 */
abstract class BuyItemType
{
	public abstract void OnSuccessbuy(CCLayer eventLayer);

	public abstract void OnFailBuy(CCLayer eventLayer);
}
