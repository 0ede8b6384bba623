// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a fade that swaps scenes after its duration.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** Given to CCDirector.replaceScene: the outgoing scene stays on screen for the duration, then the new one runs. */
public class CCFadeTransition extends CCScene {
    private final float duration;
    private final CCScene inScene;

    public CCFadeTransition(float duration, CCScene scene) {
        this.duration = duration;
        this.inScene = scene;
    }

    public float getDuration() {
        return duration;
    }

    public CCScene getInScene() {
        return inScene;
    }
}
