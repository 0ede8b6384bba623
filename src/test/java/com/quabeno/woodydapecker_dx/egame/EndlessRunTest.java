/*
 * Tests that drive the endless run through GameDriver under Robolectric. Each test launches to the
 * menu, taps the start button, and then checks the screen's texts, sprites and digit labels
 * together with the zq_dataBase preferences. The areas covered are hearts, tools, scrolling, star
 * counting, line bounces, the fall with its revive offer, and game over. ShadowEgamePay.paid
 * decides whether a tap on a price button is answered as paid. It is raised only inside
 * try/finally blocks and cleared again after every test. The helpers share the driver field d,
 * which startRun sets.
 */
package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The endless run from the menu (issue 7): scroll, stars, the fall, revive offer, game over, retry, tools. */
@RunWith(RobolectricTestRunner.class)
public class EndlessRunTest {
    /**
     * Matches the whole distance text: the CommonWord prefix, the digits as group 1, then the unit
     * word.
     */
    private static final Pattern DISTANCE = Pattern.compile(CommonWord.CURDIS_STRING + "(\\d+)" + CommonWord.M_STRING);
    /**
     * Set by startRun; every helper below reads it, so a helper may only be called after startRun.
     */
    private GameDriver d;

    @After
    public void unpaid() {
        // Clears the paid flag even after a failed test, so a paid answer never carries into the
        // next test.
        ShadowEgamePay.paid = false;
    }

    /** Saved keys of zq_dataBase, without the heart clock (it follows the time while hearts are full). */
    private static Map<String, ?> saved() {
        // Copied into a TreeMap so that two snapshots compare equal by content, whatever order
        // getAll returns.
        Map<String, Object> m = new TreeMap<String, Object>(prefs("zq_dataBase").getAll());
        m.remove("HPGenLastTime_BYZQ");
        return m;
    }

    /** From the menu (prefs set before launch), the start button; the run has begun. */
    private GameLayer startRun() {
        d = GameDriver.launchToMenu();
        tap("btn_startgame.png");
        // One 0.1 s step lets the scene change to the GameLayer before it is looked up.
        d.waitSeconds(0.1);
        assertTrue(d.has(GameLayer.class));
        return d.find(GameLayer.class).get(0);
    }

    private void tap(String name) {
        // A null from d.tap means no item with that image was found; the message dumps the screen
        // for diagnosis.
        assertNotNull(name + " not on screen:\n" + d.show(), d.tap(name));
    }

    private int distance() {
        for (String t : d.texts()) {
            Matcher m = DISTANCE.matcher(t);
            // Returns the first text that matches; the assertion below fails only when no text on
            // screen matches.
            if (m.matches()) return Integer.parseInt(m.group(1));
        }
        throw new AssertionError("no distance on screen:\n" + d.show());
    }

    /** The digits shown inside the box of the visible image (the HUD counters). */
    private String digitsAt(String image) {
        List<CCNode> marks = new ArrayList<CCNode>(d.findSprites(image));
        // HUD counters may sit beside a plain sprite or beside a menu item, so both kinds are
        // searched.
        if (d.findItem(image) != null) marks.add(d.findItem(image));
        for (CCNode mark : marks) {
            float[] b = d.box(mark);
            for (CCLabelAtlas a : d.find(CCLabelAtlas.class)) {
                float[] c = d.center(a);
                // The box is widened by 20 on the left and 40 on the other sides; the first digit
                // label whose centre falls inside wins.
                if (c[0] > b[0] - 20 && c[0] < b[2] + 40 && c[1] > b[1] - 40 && c[1] < b[3] + 40) return a.getString();
            }
        }
        throw new AssertionError("no digits at " + image + ":\n" + d.show());
    }

    private void waitForFall() {
        // Polls up to 40 times at 0.25 s, allowing at most 10 s of run for the hero to fall.
        for (int i = 0; i < 40 && !d.texts().contains("立即复活"); i++) d.waitSeconds(0.25);
        assertTrue("no revive offer after the fall:\n" + d.show(), d.texts().contains("立即复活"));
    }

    @Test
    public void runFromMenuSpendsHeartScrollsScoresStarAndEndsAtFall() {
        GameLayer run = startRun();
        // Starting the run spends one heart, so the count falls to 4 both in the store and on the
        // HUD.
        assertEquals(4, prefs("zq_dataBase").getInt("HPValue", -1));
        assertEquals("4", digitsAt("icon_prop_hart.png"));
        CCSprite tree = d.findSprites("scene1_tree.png").get(0);
        float x0 = tree.getPosition().x;
        d.waitSeconds(1.5);
        assertTrue("the world scrolls left", tree.getPosition().x < x0);
        assertTrue(distance() > 0);
        assertTrue("a star met is counted", Integer.parseInt(digitsAt("star.png")) >= 1);

        waitForFall();
        assertTrue(run.isDead);
        // realHeight of -20 or lower means the hero is below the bottom of the screen.
        assertTrue("the hero fell under the screen", run.player.realHeight <= -20);
        assertTrue(d.findItem("btn_close.png") != null);
        int at = distance();
        d.waitSeconds(0.5);
        // The distance must not change over half a second, which shows the run has stopped.
        assertEquals("the run stops at the fall", at, distance());
    }

