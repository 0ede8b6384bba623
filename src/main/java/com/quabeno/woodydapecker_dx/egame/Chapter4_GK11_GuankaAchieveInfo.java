/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution5
 * wrapping slu5_InfoResquest values 33000, 230, 50, 120, 120, 650000.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK11_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu5_InfoResquest slu5_InfoResquest = new slu5_InfoResquest(33000, 230, 50, 120, 120, 650000);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution5(slu5_InfoResquest);
	}

}
