/*
 * Extends the level-three rules with a limit on hits taken from monsters, adding that test to
 * checkStarLevel and a fourth row to the revive panel. behitCod places the hit row under the bomb
 * row and then hands on to timeCod. shutDownReviveUi_AboutBehit hides the hit widgets before
 * calling shutDownReviveUi_AboutTimePass. Both of those follow-on hooks are empty here.
 */
package com.quabeno.woodydapecker_dx.egame;

class GKAchievementSolution4 extends GKAchievementSolution3 {
	
	public GKAchievementSolution4(slu4_InfoResquest slu4InfoRequest) {
		this.solutionInfoRequest = slu4InfoRequest;
	}
	public GKAchievementSolution4(){}
	
	@Override
	protected void set_starCodPosYDelta(PassGuanUI passguanUI) {
		// Twice one star-condition row height, unlike the single height the parent uses.
		this.starCodPosYDelta = passguanUI.starCondition_last.getContentSize().height 
						* passguanUI.starCondition_last.getScaleY() * 2.0f;
	}
	
	@Override
	protected boolean checkStarLevel(
								SolutionInfoRequest solutionReq, float ratio){
		// Same tests as the parent plus hits: the hit limit scaled by the ratio must be at least
		// the hits taken, so a limit of 5 at 0.6 allows 3 hits.
		slu4_InfoResquest sluInfoRequest = (slu4_InfoResquest) solutionReq;
		return  (int)(sluInfoRequest.starnum_inGame * ratio) 
				>= sluInfoRequest.starNum_pass
				&&
			(int)(sluInfoRequest.rainBowNum_inGame * ratio) 
				>= sluInfoRequest.rainBowNum_pass
				&& 
			sluInfoRequest.bombNum_pass * ratio
				>= sluInfoRequest.fireTheBombNum_inGame
				&&
			sluInfoRequest.behitBymonsterNum_pass * ratio
				>= sluInfoRequest.beHitByMonsterNum_inGame;	
	}

	
	protected void behitCod(SolutionInfoRequest sluInfoRequest,
			PassGuanUI passguanUI){
		
		slu4_InfoResquest slu4InfoRequest = 
				(slu4_InfoResquest) sluInfoRequest;
		
		
		// Clamped at zero, like the bomb count.
		int lastNum = slu4InfoRequest.beHitByMonsterNum_inGame;
		if(lastNum < 0){
			lastNum = 0;
		}
		
		passguanUI.behitbyMonCondition_last.setScaleX(Common.kXForIPhone);
		passguanUI.behitbyMonCondition_last.setScaleY(Common.kYForIPhone);
		
		// Stacked under the bomb row, lowered by the hit sprite's scaled height.
		float x =  passguanUI.bombCondition_last.getPosition().x;
		float y = passguanUI.bombCondition_last.getPosition().y 
				- passguanUI.behitbyMonCondition_last.getContentSize().height
						* passguanUI.behitbyMonCondition_last.getScaleY();		
		passguanUI.setReviveUIInfo_behitbyMon(x, y, lastNum);
		
		this.timeCod(this.solutionInfoRequest, passguanUI);
	}
	
	
	/**
	 * Empty here; overridden to add the time row.
	 */
	protected void timeCod(SolutionInfoRequest slu5InfoRequest,
			PassGuanUI passguanUI){
		
	}
	
	protected void shutDownReviveUi_AboutBehit(PassGuanUI passguanUI){
		passguanUI.behitbyMonCondition_last.setVisible(false);
		passguanUI.behitbyMonnumAtlas_last.setVisible(false);
		passguanUI.behitbyMon_word_last.setVisible(false);			
		this.shutDownReviveUi_AboutTimePass(passguanUI);
	}
	
	protected void shutDownReviveUi_AboutTimePass(PassGuanUI passguanUI){
		
	}
}
