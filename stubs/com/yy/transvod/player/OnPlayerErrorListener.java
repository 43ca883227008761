// Stand-in for the video player SDK's OnPlayerErrorListener: told the player's errors.
package com.yy.transvod.player;


public interface OnPlayerErrorListener {
    void onPlayerError(VodPlayer player, String url, int what, int extra);
}
