package com.yy.yylivekit.audience.handle;

/**
 * How a player message is handled: a check of its payload, then its processing.
 */
public interface Option {
    boolean preCheck(Object param);

    void process(Object obj);
}
