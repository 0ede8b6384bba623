// Stand-in for the cocos2d-android engine (plain Java; draws nothing): calls public void selector() once.
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.Selector;

public class CCCallFunc extends CCFiniteTimeAction {
    private final Object target;
    private final String selector;
    private boolean done;

    private CCCallFunc(Object target, String selector) {
        super(0);
        this.target = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        done = false;
    }

    @Override
    public void update(float t) {
        if (done) return;
        done = true;
        Method m = Selector.find(target, selector);
        if (m != null) Selector.call(m, target);
    }

    @Override
    public void step(float dt) {
        update(1);
    }

    /**
     * Stays false until the call has run, unlike cocos2d's instant actions, whose isDone is always
     * true.
     */
    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public CCCallFunc copy() {
        return new CCCallFunc(target, selector);
    }
}
