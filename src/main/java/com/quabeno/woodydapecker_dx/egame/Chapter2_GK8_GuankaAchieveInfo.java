/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution2
 * wrapping slu2_InfoResquest values 16000, 50 and 15.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter2_GK8_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{ 
	    slu2_InfoResquest sluInfoRequest = new slu2_InfoResquest(16000, 50, 15);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution2(sluInfoRequest);
	}

}
