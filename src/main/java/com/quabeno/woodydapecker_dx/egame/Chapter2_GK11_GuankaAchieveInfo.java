/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution2
 * wrapping slu2_InfoResquest values 18000, 60 and 17.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter2_GK11_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu2_InfoResquest sluInfoRequest = new slu2_InfoResquest(18000, 60, 17);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution2(sluInfoRequest);
	}

}
