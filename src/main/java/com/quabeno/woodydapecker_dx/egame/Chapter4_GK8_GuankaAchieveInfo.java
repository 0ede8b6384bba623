/*
 * Builds a six-argument slu5_InfoResquest, including a long value, and installs a
 * GKAchievementSolution5 as GuanKaModeGameLayer.guankaAchievement.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK8_GuankaAchieveInfo extends EveryGuanKaAchieveInof {

	public void setAchieveInfo(){
		
		slu5_InfoResquest  request=new slu5_InfoResquest(31000,220 ,45,110,110,500000L);
		
		GuanKaModeGameLayer.guankaAchievement=new GKAchievementSolution5(request);
	}
}
