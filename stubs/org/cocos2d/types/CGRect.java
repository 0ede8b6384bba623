// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a rectangle (origin bottom-left, y up).
package org.cocos2d.types;

public class CGRect {
    public final CGPoint origin;
    public final CGSize size;

    private CGRect(float x, float y, float w, float h) {
        origin = CGPoint.make(x, y);
        size = CGSize.make(w, h);
    }

    public static CGRect make(float x, float y, float w, float h) { return new CGRect(x, y, w, h); }

    /** True when the two rectangles overlap (touching edges do not count). */
    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
                && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }

    /** True when the point lies inside the rectangle or on its edge. */
    public static boolean containsPoint(CGRect r, CGPoint p) {
        return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
                && p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
    }

    @Override
    public String toString() { return "[" + origin.x + "," + origin.y + " " + size.width + "x" + size.height + "]"; }
}
