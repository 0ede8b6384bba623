/*
 * Adds 5 HP through addHp_gkMenulayer on success, whatever layer is passed; failure is ignored.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyHp_5_gkMenuLayer extends BuyItemType
{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		CommonMethod.addHp_gkMenulayer(5);

		
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		
	}
	
}
