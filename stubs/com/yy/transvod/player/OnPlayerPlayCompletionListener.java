// Stand-in for the video player SDK's OnPlayerPlayCompletionListener: told when playing ends, and when one loop ends.
package com.yy.transvod.player;


public interface OnPlayerPlayCompletionListener {
    void onPlayerPlayCompletion(VodPlayer player);

    void onPlayerPlayCompletionOneLoop(VodPlayer player);
}
