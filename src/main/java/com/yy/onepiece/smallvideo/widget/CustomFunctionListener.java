/*
 * Callback pair that addSticker hands to each sticker view, one method for a move of that view and
 * one for its removal.
 */
package com.yy.onepiece.smallvideo.widget;

public interface CustomFunctionListener {
    void onMove(MultiPointControlView controlView);

    void onRemove(MultiPointControlView controlView);
}
