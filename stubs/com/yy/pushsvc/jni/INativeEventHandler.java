// Stand-in for the push SDK's native event callback: an event from the native push service.
package com.yy.pushsvc.jni;

public interface INativeEventHandler {
    void onEvent(int reqType, byte[] result);
}
