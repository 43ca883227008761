// Stand-in for the video player SDK's OnPlayerStateUpdateListener: told each change of the player's state.
package com.yy.transvod.player;


public interface OnPlayerStateUpdateListener {
    void onPlayerStateUpdate(VodPlayer player, int newState, int reason);
}
