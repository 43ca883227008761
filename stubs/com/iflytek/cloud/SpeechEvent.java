// Stand-in for the iFlytek speech SDK's SpeechEvent: event types and bundle keys of a listening session.
package com.iflytek.cloud;

public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 20001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
}
