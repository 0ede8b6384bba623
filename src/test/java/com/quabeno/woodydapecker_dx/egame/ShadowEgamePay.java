package com.quabeno.woodydapecker_dx.egame;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.Map;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only paid answer of the billing stand-in. While {@link #paid} is false (the default) pay
 * runs the stand-in itself (unpaid); a test that sets it true gets paySuccess, and sets it back.
 * Listed under shadows= in robolectric.properties for every test class (one shared sandbox).
 */
@Implements(EgamePay.class)
public class ShadowEgamePay {
    public static boolean paid = false;

    @Implementation
    protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (paid) {
            listener.paySuccess(params);
        } else {
            reflector(EgamePayReflector.class).pay(activity, params, listener);
        }
    }

    @Resetter
    public static void reset() {
        paid = false;
    }

    @ForType(EgamePay.class)
    interface EgamePayReflector {
        @Static
        @Direct
        void pay(Activity activity, Map<String, String> params, EgamePayListener listener);
    }
}
