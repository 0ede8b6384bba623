// Stand-in for the cocos2d-android engine (plain Java; draws nothing): an image, or a rectangle of one.
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/** Content size = the image's size, or the rectangle's when cut from a rect. Anchor (0.5,0.5). */
public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private CGRect rect;
    private ccColor3B color = ccColor3B.ccc3(255, 255, 255);
    private boolean flipX;

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    public CCSprite(String file) {
        this();
        setTexture(CCTextureCache.sharedTextureCache().addImage(file), null);
    }

    public CCSprite(String file, CGRect rect) {
        this();
        setTexture(CCTextureCache.sharedTextureCache().addImage(file), rect);
    }

    /** No frame cache in this stand-in: the name is loaded as an image file. */
    public CCSprite(String name, boolean isFrameName) {
        this(name);
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        setDisplayFrame(frame);
    }

    public CCSprite(CCSpriteSheet sheet, CGRect rect) {
        this();
        setTexture(null, rect);
    }

    public CCSprite(CCTexture2D texture) {
        this();
        setTexture(texture, null);
    }

    public CCSprite(CCTexture2D texture, CGRect rect) {
        this();
        setTexture(texture, rect);
    }

    public CCSprite(Bitmap bitmap, String key) {
        this();
        setTexture(new CCTexture2D(key, bitmap.getWidth(), bitmap.getHeight()), null);
    }

    public static CCSprite sprite(String file) {
        return new CCSprite(file);
    }

    public static CCSprite sprite(String file, CGRect rect) {
        return new CCSprite(file, rect);
    }

    private void setTexture(CCTexture2D tex, CGRect r) {
        texture = tex;
        rect = r;
        if (r != null) setContentSize(r.size.width, r.size.height);
        else if (tex != null) setContentSize(tex.getContentSize().width, tex.getContentSize().height);
    }

    /** Shows the frame's rectangle of its texture (used by CCAnimate). */
    public void setDisplayFrame(CCSpriteFrame frame) {
        setTexture(frame.texture, frame.rect);
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setColor(ccColor3B c) {
        color = ccColor3B.ccc3(c.r, c.g, c.b);
    }

    /** Driver/introspection: the tint (255,255,255 = none). */
    public ccColor3B getColor() {
        return ccColor3B.ccc3(color.r, color.g, color.b);
    }

    public void setFlipX(boolean flip) {
        flipX = flip;
    }

    /** Driver/introspection: the image file shown, or null. */
    public String getImageName() {
        return texture == null ? null : texture.getName();
    }
}
