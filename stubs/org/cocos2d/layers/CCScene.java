// Stand-in for the cocos2d-android engine (plain Java; draws nothing): the root node of a screen.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    protected CCScene() {
        super(true);
    }

    public static CCScene node() {
        return new CCScene();
    }
}
