// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a layer holding menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGSize;

/** Starts at the screen centre with touch enabled; its items are its children (z 0, in the given order). */
public class CCMenu extends CCLayer {
    private CCMenu() {
        setIsTouchEnabled(true);
        CGSize s = getContentSize();
        setPosition(s.width / 2, s.height / 2);
    }

    public static CCMenu menu(CCMenuItem... items) {
        CCMenu m = new CCMenu();
        if (items != null) for (CCMenuItem item : items) m.addChild(item, 0);
        return m;
    }
}
