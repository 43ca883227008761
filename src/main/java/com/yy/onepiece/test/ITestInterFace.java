/*
 * Declares one notification callback that receives a message string, annotated with Observer.
 */
package com.yy.onepiece.test;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface ITestInterFace extends INotify {

    public void onTestInterface(String msg);
}
