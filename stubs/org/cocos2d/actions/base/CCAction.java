// Stand-in for the cocos2d-android engine (plain Java; draws nothing): something done to a node over frames.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Run by CCNode.runAction: startWithTarget, then step(dt) on every frame until isDone, then stop.
 * An instance may be shared: a node runs a copy when the instance is busy elsewhere.
 */
public abstract class CCAction {
    private CCNode target;

    /** The node it is running on, or null. */
    public CCNode getTarget() {
        return target;
    }

    public void startWithTarget(CCNode node) {
        target = node;
    }

    public void stop() {
        target = null;
    }

    /** Advances by dt seconds. */
    public abstract void step(float dt);

    public abstract boolean isDone();

    /** A fresh, not-started copy. */
    public abstract CCAction copy();
}
