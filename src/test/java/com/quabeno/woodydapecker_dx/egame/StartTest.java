/*
 * Drives the game under Robolectric through GameDriver to check its start-up and exit dialog. The
 * first test launches fresh and expects the splash, then the cutscene, with the first-run flag
 * saved as false. It then destroys the activity and relaunches in the same test, so that saved
 * flag makes the second launch go from splash to menu. The second test opens the exit dialog with
 * back, checks its texts, taps no and confirms the menu still responds.
 */
package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 6: the start (splash, then cutscene on a first launch or the menu later) and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchGoesFromSplashToCutsceneAndLaterLaunchToMenu() {
        GameDriver d = GameDriver.launch();
        assertTrue(d.has(HelloWorldLayer.class));
        assertEquals(1, d.findSprites("loading.jpg").size());
        // At 1.5 s the 2 s splash is still showing; one more second (2.5 s in all) must have ended
        // it.
        d.waitSeconds(1.5);
        assertTrue("the splash lasts 2 s", d.has(HelloWorldLayer.class));
        d.waitSeconds(1);
        assertFalse(d.has(HelloWorldLayer.class));
        assertTrue(d.has(AnimForPlayDirectionLayer.class));
        assertFalse(d.has(MenuLayer.class));
        // The default true makes this fail when the key is absent, so the launch must have written
        // it as false.
        assertFalse(prefs("zq_dataBase").getBoolean("KEYCODE_100000_BYZQ", true));

        // The app is closed and started again: splash, then the menu, no cutscene.
        d.controller.pause().stop().destroy();
        d = GameDriver.launch();
        assertTrue(d.has(HelloWorldLayer.class));
        // 2.5 s passes the 2 s splash; the menu follows because the flag from the first launch is
        // still saved.
        d.waitSeconds(2.5);
        assertTrue(d.has(MenuLayer.class));
        assertFalse(d.has(AnimForPlayDirectionLayer.class));
        assertFalse(d.has(HelloWorldLayer.class));
    }

    @Test
    public void backKeyOpensExitDialogAndNoClosesIt() {
        GameDriver d = GameDriver.launchToMenu();
        assertNull(d.dialog());

        d.back();
        assertTrue(d.dialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) d.dialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(CommonWord.EXIT_STRING, shadow.getTitle().toString());
        assertEquals(CommonWord.RUSURE_STRING, shadow.getMessage().toString());
        Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(yes);
        assertEquals(CommonWord.YE_STRING, yes.getText().toString());

        // A non-null result means a visible dialog button with the no text was found and tapped.
        assertNotNull(d.tap(CommonWord.NO_STRING));
        assertNull("no must close the exit dialog", d.dialog());
        // No closes only the dialog; the activity must not start finishing.
        assertFalse(d.activity.isFinishing());
        // the game goes on under it: the menu still answers taps
        assertTrue(d.has(MenuLayer.class));
        d.tap("icon_set.png");
        assertNotNull(d.findItem("btn_play_direction.png"));
    }
}
