/*
 * Holds one EveryGuanKaAchieveInof per Common.GuanNum from Guan1 to Guan15. setGuanInfo calls the
 * entry's setAchieveInfo, which for Guan6 to Guan9 replaces GuanKaModeGameLayer.guankaAchievement,
 * so the last call made decides it.
 */
package com.quabeno.woodydapecker_dx.egame;

class ChoseGuan_GuanKa_Chapter4 extends ChoseGuan_GuanKa {

	/**
	 * There are 20 slots indexed by ordinal, but only 15 are assigned, so the others stay null.
	 */
	public EveryGuanKaAchieveInof[] chapterAchieveInfos=new EveryGuanKaAchieveInof[20];
	
	/**
	 * Slots are chosen with ordinal() here and in setGuanInfo, so the pairing survives any
	 * reordering of the enum while each ordinal is under 20.
	 */
	public ChoseGuan_GuanKa_Chapter4(){	
	
		chapterAchieveInfos[Common.GuanNum.Guan1.ordinal()]=new Chapter4_GK1_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan2.ordinal()]=new Chapter4_GK2_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan3.ordinal()]=new Chapter4_GK3_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan4.ordinal()]=new Chapter4_GK4_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan5.ordinal()]=new Chapter4_GK5_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan6.ordinal()]=new Chapter4_GK6_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan7.ordinal()]=new Chapter4_GK7_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan8.ordinal()]=new Chapter4_GK8_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan9.ordinal()]=new Chapter4_GK9_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan10.ordinal()]=new Chapter4_GK10_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan11.ordinal()]=new Chapter4_GK11_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan12.ordinal()]=new Chapter4_GK12_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan13.ordinal()]=new Chapter4_GK13_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan14.ordinal()]=new Chapter4_GK14_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan15.ordinal()]=new Chapter4_GK15_GuankaAchieveInfo();
	}
	
	/**
	 * A GuanNum with no entry throws NullPointerException, and so does a null guanNum. An ordinal
	 * of 20 or more throws ArrayIndexOutOfBoundsException.
	 */
	public void setGuanInfo(Common.GuanNum guanNum){

		chapterAchieveInfos[guanNum.ordinal()].setAchieveInfo();
	}
}
