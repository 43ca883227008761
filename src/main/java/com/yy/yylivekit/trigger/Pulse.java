package com.yy.yylivekit.trigger;

/**
 * A source of ticks: runs the stimulus again and again until stopped.
 */
public interface Pulse {
    boolean isAlive();

    void start(Runnable stimulus);

    void stop();
}
