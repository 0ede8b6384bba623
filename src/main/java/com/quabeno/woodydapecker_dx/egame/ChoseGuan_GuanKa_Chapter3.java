/*
 * Creates one EveryGuanKaAchieveInof for each Common.GuanNum from Guan1 to Guan15 when
 * constructed. setGuanInfo then picks one by the enum's ordinal and invokes its setAchieveInfo.
 */
package com.quabeno.woodydapecker_dx.egame;

class ChoseGuan_GuanKa_Chapter3 extends ChoseGuan_GuanKa {

	/**
	 * The array is indexed by GuanNum ordinal and sized 20, but only 15 entries are set, so the
	 * unused slots are null.
	 */
	public EveryGuanKaAchieveInof[] chapterAchieveInfos=new EveryGuanKaAchieveInof[20];
	
	/**
	 * Because both this constructor and setGuanInfo index by ordinal(), each value reaches its own
	 * object regardless of enum order, provided every ordinal is below 20.
	 */
	public ChoseGuan_GuanKa_Chapter3(){	
	
		chapterAchieveInfos[Common.GuanNum.Guan1.ordinal()]=new Chapter3_GK1_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan2.ordinal()]=new Chapter3_GK2_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan3.ordinal()]=new Chapter3_GK3_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan4.ordinal()]=new Chapter3_GK4_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan5.ordinal()]=new Chapter3_GK5_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan6.ordinal()]=new Chapter3_GK6_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan7.ordinal()]=new Chapter3_GK7_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan8.ordinal()]=new Chapter3_GK8_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan9.ordinal()]=new Chapter3_GK9_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan10.ordinal()]=new Chapter3_GK10_GuankaAchieveInfo();
		
		chapterAchieveInfos[Common.GuanNum.Guan11.ordinal()]=new Chapter3_GK11_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan12.ordinal()]=new Chapter3_GK12_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan13.ordinal()]=new Chapter3_GK13_GuankaAchieveInfo();	
		chapterAchieveInfos[Common.GuanNum.Guan14.ordinal()]=new Chapter3_GK14_GuankaAchieveInfo();
		chapterAchieveInfos[Common.GuanNum.Guan15.ordinal()]=new Chapter3_GK15_GuankaAchieveInfo();
	}
	
	/**
	 * An unassigned GuanNum reads a null slot and throws NullPointerException, as does a null
	 * guanNum. An ordinal of 20 or more throws ArrayIndexOutOfBoundsException.
	 */
	public void setGuanInfo(Common.GuanNum guanNum){

		chapterAchieveInfos[guanNum.ordinal()].setAchieveInfo();
	}
}
