/*
 * Declares one abstract hook, setAchieveInfo, for subclasses to fill in.
 */
package com.quabeno.woodydapecker_dx.egame;

public abstract class EveryGuanKaAchieveInof {
	public abstract void setAchieveInfo() ;
}
