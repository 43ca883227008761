// Stand-in for the video player SDK's CacheReader: takes the cache read messages of its owner (a CacheManager) and reads nothing.
package com.yy.transvod.transvod;

import android.os.Message;

class CacheReader {
    private final Object owner;
    private boolean quit;

    CacheReader(Object owner) {
        this.owner = owner;
    }

    void handleMessage(Message msg) {
    }

    void quit() {
        quit = true;
    }
}