    @Test
    public void hitBoxesAreEachFoodsOwnSizeAndTheOpeningRowsStarsAreAllCounted() {
        GameLayer run = startRun();
        for (Food f : run.moveLayer.foods) {
            // The expected width includes the layer's own scale, because the camera shrinks the
            // layer when it lowers it.
            float w = f.getContentSize().width * f.getScaleX() * run.moveLayer.getScaleX();
            assertEquals(f.type + "'s hit box width", w, f.rect().size.width, 0.01f);
        }
        // Index 4 is the last of the five stars that MoveLayer places in a row ahead of the hero;
        // isEnable drops once that star is eaten.
        Food last = run.moveLayer.foods.get(4);
        // Polls for up to 2 s (100 steps of 0.02 s).
        for (int i = 0; i < 100 && last.isEnable; i++) d.waitSeconds(0.02);
        assertEquals("stars of the opening row counted", 5, run.player.sunCount);
    }

    @Test
    public void aLineDrawnInTheHerosWayBouncesItUpAndIsUsedUp() {
        GameLayer run = startRun();
        d.waitSeconds(0.5);
        // A horizontal drag at y 600 lies in the hero's path; the line drawn is made of
        // blood_red.png sprites.
        d.drag(800, 600, 1200, 600);
        assertFalse(d.findSprites("blood_red.png").isEmpty());
        float vy = run.player.velocity.y;
        boolean bounced = false;
        for (int i = 0; i < 150 && !bounced && !run.isDead; i++) {
            d.waitSeconds(0.02);
            // A bounce is a frame where vertical speed turns from falling (negative) to rising
            // (positive); the check polls for up to 3 s or until the hero dies.
            bounced = vy < 0 && run.player.velocity.y > 0;
            vy = run.player.velocity.y;
        }
        assertTrue("no bounce on the line:\n" + d.show(), bounced);
        assertTrue("the line is used up", d.findSprites("blood_red.png").isEmpty());
        assertFalse(run.isDead);
    }

    @Test
    public void unpaidReviveLeavesRunDeadAndCloseShowsGameOverAndSavesBest() {
        GameLayer run = startRun();
        waitForFall();
        int dist = distance();
        String stars = digitsAt("star.png");
        Map<String, ?> before = saved();
        tap("buybtn_green_6yuan.png");   // revive, unpaid
        tap("buybtn_green_10yuan.png");  // special reward, unpaid
        d.waitSeconds(0.5);
        // Unpaid taps must leave every saved key unchanged, except the excluded heart clock.
        assertEquals(before, saved());
        assertTrue(run.isDead);
        assertEquals(dist, distance());
        assertTrue("the offer stays open", d.texts().contains("立即复活"));
        assertTrue(d.find(GameOverLayer.class).isEmpty());

        tap("btn_close.png");
        assertFalse(d.texts().contains("立即复活"));
        dist = run.player.flayLength / 3; // the fall's frame still moved on after the HUD's last update
        GameOverLayer over = d.find(GameOverLayer.class).get(0);
        List<String> labels = new ArrayList<String>(), digits = new ArrayList<String>();
        for (CCNode n : over.getChildren()) {
            if (n instanceof CCLabel && n.getVisible()) labels.add(((CCLabel) n).getString());
            if (n instanceof CCLabelAtlas && n.getVisible()) digits.add(((CCLabelAtlas) n).getString());
        }
        assertEquals(dist + "米", labels.get(0));
        assertTrue(labels.toString(), labels.get(1).matches("\\d+秒"));
        int secs = Integer.parseInt(labels.get(1).replace("秒", ""));
        assertTrue("run time " + secs, secs >= 1 && secs < 15);
        // rank, this run's score, stars; the menu filled the board's 12 rows with scores of 2000 and more
        assertEquals(List.of(String.valueOf(dist), stars), digits.subList(1, 3));
        int rank = Integer.parseInt(digits.get(0));
        assertTrue("rank under the board: " + rank, rank >= 213 && rank <= 1212);
        // The best score is saved under a different preferences name, zqDataBase, not zq_dataBase.
        assertEquals(dist, prefs("zqDataBase").getInt("userBestScore_byzq", -1));
        assertNotNull(d.findItem("returnhome.png"));

        tap("restartbtn.png"); // a heart left: a new run for one more
        d.waitSeconds(0.1);
        assertNotSame(run, d.find(GameLayer.class).get(0));
        // Hearts go from 4 after the first start to 3, because restart spends one.
        assertEquals(3, prefs("zq_dataBase").getInt("HPValue", -1));
    }

