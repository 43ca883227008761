package com.elretec.sess;

public interface ISessMicEventHandler {
    public void onMicEvent(byte[] info, MicEventDispatcher dispatcher);
}
