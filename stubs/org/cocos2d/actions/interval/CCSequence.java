// Stand-in for the cocos2d-android engine (plain Java; draws nothing): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Duration = the sum of its actions'. Each run uses fresh copies of them. */
public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private CCFiniteTimeAction[] running;
    private int index;
    private boolean started;
    private float startOfCurrent;

    private CCSequence(CCFiniteTimeAction[] actions) {
        super(total(actions));
        this.actions = actions;
    }

    private static float total(CCFiniteTimeAction[] actions) {
        float d = 0;
        for (CCFiniteTimeAction a : actions) d += a.getDuration();
        return d;
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[1 + rest.length];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        // Unlike cocos2d's CCSequence, which runs the very actions it was given, only these copies
        // get a target here.
        running = new CCFiniteTimeAction[actions.length];
        for (int i = 0; i < actions.length; i++) running[i] = actions[i].copy();
        index = 0;
        started = false;
        startOfCurrent = 0;
    }

    @Override
    public void update(float t) {
        CCNode node = getTarget();
        if (running == null || node == null) return;
        float time = t * getDuration();
        while (index < running.length) {
            CCFiniteTimeAction a = running[index];
            if (!started) {
                a.startWithTarget(node);
                started = true;
            }
            float d = a.getDuration();
            float local = time - startOfCurrent;
            if (local >= d || t >= 1) {
                a.update(1);
                a.stop();
                startOfCurrent += d;
                index++;
                started = false;
                if (getTarget() == null) return; // stopped by the action just finished
            } else {
                a.update(d <= 0 ? 1 : local / d);
                return;
            }
        }
    }

    @Override
    public void stop() {
        if (running != null && index < running.length && started) running[index].stop();
        super.stop();
    }

    @Override
    public CCSequence copy() {
        return new CCSequence(actions);
    }
}
