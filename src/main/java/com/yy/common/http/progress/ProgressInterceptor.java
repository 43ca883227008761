/*
 * A network interceptor that lets the request run, then replaces the response body with a
 * ProgressResponseBody that reports to the listener. Progress is reported only as the caller
 * actually reads the body, not when the response arrives.
 */
package com.yy.common.http.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(@NonNull ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
