// Stand-in for the video player SDK's OnPlayerCachePositionUpdateListener: told how far the cache has come, and when it is on disk.
package com.yy.transvod.player;


public interface OnPlayerCachePositionUpdateListener {
    void onPlayerCachePositionUpdate(VodPlayer player, long position);

    void onPlayerCacheWriteToDiskCompleted(VodPlayer player, String path);
}
