/*
 * Routes the result of a revive purchase to whichever of GameLayer, GuanKaModeGameLayer or
 * PlayDirection_GameLayer started it, calling onSuccBuyRevive or onFailBuyRevive. A null layer is
 * ignored.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

class ItemTypemethod_buyRevive extends BuyItemType
{
	@Override
	public void OnSuccessbuy(CCLayer eventLayer)
	{
		if(eventLayer!= null) 
		{
			// Matching uses exact classes, so a subclass of these three layers, or any other
			// layer, gets no callback.
			if(eventLayer.getClass()==GameLayer.class)
			{
				GameLayer gameLayer = (GameLayer)eventLayer;
				gameLayer.onSuccBuyRevive();
			}		
			else if(eventLayer.getClass()==GuanKaModeGameLayer.class)
			{
				GuanKaModeGameLayer gkGameLayer = (GuanKaModeGameLayer)eventLayer;
				gkGameLayer.onSuccBuyRevive();
			}
			else if(eventLayer.getClass()==PlayDirection_GameLayer.class)
			{
				PlayDirection_GameLayer pdGameLayer = (PlayDirection_GameLayer)eventLayer;
				pdGameLayer.onSuccBuyRevive();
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
				GameLayer gameLayer = (GameLayer)eventLayer;
				gameLayer.onFailBuyRevive();
			}
			else if(eventLayer.getClass()==GuanKaModeGameLayer.class)
			{
				GuanKaModeGameLayer gkGameLayer = (GuanKaModeGameLayer)eventLayer;
				gkGameLayer.onFailBuyRevive();
			}
			else if(eventLayer.getClass()==PlayDirection_GameLayer.class)
			{
				PlayDirection_GameLayer pdGameLayer = (PlayDirection_GameLayer)eventLayer;
				pdGameLayer.onFailBuyRevive();
			}
		}
	}
	
}
