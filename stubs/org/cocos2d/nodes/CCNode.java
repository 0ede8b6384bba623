// Stand-in for the cocos2d-android engine (plain Java; draws nothing): the scene-graph node.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene tree: children ordered by z (then by insertion), a position in the parent's
 * coordinates (y up), an anchor point, a content size, scale, rotation (degrees, clockwise) and
 * visibility. Nodes hold their scheduled selectors and running actions; the director's frame tick
 * runs them for the nodes of the running scene.
 */
public class CCNode {
    /** The node this one is a child of, or null. */
    protected CCNode parent_;

    private final ArrayList<CCNode> children = new ArrayList<CCNode>();
    private int zOrder;
    private long arrival;
    private static long arrivalCounter;

    private float posX, posY;
    private float anchorX, anchorY;
    private float width, height;
    private float scaleX = 1, scaleY = 1;
    private float rotation;
    private boolean visible = true;
    private boolean running;
    /** Layer-like nodes (layers, scenes, menus): the position is the origin; the anchor only centres scale and rotation. */
    private final boolean layerLike;

    private final ArrayList<Timer> timers = new ArrayList<Timer>();
    private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

    public CCNode() {
        this(false);
    }

    /** layerLike: screen-sized, anchor (0.5,0.5), positioned by its origin (layers, scenes, menus). */
    protected CCNode(boolean layerLike) {
        this.layerLike = layerLike;
        if (layerLike) {
            CGSize win = CCDirector.sharedDirector().winSize();
            width = win.width;
            height = win.height;
            anchorX = anchorY = 0.5f;
        }
    }

    public static CCNode node() {
        return new CCNode();
    }

