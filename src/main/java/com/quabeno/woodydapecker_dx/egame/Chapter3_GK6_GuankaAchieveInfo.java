/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution3
 * wrapping slu3_InfoResquest values 24000, 90, 20, 60.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter3_GK6_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu3_InfoResquest sluInfoRequest = new slu3_InfoResquest(24000, 90, 20, 60);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution3(sluInfoRequest);
	}

}
