// Stand-in for the cocos2d-android engine (plain Java; draws nothing): an action spread over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
    private float elapsed;

    protected CCIntervalAction(float duration) {
        super(duration);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        elapsed = 0;
    }

    /** Seconds run since the start (may pass the duration by the last frame's overshoot). */
    public float getElapsed() {
        return elapsed;
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        float d = getDuration();
        update(d <= 0 ? 1 : Math.min(1, elapsed / d));
    }

    @Override
    public boolean isDone() {
        return elapsed >= getDuration();
    }

    @Override
    public abstract CCIntervalAction copy();
}
