/*
 * Application-level gate that hands each call to a replaceable delegate interceptor. The request
 * proceeds unchanged when no delegate is set, or when it carries the header
 * Flag-No-Common-Intercept with the exact value "true". Callers mark a request by adding the
 * header pair from createNoCommonInterceptFlag. On the pass-through path the header stays on the
 * request that is sent onward.
 */
package com.yy.common.http.interceptor;

import android.util.Pair;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 是否转发到delegate拦截器的控制器
 */
public class FlagAwareInterceptor implements Interceptor {
    /**
     * Read on every call, so setDelegate takes effect for any later request on every client
     * sharing this singleton.
     */
    private Interceptor delegate;

    private FlagAwareInterceptor() {
    }

    private static class InstanceHolder {
        public static FlagAwareInterceptor instance = new FlagAwareInterceptor();
    }

    public static FlagAwareInterceptor getInstance() {
        return FlagAwareInterceptor.InstanceHolder.instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (delegate == null || hasNoCommonInterceptFlag(chain)) {
            // 如果有flag不需要通用的拦截器，则不走
            return chain.proceed(chain.request());
        } else {
            // The delegate receives the live chain and must call proceed itself for the request to
            // continue.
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

    /**
     * 创建一个不需要common interceptor的标记。
     * （放在这里的好处是集中管理字符串的地点，不会有两边字符串对不上的问题。）
     */
    public Pair<String, String> createNoCommonInterceptFlag() {
        return new Pair<String, String>("Flag-No-Common-Intercept", "true");
    }

    private boolean hasNoCommonInterceptFlag(Chain chain) {
        return "true".equals(chain.request().header("Flag-No-Common-Intercept"));
    }
}
