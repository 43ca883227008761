/*
 * Holds a count and an enabled flag whose setters return the same instance, so calls chain, for
 * example new CountFlag().setCount(3).setEnabled(true).
 */
package com.yy.onepiece.personalcenter.bean;

public class CountFlag {

    private int count;
    private boolean enabled;

    public int getCount() {
        return count;
    }

    public CountFlag setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public CountFlag setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
