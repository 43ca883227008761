/*
 * Contract for a countdown over pending relay orders: start, stop, remove one, reset, and read its
 * state.
 */
package com.cynelix.core.order.control;

public interface IRelayUnpaidControl {
    void runOrderRelayTimeRunnable();

    void stopRelayRunnable();

    void removeRelay();

    void update(int count, int millisecond);

    int getmRelayMillion();

    int getmRelayCount();
}
