// Stand-in for the short-video SDK's player events: each arrives as a message whose what tells the event.
package com.zalsaza.player.widget;

import android.os.Message;

public interface MediaPlayerListener {
    void notify(Message msg);
}
