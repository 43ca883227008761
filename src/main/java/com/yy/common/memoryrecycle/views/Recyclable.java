package com.yy.common.memoryrecycle.views;

import android.graphics.drawable.Drawable;

/** A view whose background {@link com.yy.common.memoryrecycle.hooks.RecycleHooks} may free and put back. */
public interface Recyclable {
    /** True while the background must stay. */
    boolean isRecycleLocked();

    /** Drops the background without telling the hooks. */
    void clearBackground();

    /** The background as it is, without putting a freed one back. */
    Drawable getBackgroundInner();
}
