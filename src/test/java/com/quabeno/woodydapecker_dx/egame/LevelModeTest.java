package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level mode from the main menu (issue 8): chapter 1, level 1 (3000 m, 10 stars). The run to the
 * goal is shortened by putting the hero just short of it (flayLength 8995 = 2998 m) with a chosen
 * star count while the conditions panel holds the loop; the game's own loop then passes the goal
 * and judges, saves and unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelModeTest {
    private static final String GK = "GuankaMode_DataBaseName_99999";

    private static <T> T layer(GameDriver d, Class<T> type) {
        for (CCNode n : d.scene().getChildren()) if (type.isInstance(n)) return type.cast(n);
        throw new AssertionError("no " + type.getSimpleName() + " on screen:\n" + d.show());
    }

    /** Launches past the splash to the main menu, then opens level mode. */
    private static GameDriver toLevelMode() throws Exception {
        // the chapter on show is a static that outlives a test: start at chapter 1
        java.lang.reflect.Field f = GuanKaModeLayer.class.getDeclaredField("ivkChapterBtn_i");
        f.setAccessible(true);
        f.setInt(null, 0);
        GameDriver d = GameDriver.launchToMenu();
        assertNotNull(d.tap("playGuankaModeBtn.png"));
        layer(d, GuanKaModeLayer.class);
        return d;
    }

    private static void tapLevel(GameDriver d, int level) {
        float[] c = d.center(layer(d, GuanKaLayer.class).cecorateGkBtn.ChapterGKs[level - 1]);
        d.tap(c[0], c[1]);
    }

    /**
     * From the chapter's level list: level 1 (a heart spent), its conditions panel holding the
     * loop, then confirm with the hero at 2998 m holding {@code stars}; returns the layer once
     * the goal is passed.
     */
    private static GuanKaModeGameLayer playLevel1(GameDriver d, int stars) {
        int hp = prefs("zq_dataBase").getInt("HPValue", -1);
        tapLevel(d, 1);
        GuanKaModeGameLayer g = layer(d, GuanKaModeGameLayer.class);
        assertEquals("a level costs a heart", hp - 1, prefs("zq_dataBase").getInt("HPValue", -1));
        assertTrue(d.texts().contains("获得星星数:"));
        int at = g.player.flayLength;
        d.waitSeconds(0.3);
        assertEquals("the conditions panel holds the run", at, g.player.flayLength);
        g.player.sunCount = stars;
        g.player.flayLength = 8995;
        assertNotNull(d.tap("shopbuybtn.png"));
        d.waitSeconds(0.3);
        assertTrue(g.flyLengthForGK >= 3000);
        assertTrue(d.texts().toString(), d.texts().contains(CommonWord.TRAVEL_STRING + g.flyLengthForGK + "/3000" + CommonWord.M_STRING));
        int still = g.player.flayLength;
        d.waitSeconds(0.2);
        assertEquals("the run stops at the goal", still, g.player.flayLength);
        return g;
    }

    @Test
    public void aLevelPlayedToItsDistanceWithEnoughStarsSavesThemAndUnlocksTheNext() throws Exception {
        GameDriver d = toLevelMode();
        assertNotNull(d.tap("Chapter1_btn.png"));
        layer(d, GuanKaLayer.class);
        assertEquals(5, prefs("zq_dataBase").getInt("HPValue", -1));

        playLevel1(d, 10); // exactly the 10 needed: passes with one star
        assertNotNull("win panel", d.findItem("nextGKbtn.png"));
        assertFalse(d.texts().contains("闯关失败"));
        assertEquals(1, prefs(GK).getInt("GuanKaMode_Code_1", 0));
        assertEquals(4, prefs("zq_dataBase").getInt("HPValue", -1));

        assertNotNull(d.tap("returnhome.png")); // home after a win gives the heart back
        GuanKaLayer list = layer(d, GuanKaLayer.class);
        assertEquals(5, prefs("zq_dataBase").getInt("HPValue", -1));
        assertTrue("level 2 unlocked", list.cecorateGkBtn.ChapterGKs[1].isEnabled());
        assertFalse("level 3 still locked", list.cecorateGkBtn.ChapterGKs[2].isEnabled());
        assertEquals("one star drawn over level 1", 1, d.findSprites("star.png").size());
    }

    @Test
    public void aLevelEndedShortOfItsStarsLosesAndSavesNothingAndALockedLevelDoesNothing() throws Exception {
        GameDriver d = toLevelMode();
        assertNotNull(d.tap("Chapter1_btn.png"));
        GuanKaLayer list = layer(d, GuanKaLayer.class);
        CCMenuItemImage level2 = list.cecorateGkBtn.ChapterGKs[1];
        assertFalse(level2.isEnabled());
        tapLevel(d, 2); // the harmless mistake: a locked level
        assertTrue(d.scene().getChildren().contains(list));
        assertEquals(5, prefs("zq_dataBase").getInt("HPValue", -1));

        playLevel1(d, 9); // one star short
        assertTrue("lose panel", d.texts().contains("闯关失败"));
        assertNotNull(d.findItem("restartbtn.png"));
        assertNull(d.findItem("nextGKbtn.png"));
        assertFalse(prefs(GK).contains("GuanKaMode_Code_1"));

        assertNotNull(d.tap("returnhome.png")); // home after a loss: no heart back
        list = layer(d, GuanKaLayer.class);
        assertEquals(4, prefs("zq_dataBase").getInt("HPValue", -1));
        assertFalse("level 2 still locked", list.cecorateGkBtn.ChapterGKs[1].isEnabled());
    }

    @Test
    public void aChapterRewardIsRefusedUntilEveryLevelHasThreeStarsThenGrantedOnce() throws Exception {
        SharedPreferences.Editor e = prefs(GK).edit().putInt("GuanKaMode_Code_1", 2);
        for (int i = 2; i <= 15; i++) e.putInt("GuanKaMode_Code_" + i, 3);
        e.commit();
        GameDriver d = toLevelMode();
        CCMenuItemImage reward = d.findItem("rewordBtn.png");
        assertNotNull(reward);
        assertFalse(reward.isEnabled());
        d.tap("rewordBtn.png"); // the harmless mistake: the grey button
        assertFalse(prefs(GK).contains("GuanKaMode_Code_61"));
        assertEquals(0, prefs("zq_dataBase").getInt("ToolNumShield", 0));

        assertNotNull(d.tap("Chapter1_btn.png"));
        playLevel1(d, 17); // 60% of 17 still makes 10: three stars, better than the saved two
        assertEquals(3, prefs(GK).getInt("GuanKaMode_Code_1", 0));
        assertNotNull(d.tap("returnhome.png"));
        assertNotNull(d.tap("btn_back.png"));
        layer(d, GuanKaModeLayer.class);
        assertTrue(d.findItem("rewordBtn.png").isEnabled());
        d.tap("rewordBtn.png");
        assertTrue(prefs(GK).getBoolean("GuanKaMode_Code_61", false));
        for (String k : new String[] {"ToolNumShield", "ToolNumFLY", "ToolNumRocket"}) {
            assertEquals(k, 5, prefs("zq_dataBase").getInt(k, 0));
        }
        assertNull("the reward is gone", d.findItem("rewordBtn.png"));

        assertNotNull(d.tap("btn_back.png")); // and stays gone
        assertNotNull(d.tap("playGuankaModeBtn.png"));
        layer(d, GuanKaModeLayer.class);
        assertNull(d.findItem("rewordBtn.png"));
        assertEquals(5, prefs("zq_dataBase").getInt("ToolNumShield", 0));
    }
}
