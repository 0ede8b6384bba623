// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a tappable item of a CCMenu.
package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.Selector;

/** On a tap the director calls target.selector(Object sender) with this item; a missing method does nothing. */
public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;
    private boolean enabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Runs the selector (called by the director when a tap ends on this item). */
    public void activate() {
        if (!enabled) return;
        Method m = Selector.find(target, selector, Object.class);
        if (m != null) Selector.call(m, target, this);
    }
}
