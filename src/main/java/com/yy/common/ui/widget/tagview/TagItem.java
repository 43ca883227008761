package com.yy.common.ui.widget.tagview;

/**
 * One tag of a {@link TagView}: its text, and optionally its text colour and background colour
 * ("#AARRGGBB"; empty for the view's own), text size in sp, an icon left of the text and a corner radius in dp.
 */
public class TagItem {

    public String mContent;
    public String textColor = "";
    public String bgColor = "";
    public int textSize;
    public int leftDrawable;
    public float radius = -1;

    public TagItem(String text) {
        this.mContent = text;
    }

    public TagItem(String text, String textColor, String bgColor, int textSize, int leftDrawable) {
        this(text);
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.textSize = textSize;
        this.leftDrawable = leftDrawable;
    }

    public TagItem(String text, String textColor, String bgColor, float radius) {
        this(text);
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.radius = radius;
    }

    public String getText() {
        return mContent;
    }
}
