/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution3
 * wrapping slu3_InfoResquest values 22000, 80, 19, 50.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter3_GK3_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu3_InfoResquest sluInfoRequest = new slu3_InfoResquest(22000, 80, 19, 50);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution3(sluInfoRequest); 
	}

}
