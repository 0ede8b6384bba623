/*
 * A HeartShop for level mode. The purchase buttons send level-mode item types to the static
 * paySdk, with this shop as the callback. A successful buy hides the shop and asks the parent
 * layer for a free retry. Closing the shop hides it and reopens the pause menu.
 */
package com.quabeno.woodydapecker_dx.egame;

class heartShopForGk extends HeartShop{
	public heartShopForGk(){
		super();
	}
	@Override
	public void onshutdown_hpshop(Object sender){
		this.setShopsible(false);
		// The cast assumes the shop's parent is a GuanKaModeGameLayer; any other parent throws
		// ClassCastException.
		GuanKaModeGameLayer gameGKModeGameLayer=(GuanKaModeGameLayer)parent_;
		gameGKModeGameLayer.setPauseUIVisible(true);
		gameGKModeGameLayer.onMenu(null);
	}
	public void OnFailBuyHp(){
	}

	public void OnSuccBuyHp(){
		this.setShopsible(false);
		GuanKaModeGameLayer gkLayer=(GuanKaModeGameLayer)this.parent_;
		gkLayer.retryForFree();
	}
	
	@Override
	public void buyhp_1(Object sender){
		Common.checkHPgenerate();
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		// If no payment SDK is set, the button does nothing.
		if(paySdk!=null){
			paySdk.Pay("TOOL2", PayInterface.BuyItemType.buyHp_1_gkGameLayer, this);		
		}
	}
	@Override
	public void buyhp_5(Object sender){
		Common.checkHPgenerate();
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk!=null){
			paySdk.Pay("TOOL3", PayInterface.BuyItemType.buyHp_5_gkGameLayer,this);		
		}
	}
	@Override
	public void buyhp_10(Object sender){
		Common.checkHPgenerate();
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if(paySdk!=null){
			paySdk.Pay("TOOL4", PayInterface.BuyItemType.buyHp_10_gkGameLayer,this);		
		}
	}

}
