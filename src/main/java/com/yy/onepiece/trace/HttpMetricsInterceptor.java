/*
 * An OkHttp interceptor that times each call through the rest of the chain. It passes the URL
 * without its query, the elapsed milliseconds and the status code to a caller-supplied IReport,
 * unless the reporter opts that full URL out.
 */
package com.yy.onepiece.trace;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpMetricsInterceptor implements Interceptor {

    //上报埋点的接口
    private IReport reporter;

    /**
     * 将{@link HttpMetricsInterceptor#reporter}对象环绕在OKHttp的链路上
     * @param iReport 用户在使用的时候实现相应接口
     */
    public HttpMetricsInterceptor(IReport iReport) {
        this.reporter = iReport;
    }

    /**
     * 进入http请求链路中的拦截操作
     * @param chain
     * @return
     * @throws IOException
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String fullUrl = request.url().toString();
        // Cuts at the first '?', so a/b?x=1 is reported as a/b; a URL with no query is used whole.
        int index = fullUrl.indexOf("?");
        String host = fullUrl;
        if (index != -1) {
            host = fullUrl.substring(0, index);
        }

        // nanoTime is monotonic, so clock changes don't skew the duration; toMillis truncates,
        // e.g. 2,999,999 ns gives 2.
        long startNs = System.nanoTime();
        Response response;
        // A failed proceed propagates unchanged and nothing is reported, since timing and
        // reporting only follow a returned response.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }
        long endNs = System.nanoTime();
        long time = TimeUnit.NANOSECONDS.toMillis(endNs - startNs);
        //回调给给项目中使用方，采用接口的方式进行
        if (reporter != null && !reporter.interceptHttpMetrics(fullUrl)) {
            reporter.report(host, time, response.code() + "");
        }
        return response;
    }


    public interface IReport {

        void report(String url, Long costMillis, String httpResponseCode);

        boolean interceptHttpMetrics(String url);
    }

}
