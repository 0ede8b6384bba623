// Stand-in for the cocos2d-android engine (plain Java; draws nothing): shows an animation's frames on a sprite.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/** Duration = frames x delay. Without restoring the original frame, the last frame stays. */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;
    private final boolean restoreOriginalFrame;

    private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
        super(animation.getDelay() * animation.getFrames().size());
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation, restoreOriginalFrame);
    }

    @Override
    public void update(float t) {
        CCNode n = getTarget();
        List<CCSpriteFrame> frames = animation.getFrames();
        if (!(n instanceof CCSprite) || frames.isEmpty()) return;
        int i = Math.min(frames.size() - 1, (int) (t * frames.size()));
        ((CCSprite) n).setDisplayFrame(frames.get(i));
    }

    @Override
    public CCAnimate copy() {
        return new CCAnimate(animation, restoreOriginalFrame);
    }
}
