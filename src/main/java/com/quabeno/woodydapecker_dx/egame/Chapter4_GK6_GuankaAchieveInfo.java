/*
 * Builds a slu4_InfoResquest from fixed values and installs a new GKAchievementSolution4 as the
 * shared GuanKaModeGameLayer.guankaAchievement.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK6_GuankaAchieveInfo extends EveryGuanKaAchieveInof {

	public void setAchieveInfo(){
		
		slu4_InfoResquest request=new slu4_InfoResquest(28000,210 ,40,110,110);
		
		GuanKaModeGameLayer.guankaAchievement=new GKAchievementSolution4(request);
	}
}
