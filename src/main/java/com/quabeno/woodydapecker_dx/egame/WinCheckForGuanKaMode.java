/*
 * Declares an empty public class with no fields or methods.
 */
package com.quabeno.woodydapecker_dx.egame;

public class WinCheckForGuanKaMode {
}
