/*
 * Adds a time limit as the fifth rule: checkStarLevel also requires the scaled time limit to cover
 * the play time, and timeCod appends the time row to the revive panel, ending the chain that
 * bombFireCod starts. shutDownReviveUi_AboutTimePass hides the time widgets and calls nothing
 * further.
 */
package com.quabeno.woodydapecker_dx.egame;

class GKAchievementSolution5 extends GKAchievementSolution4 {
	
	public GKAchievementSolution5(slu5_InfoResquest slu5InfoRequest) {
		this.solutionInfoRequest = slu5InfoRequest;
	}
	
	@Override
	protected void set_starCodPosYDelta(PassGuanUI passguanUI) {
		this.starCodPosYDelta = passguanUI.starCondition_last.getContentSize().height 
						* passguanUI.starCondition_last.getScaleY() * 2.0f;
	}
	
	@Override
	protected boolean checkStarLevel(
								SolutionInfoRequest solutionReq, float ratio){
		// Unlike the parents, the bomb and hit limits are also floored after scaling, so a bomb
		// limit of 5 at 0.8 gives 4, allowing 4 fired. The time limit is cast to long before the
		// comparison.
		slu5_InfoResquest sluInfoRequest = (slu5_InfoResquest) solutionReq;
		return  (int)(sluInfoRequest.starnum_inGame * ratio) 
				>= sluInfoRequest.starNum_pass
				&&
			(int)(sluInfoRequest.rainBowNum_inGame * ratio) 
				>= sluInfoRequest.rainBowNum_pass
				&& 
			(int)(sluInfoRequest.bombNum_pass * ratio)
				>= sluInfoRequest.fireTheBombNum_inGame
				&&
			(long)(sluInfoRequest.time_pass * ratio)
				>= sluInfoRequest.time_inGame
				&&
			(int)(sluInfoRequest.behitBymonsterNum_pass * ratio)
				>= sluInfoRequest.beHitByMonsterNum_inGame;	
	}

	
	protected void timeCod(SolutionInfoRequest sluInfoRequest,
			PassGuanUI passguanUI){
		
		slu5_InfoResquest slu5InfoRequest = 
				(slu5_InfoResquest) sluInfoRequest;
		
		
		// Division by 1000 drops the remainder, so 45500 shows as 45; a negative result is then
		// clamped to zero.
		int lastNum = (int)(slu5InfoRequest.time_inGame/1000);
		
		if(lastNum < 0){
			lastNum = 0;
		}
		
		passguanUI.passTimeCod_last.setScaleX(Common.kXForIPhone);
		passguanUI.passTimeCod_last.setScaleY(Common.kYForIPhone);
		
		// Placed under the hit row, lowered by the time sprite's scaled height.
		float x =  passguanUI.behitbyMonCondition_last.getPosition().x;
		float y = passguanUI.behitbyMonCondition_last.getPosition().y 
				- passguanUI.passTimeCod_last.getContentSize().height
						* passguanUI.passTimeCod_last.getScaleY();		
		passguanUI.setReviveUIInfo_passTime(x, y, lastNum);
		
	}
	

	protected void shutDownReviveUi_AboutTimePass(PassGuanUI passguanUI){
		passguanUI.passTimeCod_last.setVisible(false);
		passguanUI.passTimenumAtlas_last.setVisible(false);
		passguanUI.passTime_word_last.setVisible(false);			
	}
}
