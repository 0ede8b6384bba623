/*
 * Decides whether a level is passed and how many stars it earns by comparing in-game counts
 * against pass limits, then fills the result panel or shows the lose screen. checkStarLevel takes
 * a ratio: 1.0 decides the pass, then 0.6 and 0.8 pick three or two stars, and a lower ratio is
 * stricter. The revive panel is built as a chain: bombFireCod places the bomb row and then calls
 * behitCod, while shutDownReviveUi_AboutBomb hides the bomb widgets and then calls
 * shutDownReviveUi_AboutBehit. Both follow-on hooks are empty here, so subclasses extend the
 * chain.
 */
package com.quabeno.woodydapecker_dx.egame;

class GKAchievementSolution3 extends GKAchievementSolution2 {
	
	public GKAchievementSolution3(slu3_InfoResquest slu3InfoRequest) {
		this.solutionInfoRequest = slu3InfoRequest;
	}	
	public GKAchievementSolution3(){}
	@Override
	protected void set_starCodPosYDelta(PassGuanUI passguanUI){
		this.starCodPosYDelta = passguanUI.starCondition_last.getContentSize().height 
										* passguanUI.starCondition_last.getScaleY(); 
	}

	@Override
	public boolean getAchievement(final PassGuanUI passguanUI){
		
		//实际过关的话
		if(this.checkStarLevel(this.solutionInfoRequest, 1.0f)){
			
			passguanUI.Bg.setVisible(true);
			passguanUI.setConfirmBtn("nextGKbtn.png", "OnPassGuanUI_ConFirmBtn");
			passguanUI.setBackBtn("returnhome.png", "OnBackForGK_Win");
			
			passguanUI.setTittleGuan(
					GuanKaModeGameLayer.GuanNum_2.ordinal()
			);
			
			// The stricter 0.6 test is tried before 0.8, so a result that meets both gets three
			// stars; the star count is shown and committed together.
			if(this.checkStarLevel(this.solutionInfoRequest, 0.6f)){
				passguanUI.setStarnum((byte)3);
				CommonGKModeInfo.CommitGuanStarNum(3);
			}
			else if(this.checkStarLevel(this.solutionInfoRequest, 0.8f)){
				passguanUI.setStarnum((byte)2);
				CommonGKModeInfo.CommitGuanStarNum(2);
			}
			else{
				passguanUI.setStarnum((byte)1);
				CommonGKModeInfo.CommitGuanStarNum(1);
			}
			
			if(this.solutionInfoRequest != null){

				// The five x,y pairs are read in order for stars, rainbows, bombs, hits and time.
				float[] Pos = this.fiveCondition_Pos(passguanUI);
				
				passguanUI.setLabel_starcondition(Pos[0],Pos[1], 
						this.solutionInfoRequest.starnum_inGame);
				passguanUI.setLabel_rainBowNumcondition(Pos[2],Pos[3], 
						this.solutionInfoRequest.rainBowNum_inGame);
				passguanUI.setLabel_bombNumcondition(Pos[4],Pos[5], 
						this.solutionInfoRequest.fireTheBombNum_inGame);
				passguanUI.setLabel_behitByMoncondition(Pos[6],Pos[7], 
						this.solutionInfoRequest.beHitByMonsterNum_inGame);
				passguanUI.setLabel_Timecondition(Pos[8],Pos[9], 
						this.solutionInfoRequest.time_inGame);

			}		
			
			return true;
		}
		
		//没过关
		else{
			this.showTheLoseUI(passguanUI);
		}
		
		return false;
	}
	
	/**
	 * Star and rainbow counts are scaled and floored before being checked against their minimums,
	 * while the bomb limit is scaled and must stay at or above the bombs fired. Example at 0.6: 10
	 * stars against a minimum of 6 gives 6, which passes; a bomb limit of 5 allows at most 3
	 * fired. The request is cast, so a request of another type throws.
	 */
	protected boolean checkStarLevel(
								SolutionInfoRequest solutionReq, float ratio){
		slu3_InfoResquest sluInfoRequest = (slu3_InfoResquest) solutionReq;
		return  (int)(sluInfoRequest.starnum_inGame * ratio) 
				>= sluInfoRequest.starNum_pass
				&&
			(int)(sluInfoRequest.rainBowNum_inGame * ratio) 
				>= sluInfoRequest.rainBowNum_pass
				&& 
			sluInfoRequest.bombNum_pass * ratio
				>= sluInfoRequest.fireTheBombNum_inGame;	
	}
	
	@Override
	protected void bombFireCod(
			SolutionInfoRequest sluInfoRequest,
			PassGuanUI passguanUI){
		
		slu3_InfoResquest slu3InfoRequest = 
				(slu3_InfoResquest) sluInfoRequest;
		
		
		
		// A negative count is shown as zero.
		int lastbombNum = slu3InfoRequest.fireTheBombNum_inGame;
		if(lastbombNum < 0){
			lastbombNum = 0;
		}
		
		passguanUI.bombCondition_last.setScaleX(Common.kXForIPhone);
		passguanUI.bombCondition_last.setScaleY(Common.kYForIPhone);
		
		//炸弹
		float x = passguanUI.rainbowCondition_last.getPosition().x;
		float y = passguanUI.rainbowCondition_last.getPosition().y 
				- passguanUI.bombCondition_last.getContentSize().height
						* passguanUI.bombCondition_last.getScaleY();			
		passguanUI.setReviveUIInfo_bomblast(x, y, lastbombNum);
		
		
		// Passes the stored request, not the parameter, on to the next hook.
		this.behitCod(this.solutionInfoRequest, passguanUI);				
	}
	
	
	/**
	 * Empty here; the next subclass adds the hit row.
	 */
	protected void behitCod(SolutionInfoRequest slu4InfoRequest,
			PassGuanUI passguanUI){
		
	}
	
	protected void shutDownReviveUi_AboutBomb(PassGuanUI passguanUI){
		passguanUI.bombCondition_last.setVisible(false);
		passguanUI.getbombnumAtlas_last.setVisible(false);
		passguanUI.bombnum_word_last.setVisible(false);			
		this.shutDownReviveUi_AboutBehit(passguanUI);
	}
	
	protected void shutDownReviveUi_AboutBehit(PassGuanUI passguanUI){
		
	}
}
