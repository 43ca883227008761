// Stand-in for the signalling SDK's session event listener.
package com.elretec.base;

public interface ISessWatcher {
    void onEvent(Event2 event);
}
