/*
 * Collects FinishInterrupter hooks and runs the finish flow through handleFinish.
 */
package com.yy.onepiece.basicchanneltemplate;

public interface FinishHandler {

    interface FinishInterrupter{
        boolean onFinish();
    }

    void addFinishInterrupter(FinishInterrupter interrupter);

    void handleFinish();
}
