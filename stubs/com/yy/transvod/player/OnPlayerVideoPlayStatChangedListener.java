// Stand-in for the video player SDK's OnPlayerVideoPlayStatChangedListener: told when video playing pauses or goes on.
package com.yy.transvod.player;


public interface OnPlayerVideoPlayStatChangedListener {
    void onPlayerVideoPlayPaused(boolean pause);
}
