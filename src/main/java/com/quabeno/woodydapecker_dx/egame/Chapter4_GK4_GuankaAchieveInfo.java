/*
 * Overwrites the static GuanKaModeGameLayer.guankaAchievement with a GKAchievementSolution4
 * wrapping slu4_InfoResquest values 28000, 210, 40, 100, 100.
 */
package com.quabeno.woodydapecker_dx.egame;

class Chapter4_GK4_GuankaAchieveInfo extends EveryGuanKaAchieveInof
{

	@Override
	public void setAchieveInfo() 
	{	
	    slu4_InfoResquest sluInfoRequest = new slu4_InfoResquest(28000, 210, 40, 100, 100);
		GuanKaModeGameLayer.guankaAchievement = new GKAchievementSolution4(sluInfoRequest);
	}

}
