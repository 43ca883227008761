// Stand-in for the video player SDK's IVodMessageHandler: takes the engine's messages, tagged with the play task id.
package com.yy.transvod.player.core;

import android.os.Message;

public interface IVodMessageHandler {
    void handleMessage(Message msg, int playTaskId);
}
