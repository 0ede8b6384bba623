/*
 * When the application is created, loads the native library megjb through System.loadLibrary.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.app.Application;

public class CmgameApplication extends Application {

    @Override
    public void onCreate() {
        System.loadLibrary("megjb");
        
    }
}
