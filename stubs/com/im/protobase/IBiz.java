// Stand-in for the older IM SDK's business interface: watchers and requests.
package com.im.protobase;

public interface IBiz {
    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);

    int sendRequest(Request request);
}
