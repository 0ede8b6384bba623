/*
 * Keeps one EveryGuanKaAchieveInof per Common.GuanNum value from Guan1 to Guan15, all created once
 * in the constructor. setGuanInfo finds the entry by the enum's ordinal and calls its
 * setAchieveInfo.
 */
package com.quabeno.woodydapecker_dx.egame;

class ChoseGuan_GuanKa_Chapter1 extends ChoseGuan_GuanKa {

	/**
	 * The array is indexed by GuanNum ordinal and has 20 slots, but only 15 are filled, so the
	 * remaining slots stay null.
	 */
	public EveryGuanKaAchieveInof[] chapterAchieveInfos=new EveryGuanKaAchieveInof[20];
	
	/**
	 * The slot index comes from ordinal() both here and in setGuanInfo, so each value keeps its
	 * own object whatever the enum's order, as long as the ordinal is below 20.
	 */
	public ChoseGuan_GuanKa_Chapter1(){	
	
		chapterAchieveInfos[Common.GuanNum.Guan1.ordinal()]=new Chapter1_GK1_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan2.ordinal()]=new Chapter1_GK2_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan3.ordinal()]=new Chapter1_GK3_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan4.ordinal()]=new Chapter1_GK4_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan5.ordinal()]=new Chapter1_GK5_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan6.ordinal()]=new Chapter1_GK6_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan7.ordinal()]=new Chapter1_GK7_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan8.ordinal()]=new Chapter1_GK8_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan9.ordinal()]=new Chapter1_GK9_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan10.ordinal()]=new Chapter1_GK10_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan11.ordinal()]=new Chapter1_GK11_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan12.ordinal()]=new Chapter1_GK12_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan13.ordinal()]=new Chapter1_GK13_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan14.ordinal()]=new Chapter1_GK14_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan15.ordinal()]=new Chapter1_GK15_GuankaAchieveInfo();
	}
	
	/**
	 * If a GuanNum has no entry, it reaches a null slot and throws NullPointerException, and a
	 * null guanNum throws the same exception. An ordinal of 20 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setGuanInfo(Common.GuanNum guanNum){

		chapterAchieveInfos[guanNum.ordinal()].setAchieveInfo();
	}
}
