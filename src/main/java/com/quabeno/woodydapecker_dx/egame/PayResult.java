/*
 * Receives the billing SDK's answer to one order and turns it into the game's grant or failure
 * handling. Items listed in paySuccess's own switch are granted through CommonMethod, and the
 * stored layer is refreshed only when it is a MenuLayer or ShopUIlayer. Every other item goes to a
 * handler object that handler() builds for that enum value. Failure and cancel share one path that
 * only calls a handler when one exists.
 */
package com.quabeno.woodydapecker_dx.egame;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

import org.cocos2d.layers.CCLayer;

/**
 * The billing SDK's answer to one order. It runs the item's handler with the layer that started the
 * purchase, then always frees PaySdk_SnowFish for the next order.
 */
class PayResult implements EgamePayListener
{
	private String toolID;
	private PayInterface.BuyItemType buyWhat;
	/**
	 * Layer that started the purchase; if it is not the type a case checks for, the grant still
	 * happens but no layer is refreshed.
	 */
	private CCLayer layer;

	PayResult(String toolID, PayInterface.BuyItemType buyWhat, CCLayer layer)
	{
		this.toolID = toolID;
		this.buyWhat = buyWhat;
		this.layer = layer;
	}

	String getToolID()
	{
		return toolID;
	}

	@Override
	public void paySuccess(Map<String, String> params)
	{
		try {
			switch (buyWhat) {
			case buyRocket: CommonMethod.buyRocket_2yuan(); break;
			case buyFly: CommonMethod.buyFly_2yuan(); break;
			case buyShield: CommonMethod.buyShield_2yuan(); break;
			case buySheng1:
				CommonMethod.buySheng1_2yuan();
				// The refresh runs only after CommonMethod has granted the item, so the layer
				// shows the new count.
				if (layer instanceof MenuLayer) ((MenuLayer) layer).afterBuySheng1();
				break;
			case buySheng2:
				CommonMethod.buySheng2_4yuan();
				if (layer instanceof MenuLayer) ((MenuLayer) layer).afterBuySheng2();
				break;
			case buySheng3:
				CommonMethod.buySheng3_6yuan();
				if (layer instanceof MenuLayer) ((MenuLayer) layer).afterBuySheng3();
				break;
			case buyRoleApe:
				CommonMethod.buyRoleApe_6yuan();
				if (layer instanceof ShopUIlayer) ((ShopUIlayer) layer).afterBuyRoleApe();
				break;
			case buyRoleOwl:
				CommonMethod.buyRoleOwl_10yuan();
				if (layer instanceof ShopUIlayer) ((ShopUIlayer) layer).afterBuyOwl();
				break;
			case buyRoleMouse:
				CommonMethod.buyRoleMouse_12yuan();
				if (layer instanceof ShopUIlayer) ((ShopUIlayer) layer).afterBuyMouse();
				break;
			// Items not listed above reach their handler here; handler() maps each remaining enum
			// value it names to a new handler, and that handler receives the same layer.
			default: handler().OnSuccessbuy(layer);
			}
		} finally {
			PaySdk_SnowFish.resetPayReselt();
		}
	}

	@Override
	public void payFailed(Map<String, String> params, int errorCode)
	{
		onFail();
	}

	@Override
	public void payCancel(Map<String, String> params)
	{
		// A cancel is handled exactly like a failure; the error code and params are not read.
		onFail();
	}

	private void onFail()
	{
		try {
			// Items granted in paySuccess itself have no handler, so a failed or cancelled order
			// of those does nothing but reset.
			BuyItemType handler = handler();
			if (handler != null) handler.OnFailBuy(layer);
		} finally {
			PaySdk_SnowFish.resetPayReselt();
		}
	}

	/** The handler class of the item, or null for the items granted in paySuccess itself. */
	private BuyItemType handler()
	{
		// A new handler instance is created on every call.
		switch (buyWhat) {
		case buyLiBao1: return new ItemTypemethod_buyLibao1();
		case buyLiBao2: return new ItemTypemethod_buyLibao2();
		case buyLiBao3: return new ItemTypemethod_buyLibao3();
		case buyRoleApe_atMenu: return new itemTypeMoethod_buyroleApe_atMenu();
		case buyRoleOwl_atMenu: return new itemTypeMoethod_buyroleOwl_atMenu();
		case buyRoleMouse_atMenu: return new itemTypeMoethod_buyroleMouse_atMenu();
		case buyHp_1: return new ItemTypemethod_buyHP1();
		case buyHp_5: return new ItemTypemethod_buyHP5();
		case buyHp_10: return new ItemTypemethod_buyHP10();
		case buyHp_1_gkMenuLayer: return new ItemTypemethod_buyHp_1_gkMenuLayer();
		case buyHp_5_gkMenuLayer: return new ItemTypemethod_buyHp_5_gkMenuLayer();
		case buyHp_10_gkMenuLayer: return new ItemTypemethod_buyHp_10_gkMenuLayer();
		case buyHp_1_gkGameLayer: return new ItemTypemethod_buyHp_1_gkGameLayer();
		case buyHp_5_gkGameLayer: return new ItemTypemethod_buyHp_5_gkGameLayer();
		case buyHp_10_gkGameLayer: return new ItemTypemethod_buyHp_10_gkGameLayer();
		case buyHp_1_GameLayer: return new ItemTypemethod_buyHp_1_GameLayer();
		case buyHp_5_GameLayer: return new ItemTypemethod_buyHp_5_GameLayer();
		case buyHp_10_GameLayer: return new ItemTypemethod_buyHp_10_GameLayer();
		case buyRevive: return new ItemTypemethod_buyRevive();
		case buyReword_10yuan: return new ItemTypemethod_buyReword_10yuan();
		default: return null;
		}
	}
}
