// Stand-in for the video player SDK's OnPlayerPlayPositionUpdateListener: told the play position.
package com.yy.transvod.player;


public interface OnPlayerPlayPositionUpdateListener {
    void onPlayerPlayPositionUpdate(VodPlayer player, long position);
}
