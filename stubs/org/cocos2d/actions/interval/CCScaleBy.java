// Stand-in for the cocos2d-android engine (plain Java; draws nothing): multiplies the scale over time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCIntervalAction {
    private final float scale;
    private float startX, startY;

    private CCScaleBy(float duration, float scale) {
        super(duration);
        this.scale = scale;
    }

    public static CCScaleBy action(float duration, float scale) {
        return new CCScaleBy(duration, scale);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startX = node.getScaleX();
        startY = node.getScaleY();
    }

    @Override
    public void update(float t) {
        CCNode n = getTarget();
        if (n == null) return;
        n.setScaleX(startX + (startX * scale - startX) * t);
        n.setScaleY(startY + (startY * scale - startY) * t);
    }

    @Override
    public CCScaleBy copy() {
        return new CCScaleBy(getDuration(), scale);
    }
}
