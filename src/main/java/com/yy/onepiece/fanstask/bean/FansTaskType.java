package com.yy.onepiece.fanstask.bean;

/**
 * Three fans task kinds, each carrying the integer code returned by type(), 1 through 3.
 */
public enum FansTaskType {
    FansTaskType_NEW_CUSTOMER(1),
    FansTaskType_FOLLOW_ANCHOR(2),
    FansTaskType_SHARE_LIVE_ROOM(3);

    private int type;
    FansTaskType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
