// Stand-in for the signalling SDK's event listener.
package com.bratevik.base;

public interface IWatcher {
    void onEvent(ProtoEvent event);
}
