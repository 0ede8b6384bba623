/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution2
 * wrapping slu2_InfoResquest values 20000, 70 and 18.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter2_GK13_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu2_InfoResquest sluInfoRequest = new slu2_InfoResquest(20000, 70, 18);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution2(sluInfoRequest);
	}

}
