/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution4
 * wrapping slu4_InfoResquest values 25000, 190, 35, 80, 80.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK1_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu4_InfoResquest sluInfoRequest = new slu4_InfoResquest(25000, 190, 35, 80, 80);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution4(sluInfoRequest);
	}

}
