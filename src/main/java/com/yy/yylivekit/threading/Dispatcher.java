package com.yy.yylivekit.threading;

/**
 * Where a callback runs.
 */
public interface Dispatcher {
    void dispatch(Runnable runnable);
}
