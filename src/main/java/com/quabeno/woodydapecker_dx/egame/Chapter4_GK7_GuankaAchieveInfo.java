/*
 * Builds a slu4_InfoResquest from fixed values and makes a new GKAchievementSolution4 the shared
 * GuanKaModeGameLayer.guankaAchievement.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK7_GuankaAchieveInfo extends EveryGuanKaAchieveInof {

	public void setAchieveInfo(){
		
		slu4_InfoResquest request=new slu4_InfoResquest(31000,220 ,45,110,110);
		
		GuanKaModeGameLayer.guankaAchievement=new GKAchievementSolution4(request);
	}
}
