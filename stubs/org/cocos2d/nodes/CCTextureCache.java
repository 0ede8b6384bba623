// Stand-in for the cocos2d-android engine (plain Java; draws nothing): textures by file name, sized from the asset.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

/**
 * addImage(name) reads the image size from the activity's assets (android.graphics.BitmapFactory
 * bounds, which Robolectric decodes for PNG and JPEG) and keeps one CCTexture2D per name until
 * removeTexture. Removing only forgets the cache entry; textures still held elsewhere stay valid.
 */
public class CCTextureCache {
    private static CCTextureCache shared;
    private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    private CCTextureCache() {}

    public static CCTextureCache sharedTextureCache() {
        if (shared == null) shared = new CCTextureCache();
        return shared;
    }

    public CCTexture2D addImage(String file) {
        CCTexture2D t = textures.get(file);
        if (t == null) {
            int[] size = readSize(file);
            t = new CCTexture2D(file, size[0], size[1]);
            textures.put(file, t);
        }
        return t;
    }

    public void removeTexture(CCTexture2D tex) {
        if (tex != null && textures.get(tex.getName()) == tex) textures.remove(tex.getName());
    }

    private static int[] readSize(String file) {
        Activity a = CCDirector.sharedDirector().getActivity();
        if (a == null) throw new IllegalStateException("cocos2d stand-in: no activity to load " + file + " from");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = a.getAssets().open(file)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            System.err.println("cocos2d stand-in: missing asset " + file + " (size 0x0)");
            return new int[] {0, 0};
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            System.err.println("cocos2d stand-in: cannot read the size of " + file + " (size 0x0)");
            return new int[] {0, 0};
        }
        return new int[] {o.outWidth, o.outHeight};
    }
}
