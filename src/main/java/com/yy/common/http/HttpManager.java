/*
 * Builds one shared OkHttpClient and a default Retrofit inside a lazily created singleton, then
 * hands out Retrofit instances and service proxies built on that client. The client sends each
 * call through FlagAwareInterceptor as an application interceptor, then through the two forwarding
 * interceptors as network interceptors, with a 15 MB disk cache and CommonDns resolution.
 * Downloads take a derived client that keeps the shared interceptors but uses its own 40 MB cache,
 * longer timeouts and an optional progress interceptor. The streamed body is written on the io
 * scheduler to a "_tmp" file, which is then renamed over the target path.
 */
package com.yy.common.http;

import android.net.Uri;

import com.google.gson.Gson;
import com.yy.common.http.api.DownloadApi;
import com.yy.common.http.api.UnifiedGatewayApi;
import com.yy.common.http.dns.CommonDns;
import com.yy.common.http.impl.UnifiedGatewayImpl;
import com.yy.common.http.interceptor.FlagAwareInterceptor;
import com.yy.common.http.interceptor.ForwardingInterceptor;
import com.yy.common.http.interceptor.ForwardingInterceptorB;
import com.yy.common.http.progress.ProgressInterceptor;
import com.yy.common.http.progress.ProgressListener;
import com.yy.common.http.retry.RetryCallAdapterFactory;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.StreamFileUtil;
import com.yy.common.util.UriUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.price.PriceGson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    /**
     * Every Retrofit built through the one- and two-argument createRetrofit overloads uses this
     * client, and every download client is derived from it.
     */
    private OkHttpClient httpClient;
    private Retrofit retrofit;

    /**
     * Created on the first createDownloadApi call and reused afterwards, so all download clients
     * share one cache directory.
     */
    private Cache downloadCache;

    private HttpManager() {
        // Only the connect timeout is set here, so read and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Application interceptors run once per call, before the cache. The network interceptors
        // added next run only when a request actually goes to the network, not when a response is
        // served from the cache.
        httpClientBuilder.addInterceptor(FlagAwareInterceptor.getInstance());
        httpClientBuilder.addNetworkInterceptor(ForwardingInterceptor.getInstance());
        httpClientBuilder.addNetworkInterceptor(ForwardingInterceptorB.getInstance());
        // 15 * 1024 * 1024 = 15,728,640 bytes, stored under the app cache directory.
        File file = new File(BasicConfig.getInstance().getCacheDir(), "cache");
        httpClientBuilder.cache(new Cache(file, 15 * 1024 * 1024));
        httpClientBuilder.dns(CommonDns.Companion.getInstance());
        httpClient = httpClientBuilder.build();
        // This must come after httpClient is assigned, because createRetrofit(domain) reads that
        // field.
        retrofit = createRetrofit(baseUrl());
    }

    // The sources give no base address (services take whole addresses): a stored setting of this name gives it, else this machine.
    private static String baseUrl() {
        return CommonPreferences.getInstance().getString("httpBaseUrl", "http://localhost/");
    }

    /**
     * The JVM initializes this holder class only once, on the first getInstance call, so the
     * constructor runs exactly once.
     */
    private static class InstanceHolder {
        private static final HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return HttpManager.InstanceHolder.instance;
    }

    /**
     * The base URL was read once, at construction, so a later change to the stored setting does
     * not reach this instance.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit createRetrofit(String domain) {
        return createRetrofit(domain, PriceGson.createGson());
    }

    public Retrofit createRetrofit(String domain, Gson gsonBuilder) {
        return createRetrofit(domain, gsonBuilder, httpClient);
    }

    /**
     * Each call builds a new Retrofit. Call adapters come from the retry factory wrapped around
     * the RxJava2 factory, and bodies are converted with the given Gson.
     */
    public Retrofit createRetrofit(String domain, Gson gsonBuilder, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(domain)
                .addCallAdapterFactory(RetryCallAdapterFactory.create(RxJava2CallAdapterFactory.create()))
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
                .build();
    }

    public <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * A new Retrofit is built on every call, so callers that use a service often should keep the
     * returned proxy.
     */
    public <T> T createService(String domain, Class<T> serviceClass) {
        return createRetrofit(domain).create(serviceClass);
    }

    public <T> T createService(String domain, Class<T> serviceClass, Gson gsonBuilder) {
        return createRetrofit(domain, gsonBuilder).create(serviceClass);
    }

    /* ------------------------------- 统一网关 start ------------------------------- */
    public UnifiedGatewayApi getUnifiedGatewayApi() {
        return UnifiedGatewayImpl.Companion.getInstance();
    }

    /* ------------------------------- 统一网关 end ------------------------------- */

    /* ------------------------------- 下载文件 start ------------------------------- */
    public Observable<String> download(String url) {
        return download(url, (ProgressListener) null);
    }

    public Observable<String> download(String url, String savePath) {
        return download(url, savePath, null);
    }

    /**
     * The file is saved in the download directory under the name UriUtil.getFileName takes from
     * the parsed URL.
     */
    public Observable<String> download(String url, ProgressListener listener) {
        String fileName = UriUtil.getFileName(Uri.parse(url));
        String savePath = BasicConfig.getInstance().getDownloadDir().getAbsolutePath()
                + File.separator + fileName;
        return download(url, savePath, listener);
    }

    public Observable<String> download(final String url, final String savePath, ProgressListener listener) {
        return createDownloadApi(listener).download(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResponseBody> response) throws Exception {
                        return saveResponse(savePath, url, response);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Non-2xx responses fail at once without touching any file. For savePath "/d/x.apk" the body
     * is written to "/d/x.apk_tmp", which is then renamed to "/d/x.apk", and the emitted value is
     * that final absolute path.
     */
    private static ObservableSource<String> saveResponse(String savePath, String url, Response<ResponseBody> response) throws Exception {

        // 需要先判断一下，下载不存在的url不应该再继续下去了，应该直接中断
        final File file = new File(savePath + "_tmp");
        if (response.isSuccessful()) {
            boolean success;
            try {
                success = StreamFileUtil.writeStream(file, response.body().byteStream(), false);
            } catch (Throwable e) {
                // Removes the partly written temp file before reporting the write failure.
                try {
                    file.delete();
                } catch (Exception e1) {
                    LogHelper.logVerbose("HttpManager", "delete file error %s", e1);
                }
                return Observable.error(new IllegalStateException("download error! write to file error! url:" + url + " savePath:" + file.getAbsolutePath() + ", " + e));
            }
            if (success) {
                LogHelper.logVerbose("HttpManager", "download complete. url:" + url + " saved to " + file.getAbsolutePath());
            } else {
                return Observable.error(new IllegalStateException("download error! write to file error! url:" + url + " savePath:" + file.getAbsolutePath()));
            }
            // File.renameTo's behavior with an existing destination depends on the platform, so
            // any old file is removed first.
            final File realFile = new File(savePath);
            if (realFile.exists()) {
                realFile.delete();
            }
            boolean ret = file.renameTo(realFile);
            LogHelper.logDebug("HttpManager", "rename tmp file success %s", ret);
            if (ret) {
                return Observable.just(realFile.getAbsolutePath());
            } else {
                return Observable.error(new IllegalStateException("rename tmp file failed"));
            }
        } else {
            return Observable.error(new IllegalStateException("download failed. " + response));
        }
    }

    /**
     * Each call builds a new client from httpClient.newBuilder(). It keeps the shared interceptors
     * and DNS, swaps in the download cache and uses 20-second connect, read and write timeouts.
     */
    private DownloadApi createDownloadApi(ProgressListener listener) {
        if (downloadCache == null) {
            // 40 * 1024 * 1024 = 41,943,040 bytes, kept under the download directory.
            downloadCache = new Cache(new File(BasicConfig.getInstance().getDownloadDir(), "cache"), 40 * 1024 * 1024);
        }
        OkHttpClient.Builder downloadClientBuilder = httpClient.newBuilder()
                .cache(downloadCache)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        if (listener != null) {
            // Added after the shared network interceptors, so it wraps the body as it comes off
            // the network.
            downloadClientBuilder.addNetworkInterceptor(new ProgressInterceptor(listener));
        }
        // The base URL only satisfies Retrofit's builder, because DownloadApi always passes a
        // whole address.
        return createRetrofit(baseUrl(),
                PriceGson.createGson(),
                downloadClientBuilder.build()).create(DownloadApi.class);
    }
    /* ------------------------------- 下载文件 end ------------------------------- */
}
