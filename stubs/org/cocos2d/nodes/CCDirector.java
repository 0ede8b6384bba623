// Stand-in for the cocos2d-android engine (plain Java; draws nothing): the director (scenes, frame tick, touches).
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * One director per process. Everything runs on Android's main looper: a Handler posts the frame
 * tick every 16 ms; each tick takes dt from SystemClock.uptimeMillis() and, unless the director is
 * paused, runs the scheduled selectors and the actions of the nodes in the running scene.
 * Touches come from the view (CCGLSurfaceView.onTouchEvent): menu items first, then layers.
 */
public class CCDirector {
    private static final long FRAME_MS = 16;
    private static CCDirector shared;

    private Activity activity;
    private float winWidth, winHeight;
    private Handler handler;
    private boolean attached, ticking, paused;
    private long lastTick;
    private CCScene runningScene;
    private CCFadeTransition transition;
    private float transitionLeft;
    private CCMenuItem claimedItem;
    private boolean touchClaimed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) return;
            handler.postDelayed(this, FRAME_MS); // first, so a throwing selector does not stop the clock
            frame();
        }
    };

    private CCDirector() {}

    public static CCDirector sharedDirector() {
        if (shared == null) shared = new CCDirector();
        return shared;
    }

    /** The activity whose view was created last (valid from new CCGLSurfaceView(activity) on). */
    public Activity getActivity() {
        return activity;
    }

    /** Called by the CCGLSurfaceView constructor. */
    public void setActivityFromView(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Takes the screen size from the view's activity (landscape: width > height) and starts the
     * frame tick. A director left over from an earlier activity (e.g. an earlier test in the same
     * process) is reset first: no running scene, not paused, a new tick.
     */
    public void attachInView(CCGLSurfaceView view) {
        onPause();
        handler = null;
        runningScene = null;
        transition = null;
        claimedItem = null;
        touchClaimed = false;
        paused = false;
        setActivityFromView(view.getContext());
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        winWidth = Math.max(dm.widthPixels, dm.heightPixels);
        winHeight = Math.min(dm.widthPixels, dm.heightPixels);
        attached = true;
        startTicking();
    }

    public CGSize winSize() {
        return CGSize.make(winWidth, winHeight);
    }

    // ---- lifecycle ----------------------------------------------------------------------------

    /** Activity.onPause: the frame tick stops (no game time passes). */
    public void onPause() {
        ticking = false;
        if (handler != null) handler.removeCallbacks(tick);
    }

    /** Activity.onResume: the frame tick restarts. */
    public void onResume() {
        if (attached) startTicking();
    }

    /** Activity.onDestroy: the running scene exits (onExit, schedules and actions stopped) and the tick stops. */
    public void end() {
        onPause();
        attached = false;
        transition = null;
        claimedItem = null;
        CCScene old = runningScene;
        runningScene = null;
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
    }

    private void startTicking() {
        if (ticking) return;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        ticking = true;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, FRAME_MS);
    }

    /** Game pause: selectors and actions stop; touches are still delivered. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    // ---- scenes -------------------------------------------------------------------------------

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    /** Immediate, except for a CCFadeTransition, whose scene replaces the running one after its duration. */
    public void replaceScene(CCScene scene) {
        if (scene == null) return;
        if (scene instanceof CCFadeTransition && runningScene != null) {
            transition = (CCFadeTransition) scene;
            transitionLeft = transition.getDuration();
            return;
        }
        if (scene instanceof CCFadeTransition) scene = ((CCFadeTransition) scene).getInScene();
        transition = null;
        if (scene == runningScene) return;
        CCScene old = runningScene;
        runningScene = scene;
        claimedItem = null;
        touchClaimed = false;
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
        ((CCNode) scene).enterRunning();
    }

    /** Driver/introspection: the scene on screen (during a fade, still the outgoing one). */
    public CCScene getRunningScene() {
        return runningScene;
    }

    // ---- the frame ----------------------------------------------------------------------------

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastTick) / 1000f;
        lastTick = now;
        if (transition != null) {
            transitionLeft -= dt;
            if (transitionLeft <= 0) replaceScene(transition.getInScene());
        }
        if (paused || runningScene == null) return;
        CCScene scene = runningScene;
        List<CCNode> nodes = new ArrayList<CCNode>();
        collect(scene, nodes);
        for (CCNode n : nodes) {
            if (runningScene != scene) return; // the scene was replaced during this frame
            if (isIn(n, scene)) n.tick(dt);
        }
    }

    /** All nodes of the subtree in draw order: children with z < 0, the node, then children with z >= 0. */
    private static void collect(CCNode node, List<CCNode> out) {
        List<CCNode> kids = node.getChildren();
        int i = 0;
        for (; i < kids.size() && kids.get(i).getZOrderInternal() < 0; i++) collect(kids.get(i), out);
        out.add(node);
        for (; i < kids.size(); i++) collect(kids.get(i), out);
    }

    private static boolean isIn(CCNode n, CCNode root) {
        for (CCNode p = n; p != null; p = p.parent_) if (p == root) return true;
        return false;
    }

    private static boolean shown(CCNode n) {
        for (CCNode p = n; p != null; p = p.parent_) if (!p.getVisible()) return false;
        return true;
    }

    // ---- touches ------------------------------------------------------------------------------

    /** From CCGLSurfaceView.onTouchEvent. Engine coordinates are y-up: y = winHeight - event.getY(). */
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = runningScene;
        if (scene == null || transition != null) return true;
        CGPoint p = CGPoint.make(event.getX(), winHeight - event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                claimedItem = itemAt(scene, p);
                touchClaimed = claimedItem != null;
                if (!touchClaimed) toLayers(scene, event, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchClaimed) toLayers(scene, event, 1);
                break;
            case MotionEvent.ACTION_UP:
                if (touchClaimed) {
                    CCMenuItem item = claimedItem;
                    claimedItem = null;
                    touchClaimed = false;
                    if (isIn(item, scene) && usable(item) && CGRect.containsPoint(item.getBoundingBoxInWorld(), p)) {
                        item.activate();
                    }
                } else {
                    toLayers(scene, event, 2);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                claimedItem = null;
                touchClaimed = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static boolean usable(CCMenuItem item) {
        return item.isEnabled() && item.parent_ instanceof CCMenu && ((CCMenu) item.parent_).isTouchEnabled()
                && shown(item);
    }

    /** The topmost usable menu item under p, or null. */
    private static CCMenuItem itemAt(CCScene scene, CGPoint p) {
        List<CCNode> nodes = new ArrayList<CCNode>();
        collect(scene, nodes);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CCNode n = nodes.get(i);
            if (n instanceof CCMenuItem && usable((CCMenuItem) n)
                    && CGRect.containsPoint(n.getBoundingBoxInWorld(), p)) {
                return (CCMenuItem) n;
            }
        }
        return null;
    }

    /** kind 0 began, 1 moved, 2 ended: to every shown, touch-enabled layer (not menus), topmost first. */
    private static void toLayers(CCScene scene, MotionEvent event, int kind) {
        List<CCNode> nodes = new ArrayList<CCNode>();
        collect(scene, nodes);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CCNode n = nodes.get(i);
            if (!(n instanceof CCLayer) || n instanceof CCMenu) continue;
            CCLayer layer = (CCLayer) n;
            if (!layer.isTouchEnabled() || !shown(layer) || !isIn(layer, scene)) continue;
            if (kind == 0) layer.ccTouchesBegan(event);
            else if (kind == 1) layer.ccTouchesMoved(event);
            else layer.ccTouchesEnded(event);
        }
    }
}
