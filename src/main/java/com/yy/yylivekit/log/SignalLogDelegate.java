/*
 * Single shared instance that writes protocol log events to the app log: a log event's text goes
 * out at info level, and any other event is logged as a failure together with the event itself.
 */
package com.yy.yylivekit.log;

import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.ProtoEvents;

public class SignalLogDelegate {
    public boolean shouldSignalWriteLog;

    public void writeLog(ProtoEvent event) {
        if (event instanceof ProtoEvents.LogEvent) {
            ProtoEvents.LogEvent infoEvent = (ProtoEvents.LogEvent) event;
            YLKLog.i("SignalLog", infoEvent.text);
        } else{
            YLKLog.e("SignalLog", "print signal failed, event: %s", event);
        }
    }


    public static SignalLogDelegate getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {

        private static final SignalLogDelegate INSTANCE = new SignalLogDelegate();
    }

    private SignalLogDelegate() {
    }
}
