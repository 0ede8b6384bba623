/*
 * Builds a GKAchievementSolution1 from the values 3000 and 14 and stores it in the shared
 * GuanKaModeGameLayer.guankaAchievement field.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter1_GK3_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu1_InfoResquest slu1_InfoResquest = new slu1_InfoResquest(3000, 14);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution1(slu1_InfoResquest);
	}

}
