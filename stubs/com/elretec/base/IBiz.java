// Stand-in for the signalling SDK's module contract: send requests, watch events.
package com.elretec.base;

public interface IBiz {
    int sendRequest(Request r);

    void watch(IWatcher ob);

    void revoke(IWatcher ob);
}
