// Stand-in for the cocos2d-android engine (plain Java; draws nothing): a text label.
package org.cocos2d.nodes;

/**
 * Content size follows the text: per line, fontSize*0.6 per ASCII character and fontSize per
 * other (e.g. CJK) character; height = fontSize per line.
 */
public class CCLabel extends CCSprite {
    private final float fontSize;
    private String text = "";

    private CCLabel(String text, float fontSize) {
        this.fontSize = fontSize;
        setString(text);
    }

    public static CCLabel makeLabel(String text, String fontName, float fontSize) {
        return new CCLabel(text, fontSize);
    }

    public void setString(String s) {
        text = s == null ? "" : s;
        float w = 0;
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            float lw = 0;
            for (int i = 0; i < line.length(); i++) lw += line.charAt(i) < 128 ? fontSize * 0.6f : fontSize;
            w = Math.max(w, lw);
        }
        setContentSize(w, fontSize * lines.length);
    }

    /** Driver/introspection: the text shown. */
    public String getString() {
        return text;
    }
}
