// Stand-in for the video player SDK's OnPlayerInfoListener: told the player's info and video size.
package com.yy.transvod.player;


public interface OnPlayerInfoListener {
    void onPlayerInfo(VodPlayer player, int what, long extra);

    void onPlayerVideoSizeUpdate(VodPlayer player, int width, int height);
}
