package com.yy.onepiece.im.bean;

/**
 * A blank row of the given size (in pixels) that separates parts of a list.
 */
public class SpaceItem {

    public int width;
    public int height;

    public SpaceItem(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
