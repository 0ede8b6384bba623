// Stand-in for the cocos2d-android engine (plain Java; draws nothing): an RGB colour, 0..255 each.
package org.cocos2d.types;

public class ccColor3B {
    public int r, g, b;

    private ccColor3B(int r, int g, int b) { this.r = r; this.g = g; this.b = b; }

    public static ccColor3B ccc3(int r, int g, int b) { return new ccColor3B(r, g, b); }

    @Override
    public String toString() { return r + "," + g + "," + b; }
}
