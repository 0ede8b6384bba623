// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a screen-sized layer that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/**
 * Screen-sized node positioned by its origin. With touch enabled (and shown, in the running
 * scene) it gets ccTouchesBegan/Moved/Ended with the raw MotionEvent (y down) for every touch
 * that no menu item claimed.
 */
public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public CCLayer() {
        super(true);
    }

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
