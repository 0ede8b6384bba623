/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution3
 * wrapping slu3_InfoResquest values 26000, 100, 25, 70.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter3_GK9_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
	    slu3_InfoResquest sluInfoRequest = new slu3_InfoResquest(26000, 100, 25, 70);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution3(sluInfoRequest);
	}

}
