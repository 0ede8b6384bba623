package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

public interface PayInterface {
	// 游戏商品
	enum BuyItemType {
		// 游戏中商品
		buyRocket, // 导弹
		buyFly, // 飞行器
		buyShield, // 盾牌
		buySheng1,
		buySheng2,
		buySheng3,
		buyLiBao1, // 礼包
		buyLiBao2, // 礼包
		buyLiBao3, // 礼包
		buyRoleApe, buyRoleOwl, buyRoleMouse,
		// 菜单层 角色商品
		buyRoleApe_atMenu, buyRoleOwl_atMenu, buyRoleMouse_atMenu,
		buyHp_1, // 生命药水*1
		buyHp_5, // 生命药水*5
		buyHp_10, // 生命药水*10
		buyHp_1_gkMenuLayer, // 关卡界面生命药水*1
		buyHp_5_gkMenuLayer, // 关卡界面生命药水*5
		buyHp_10_gkMenuLayer, // 关卡界面生命药水*10
		buyHp_1_gkGameLayer, // 生命药水*1
		buyHp_5_gkGameLayer, // 生命药水*5
		buyHp_10_gkGameLayer, // 生命药水*10
		buyHp_1_GameLayer,// 游戏界面生命药水*1
		buyHp_5_GameLayer,// 游戏界面生命药水*5
		buyHp_10_GameLayer,// 游戏界面生命药水*10

		buyRevive,// 复活

		buyReword_10yuan

	}

	void onInit();

	void onExit();

	boolean isMusicEnabled();

	/**
	 * 支付
	 * 
	 * @param mItemName
	 *            商品名称
	 * @param mBuyItem
	 *            游戏商店项目
	 */
	void Pay(String mItemName, BuyItemType mBuyItem);

	/**
	 * 支付
	 * 
	 * @param mItemName
	 *            商品名称
	 * @param mBuyItem
	 *            游戏商店项目
	 */
	void Pay(String mItemName, BuyItemType mBuyItem, CCLayer layer);
}
