// Stand-in for the cocos2d-android engine (plain Java; draws nothing): digits cut from a character-map image.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** Content size = itemWidth*length x itemHeight. Anchor (0,0): drawn from its left edge. */
public class CCLabelAtlas extends CCNode {
    private final CCTexture2D texture;
    private final int itemWidth, itemHeight;
    private String text = "";

    private CCLabelAtlas(String text, String charMapFile, int itemWidth, int itemHeight) {
        this.texture = CCTextureCache.sharedTextureCache().addImage(charMapFile);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        setAnchorPoint(0, 0);
        setString(text);
    }

    public static CCLabelAtlas label(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
        return new CCLabelAtlas(text, charMapFile, itemWidth, itemHeight);
    }

    public void setString(String s) {
        text = s == null ? "" : s;
        setContentSize(itemWidth * text.length(), itemHeight);
    }

    /** Driver/introspection: the text shown. */
    public String getString() {
        return text;
    }

    /** The character-map image. */
    public CCTexture2D getTexture() {
        return texture;
    }
}
