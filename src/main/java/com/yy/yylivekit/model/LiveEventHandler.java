/*
 * Callbacks for channel joining: before join, success, failure with a code, and leaving.
 */
package com.yy.yylivekit.model;

public interface LiveEventHandler {
    void willJoin(Channel channel);
    void onJoinSuccess(Channel channel);
    void onJoinFailed(int code, String msg);
    void onLeave();
}
