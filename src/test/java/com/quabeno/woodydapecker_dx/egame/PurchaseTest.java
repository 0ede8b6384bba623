package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;


import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Purchases through PayResult (issue 5): in every shop an unpaid answer changes no saved key and
 * does not block the next purchase; a paid answer (ShadowEgamePay) lands in the saved keys and on
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String[] FILES = {"zq_dataBase", "zqDataBase", "GuankaMode_DataBaseName_99999"};
    private GameDriver d;

    @After
    public void unpaid() {
        ShadowEgamePay.paid = false;
    }

    /** Every saved key but the heart clock, which follows the time while the hearts are full. */
    private static Map<String, Object> saved() {
        Map<String, Object> m = new TreeMap<String, Object>();
        for (String f : FILES) {
            for (Map.Entry<String, ?> e : prefs(f).getAll().entrySet()) m.put(f + "/" + e.getKey(), e.getValue());
        }
        m.remove("zq_dataBase/HPGenLastTime_BYZQ");
        return m;
    }

    private static int savedInt(String key) {
        return prefs("zq_dataBase").getInt(key, -1);
    }

    private void tap(String name) {
        assertNotNull(name + " not on screen:\n" + d.show(), d.tap(name));
    }

    private void tap(CCMenuItemImage item) {
        float[] c = d.center(item);
        d.tap(c[0], c[1]);
    }

    /** Taps the item unpaid (nothing saved changes), then again with a paid answer. */
    private void buy(CCMenuItemImage item) {
        Map<String, Object> before = saved();
        tap(item);
        assertEquals("unpaid", before, saved());
        ShadowEgamePay.paid = true;
        try {
            tap(item); // not blocked by the unpaid one
        } finally {
            ShadowEgamePay.paid = false;
        }
        assertTrue("paid", !before.equals(saved()));
    }

    private void buy(String name) {
        CCMenuItemImage item = d.findItem(name);
        assertNotNull(name + " not on screen:\n" + d.show(), item);
        buy(item);
    }

    /** The visible buy button (image btn) on the shop row showing image row. */
    private CCMenuItemImage rowButton(String row, String btn) {
        float[] r = d.box(d.findSprites(row).get(0));
        for (CCMenuItemImage it : d.find(CCMenuItemImage.class)) {
            float y = d.center(it)[1];
            if (btn.equals(((CCSprite) it.getNormalImage()).getImageName()) && y > r[1] && y < r[3]) return it;
        }
        throw new AssertionError("no " + btn + " on the " + row + " row:\n" + d.show());
    }

    /** The digits shown on the heart icon. */
    private String hearts() {
        float[] b = d.box(d.findSprites("icon_prop_hart.png").get(0));
        for (CCLabelAtlas a : d.find(CCLabelAtlas.class)) {
            float[] c = d.center(a);
            if (c[0] > b[0] && c[0] < b[2] && c[1] > b[1] && c[1] < b[3]) return a.getString();
        }
        throw new AssertionError("no heart count:\n" + d.show());
    }

    private static boolean greyed(CCMenuItemImage it) {
        return !it.isEnabled() && ((CCSprite) it.getNormalImage()).getColor().r == 100;
    }

    @Test
    public void menuShopsUnpaidChangeNothingPaidGrantLands() {
        d = GameDriver.launchToMenu();
        // hearts
        tap("health_bg.png");
        buy("buybtn_green_2yuan.png");
        assertEquals(6, savedInt("HPValue"));
        assertEquals("6", hearts());
        ShadowLog.clear();
        Map<String, Object> before = saved();
        tap("buybtn_green_12yuan.png"); // the 10-heart row, refused
        assertTrue(ShadowLog.getLogsForTag("EgamePay").get(0).msg.contains("toolsAlias=TOOL4"));
        assertEquals(before, saved());
        assertEquals("6", hearts());
        tap("btn_close.png");

        // tools, each row its own grant
        String[][] tools = {{"toolshop_rocket.png", "ToolNumRocket"}, {"toolshop_fly.png", "ToolNumFLY"},
                {"toolshop_shield.png", "ToolNumShield"}};
        for (int i = 0; i < tools.length; i++) {
            buy(rowButton(tools[i][0], "buybtn_green_2yuan.png"));
            for (int j = 0; j < tools.length; j++) {
                assertEquals(tools[i][1] + " bought", j <= i ? 2 : 0, prefs("zq_dataBase").getInt(tools[j][1], 0));
            }
        }

        // gift pack 1: rope 4, 2 of each tool, 1 heart; closing the panel greys the first rope tier
        tap("icon_package.png");
        buy("buybtn_green_6yuan.png");
        assertEquals(4f, prefs("zq_dataBase").getFloat("LineMaxScale", 0), 0);
        assertEquals(4, savedInt("ToolNumRocket"));
        assertEquals(4, savedInt("ToolNumFLY"));
        assertEquals(4, savedInt("ToolNumShield"));
        assertEquals(7, savedInt("HPValue"));
        tap("btn_close.png");
        assertEquals("7", hearts());
        assertTrue(greyed(rowButton("toolshop_sheng1.png", "buybtn_green_2yuan.png")));

        // rope tier 2 (the list scrolled down)
        tap("svbtnMoveDown.png");
        CCMenuItemImage sheng2 = rowButton("toolshop_sheng2.png", "buybtn_green_4yuan.png");
        assertFalse(greyed(sheng2));
        buy(sheng2);
        assertEquals(7f, prefs("zq_dataBase").getFloat("LineMaxScale", 0), 0);
        assertTrue(greyed(sheng2));
        assertFalse(greyed(rowButton("toolshop_sheng3.png", "buybtn_green_6yuan.png")));

        // a hero at the menu's price button
        tap("changerole_btn_right.png");
        assertNull(d.findItem("btn_startgame.png"));
        buy("click_money_6.png");
        assertTrue(prefs("zq_dataBase").getBoolean("HasBuyApe", false));
        assertNull(d.findItem("click_money_6.png"));
        assertNotNull(d.findItem("btn_startgame.png"));
        assertEquals(1, d.findSprites("uiSelectRoleApe.png").size());

        // a hero in the character shop
        tap("icon_role.png");
        assertTrue("the ape is owned", greyed(d.findItem("buybtn_green_6yuan.png")));
        CCMenuItemImage owl = d.findItem("buybtn_green_10yuan.png");
        buy(owl);
        assertTrue(prefs("zq_dataBase").getBoolean("HasBuyOwl", false));
        assertTrue(greyed(owl));
        tap("btn_close.png");
        assertEquals(1, d.findSprites("uiSelectRoleowl.png").size());
        assertEquals(Common.HeroType.Hero_Owl, Common.heroType);

        // what was bought is in the run
        tap("btn_startgame.png");
        d.waitSeconds(0.1);
        assertTrue(d.has(GameLayer.class));
        assertEquals("6", hearts());
        GameLayer run = d.find(GameLayer.class).get(0);
        for (CCLabelAtlas count : run.toolnumAtlas) assertEquals("4", count.getString());
        d.drag(100, 650, 1200, 650); // the rope bought: a line of at most 7 x 100 px
        float[] a = d.center(run.dotA), b = d.center(run.dotB);
        assertEquals(700, b[0] - a[0], 2);
    }

    @Test
    public void levelScreenHeartShopUnpaidChangesNothingPaidGrantLands() {
        prefs("zq_dataBase").edit().putInt("HPValue", 2).commit();
        d = GameDriver.launchToMenu();
        tap("playGuankaModeBtn.png");
        d.waitSeconds(0.1);
        assertTrue(d.has(GuanKaModeLayer.class));
        assertEquals("2", hearts());
        tap("health_bg.png");
        buy("buybtn_green_6yuan.png");
        assertEquals(7, savedInt("HPValue"));
        d.waitSeconds(0.2);
        assertEquals("7", hearts());
        assertEquals("the shop stays open", 1, d.findSprites("ui_buyhp_bg.png").size());
    }
}
