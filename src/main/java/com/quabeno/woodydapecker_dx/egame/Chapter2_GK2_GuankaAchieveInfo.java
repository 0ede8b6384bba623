/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution2
 * wrapping slu2_InfoResquest values 12000, 30 and 10.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter2_GK2_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
	    slu2_InfoResquest sluInfoRequest = new slu2_InfoResquest(12000,30 , 10);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution2(sluInfoRequest);
	}

}
