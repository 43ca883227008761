/*
 * Lists the home module kinds, each tied to a fixed int code from 101 to 117 with no constant for
 * 102; type() returns the code of a constant.
 */
package com.yy.onepiece.home.bean;

public enum ModuleDataType {
    BANNER(101),
    DOUBLE_LIVE_INFO(103),
    MINI_BANNER(104),
    DOUBLE_IMAGE_BANNER(105),
    THREE_IMAGE_BANNER(106),
    FOUR_IMAGE_WITH_TEXT(107),
    BIG_LIVE_INFO(108),
    HOT_SELLER(109),
    HOT_PRODUCT(110),
    SELECT_PRODUCT(111),
    RED_PACKET(112),
    FOLLOW_LIST(113),
    FOLLOW_RECOMMEND(114),
    FOLLOW_SELECT_PRODUCT(115),
    SLIDE_LIVE_ROOM(116),
    ANCHOR_HEAD_LIVE_ROOM(117);

    private int type;

    ModuleDataType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
