package com.quabeno.woodydapecker_dx.egame;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stands in for the phone's screen and finger: launches WoodyDaPeckerActivity under Robolectric
 * (real manifest and resources), shows the running scene as text, and delivers taps, drags, the
 * back key and the passing of time. Used by the tests and by the start command (Play). Must run
 * on Robolectric's main thread (inside a Robolectric test).
 * Coordinates are touch coordinates: pixels from the top-left corner, y down.
 */
public class GameDriver {
    private static final long FRAME_MS = 16;

    public final ActivityController<WoodyDaPeckerActivity> controller;
    public final WoodyDaPeckerActivity activity;

    private GameDriver(ActivityController<WoodyDaPeckerActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * Creates, starts and resumes the launcher activity. CommonMethod and CommonGKModeInfo open their
     * preferences once, in static initialisers; statics outlive a test, so they are pointed at this
     * test's preferences first (before the first activity they are not loaded yet).
     */
    public static GameDriver launch() {
        Common.heroType = Common.HeroType.Hero_Rabbit; // not saved: a new process starts with the rabbit
        if (CCDirector.sharedDirector().getActivity() != null) {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            CommonMethod.zq_data = app.getSharedPreferences("zq_dataBase", 0);
            CommonMethod.myeditor = CommonMethod.zq_data.edit();
            CommonGKModeInfo.GuanKaDataBase = app.getSharedPreferences("GuankaMode_DataBaseName_99999", 0);
        }
        return new GameDriver(Robolectric.buildActivity(WoodyDaPeckerActivity.class).setup());
    }

    /** A later launch (not the first run), past the splash to the main menu. */
    public static GameDriver launchToMenu() {
        prefs("zq_dataBase").edit().putBoolean("KEYCODE_100000_BYZQ", false).commit();
        GameDriver d = launch();
        d.waitSeconds(2.3);
        if (!d.has(MenuLayer.class)) throw new AssertionError("not at the menu:\n" + d.show());
        return d;
    }

    /** Records every MediaPlayer created from now on (a minute of media each). */
    public static List<org.robolectric.shadows.ShadowMediaPlayer> recordMediaPlayers() {
        final List<org.robolectric.shadows.ShadowMediaPlayer> players = new ArrayList<org.robolectric.shadows.ShadowMediaPlayer>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        return players;
    }

    /** The application's saved preferences file of that name. */
    public static android.content.SharedPreferences prefs(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** How many of these players play the menu music (denglumusic) now. */
    public static int menuMusicPlaying(List<org.robolectric.shadows.ShadowMediaPlayer> players) {
        int n = 0;
        for (org.robolectric.shadows.ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == R.raw.denglumusic && p.getState() == org.robolectric.shadows.ShadowMediaPlayer.State.STARTED) n++;
        }
        return n;
    }

    // ---- time -----------------------------------------------------------------------------------

    /**
     * Lets s seconds pass frame by frame: the looper clock follows the real clock (the game's own
     * clocks), so a slow frame is a long frame, as on a slow phone.
     */
    public void waitSeconds(double s) {
        long looper = System.nanoTime() / 1000000, end = looper + Math.round(s * 1000);
        while (looper < end) {
            long next = Math.min(looper + FRAME_MS, end), now;
            while ((now = System.nanoTime() / 1000000) < next) {
                try {
                    Thread.sleep(next - now);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            long step = Math.min(now, end) - looper;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            looper += step;
        }
    }

    /** Runs what is due on the main looper now, without passing time. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- input ----------------------------------------------------------------------------------

    public CCGLSurfaceView view() {
        View root = activity.getWindow().getDecorView();
        View v = findView(root);
        if (v == null) throw new IllegalStateException("no CCGLSurfaceView in the activity");
        return (CCGLSurfaceView) v;
    }

    private static View findView(View v) {
        if (v instanceof CCGLSurfaceView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findView(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        try {
            view().dispatchTouchEvent(e);
        } finally {
            e.recycle();
        }
        idle();
    }

    /** A touch down and up at (x, y). */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        touch(down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Taps the centre of the topmost visible menu item whose normal image is name; if there is
     * none, clicks the showing dialog's button whose text is name. Returns what was tapped, or
     * null if nothing matched.
     */
    public String tap(String name) {
        CCMenuItemImage item = findItem(name);
        if (item != null) {
            float[] c = center(item);
            tap(c[0], c[1]);
            return String.format(Locale.ROOT, "tapped %s at %.0f %.0f", name, c[0], c[1]);
        }
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button b = ((AlertDialog) d).getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE && name.contentEquals(b.getText())) {
                    b.performClick();
                    idle();
                    return "clicked dialog button " + name;
                }
            }
        }
        return null;
    }

    /** A touch down at (x1, y1), moves in steps, and up at (x2, y2). */
    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        int steps = 8;
        for (int i = 1; i <= steps; i++) {
            waitSeconds(FRAME_MS / 1000.0);
            touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
    }

    /** The Android back key, down and up, through the activity. */
    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    // ---- finders --------------------------------------------------------------------------------

    public CCScene scene() {
        return CCDirector.sharedDirector().getRunningScene();
    }

    /** The visible nodes of the running scene (hidden subtrees skipped), in draw order. */
    public List<CCNode> visibleNodes() {
        List<CCNode> out = new ArrayList<CCNode>();
        if (scene() != null) collect(scene(), out);
        return out;
    }

    private static void collect(CCNode n, List<CCNode> out) {
        if (!n.getVisible()) return;
        out.add(n);
        for (CCNode c : n.getChildren()) collect(c, out);
    }

    /** Visible nodes of a class (subclasses count). */
    public <T> List<T> find(Class<T> type) {
        List<T> out = new ArrayList<T>();
        for (CCNode n : visibleNodes()) if (type.isInstance(n)) out.add(type.cast(n));
        return out;
    }

    /** True if a visible node of exactly this class (or a subclass) is in the running scene. */
    public boolean has(Class<?> type) {
        return !find(type).isEmpty();
    }

    /** The topmost visible menu item whose normal image is name, or null. */
    public CCMenuItemImage findItem(String name) {
        // visibleNodes() is in tree order (children by z), so among items the last match is on top
        CCMenuItemImage best = null;
        for (CCMenuItemImage it : find(CCMenuItemImage.class)) {
            if (name.equals(imageOf(it.getNormalImage()))) best = it;
        }
        return best;
    }

    /** Visible sprites (not labels or items) showing image name. */
    public List<CCSprite> findSprites(String name) {
        List<CCSprite> out = new ArrayList<CCSprite>();
        for (CCSprite s : find(CCSprite.class)) if (name.equals(s.getImageName())) out.add(s);
        return out;
    }

    /** Visible labels (CCLabel and CCLabelAtlas) texts, in draw order. */
    public List<String> texts() {
        List<String> out = new ArrayList<String>();
        for (CCNode n : visibleNodes()) {
            if (n instanceof CCLabel) out.add(((CCLabel) n).getString());
            else if (n instanceof CCLabelAtlas) out.add(((CCLabelAtlas) n).getString());
        }
        return out;
    }

    /** The showing Android dialog, or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    // ---- geometry -------------------------------------------------------------------------------

    private float winHeight() {
        return CCDirector.sharedDirector().winSize().height;
    }

    /** The node's box in touch coordinates: {left, top, right, bottom}. */
    public float[] box(CCNode n) {
        CGRect r = n.getBoundingBoxInWorld();
        float h = winHeight();
        return new float[] {r.origin.x, h - (r.origin.y + r.size.height), r.origin.x + r.size.width, h - r.origin.y};
    }

    /** The centre of the node's box in touch coordinates. */
    public float[] center(CCNode n) {
        float[] b = box(n);
        return new float[] {(b[0] + b[2]) / 2, (b[1] + b[3]) / 2};
    }

    // ---- show -----------------------------------------------------------------------------------

    private static String imageOf(CCNode n) {
        return n instanceof CCSprite ? ((CCSprite) n).getImageName() : null;
    }

    /** The running scene, one visible node a line, indented by depth; then a showing dialog. */
    public String show() {
        StringBuilder sb = new StringBuilder();
        CCScene s = scene();
        if (s == null) sb.append("(no scene)\n");
        else show(s, 0, sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("dialog");
            if (d instanceof AlertDialog) {
                ShadowAlertDialog sd = shadowOf((AlertDialog) d);
                sb.append(" title=\"").append(sd.getTitle()).append("\" message=\"").append(sd.getMessage()).append('"');
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    Button b = ((AlertDialog) d).getButton(which);
                    if (b != null && b.getVisibility() == View.VISIBLE && b.getText().length() > 0) {
                        sb.append(" button=\"").append(b.getText()).append('"');
                    }
                }
            } else {
                sb.append(' ').append(d.getClass().getName());
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private void show(CCNode n, int depth, StringBuilder sb) {
        if (!n.getVisible()) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        String cls = n.getClass().getSimpleName();
        sb.append(cls.isEmpty() ? n.getClass().getName() : cls);
        if (n instanceof CCMenuItemImage) {
            CCMenuItemImage it = (CCMenuItemImage) n;
            sb.append(" img=").append(imageOf(it.getNormalImage()));
            if (!it.isEnabled()) sb.append(" disabled");
            if (it.getNormalImage() instanceof CCSprite) tint(((CCSprite) it.getNormalImage()).getColor(), sb);
        } else if (n instanceof CCLabel) {
            sb.append(" text=\"").append(((CCLabel) n).getString().replace("\n", "\\n")).append('"');
            tint(((CCLabel) n).getColor(), sb);
        } else if (n instanceof CCLabelAtlas) {
            sb.append(" digits=\"").append(((CCLabelAtlas) n).getString()).append('"');
        } else if (n instanceof CCSprite) {
            sb.append(" img=").append(((CCSprite) n).getImageName());
            tint(((CCSprite) n).getColor(), sb);
        } else if (n instanceof CCMenu) {
            if (!((CCMenu) n).isTouchEnabled()) sb.append(" touch-off");
        } else if (n instanceof CCLayer) {
            if (((CCLayer) n).isTouchEnabled()) sb.append(" touch");
        }
        float[] b = box(n);
        sb.append(String.format(Locale.ROOT, " (%.0f,%.0f)-(%.0f,%.0f)", b[0], b[1], b[2], b[3]));
        sb.append('\n');
        for (CCNode c : n.getChildren()) show(c, depth + 1, sb);
    }

    private static void tint(ccColor3B c, StringBuilder sb) {
        if (c.r != 255 || c.g != 255 || c.b != 255) sb.append(" tint=").append(c);
    }
}
