/*
 * Defines the base for one level's win conditions and the screens tied to them. Each subclass
 * reports the achievement result, opens and closes the lose, revive and condition screens on a
 * PassGuanUI, and keeps a solutionInfoRequest. The game layer fills that request with the run's
 * counters before it calls getAchievement or showTheReviveUIinfo. The protected helpers place one
 * to five condition text rows from the scaled Bg sprite of the PassGuanUI. They return flat arrays
 * with x at even indices and y at odd indices.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.types.CGPoint;

public abstract class GuanKaModeAchievement {
	
	
	/**
	 * The game layer writes the run's counters into this request and reads Distance_pass from it.
	 * Several layer methods use it without a null check, so a subclass must set it whenever the
	 * layer holds the subclass in guankaAchievement.
	 */
	protected SolutionInfoRequest solutionInfoRequest;
	
	/**
	 * Called once the flown distance reaches Distance_pass, after the layer has copied stars,
	 * rainbows, bombs, monster hits and elapsed time into solutionInfoRequest. The layer ignores
	 * the returned flag.
	 */
	public abstract boolean getAchievement(PassGuanUI passGuanui);
	
	public abstract void showTheLoseUI(PassGuanUI passGuanui);
	
	public abstract void shutDownTheLoseUI(PassGuanUI passGuanui);
	
	public abstract void shutDownTheRevieUIinfo(PassGuanUI passGuanui);
	
	/**
	 * The layer places its remaining-distance label one label height above the returned point, so
	 * that point decides where that label appears.
	 */
	public abstract CGPoint showTheReviveUIinfo(float posX,float posY,PassGuanUI passGuanui);
	
	public abstract void shutDownTheCodUI(PassGuanUI passGuanui);
	
	/**
	 * Width and height are scaled by Bg's scale, so the offsets follow the drawn size. For
	 * example, a 400x300 Bg at scale 1 placed at (240,160) gives {200,130}: x is 10% of the width
	 * left of Bg's x, and y is a tenth of the height below.
	 */
	protected float[] oneCondition_Pos(PassGuanUI passGuanui){
		float[] poses = new float[2];
		float bgwidth = passGuanui.Bg.getContentSize().width * passGuanui.Bg.getScaleX();
		float bgHeight = passGuanui.Bg.getContentSize().height * passGuanui.Bg.getScaleY();
		float word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f ;
		float word_posY = passGuanui.Bg.getPosition().y - bgHeight/10.f;
		poses[0] = word_posX ; 
		poses[1] = word_posY ;
		return poses;
	}
	/**
	 * Gives two rows at the same x. The first is at Bg's y and the second is bgHeight/15 lower, so
	 * with a height of 300 the rows are at 160 and 140 when Bg's y is 160.
	 */
	protected float[] twoCondition_Pos(PassGuanUI passGuanui){
		float[] poses = new float[4];
		float bgwidth = passGuanui.Bg.getContentSize().width * passGuanui.Bg.getScaleX();
		float bgHeight = passGuanui.Bg.getContentSize().height * passGuanui.Bg.getScaleY();
		float word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f ;
		float word_posY = passGuanui.Bg.getPosition().y ;
		poses[0] = word_posX ; 
		poses[1] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - bgHeight/15.f;
		poses[2] = word_posX ; 
		poses[3] = word_posY ;
		return poses;
	}
	/**
	 * Gives three rows stepping down by bgHeight/15, starting at Bg's y.
	 */
	protected float[] threeCondition_Pos(PassGuanUI passGuanui){
		float[] poses = new float[6];
		float bgwidth = passGuanui.Bg.getContentSize().width * passGuanui.Bg.getScaleX();
		float bgHeight = passGuanui.Bg.getContentSize().height * passGuanui.Bg.getScaleY();
		float word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f ;
		float word_posY = passGuanui.Bg.getPosition().y ;
		poses[0] = word_posX ; 
		poses[1] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - bgHeight/15.f;
		poses[2] = word_posX ; 
		poses[3] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - 2.f*bgHeight/15.f;
		poses[4] = word_posX ; 
		poses[5] = word_posY ;
		
		return poses;
	
	}
	/**
	 * Starts one step above Bg's y. Each later row is computed from the previous row's y, so the
	 * rows fall at y+h/15, y, y-h/15 and y-2h/15.
	 */
	protected float[] fourCondition_Pos(PassGuanUI passGuanui){
		float[] poses = new float[8];
		float bgwidth = passGuanui.Bg.getContentSize().width * passGuanui.Bg.getScaleX();
		float bgHeight = passGuanui.Bg.getContentSize().height * passGuanui.Bg.getScaleY();
		float word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f ;
		float word_posY = passGuanui.Bg.getPosition().y +  bgHeight/15.f;
		poses[0] = word_posX ; 
		poses[1] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = word_posY - bgHeight/15.f;
		poses[2] = word_posX ; 
		poses[3] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = word_posY - bgHeight/15.f;
		poses[4] = word_posX ; 
		poses[5] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = word_posY - bgHeight/15.f;
		poses[6] = word_posX ; 
		poses[7] = word_posY ;
		
		return poses;
	
	}
	/**
	 * Gives five rows from y+h/15 down to y-3h/15. Each row is computed straight from Bg's y, not
	 * chained from the row before, and every x is the same.
	 */
	protected float[] fiveCondition_Pos(PassGuanUI passGuanui){
		float[] poses = new float[10];
		float bgwidth = passGuanui.Bg.getContentSize().width * passGuanui.Bg.getScaleX();
		float bgHeight = passGuanui.Bg.getContentSize().height * passGuanui.Bg.getScaleY();
		float word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f ;
		float word_posY = passGuanui.Bg.getPosition().y +  bgHeight/15.f;
		poses[0] = word_posX ; 
		poses[1] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y ;
		poses[2] = word_posX ; 
		poses[3] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - bgHeight/15.f;
		poses[4] = word_posX ; 
		poses[5] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - 2.f*bgHeight/15.f;
		poses[6] = word_posX ; 
		poses[7] = word_posY ;
		word_posX = passGuanui.Bg.getPosition().x - bgwidth*0.1f;
		word_posY = passGuanui.Bg.getPosition().y - 3.f*bgHeight/15.f;
		poses[8] = word_posX ; 
		poses[9] = word_posY ;
		return poses;
	
	}

}
