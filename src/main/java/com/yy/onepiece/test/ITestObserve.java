/*
 * Declares four notification callbacks annotated with Observer; the two func3 overloads differ
 * only in the first parameter's type.
 */
package com.yy.onepiece.test;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface ITestObserve extends INotify {
    public void func1();
    public void func2(Integer intent);
    public void func3(int test1,long test2);
    public void func3(long test1,long test2);
}
