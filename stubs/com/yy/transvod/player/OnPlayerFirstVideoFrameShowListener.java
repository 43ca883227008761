// Stand-in for the video player SDK's OnPlayerFirstVideoFrameShowListener: told when the first video frame shows.
package com.yy.transvod.player;


public interface OnPlayerFirstVideoFrameShowListener {
    void onPlayerFirstVideoFrameShow(VodPlayer player, int width, int height, int timeMs);
}
