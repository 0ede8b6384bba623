/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution5
 * wrapping slu5_InfoResquest values 36000, 270, 60, 140, 140, 800000.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK14_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{	
	    slu5_InfoResquest slu5_InfoResquest = new slu5_InfoResquest(36000, 270, 60, 140, 140, 800000);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution5(slu5_InfoResquest);
	}

}
