/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a new GKAchievementSolution1
 * built from a slu1_InfoResquest holding 7000 and 26.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter1_GK9_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{
		slu1_InfoResquest slu1_InfoResquest = new slu1_InfoResquest(7000, 26);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution1(slu1_InfoResquest);
	}

}
