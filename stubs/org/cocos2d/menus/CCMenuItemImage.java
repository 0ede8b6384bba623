// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a menu item shown as an image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/** Content size = the normal image's size. The images are held by the item, not its children. */
public class CCMenuItemImage extends CCMenuItem {
    /** Which shop entry this item stands for (set and read by the game; null by default). */
    public ToolItemType itemName_byzq;

    public static enum ToolItemType {
        toolshop_sheng1, toolshop_sheng2, toolshop_sheng3, toolshop_rocket, toolshop_fly, toolshop_shield,
        giftshop_libao1, giftshop_libao2, giftshop_libao3,
        chrshop_ape, chrshop_owl, chrshop_mouse, chrshop_secret,
        Rank_num1, Rank_num2, Rank_num3, Rank_num4, Rank_num5, Rank_num6,
        Rank_num7, Rank_num8, Rank_num9, Rank_num10, Rank_num11, Rank_num12, Rank_user
    }

    private CCNode normalImage, selectedImage;

    private CCMenuItemImage(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        this.selectedImage = selected;
        setNormalImage(normal);
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        return new CCMenuItemImage(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), target, selector);
    }

    public CCNode getNormalImage() {
        return normalImage;
    }

    public CCNode getSelectedImage() {
        return selectedImage;
    }

    public void setNormalImage(CCNode image) {
        normalImage = image;
        CGSize s = image == null ? CGSize.make(0, 0) : image.getContentSize();
        setContentSize(s.width, s.height);
    }

    public void setSelectedImage(CCNode image) {
        selectedImage = image;
    }

    /** Tints both images. */
    public void setColor(ccColor3B color) {
        if (normalImage instanceof CCSprite) ((CCSprite) normalImage).setColor(color);
        if (selectedImage instanceof CCSprite) ((CCSprite) selectedImage).setColor(color);
    }
}
