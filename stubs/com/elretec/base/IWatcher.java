// Stand-in for the signalling SDK's event listener.
package com.elretec.base;

public interface IWatcher {
    void onEvent(Event2 event);
}
