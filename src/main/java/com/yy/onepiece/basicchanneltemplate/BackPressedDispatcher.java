package com.yy.onepiece.basicchanneltemplate;

/**
 * Each careBackPressed call returns an int cookie; keep it, since cancel with that cookie is the
 * only way to remove the listener.
 */
public interface BackPressedDispatcher {

    /**
     * register a listener to care back press event, the return value should be pass to {@link BackPressedDispatcher#cancel(int)}
     *
     * @param listener the back press listener
     * @return an int identifier of the register task, which can be used to cancel it
     */
    int careBackPressed(BackPressedListener listener);

    /**
     * cancel the target back press listener assigned by the return value of the interface {@link BackPressedDispatcher#careBackPressed(BackPressedListener)}
     *
     * @param cookie the value return by {@link BackPressedDispatcher#careBackPressed(BackPressedListener)}
     */
    void cancel(int cookie);
}
