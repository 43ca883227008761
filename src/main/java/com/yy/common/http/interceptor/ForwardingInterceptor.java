/*
 * HttpManager registers this as a network interceptor. It lets a delegate be swapped in at run
 * time, and with none set the request proceeds untouched. Because it is a singleton, the delegate
 * applies to the shared client and to every download client derived from it.
 */
package com.yy.common.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 可以动态转发其他的interceptor
 */
public class ForwardingInterceptor implements Interceptor {
    private Interceptor delegate;

    private ForwardingInterceptor() {
    }

    private static class InstanceHolder {
        public static ForwardingInterceptor instance = new ForwardingInterceptor();
    }

    public static ForwardingInterceptor getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (delegate == null) {
            // 直接打开就好了。
            return chain.proceed(chain.request());
        } else {
            // The delegate gets the chain itself, so it decides whether and how to call proceed.
            return delegate.intercept(chain);
        }
    }

    /**
     * 设置delegate。用来实现动态转发其他的Interceptor。
     * 如果要关闭的话，仅仅需要调用 setDelegate(null) 就好了。
     */
    public void setDelegate(Interceptor delegate) {
        this.delegate = delegate;
    }
}
