// Stand-in for the push SDK's options: the test mode and the interval of delayed notifications.
package com.yy.push.option;

public class OptionConfig {
    /** 0 for the product servers; any other value asks for the test servers. */
    public final int testModle;
    /** The interval of delayed notifications in minutes; the app sets none. */
    public final int interval;

    OptionConfig(int testModle, int interval) {
        this.testModle = testModle;
        this.interval = interval;
    }
}
