/*
 * Checks the main menu by seeding preferences, launching past the splash with
 * GameDriver.launchToMenu, then tapping menu items by image name and reading back visible sprites,
 * label texts, saved preferences and the static fields of Common. The small helpers only read the
 * running scene: they find the menu layer, collect items or sprites by image name, and count media
 * players started by a run. Some tests destroy the activity and launch again to check what
 * survives a restart. Preferences are written before launch, because the game reads them while it
 * starts.
 */
package com.quabeno.woodydapecker_dx.egame;

import static com.quabeno.woodydapecker_dx.egame.GameDriver.prefs;
import static com.quabeno.woodydapecker_dx.egame.GameDriver.menuMusicPlaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The main menu's own jobs (issue 10), from a launch past the splash. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Only the scene's direct children are searched, so a MenuLayer nested deeper is not found;
     * the failure message carries the whole scene dump.
     */
    private static MenuLayer menu(GameDriver d) {
        for (CCNode n : d.scene().getChildren()) if (n instanceof MenuLayer) return (MenuLayer) n;
        throw new AssertionError("not on the menu:\n" + d.show());
    }

    /**
     * Unlike findItem, which keeps only the topmost match, this keeps every visible match in draw
     * order, so index 0 and index 1 pick the first and second switch of the settings panel. The
     * cast assumes each item's normal image is a CCSprite; any other node type throws
     * ClassCastException.
     */
    private static List<CCMenuItemImage> items(GameDriver d, String image) {
        List<CCMenuItemImage> out = new ArrayList<CCMenuItemImage>();
        for (CCMenuItemImage it : d.find(CCMenuItemImage.class)) {
            if (image.equals(((CCSprite) it.getNormalImage()).getImageName())) out.add(it);
        }
        return out;
    }

    /**
     * Returns the role whose portrait sprite is visible, or null if none is; if several are
     * visible their names are joined with "+" in array order, for example "rabbit+Ape", so that a
     * comparison with a single name fails.
     */
    private static String shownRole(GameDriver d) {
        String[] roles = {"rabbit", "Ape", "owl", "mouse"};
        String shown = null;
        for (String r : roles) if (!d.findSprites("uiSelectRole" + r + ".png").isEmpty()) shown = shown == null ? r : shown + "+" + r;
        return shown;
    }

    @Test
    public void theArrowsChangeToOwnedHeroesOnlyAndAnUnownedOneShowsItsPrice() {
        // Only the mouse is marked owned, so the right arrow cycles rabbit, Ape, owl, mouse, and
        // back to rabbit, with the Ape and the owl showing a price instead of a start button.
        prefs("zq_dataBase").edit().putBoolean("HasBuyMouse", true).commit();
        GameDriver d = GameDriver.launchToMenu();
        assertEquals("rabbit", shownRole(d));
        assertNotNull(d.findItem("btn_startgame.png"));

        d.tap("changerole_btn_right.png");
        assertEquals("Ape", shownRole(d));
        assertNull("no start for an unowned hero", d.findItem("btn_startgame.png"));
        assertNotNull(d.findItem("click_money_6.png"));
        // Common.heroType changes only when an owned hero is shown, so it stays on the rabbit
        // while the Ape or the owl is on screen.
        assertEquals(Common.HeroType.Hero_Rabbit, Common.heroType);
        d.tap("click_money_6.png"); // the harmless mistake: the billing stand-in leaves it unpaid
        assertEquals(Common.HeroType.Hero_Rabbit, Common.heroType);
        assertFalse(prefs("zq_dataBase").getBoolean("HasBuyApe", false));
        assertNotNull(d.findItem("click_money_6.png"));

        d.tap("changerole_btn_right.png");
        assertEquals("owl", shownRole(d));
        assertNotNull(d.findItem("click_money_10.png"));
        d.tap("changerole_btn_right.png");
        assertEquals("mouse", shownRole(d));
        assertNotNull(d.findItem("btn_startgame.png"));
        assertEquals(Common.HeroType.Hero_Mouse, Common.heroType);
        // Right from the last role wraps round to the rabbit, and left from the rabbit wraps to
        // the mouse.
        d.tap("changerole_btn_right.png");
        assertEquals("rabbit", shownRole(d));
        assertEquals(Common.HeroType.Hero_Rabbit, Common.heroType);
        d.tap("changerole_btn_left.png");
        assertEquals("mouse", shownRole(d));
        assertEquals(Common.HeroType.Hero_Mouse, Common.heroType);
    }

    @Test
    public void theHeartsShowFullAtFiveAndACountdownCarryingWholeMinutesBelow() {
        GameDriver d = GameDriver.launchToMenu();
        assertTrue(d.texts().contains("FULL"));
        // The first visible CCLabelAtlas is taken to be the heart counter.
        assertEquals("5", d.find(CCLabelAtlas.class).get(0).getString());

        // a heart spent exactly a minute ago: 29 minutes to go, not "28 : 60"
        prefs("zq_dataBase").edit().putInt("HPValue", 4).putLong("HPGenLastTime_BYZQ", System.currentTimeMillis() - 60000).commit();
        d.waitSeconds(0.15); // the label is refreshed every 0.1 s
        // The timestamp was set 60000 ms back, so the elapsed time read here must be at least
        // 60000; the bound of 61000 leaves a second for the wait and the refresh.
        assertTrue("shown at " + Common.hpGenYuTime + " ms", Common.hpGenYuTime >= 60000 && Common.hpGenYuTime < 61000);
        assertTrue(d.texts().toString(), d.texts().contains("29 : 00"));
        assertFalse(d.texts().contains("FULL"));
        assertEquals("4", d.find(CCLabelAtlas.class).get(0).getString());
    }

    @Test
    public void theDiceNameIsSavedAndComesBackAfterARestartInTheLeaderboardAtItsPlace() {
        // Row i scores 1300 - 100 * i, which gives R1 1200, R2 1100, R3 1000 and so on down to R12
        // 100, so a best score of 1050 ranks third, between R2 and R3. These keys go to the
        // "zqDataBase" file, not to "zq_dataBase".
        SharedPreferences.Editor e = prefs("zqDataBase").edit().putInt("userBestScore_byzq", 1050);
        for (int i = 1; i <= 12; i++) e.putString("rank_num" + i + "_name", "R" + i).putInt("rank_num" + i + "_score", 1300 - 100 * i);
        e.commit();
        GameDriver d = GameDriver.launchToMenu();
        assertNotNull(d.tap("shaizi.png"));
        // The dice tap generates the name and saves it under userName_byzq; its first character
        // must be one of Common.FIRST_NAME.
        String name = prefs("zqDataBase").getString("userName_byzq", "");
        assertTrue(name, name.length() >= 3 && d.texts().contains(name));
        assertTrue(java.util.Arrays.asList(Common.FIRST_NAME).contains(name.substring(0, 1)));

        // The activity is paused, stopped and destroyed before a new launch, so the name can only
        // come back from the saved preferences.
        d.controller.pause().stop().destroy();
        d = GameDriver.launchToMenu(); // a restart
        assertTrue(d.texts().contains(name));

        assertNotNull(d.tap("icon_rank.png"));
        // Rank rows are expected as the name, this run of spaces, then the score.
        String gap = "                        ";
        UIfactory.GameShop rank = menu(d).shopUIlayer.uirankShop;
        CCLabel row3 = (CCLabel) rank.showframes.get(2);
        assertEquals("the player between 1100 and 1000", name + gap + "1050", row3.getString());
        assertEquals(255, row3.getColor().r);
        List<String> page0 = d.texts();
        assertTrue(page0.contains("R2" + gap + "1100") && page0.contains("R3" + gap + "1000"));
        assertFalse(page0.contains("R4" + gap + "900"));

        assertFalse(d.findItem("svbtnMoveUP.png").isEnabled());
        d.tap("svbtnMoveUP.png"); // the harmless mistake: up at the top of the list
        assertEquals(page0, d.texts());
        // The first down tap brings in R4 and scrolls the player's row out of view; the second
        // reaches R11, and the down button is then disabled.
        d.tap("svbtnMoveDown.png");
        assertTrue(d.texts().contains("R4" + gap + "900"));
        assertFalse(d.texts().contains(row3.getString()));
        d.tap("svbtnMoveDown.png");
        assertTrue(d.texts().contains("R11" + gap + "200"));
        assertFalse("down stops at the last page", d.findItem("svbtnMoveDown.png").isEnabled());
        assertTrue(d.findItem("svbtnMoveUP.png").isEnabled());
    }

    @Test
    public void settingsSwitchTheMenuMusicAndSaveIt() {
        // Recording starts before the launch, so the player that the menu creates for its music is
        // captured.
        List<ShadowMediaPlayer> players = GameDriver.recordMediaPlayers();
        GameDriver d = GameDriver.launchToMenu();
        assertEquals(1, menuMusicPlaying(players));

        assertNotNull(d.tap("icon_set.png"));
        // Index 0 of each list is the music switch. Tapping the centre of its track toggles the
        // setting, and the knob's x position against the track's x shows the state: left of the
        // track means off.
        List<CCMenuItemImage> knobs = items(d, "Set_btn.png"), tracks = items(d, "Set_bg_input.png");
        float[] c = d.center(tracks.get(0));
        d.tap(c[0], c[1]); // music off
        assertFalse(Common.isplayMusic);
        assertFalse(prefs("zq_dataBase").getBoolean("KEYCODE_100001_isplymus_BYZQ", true));
        assertEquals(0, menuMusicPlaying(players));
        assertTrue("knob left when off", knobs.get(0).getPosition().x < tracks.get(0).getPosition().x);
        d.tap(c[0], c[1]); // and on again
        assertTrue(Common.isplayMusic);
        assertTrue(prefs("zq_dataBase").getBoolean("KEYCODE_100001_isplymus_BYZQ", false));
        assertEquals(1, menuMusicPlaying(players));
        assertTrue(knobs.get(0).getPosition().x > tracks.get(0).getPosition().x);

        assertNotNull(d.tap("btn_close.png"));
        assertTrue(items(d, "Set_btn.png").isEmpty());
        // Once the panel is closed, the menu answers taps again: the rank shop opens.
        assertNotNull(d.tap("icon_rank.png")); // the menu answers again
        assertTrue(menu(d).shopUIlayer.uirankShop.isshow);
    }

    /** A run from the menu, and its fly tool: how many fly sounds that starts. */
    private static int flySoundsOfARun(GameDriver d, List<ShadowMediaPlayer> players) {
        // Starts a run, lets 0.1 s pass, then counts only the players created after the fly tool
        // tap whose source is the fly sound and that are started. The fly tool button appears only
        // because the test seeded a fly tool count before the launch.
        assertNotNull(d.tap("btn_startgame.png"));
        d.waitSeconds(0.1);
        int before = players.size();
        assertNotNull(d.tap("flytool_btn.png"));
        int n = 0;
        for (ShadowMediaPlayer p : players.subList(before, players.size())) if (p.getSourceResId() == R.raw.fly && p.getState() == ShadowMediaPlayer.State.STARTED) n++;
        return n;
    }

    @Test
    public void soundEffectsPlayOnAFirstLaunchAndOneTapOnTheKnobStopsThemForGood() {
        List<ShadowMediaPlayer> players = GameDriver.recordMediaPlayers();
        prefs("zq_dataBase").edit().putInt("ToolNumFLY", 3).commit();
        GameDriver d = GameDriver.launchToMenu();
        assertEquals("no sound effect on a first launch", 1, flySoundsOfARun(d, players));

        d.controller.pause().stop().destroy();
        d = GameDriver.launchToMenu();
        assertNotNull(d.tap("icon_set.png"));
        // Index 1 is the sound effects switch; here the knob itself is tapped rather than the
        // track.
        CCMenuItemImage knob = items(d, "Set_btn.png").get(1), track = items(d, "Set_bg_input.png").get(1);
        assertTrue("knob right while sounds are on", knob.getPosition().x > track.getPosition().x);
        float[] c = d.center(knob);
        d.tap(c[0], c[1]);
        assertTrue(knob.getPosition().x < track.getPosition().x);
        assertNotNull(d.tap("btn_close.png"));
        assertEquals(0, flySoundsOfARun(d, players));

        d.controller.pause().stop().destroy();
        Common.isplaySound = true; // statics outlive the "relaunch" here: only the start can bring the choice back
        d = GameDriver.launchToMenu();
        // Even with the static forced back to true, no fly sound is expected, so the saved off
        // choice must be restored when the game starts.
        assertEquals("sounds on again after a relaunch", 0, flySoundsOfARun(d, players));
    }

    @Test
    public void theAboutPanelCoversTheMenuUntilClosedAndMoreGamesAsksTheSdk() {
        GameDriver d = GameDriver.launchToMenu();
        assertNotNull(d.tap("btn_guanyu.png"));
        assertTrue(d.texts().contains("版本号:1.0.2"));
        assertFalse(d.findSprites("ui_about_bgandInfo.png").isEmpty());
        // The about panel's overlay takes the tap, so the rank shop's isshow flag stays false.
        d.tap("icon_rank.png"); // under the panel's overlay: nothing opens
        assertFalse(menu(d).shopUIlayer.uirankShop.isshow);
        assertNotNull(d.tap("btn_close.png"));
        assertFalse(d.texts().contains("版本号:1.0.2"));
        assertTrue(d.findSprites("ui_about_bgandInfo.png").isEmpty());

        // The log is cleared first, so only messages logged after the more-games tap are searched
        // for "moreGame" under the EgamePay tag.
        ShadowLog.clear();
        assertNotNull(d.tap("btn_more.png"));
        boolean asked = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("EgamePay")) asked |= l.msg.equals("moreGame");
        assertTrue(asked);
        menu(d);
    }

    @Test
    public void theToolShopArrowsScrollTheListAndUpDoesNothingAtTheTop() {
        // Console output is captured only while the launch runs, and the finally block restores
        // the console even if the launch throws; the output is then searched for the reported
        // corner message.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.PrintStream console = System.out;
        System.setOut(new java.io.PrintStream(out, true));
        GameDriver d;
        try {
            d = GameDriver.launchToMenu();
        } finally {
            System.setOut(console);
        }
        assertFalse("the lists' corners are reported wrong: " + out, out.toString().contains("定点位置不服和规范"));
        // shownRows names each row whose sprite is visible, space-separated and in this array
        // order. Four rows show at once, and one down tap moves from the first four to the last
        // four.
        String[] rows = {"rocket", "fly", "shield", "sheng1", "sheng2", "sheng3"};
        String top = shownRows(d, rows);
        assertEquals("rocket fly shield sheng1", top);
        assertFalse(d.findItem("svbtnMoveUP.png").isEnabled());
        d.tap("svbtnMoveUP.png"); // the harmless mistake
        assertEquals(top, shownRows(d, rows));

        d.tap("svbtnMoveDown.png");
        assertEquals("shield sheng1 sheng2 sheng3", shownRows(d, rows));
        assertFalse(d.findItem("svbtnMoveDown.png").isEnabled());
        d.tap("svbtnMoveUP.png");
        assertEquals(top, shownRows(d, rows));
    }

    private static String shownRows(GameDriver d, String[] rows) {
        StringBuilder sb = new StringBuilder();
        for (String r : rows) if (!d.findSprites("toolshop_" + r + ".png").isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(r);
        return sb.toString();
    }
}