    // ---- tree -------------------------------------------------------------------------------

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    /** A child that already has a parent is moved here (no cleanup). */
    public void addChild(CCNode child, int z) {
        if (child == null || child == this) return;
        if (child.parent_ != null) child.parent_.detachChild(child, false);
        child.zOrder = z;
        child.arrival = ++arrivalCounter;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) i--;
        children.add(i, child);
        child.parent_ = this;
        if (running) child.markRunning();
    }

    private void markRunning() {
        running = true;
        for (CCNode c : children) c.markRunning();
    }

    private void detachChild(CCNode child, boolean cleanup) {
        if (!children.remove(child)) return;
        if (child.running) child.onExit();
        if (cleanup) child.cleanup();
        child.parent_ = null;
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent_ != null) parent_.detachChild(this, cleanup);
    }

    /** Removes this node from its parent with cleanup; a node without a parent is left as it is. */
    public void removeSelf() {
        removeFromParentAndCleanup(true);
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode c : new ArrayList<CCNode>(children)) detachChild(c, cleanup);
    }

    /** Stops this node's actions and selectors, and its children's. */
    public void cleanup() {
        stopAllActions();
        for (Timer t : timers) t.cancelled = true;
        timers.clear();
        for (CCNode c : new ArrayList<CCNode>(children)) c.cleanup();
    }

    /** Called when the node leaves the running scene (scene replaced, or removed while running). */
    public void onExit() {
        running = false;
        for (CCNode c : new ArrayList<CCNode>(children)) c.onExit();
    }

    /** Driver/introspection: the children in draw order (z ascending, then insertion), as a copy. */
    public List<CCNode> getChildren() {
        return new ArrayList<CCNode>(children);
    }

    // ---- geometry ---------------------------------------------------------------------------

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(posX, posY);
    }

    public void setAnchorPoint(CGPoint p) {
        setAnchorPoint(p.x, p.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }

    /** Set by the engine's own node kinds (sprites, labels, atlases, items). */
    protected void setContentSize(float w, float h) {
        width = w;
        height = h;
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /** Affine transform to the parent's coordinates: {a, b, c, d, tx, ty} (x' = a x + c y + tx, y' = b x + d y + ty). */
    private float[] toParent() {
        double rad = -Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float ax = anchorX * width, ay = anchorY * height;
        float a = cos * scaleX, b = sin * scaleX, c = -sin * scaleY, d = cos * scaleY;
        float tx = posX, ty = posY;
        if (layerLike) {
            tx += ax;
            ty += ay;
        }
        tx -= a * ax + c * ay;
        ty -= b * ax + d * ay;
        return new float[] {a, b, c, d, tx, ty};
    }

    private float[] toWorld() {
        float[] m = toParent();
        for (CCNode p = parent_; p != null; p = p.parent_) {
            float[] q = p.toParent();
            m = new float[] {
                q[0] * m[0] + q[2] * m[1], q[1] * m[0] + q[3] * m[1],
                q[0] * m[2] + q[2] * m[3], q[1] * m[2] + q[3] * m[3],
                q[0] * m[4] + q[2] * m[5] + q[4], q[1] * m[4] + q[3] * m[5] + q[5]};
        }
        return m;
    }

    /** The axis-aligned box of this node's content on screen, in engine coordinates (y up). */
    public CGRect getBoundingBoxInWorld() {
        float[] m = toWorld();
        float[] xs = {0, width, 0, width}, ys = {0, 0, height, height};
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            float x = m[0] * xs[i] + m[2] * ys[i] + m[4];
            float y = m[1] * xs[i] + m[3] * ys[i] + m[5];
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        return CGRect.make(minX, minY, maxX - minX, maxY - minY);
    }

    // ---- actions ----------------------------------------------------------------------------

    /** Runs the action on this node. An instance still running elsewhere runs here as a copy. */
    public void runAction(CCAction action) {
        if (action == null) return;
        if (action.getTarget() != null && !action.isDone()) action = action.copy();
        action.startWithTarget(this);
        actions.add(action);
    }

    public void stopAllActions() {
        ArrayList<CCAction> old = new ArrayList<CCAction>(actions);
        actions.clear();
        for (CCAction a : old) a.stop();
    }

    // ---- schedules --------------------------------------------------------------------------

    private static final class Timer {
        final String name;
        final Method method;
        float interval, elapsed;
        boolean cancelled;

        Timer(String name, Method method, float interval) {
            this.name = name;
            this.method = method;
            this.interval = interval;
        }
    }

    /** Calls public void selector(float dt) on every frame. */
    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls public void selector(float dt) every interval seconds (every frame if 0). */
    public void schedule(String selector, float interval) {
        for (Timer t : timers) {
            if (t.name.equals(selector)) {
                t.interval = interval;
                return;
            }
        }
        Method m = Selector.find(this, selector, Float.TYPE);
        if (m == null) return;
        timers.add(new Timer(selector, m, interval));
    }

    /** Stops a scheduled selector; a selector that is not scheduled is ignored. */
    public void unschedule(String selector) {
        for (int i = 0; i < timers.size(); i++) {
            Timer t = timers.get(i);
            if (t.name.equals(selector)) {
                t.cancelled = true;
                timers.remove(i);
                return;
            }
        }
    }

    /** One frame for this node: its selectors, then its actions. Called by the director's tick. */
    void tick(float dt) {
        for (Timer t : new ArrayList<Timer>(timers)) {
            if (t.cancelled) continue;
            float arg = dt;
            if (t.interval > 0) {
                t.elapsed += dt;
                if (t.elapsed < t.interval) continue;
                arg = t.elapsed;
                t.elapsed = 0;
            }
            Selector.call(t.method, this, arg);
        }
        for (CCAction a : new ArrayList<CCAction>(actions)) {
            if (!actions.contains(a)) continue;
            a.step(dt);
            if (a.isDone() && actions.remove(a)) a.stop();
        }
    }

    /** Marks this subtree as part of the running scene. */
    void enterRunning() {
        markRunning();
    }

    int getZOrderInternal() {
        return zOrder;
    }
}
