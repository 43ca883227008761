/*
 * Runnable whose parameter is set before run and read during it.
 */
package com.cynelix.core.util.rest.base;

/**
 * <p>需要处理某个Uri请求的类，继承这个接口，在run方法中处理请求即可</p>
 */
public interface IParamRunnable<T> extends Runnable {

    T getParam();

    void setParams(T param);

}
