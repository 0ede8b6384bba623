package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

/**
 * Revive results go to the layer that asked. Matching is by exact class among the three game
 * layers.
 */
class ItemTypemethod_buyRevive extends BuyItemType
{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null) 
		{
			// Subclasses and any other layer fall through all branches and get no callback. A null
			// eventLayer does the same.
			if(eventLayer.getClass()==GameLayer.class)
			{
				GameLayer mm = (GameLayer)eventLayer;
				mm.onSuccBuyRevive();
			}		
			else if(eventLayer.getClass()==GuanKaModeGameLayer.class)
			{
				GuanKaModeGameLayer mm = (GuanKaModeGameLayer)eventLayer;
				mm.onSuccBuyRevive();
			}
			else if(eventLayer.getClass()==PlayDirection_GameLayer.class)
			{
				PlayDirection_GameLayer mm = (PlayDirection_GameLayer)eventLayer;
				mm.onSuccBuyRevive();
			}
		}
	}

	@Override
	public void OnFailBuy(CCLayer eventLayer)
	{
		if(eventLayer!= null) 
		{
			if(eventLayer.getClass()==GameLayer.class)
			{
				GameLayer mm = (GameLayer)eventLayer;
				mm.onFailBuyRevive();
			}
			else if(eventLayer.getClass()==GuanKaModeGameLayer.class)
			{
				GuanKaModeGameLayer mm = (GuanKaModeGameLayer)eventLayer;
				mm.onFailBuyRevive();
			}
			else if(eventLayer.getClass()==PlayDirection_GameLayer.class)
			{
				PlayDirection_GameLayer mm = (PlayDirection_GameLayer)eventLayer;
				mm.onFailBuyRevive();
			}
		}
	}
	
}
