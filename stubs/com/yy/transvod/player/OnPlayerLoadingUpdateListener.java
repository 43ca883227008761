// Stand-in for the video player SDK's OnPlayerLoadingUpdateListener: told how far loading has come.
package com.yy.transvod.player;


public interface OnPlayerLoadingUpdateListener {
    void onLoadingUpdate(VodPlayer player, int percent);
}
