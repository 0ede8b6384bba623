// Stand-in for the cocos2d-android engine (plain Java; draws nothing): only a parameter type here.
package org.cocos2d.nodes;

public class CCSpriteSheet {
    private CCSpriteSheet() {}
}
