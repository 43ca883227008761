/*
 * Declares a single callback that receives a boolean parse status and a frame index.
 */
package com.yy.onepiece.smallvideo.widget;

public interface GifAction {
    void parseOk(boolean parseStatus, int frameIndex);
}
