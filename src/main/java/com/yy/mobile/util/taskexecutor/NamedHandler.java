/*
 * Handler bound to the given Looper that stores a settable name, which appears only in its
 * toString text.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

public class NamedHandler extends Handler {

    private String name;

    public NamedHandler(String nameP,Looper looper) {
        super(looper);
        setName(nameP);
    }
    public void setName(String nameX) {
        this.name = nameX;
    }

    @Override
    public String toString() {
        return "HandlerEx (" + name + ") {}";
    }
}
