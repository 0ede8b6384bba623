/*
 * Builds a GKAchievementSolution1 from the values 11000 and 38 and stores it in the shared
 * GuanKaModeGameLayer.guankaAchievement field.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter1_GK15_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu1_InfoResquest slu1_InfoResquest = new slu1_InfoResquest(11000, 38);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution1(slu1_InfoResquest);
	}

}
