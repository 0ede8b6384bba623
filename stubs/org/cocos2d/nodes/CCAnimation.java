// Stand-in for the cocos2d-android engine (plain Java; draws nothing): frames shown one after another.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames;
    private final float delay;

    private CCAnimation(float delay, List<CCSpriteFrame> frames) {
        this.delay = delay;
        this.frames = new ArrayList<CCSpriteFrame>(frames);
    }

    /** The frame list is copied (callers clear and reuse theirs). */
    public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        return new CCAnimation(delay, frames);
    }

    /** Seconds per frame. */
    public float getDelay() {
        return delay;
    }

    public List<CCSpriteFrame> getFrames() {
        return frames;
    }
}
