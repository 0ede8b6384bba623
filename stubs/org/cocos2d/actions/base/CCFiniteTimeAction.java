// Stand-in for the cocos2d-android engine (plain Java; draws nothing): an action with a duration.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
    private final float duration;

    protected CCFiniteTimeAction(float duration) {
        this.duration = duration;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    /** Shows the state at fraction t (0..1) of the duration. */
    public abstract void update(float t);

    @Override
    public abstract CCFiniteTimeAction copy();
}
