/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution3
 * wrapping slu3_InfoResquest values 30000, 160, 30, 80.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter3_GK15_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{ 
	    slu3_InfoResquest sluInfoRequest = new slu3_InfoResquest(30000, 160, 30, 80);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution3(sluInfoRequest);
	}

}