    @Test
    public void retryWithNoHeartsOpensHeartShopWhosePaidHeartsRestartFree() {
        prefs("zq_dataBase").edit().putInt("HPValue", 1).commit();
        GameLayer run = startRun();
        // The only heart is spent by the start, so restart has nothing left to spend.
        assertEquals(0, prefs("zq_dataBase").getInt("HPValue", -1));
        tap("btn_back.png"); // pause
        tap("restartbtn.png");
        assertEquals("no run without a heart", 1, d.find(GameLayer.class).size());
        // Same instance: restart without hearts neither replaced nor added a run.
        assertTrue(d.find(GameLayer.class).get(0) == run);
        assertEquals(1, d.findSprites("ui_buyhp_bg.png").size());
        assertEquals(0, prefs("zq_dataBase").getInt("HPValue", -1));

        Map<String, ?> before = saved();
        tap("buybtn_green_6yuan.png"); // 5 hearts, unpaid
        assertEquals(before, saved());
        assertEquals(1, d.findSprites("ui_buyhp_bg.png").size());
        ShadowEgamePay.paid = true;
        // try/finally clears the flag at once, so only this one tap is answered as paid.
        try {
            tap("buybtn_green_6yuan.png");
        } finally {
            ShadowEgamePay.paid = false;
        }
        GameLayer next = d.find(GameLayer.class).get(0);
        assertNotSame(run, next);
        assertEquals("4 hearts and one new run, none spent", 4, prefs("zq_dataBase").getInt("HPValue", -1));
        assertEquals("4", digitsAt("icon_prop_hart.png"));
        int at = distance();
        d.waitSeconds(0.5);
        assertTrue("the new run goes on", distance() > at);
    }

    @Test
    public void paidSpecialRewardGrantsPackAndPaidReviveRunsOn() {
        GameLayer run = startRun();
        waitForFall();
        ShadowEgamePay.paid = true;
        try {
            tap("buybtn_green_10yuan.png");
            // The pack raises each tool from none saved to 5, and raises hearts from the 4 left
            // after the start to 7.
            assertEquals(5, prefs("zq_dataBase").getInt("ToolNumRocket", -1));
            assertEquals(5, prefs("zq_dataBase").getInt("ToolNumFLY", -1));
            assertEquals(5, prefs("zq_dataBase").getInt("ToolNumShield", -1));
            assertEquals(7, prefs("zq_dataBase").getInt("HPValue", -1));
            assertEquals("5", digitsAt("rocket_tool.png"));
            assertEquals("7", digitsAt("icon_prop_hart.png"));
            // Tapped while still paid, so the revive succeeds and the run continues.
            tap("buybtn_green_6yuan.png");
        } finally {
            ShadowEgamePay.paid = false;
        }
        assertFalse(run.isDead);
        assertFalse(d.texts().contains("立即复活"));
        int at = distance();
        // The distance must grow within 0.4 s, which proves the run moves again after the revive.
        d.waitSeconds(0.4);
        assertTrue("the revived run goes on", distance() > at);
    }

    @Test
    public void toolWithNoneLeftDoesNothingAndWithOneIsUsedAndSavedAsZero() {
        // No rocket and exactly one fly tool, so one tap checks the empty case and the other
        // checks the last one being used.
        prefs("zq_dataBase").edit().putInt("ToolNumRocket", 0).putInt("ToolNumFLY", 1).commit();
        GameLayer run = startRun();
        assertEquals("0", digitsAt("rocket_tool.png"));
        assertEquals("1", digitsAt("flytool_btn.png"));

        tap("rocket_tool.png");
        assertEquals(0, prefs("zq_dataBase").getInt("ToolNumRocket", -1));
        assertEquals("0", digitsAt("rocket_tool.png"));
        assertFalse("no rocket", run.player.rocketfire.getVisible());
        // With no rocket the hero must not enter the fast state that the fly tool sets below.
        assertTrue(run.player.state != Seed.SeedState_fast);

        tap("flytool_btn.png");
        assertEquals(0, prefs("zq_dataBase").getInt("ToolNumFLY", -1));
        assertEquals("0", digitsAt("flytool_btn.png"));
        // Using the last fly tool turns on the wings and the fast state, and saves the count as 0.
        assertTrue("the wings are on", run.player.flytool_left.getVisible());
        assertEquals(Seed.SeedState_fast, run.player.state);
    }
}
