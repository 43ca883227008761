// Stand-in for the HTTP-DNS library's event messages: lines about its work, handed to a listener.
package com.yy.gslbsdk;

public class GslbEvent {
    public interface GslbEventListener {
        void onMessage(String message);
    }
}
