// Stand-in for the cocos2d-android engine (plain Java; draws nothing): an image's name and pixel size.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
    private final String name;
    private final float width, height;

    /** Made by CCTextureCache (from an asset file) and CCSprite (from a Bitmap). */
    public CCTexture2D(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** The whole image's size in pixels. */
    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }

    /** The asset file (or bitmap key) this texture was made from. */
    public String getName() {
        return name;
    }
}
