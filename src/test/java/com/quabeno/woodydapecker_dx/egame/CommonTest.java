package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.menuMusicPlaying;
import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Issue 4: hearts regenerate on the menu with its countdown; music and sound choices survive a restart. */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    private static final long CYCLE = 30 * 60 * 1000;

    /** Launches past the splash to the menu. */
    /** The heart count the menu shows beside its heart. */
    private static String hearts(GameDriver d) {
        for (CCNode n : d.find(MenuLayer.class).get(0).getChildren()) {
            if (n instanceof CCLabelAtlas && n.getVisible() && "number(29x43).png".equals(((CCLabelAtlas) n).getTexture().getName())) {
                return ((CCLabelAtlas) n).getString();
            }
        }
        throw new AssertionError("no heart count:\n" + d.show());
    }

    /** The menu's countdown label ("mm : ss" or "FULL"). */
    private static String countdown(GameDriver d) {
        for (String s : d.texts()) if (s.equals("FULL") || s.matches("\\d+ : \\d+")) return s;
        throw new AssertionError("no countdown:\n" + d.show());
    }

    @Test
    public void heartsRegenerateOneACycleWithTheMenuCountdown() {
        long cycleEnd = System.currentTimeMillis() + 14000; // the third cycle since `start` ends in 14 s
        long start = cycleEnd - 3 * CYCLE;
        prefs("zq_dataBase").edit().putInt("HPValue", 1).putLong("HPGenLastTime_BYZQ", start).commit();
        GameDriver d = GameDriver.launchToMenu();

        // Two whole cycles passed while away: two hearts, and the countdown to the third.
        assertEquals("3", hearts(d));
        String c = countdown(d);
        assertTrue(c, c.matches("00 : (0\\d|1[0-4])"));
        long left = (cycleEnd - System.currentTimeMillis()) / 1000; // the label is up to 0.1 s of frames old
        int shown = Integer.parseInt(c.substring(5));
        assertTrue(c + " vs " + left + " s left", shown >= left && shown <= left + 3);
        assertEquals(3, prefs("zq_dataBase").getInt("HPValue", -1));
        assertEquals(start + 2 * CYCLE, prefs("zq_dataBase").getLong("HPGenLastTime_BYZQ", -1));

        // The third cycle ends while the menu shows: one more heart, and a new 30-minute countdown.
        for (double t = 0; hearts(d).equals("3"); t += 0.1) {
            assertTrue("no heart after the cycle ended", t < 20);
            d.waitSeconds(0.1);
        }
        assertEquals("4", hearts(d));
        for (int i = 0; i < 8; i++) {
            c = countdown(d);
            assertTrue("countdown right after a new heart: " + c, c.equals("30 : 00") || c.matches("29 : 5\\d"));
            d.waitSeconds(0.1);
        }
        assertEquals(4, prefs("zq_dataBase").getInt("HPValue", -1));
        assertEquals(start + 3 * CYCLE, prefs("zq_dataBase").getLong("HPGenLastTime_BYZQ", -1));
    }

    @Test
    public void heartsStopAtFiveButAPurchasedCountAboveFiveStays() {
        long now = System.currentTimeMillis();
        prefs("zq_dataBase").edit().putInt("HPValue", 0).putLong("HPGenLastTime_BYZQ", now - 10 * CYCLE - 5000).commit();
        GameDriver d = GameDriver.launchToMenu();
        assertEquals("5", hearts(d));
        assertEquals("FULL", countdown(d));
        assertEquals(5, prefs("zq_dataBase").getInt("HPValue", -1));

        // 8 hearts (as bought) and cycles passing: still 8, not cut down to 5 nor raised.
        d.controller.pause().stop().destroy();
        prefs("zq_dataBase").edit().putInt("HPValue", 8).putLong("HPGenLastTime_BYZQ", now - 3 * CYCLE).commit();
        d = GameDriver.launchToMenu();
        assertEquals("8", hearts(d));
        assertEquals("FULL", countdown(d));
        d.waitSeconds(0.5);
        assertEquals("8", hearts(d));
        assertEquals(8, prefs("zq_dataBase").getInt("HPValue", -1));
    }

    /** The settings' knob of row 0 (music) or 1 (sound): true if it sits right of its track's centre. */
    private static boolean knobRight(GameDriver d, int row) {
        float knob = d.center(items(d, "Set_btn.png").get(row))[0];
        float track = d.center(items(d, "Set_bg_input.png").get(row))[0];
        assertNotEquals(knob, track, 1f);
        return knob > track;
    }

    /** Visible items showing image name, top row first. */
    private static List<CCMenuItemImage> items(GameDriver d, String name) {
        List<CCMenuItemImage> out = new ArrayList<CCMenuItemImage>();
        for (CCMenuItemImage it : d.find(CCMenuItemImage.class)) {
            if (name.equals(((CCSprite) it.getNormalImage()).getImageName())) out.add(it);
        }
        out.sort(Comparator.comparingDouble(it -> d.center(it)[1]));
        assertEquals(2, out.size());
        return out;
    }

    @Test
    public void musicAndSoundChoicesComeBackAfterRestart() {
        List<ShadowMediaPlayer> players = GameDriver.recordMediaPlayers();
        GameDriver d = GameDriver.launchToMenu();
        assertEquals(1, menuMusicPlaying(players));
        d.tap("icon_set.png");
        boolean music = knobRight(d, 0), sound = knobRight(d, 1);
        assertTrue("music is on at first", music);

        for (int row = 0; row < 2; row++) {
            float[] knob = d.center(items(d, "Set_btn.png").get(row));
            d.tap(knob[0], knob[1]);
        }
        assertEquals(!music, knobRight(d, 0));
        assertEquals(!sound, knobRight(d, 1));

        d.controller.pause().stop().destroy();
        // statics outlive the "restart" here: set them against the saved choices, so only the start can bring these back
        Common.isplayMusic = music;
        Common.isplaySound = sound;
        d = GameDriver.launchToMenu();
        assertEquals(!music, Common.isplayMusic);
        assertEquals(!sound, Common.isplaySound);
        assertEquals("the menu music plays though switched off", 0, menuMusicPlaying(players));
        d.tap("icon_set.png");
        assertEquals("the music choice did not come back", !music, knobRight(d, 0));
        assertEquals("the sound choice did not come back", !sound, knobRight(d, 1));
    }
}
