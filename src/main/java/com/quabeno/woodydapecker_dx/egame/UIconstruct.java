/*
 * Declares an abstract CCLayer subclass that adds no members of its own.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;

public abstract class UIconstruct extends CCLayer 
{
}
