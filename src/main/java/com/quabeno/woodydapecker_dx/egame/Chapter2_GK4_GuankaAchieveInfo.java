/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution2
 * wrapping slu2_InfoResquest values 14000, 40 and 13.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter2_GK4_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu2_InfoResquest sluInfoRequest = new slu2_InfoResquest(14000, 40, 13);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution2(sluInfoRequest);
	}

}
