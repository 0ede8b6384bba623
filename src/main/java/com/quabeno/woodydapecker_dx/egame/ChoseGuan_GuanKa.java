/*
 * Abstract dispatch point: subclasses act on a given Common.GuanNum in setGuanInfo.
 */
package com.quabeno.woodydapecker_dx.egame;

public abstract class ChoseGuan_GuanKa {

	public abstract void setGuanInfo(Common.GuanNum guanNum);
}
