package com.yy.yylivekit.audience.handle;

/**
 * Handles one kind of player message.
 */
public interface IHandleMsg {
    void handle(Object notify);
}
