// Stand-in for the older IM SDK's watcher: told of each event of the IM core.
package com.im.protobase;

public interface IWatcher {
    void onEvent(int uri, byte[] data);
}
