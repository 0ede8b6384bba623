/*
 * Adds a rainbow requirement to GKAchievementSolution1's star rule: the pass check and each star
 * grade need both stars and rainbows, scaled by the same factor, to reach their targets. The
 * revive panel gains a row of missing rainbows under the star row, and its shutdown hides that
 * row. Empty bomb hooks are left for a subclass to fill, and the lose panel is inherited
 * unchanged.
 */
package com.quabeno.woodydapecker_dx.egame;

class GKAchievementSolution2 extends GKAchievementSolution1
{
	public GKAchievementSolution2(slu2_InfoResquest InfoRequest) {
		solutionInfoRequest = InfoRequest;
	}

	public GKAchievementSolution2() {
	}

	 
	protected void shutDownReviveUi_AboutBomb(PassGuanUI uiPassGuan)
	{
	}

	
	@Override
	protected void shutdownReviveUi_Aboutrainbow(PassGuanUI uiPassGuan)
	{
		  uiPassGuan.rainbowCondition_last.setVisible(false);						    
		  uiPassGuan.getrainbownumAtlas_last.setVisible(false);
		  uiPassGuan.rainbownum_word_last.setVisible(false);
		  
		  shutDownReviveUi_AboutBomb(uiPassGuan);
	}
	
	

	@Override
	protected void rainBowCod(SolutionInfoRequest slu2InfoRequest,PassGuanUI uiPassGuan)
	{
		slu2_InfoResquest Sinfo = (slu2_InfoResquest) slu2InfoRequest;
		
		// Missing rainbows are clamped at 0, as with the star row.
		int rainbowlast = Sinfo.rainBowNum_pass - Sinfo.rainBowNum_inGame;
			
			if(rainbowlast <0)
				rainbowlast =0;		
	
			uiPassGuan.rainbowCondition_last.setScaleX(Common.kXForIPhone);
			uiPassGuan.rainbowCondition_last.setScaleY(Common.kYForIPhone);

			float x = uiPassGuan.starCondition_last.getPosition().x;
			// Places the row one scaled rainbow-row height below the star row's current position,
			// so the scale set above must come first.
			float y = uiPassGuan.starCondition_last.getPosition().y - uiPassGuan.rainbowCondition_last.getContentSize().height*uiPassGuan.rainbowCondition_last.getScaleY();
			
			uiPassGuan.setReviveUIInfo_rainbowlast(x, y, rainbowlast);
			
			// Passes the field rather than the parameter; when called from showTheReviveUIinfo
			// both are the same object.
			bombFireCod(solutionInfoRequest,uiPassGuan);
			
	}
	
	 
	
	protected void bombFireCod(SolutionInfoRequest slu3InfoRequest,PassGuanUI uiPassGuan)
	{
		
	}
     
     
    @Override
    public boolean getAchievement(PassGuanUI uiPassGuan) 
    {
	    if (checkStarLevel((slu2_InfoResquest) solutionInfoRequest,1.0f)) 
	    {  
			uiPassGuan.Bg.setVisible(true);
			uiPassGuan.setConfirmBtn("nextGKbtn.png", "OnPassGuanUI_ConFirmBtn");	
			uiPassGuan.setBackBtn("returnhome.png", "OnBackForGK_Win");
	     	uiPassGuan.setTittleGuan(GuanKaModeGameLayer.GuanNum_2.ordinal());
	     	  
	     	// Grades are tried strictest first. With starNum_pass 5 and rainBowNum_pass 3, 10
	     	// stars and 5 rainbows give 6 and 3 at 0.6, so 3 stars. With 10 stars and 4 rainbows,
	     	// the 0.6 test gives 2 rainbows but the 0.8 test gives 3, so 2 stars.
	     	if(checkStarLevel((slu2_InfoResquest) solutionInfoRequest,0.6f))
	        { 	uiPassGuan.setStarnum((byte) 3);   
	    	    CommonGKModeInfo.CommitGuanStarNum(3);
	        }
	      	else if(checkStarLevel((slu2_InfoResquest) solutionInfoRequest,0.8f))
	      	{   uiPassGuan.setStarnum((byte) 2);
	            CommonGKModeInfo.CommitGuanStarNum(2);
	      	}
	      	else 
	      	{  uiPassGuan.setStarnum((byte) 1);
	  	       CommonGKModeInfo.CommitGuanStarNum(1);
	      	} 
	      	
	        slu2_InfoResquest Sinfo = (slu2_InfoResquest) solutionInfoRequest;
	        float[]Pos = fiveCondition_Pos(uiPassGuan);
	        
     	  	uiPassGuan.setLabel_starcondition(Pos[0],Pos[1],Sinfo.starnum_inGame);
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
    
    

   
    // 星星数与彩虹数乘以系数后都不少于过关要求时成立
    private boolean checkStarLevel(slu2_InfoResquest sluInfoRequest,float canshu)
    {
    	// Each product is truncated to int, and both must reach their target; a factor of 1.0
    	// makes this the plain pass test.
    	return (((int)(sluInfoRequest.starnum_inGame*canshu) >= sluInfoRequest.starNum_pass) &&
				((int)(sluInfoRequest.rainBowNum_inGame*canshu) >= sluInfoRequest.rainBowNum_pass)
	    		);														
    }
    
}
