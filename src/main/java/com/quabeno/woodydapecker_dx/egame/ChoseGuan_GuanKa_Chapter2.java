/*
 * Maps each Common.GuanNum from Guan1 to Guan15 to its own EveryGuanKaAchieveInof, built in the
 * constructor. setGuanInfo looks the entry up by ordinal and runs its setAchieveInfo.
 */
package com.quabeno.woodydapecker_dx.egame;

class ChoseGuan_GuanKa_Chapter2 extends ChoseGuan_GuanKa {

	/**
	 * There are 20 slots keyed by ordinal and 15 are assigned, so any other slot holds null.
	 */
	public EveryGuanKaAchieveInof[] chapterAchieveInfos=new EveryGuanKaAchieveInof[20];
	
	/**
	 * All entries exist before any setGuanInfo call. Writes and reads both use ordinal(), so the
	 * pairing holds for any enum order while every ordinal stays under 20.
	 */
	public ChoseGuan_GuanKa_Chapter2(){
		
		chapterAchieveInfos[Common.GuanNum.Guan1.ordinal()]=new Chapter2_GK1_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan2.ordinal()]=new Chapter2_GK2_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan3.ordinal()]=new Chapter2_GK3_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan4.ordinal()]=new Chapter2_GK4_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan5.ordinal()]=new Chapter2_GK5_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan6.ordinal()]=new Chapter2_GK6_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan7.ordinal()]=new Chapter2_GK7_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan8.ordinal()]=new Chapter2_GK8_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan9.ordinal()]=new Chapter2_GK9_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan10.ordinal()]=new Chapter2_GK10_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan11.ordinal()]=new Chapter2_GK11_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan12.ordinal()]=new Chapter2_GK12_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan13.ordinal()]=new Chapter2_GK13_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan14.ordinal()]=new Chapter2_GK14_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan15.ordinal()]=new Chapter2_GK15_GuankaAchieveInfo();
	
	}
	
	/**
	 * A GuanNum left unassigned in the constructor hits a null slot and throws
	 * NullPointerException. A null argument also throws NullPointerException, and an ordinal of 20
	 * or more throws ArrayIndexOutOfBoundsException.
	 */
	public void setGuanInfo(Common.GuanNum guanNum){

		chapterAchieveInfos[guanNum.ordinal()].setAchieveInfo();
	}
}
