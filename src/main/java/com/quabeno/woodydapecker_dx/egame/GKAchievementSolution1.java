/*
 * Decides the result of a level whose pass rule is a star count, and drives the pass, lose and
 * revive panels of a PassGuanUI to match. On a pass, getAchievement sets buttons and title,
 * commits a 1 to 3 star grade and fills five result rows; otherwise it calls showTheLoseUI, which
 * fills four. Every method reads counts by casting solutionInfoRequest to slu1_InfoResquest, so it
 * must hold such an object before any of them runs. Empty protected hooks let a subclass add
 * rainbow rows to the revive panel.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.types.CGPoint;

class GKAchievementSolution1 extends GuanKaModeAchievement
{ 	
	/**
	 * Nothing here assigns this field, so it stays 0 unless an override of set_starCodPosYDelta
	 * sets it.
	 */
	protected float starCodPosYDelta;
	
	public GKAchievementSolution1(slu1_InfoResquest InfoRequest) {
		solutionInfoRequest = InfoRequest;
	}

	/**
	 * Leaves solutionInfoRequest unassigned. GKAchievementSolution2's constructors call this form
	 * implicitly and then assign the field themselves.
	 */
	public GKAchievementSolution1() { 
	}
	
	/**
	 * This hook runs last in shutDownTheRevieUIinfo; it is empty here and overridden to hide the
	 * rainbow rows.
	 */
	protected void shutdownReviveUi_Aboutrainbow(PassGuanUI uiPassGuan){
	}
	
	
	protected void set_starCodPosYDelta(PassGuanUI uiPassGuan){
	}
	
	@Override
	public CGPoint showTheReviveUIinfo(float oriPosx,float oriPosy,PassGuanUI uiPassGuan)
	{
		slu1_InfoResquest Sinfo = (slu1_InfoResquest) solutionInfoRequest;
			
		// Missing stars are clamped at 0, so a player already over the target sees 0 rather than a
		// negative count.
		int starlast = Sinfo.starNum_pass - Sinfo.starnum_inGame;
		
		if(starlast < 0)
			starlast = 0;
		
		//设置复活界面星星条件的播放
		uiPassGuan.starCondition_last.setScaleX(Common.kXForIPhone);
		uiPassGuan.starCondition_last.setScaleY(Common.kYForIPhone);
		
		 // Shifts the row left by a third of its scaled width, so the scale must be set on the
		 // lines above first.
		 float x = oriPosx - uiPassGuan.starCondition_last.getContentSize().width*uiPassGuan.starCondition_last.getScaleX()/3;
		
		 // Called before y is computed, so an override can set starCodPosYDelta in time.
		 set_starCodPosYDelta(uiPassGuan);
		 float y = oriPosy  + starCodPosYDelta ;
			
		uiPassGuan.setReviveUIInfo_starNumlast(x,y, starlast);
		
		// Runs after the star row is placed, because GKAchievementSolution2's override reads
		// starCondition_last's position to put its rainbow row below it.
		rainBowCod(solutionInfoRequest,uiPassGuan);
		
		return uiPassGuan.starCondition_last.getPosition();
	}
	protected  void rainBowCod(SolutionInfoRequest slu2InfoRequest,PassGuanUI uiPassGuan){}

	
	
	@Override
	public void shutDownTheRevieUIinfo(PassGuanUI uiPassGuan)
	{
		uiPassGuan.starCondition_last.setVisible(false);							    
	   	uiPassGuan.getstarnumAtlas_last.setVisible(false);
    	uiPassGuan.starnum_word_last.setVisible(false);
    	
    	shutdownReviveUi_Aboutrainbow(uiPassGuan);
	}
	@Override
	public void shutDownTheCodUI(PassGuanUI uiPassGuan) 
	{
		uiPassGuan.Bg.setVisible(false);							    
		uiPassGuan.tittleGuanAtlas.setVisible(false);
		uiPassGuan.word_di.setVisible(false);
		uiPassGuan.word_guan.setVisible(false);
		
		// Only the three starCcSprites slots are checked for null; every other node hidden here is
		// used without a check.
		if(uiPassGuan.starCcSprites[0] != null)
			uiPassGuan.starCcSprites[0].setVisible(false);							    
		
		if(uiPassGuan.starCcSprites[1] != null)
			uiPassGuan.starCcSprites[1].setVisible(false);							    
		
		if(uiPassGuan.starCcSprites[2] != null)
			uiPassGuan.starCcSprites[2].setVisible(false);							    
				
		uiPassGuan.starCondition.setVisible(false);							    
	   	uiPassGuan.getstarnumAtlas.setVisible(false);
    	uiPassGuan.starnum_word.setVisible(false);
    	
    	uiPassGuan.rainBowNumCondition.setVisible(false);
	   	uiPassGuan.rainBowNumAtlas.setVisible(false);
    	uiPassGuan.rainBowNum_word.setVisible(false);
    	
    	uiPassGuan.bombNumCondition.setVisible(false);
	   	uiPassGuan.bombNumAtlas.setVisible(false);
	   	uiPassGuan.bombNum_word.setVisible(false);
	   	
	   	uiPassGuan.behitByMonCondition.setVisible(false);
	   	uiPassGuan.behitByMonNumAtlas.setVisible(false);
	   	uiPassGuan.behitByMonNum_word.setVisible(false);
	   			    
		uiPassGuan.timeCondition.setVisible(false);	
		uiPassGuan.timeSecondAtlas.setVisible(false);
		uiPassGuan.second_word.setVisible(false);
		uiPassGuan.confirmBtn.setVisible(false);

	    
	}
	
	
	@Override
	public boolean getAchievement(PassGuanUI uiPassGuan) 
	{
	    slu1_InfoResquest Sinfo = (slu1_InfoResquest) solutionInfoRequest;
	    
		// Reaching exactly starNum_pass stars counts as a pass.
		if (Sinfo.starnum_inGame >= Sinfo.starNum_pass) 
		{  
			uiPassGuan.Bg.setVisible(true);
			uiPassGuan.setConfirmBtn("nextGKbtn.png", "OnPassGuanUI_ConFirmBtn");
			uiPassGuan.setBackBtn("returnhome.png", "OnBackForGK_Win");	
			uiPassGuan.setTittleGuan(GuanKaModeGameLayer.GuanNum_2.ordinal());
			  
			//星星数的60%仍不少于过关数,记录为3星;
			//星星数的80%仍不少于过关数,记录为2星;
			//否则记录为1星通过；
			 if ((int)(Sinfo.starnum_inGame*0.6f) >= Sinfo.starNum_pass)
	         { 	uiPassGuan.setStarnum((byte) 3);   
	         	 // With starNum_pass 6, collecting 10 stars gives (int)(10*0.6f) = 6, which
	         	 // reaches this branch.
	         	 CommonGKModeInfo.CommitGuanStarNum(3);
	         }
       		else if ((int)(Sinfo.starnum_inGame*0.8f) >= Sinfo.starNum_pass)
       		{   uiPassGuan.setStarnum((byte) 2);
                // With starNum_pass 6, collecting 8 stars gives 4 on the 0.6 test but (int)6.4 = 6
                // here.
                CommonGKModeInfo.CommitGuanStarNum(2);
       		}
       		else 
       		{  uiPassGuan.setStarnum((byte) 1);
       		   // With starNum_pass 6, collecting 7 stars gives 4 and 5, below 6 on both tests, so
       		   // the pass still earns 1 star.
       		   CommonGKModeInfo.CommitGuanStarNum(1);
       		} 

			// Positions are read as x,y pairs: pairs 0-1 through 8-9 feed the star, rainbow, bomb,
			// hit and time rows, and the lose panel uses only the first four pairs.
			float[]Pos = fiveCondition_Pos(uiPassGuan);
        			 
	  	  	uiPassGuan.setLabel_starcondition(Pos[0], Pos[1], Sinfo.starnum_inGame);
	     	uiPassGuan.setLabel_rainBowNumcondition(Pos[2], Pos[3], Sinfo.rainBowNum_inGame);
	    	uiPassGuan.setLabel_bombNumcondition(Pos[4], Pos[5], Sinfo.fireTheBombNum_inGame);
	    	uiPassGuan.setLabel_behitByMoncondition(Pos[6], Pos[7], Sinfo.beHitByMonsterNum_inGame);
	     	uiPassGuan.setLabel_Timecondition(Pos[8], Pos[9], Sinfo.time_inGame);
		     			
			return true;
		}	
		else
		{  
			showTheLoseUI(uiPassGuan);
			return false;
		}	
	}
	
	
	@Override 
	public void showTheLoseUI(PassGuanUI uiPassGuan) {
 		
		slu1_InfoResquest Sinfo = (slu1_InfoResquest) solutionInfoRequest;
    
		 uiPassGuan.Bg.setVisible(true);
         uiPassGuan.setTittleGuan(GuanKaModeGameLayer.GuanNum_2.ordinal());
         uiPassGuan.setRetryBtn("restartbtn.png", "OnRetryForGK");
         uiPassGuan.setBackBtn("returnhome.png", "OnBackForGK");
         uiPassGuan.setGameOverTittle();
      
         float[]Pos = fourCondition_Pos(uiPassGuan);
		 
    	uiPassGuan.setLabel_starcondition(Pos[0], Pos[1], Sinfo.starnum_inGame);
     	uiPassGuan.setLabel_rainBowNumcondition(Pos[2], Pos[3], Sinfo.rainBowNum_inGame);
    	uiPassGuan.setLabel_bombNumcondition(Pos[4], Pos[5], Sinfo.fireTheBombNum_inGame);
    	uiPassGuan.setLabel_behitByMoncondition(Pos[6], Pos[7], Sinfo.beHitByMonsterNum_inGame);
    }

	@Override
 	public void shutDownTheLoseUI(PassGuanUI uiPassGuan)  {
		
		 // Hides what showTheLoseUI turned on, including gameOverWord. showTheLoseUI sets no time
		 // row, so none is hidden here.
		 uiPassGuan.Bg.setVisible(false);
        uiPassGuan.tittleGuanAtlas.setVisible(false);
   	uiPassGuan.word_di.setVisible(false);
    	uiPassGuan.word_guan.setVisible(false);
    	uiPassGuan.gameOverWord.setVisible(false);
    	
    	uiPassGuan.starCondition.setVisible(false);							    
    	uiPassGuan.getstarnumAtlas.setVisible(false);
    	uiPassGuan.starnum_word.setVisible(false);
    	
    	uiPassGuan.rainBowNumCondition.setVisible(false);
    	uiPassGuan.rainBowNumAtlas.setVisible(false);
    	uiPassGuan.rainBowNum_word.setVisible(false);
    	
    	uiPassGuan.bombNumCondition.setVisible(false);
    	uiPassGuan.bombNumAtlas.setVisible(false);
    	uiPassGuan.bombNum_word.setVisible(false);
    	
    	uiPassGuan.behitByMonCondition.setVisible(false);
    	uiPassGuan.behitByMonNumAtlas.setVisible(false);
    	uiPassGuan.behitByMonNum_word.setVisible(false);
    	
   	uiPassGuan.RetryBtn.setVisible(false);
   	uiPassGuan.BackBtn.setVisible(false);

	}

}
