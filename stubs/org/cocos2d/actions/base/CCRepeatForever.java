// Stand-in for the cocos2d-android engine (plain Java; draws nothing): repeats an action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction inner;
    private CCIntervalAction current;

    private CCRepeatForever(CCIntervalAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        // Unlike cocos2d, which starts and restarts the inner action itself, each cycle here runs
        // a new copy, so the passed action never gets a target.
        current = inner.copy();
        current.startWithTarget(node);
    }

    @Override
    public void step(float dt) {
        if (current == null) return;
        current.step(dt);
        if (current.isDone() && getTarget() != null) {
            float over = current.getElapsed() - current.getDuration();
            current.stop();
            current = inner.copy();
            current.startWithTarget(getTarget());
            if (over > 0) current.step(over);
        }
    }

    @Override
    public void stop() {
        if (current != null) current.stop();
        current = null;
        super.stop();
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public CCRepeatForever copy() {
        return new CCRepeatForever(inner);
    }
}
