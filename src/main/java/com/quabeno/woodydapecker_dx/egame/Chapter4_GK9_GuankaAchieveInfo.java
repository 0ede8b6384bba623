/*
 * Builds a slu5_InfoResquest from fixed values and replaces GuanKaModeGameLayer.guankaAchievement
 * with a GKAchievementSolution5 wrapping it.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK9_GuankaAchieveInfo extends EveryGuanKaAchieveInof {

	public void setAchieveInfo(){
		
		slu5_InfoResquest  request=new slu5_InfoResquest(31000,230 ,50,120,120,550000L);
		
		GuanKaModeGameLayer.guankaAchievement=new GKAchievementSolution5(request);
	}
}
