package com.quabeno.woodydapecker_dx.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import android.content.SharedPreferences;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: the first-run cutscene, the tutorial run with two free revives, and its replay from the settings. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /** Lets time pass in steps of `step` seconds until c holds; fails after max seconds. */
    private static void until(GameDriver d, double step, double max, String what, BooleanSupplier c) {
        for (double t = 0; !c.getAsBoolean(); t += step) {
            assertTrue("no " + what + " within " + max + " s:\n" + d.show(), t < max);
            d.waitSeconds(step);
        }
    }

    /** The run's distance in metres, from its HUD label. */
    private static int distance(GameDriver d) {
        for (String s : d.texts()) {
            if (s.startsWith(CommonWord.CURDIS_STRING)) {
                return Integer.parseInt(s.substring(CommonWord.CURDIS_STRING.length(), s.length() - CommonWord.M_STRING.length()));
            }
        }
        throw new AssertionError("no distance label:\n" + d.show());
    }

    @Test
    public void firstLaunchPlaysCutsceneThenTutorialWithTwoFreeRevivesAndSettingsReplaysIt() {
        GameDriver d = GameDriver.launch();
        until(d, 0.1, 3, "cutscene", () -> d.has(AnimForPlayDirectionLayer.class));

        // Scene 3's laugh starts the 3 s pulse (states 20/21); at 16 ms frames the 3 s run out in state 21.
        // On a slow phone (70 ms frames) they run out in state 20, which must also reveal scene 4.
        until(d, 0.016, 40, "scene 3 laugh", () -> !d.findSprites("scene3_hahaha.png").isEmpty());
        assertTrue(d.findSprites("scene4Bg.png").isEmpty());
        AnimForPlayDirectionLayer anim = d.find(AnimForPlayDirectionLayer.class).get(0);
        for (int i = 0; i < 60; i++) anim.UpdateAnim(0.07f);
        assertFalse("scene 4's background never shown", d.findSprites("scene4Bg.png").isEmpty());
        assertFalse("scene 4's bull head never shown", d.findSprites("scene4_niutou.png").isEmpty());

        until(d, 0.1, 60, "tutorial run", () -> d.has(PlayDirection_GameLayer.class));
        assertFalse(d.has(AnimForPlayDirectionLayer.class));

        // The run waits under the overlay, with the hint shown above it, until the first stroke ends.
        PlayDirection_GameLayer run = d.find(PlayDirection_GameLayer.class).get(0);
        assertTrue(run.blackBg_forUI.getVisible() && run.hint.getVisible());
        assertTrue("the hint lies under the overlay", run.getChildren().indexOf(run.hint) > run.getChildren().indexOf(run.blackBg_forUI));
        float y = run.player.getPosition().y;
        int at = distance(d);
        d.waitSeconds(3);
        assertEquals("the hero moved before the first stroke", y, run.player.getPosition().y, 0);
        assertEquals(at, distance(d));
        d.drag(20, 400, 120, 400); // left of the hero's way
        assertFalse(run.blackBg_forUI.getVisible() || run.hint.getVisible());
        d.waitSeconds(0.5);
        assertTrue("the run did not start after the first stroke", distance(d) > at);

        // Two deaths: the free revive (no price) opens, takes the tap while the game is paused, and the run goes on.
        for (int death = 1; death <= 2; death++) {
            until(d, 0.1, 20, "revive offer " + death, () -> d.findItem("shopbuybtn.png") != null);
            assertFalse(d.has(GameOverLayer.class));
            assertNull(d.findItem("buybtn_green_10yuan.png")); // no special reward in the tutorial
            int before = distance(d);
            d.waitSeconds(0.3);
            assertEquals("the run stands still behind the revive offer", before, distance(d));
            d.tap("shopbuybtn.png");
            assertNull(d.findItem("shopbuybtn.png"));
            d.waitSeconds(1.5);
            assertTrue("the run did not go on after revive " + death, distance(d) > before);
        }

        // The third death: the tutorial's game-over panel, rank 1, home only; no best score is saved.
        until(d, 0.1, 20, "game over", () -> d.has(GameOverLayer.class));
        assertNull(d.findItem("shopbuybtn.png"));
        assertNull(d.findItem("restartbtn.png"));
        String rank = null;
        for (CCNode n : d.find(GameOverLayer.class).get(0).getChildren()) {
            if (n instanceof CCLabelAtlas && "number(38x51).png".equals(((CCLabelAtlas) n).getTexture().getName())) {
                rank = ((CCLabelAtlas) n).getString();
            }
        }
        assertEquals("1", rank);
        boolean shownDistance = false;
        for (CCLabel l : d.find(CCLabel.class)) shownDistance |= l.getString().equals(distance(d) + "米");
        assertTrue("the panel does not show the run's distance", shownDistance);
        SharedPreferences zq = d.activity.getApplication().getSharedPreferences("zqDataBase", 0);
        assertFalse(zq.contains("userBestScore_byzq"));

        assertTrue(d.tap("returnhome.png") != null);
        d.waitSeconds(0.2);
        assertTrue(d.has(MenuLayer.class));
        assertFalse(d.has(PlayDirection_GameLayer.class));

        // The settings' tutorial button replays the cutscene; the first-run flag stays cleared.
        d.tap("icon_set.png");
        assertTrue(d.tap("btn_play_direction.png") != null);
        d.waitSeconds(0.2);
        assertTrue(d.has(AnimForPlayDirectionLayer.class));
        assertFalse(d.has(MenuLayer.class));
        SharedPreferences zqData = d.activity.getApplication().getSharedPreferences("zq_dataBase", 0);
        assertFalse(zqData.getBoolean("KEYCODE_100000_BYZQ", true));
    }
}
