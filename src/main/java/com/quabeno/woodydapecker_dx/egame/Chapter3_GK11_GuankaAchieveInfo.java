/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution3
 * wrapping slu3_InfoResquest values 28000, 130, 27, 70.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter3_GK11_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{	
		slu3_InfoResquest sluInfoRequest = new slu3_InfoResquest(28000, 130, 27, 70);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution3(sluInfoRequest);
	}

}
