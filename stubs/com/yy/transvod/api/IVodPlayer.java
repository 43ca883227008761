// Stand-in for the video player SDK's IVodPlayer: the player as its cache and engine call back into it.
package com.yy.transvod.api;

import android.os.Message;

public interface IVodPlayer {

    interface Callback {
        void handleMessage(Message msg);
    }
}
