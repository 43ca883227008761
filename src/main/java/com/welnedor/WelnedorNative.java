/*
 * Runs HTTP GET or POST requests on a fixed pool of worker threads and hands each result to native
 * code on the main thread. executeHttp picks the path: URLs starting with "https" on API 17 and
 * later go through openTlsHttpsConnection, which installs an allow-list hostname verifier, and all
 * others go through openHttpConnection. Both paths fill one InnerHttpResponse with the status and
 * body, or with -1000 and the exception message. The pool is built on first use and shared by
 * every later call.
 */
package com.welnedor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WelnedorNative {

    private static final String TAG = "WelnedorNative";

    /**
     * Used as both the core and maximum pool size, and also passed to DefaultThreadFactory as the
     * thread priority; 5 equals Thread.NORM_PRIORITY.
     */
    private static final int THREADSIZE = 5;

    /**
     * Start value for the pool and thread counters; the comparison ATOMICINTEGER>0 also supplies
     * the executor's final boolean argument as true.
     */
    private static final int ATOMICINTEGER = 1;

    /**
     * Any other type makes both open methods return early without touching resp, so the callback
     * receives code 0 and an empty body.
     */
    private static final int eHttpGet = 0;
    private static final int eHttpPost = 1;

    private static ExecutorService cachedThreadPool;

    /**
     * Filled on the worker thread; its defaults of code 0 and "" are what reach the callback when
     * the type is unknown.
     */
    private static class InnerHttpResponse {
        public int code;
        public String content = "";

        @Override
        public String toString() {
            return "{InnerHttpResponse code " + code + ", resp " + content + "}";
        }
    }

    /**
     * Returns at once; the request runs on a pool thread and traceId is passed back unchanged so
     * native code can match the reply. params must be non-null because it is iterated, and content
     * must be non-null for POST.
     */
    public static void executeHttp(final Context context, final int type, final String traceId, String urlStr,
                final Map<String, String> params, String content) {
        Runnable run = new Runnable() {
            @Override
            public void run() {

                boolean useHttpsDirect = urlStr.startsWith("https");
                String url = urlStr;

                // Below API 17, https URLs take openHttpConnection, so neither the custom socket
                // factory nor the allow-list verifier is installed.
                if (useHttpsDirect && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) { // Android 4.2
                    useHttpsDirect = false;
                }

                final InnerHttpResponse resp = new InnerHttpResponse();

                if (useHttpsDirect)
                    openTlsHttpsConnection(type, traceId, url, params, content, resp);
                else
                    openHttpConnection(type, traceId, url, params, content, resp);

                // Copied into final locals so the main-thread Runnable can capture them.
                final int code = resp.code;
                final String res = resp.content;

                // Posting to the main looper makes httpCallback run on the main thread whichever
                // worker made the request.
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        httpCallback(traceId, code, res);
                    }
                });
            }
        };

        ExecutorService es = getCachedThreadPool();
        es.execute(run);
    }

    private static void openHttpConnection(final int type,final String traceId,final String urlStr,
                final Map<String, String> params, String content, final InnerHttpResponse resp) {

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);

            conn = (HttpURLConnection) url.openConnection();
            if (type == eHttpGet) {
                conn.setRequestMethod("GET");
            } else if (eHttpPost == type) {
                conn.setRequestMethod("POST");
            } else {
                return;
            }
            // Timeouts are in milliseconds: 6 s to read and 10 s to connect.
            conn.setReadTimeout(6 * 1000);
            conn.setConnectTimeout(10 * 1000);
            // Output is enabled only for POST; getOutputStream needs it.
            conn.setDoOutput(eHttpPost == type);

            for (Map.Entry<String, String> e : params.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }

            if (eHttpPost == type) {
                OutputStream out = conn.getOutputStream();
                // getBytes() here uses the platform default charset.
                out.write(content.getBytes());
                out.flush();
                out.close();
            }

            resp.code = conn.getResponseCode();
            // Status 400 and above is read from the error stream, which can be null; the body is
            // then "".
            InputStream is = resp.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            resp.content = is != null ? getStringFromInputStream(is) : "";
        } catch (Throwable  e) {
            String msg = e.getMessage();
            if (msg == null) msg = "Unknown HTTP exception";
            resp.code = -1000;
            resp.content = msg;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    private static void openTlsHttpsConnection(final int type,final String traceId,final String urlStr, final Map<String, String> params, String content, final InnerHttpResponse resp) {
        HttpsURLConnection sni = null;
        try {
            String host = "";
            sni = (HttpsURLConnection)(new URL(urlStr).openConnection());

            if (type == eHttpGet) {
                sni.setRequestMethod("GET");
            } else if (eHttpPost == type) {
                sni.setRequestMethod("POST");
            } else {
                return;
            }
            sni.setReadTimeout(6 * 1000);
            sni.setConnectTimeout(10 * 1000);
            sni.setDoOutput(eHttpPost == type);

            for (Map.Entry<String, String> e : params.entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                sni.setRequestProperty(k, v);

                // The match is exact and case-sensitive, so a "host" key is sent but not recorded
                // here.
                if (k.equals("Host")) {
                    host = v;
                }
            }

            // Only hosts in the fixed allow list pass verification
            final TlsSniSocketFactory.HostnameVerifierEx verify = new TlsSniSocketFactory.HostnameVerifierEx(sni) {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    String targetHost = mConn.getRequestProperty("Host");
                    if (targetHost == null)
                        targetHost = mConn.getURL().getHost();
                    if (!targetHost.isEmpty() &&
                                (targetHost.equals(ARGO_HOST) || targetHost.equals(ARGO_HOST_IPV6) || targetHost.equals(HTTPDNS_SERVER_HOST))) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(targetHost, session);
                    }

                    String printHost = targetHost.isEmpty() ? "null" : targetHost;
                    Log.e(TAG, "host " + printHost + " not in verify list");
                    return false;
                }
            };

            if (!host.isEmpty())
                sni.setRequestProperty("Host", host);
            // The socket factory receives the same verifier instance as the connection.
            sni.setSSLSocketFactory(new TlsOnlySocketFactory(verify));
            sni.setRequestProperty("Connection", "Close");
            sni.setHostnameVerifier(verify);
            sni.setDoInput(true);

            if (eHttpPost == type) {
                OutputStream out = sni.getOutputStream();
                out.write(content.getBytes("UTF-8"));
                out.flush();
                out.close();
            }

            // Same status and body handling as the plain path: 400 and above reads the error
            // stream, and a null stream gives "".
            resp.code = sni.getResponseCode();
            InputStream is = resp.code >= 400 ? sni.getErrorStream() : sni.getInputStream();
            resp.content = is != null ? getStringFromInputStream(is) : "";
        } catch (Throwable e) {
            String msg = e.getMessage();
            if (msg == null) msg = "Unknown HTTP exception";
            resp.code = -1000;
            resp.content = msg;
        } finally {
            if (sni != null)
                sni.disconnect();
        }
    }

    /**
     * Implemented in native code; it receives the body on success or the error text when code is
     * -1000.
     */
    private static native void httpCallback(String traceId, int code, String data);

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes the stream. The bytes become a
     * String with the platform default charset.
     */
    private static String getStringFromInputStream(InputStream is) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = is.read(buff)) != -1) {
            baos.write(buff, 0, len);
        }

        is.close();
        String ret = baos.toString();
        baos.close();
        return ret;
    }

    private static ExecutorService getCachedThreadPool()
    {
        if (cachedThreadPool == null)
        {
            DefaultThreadFactory defaultThreadFactory = new DefaultThreadFactory(THREADSIZE, "welnedor-pool-d-");
            // Core and maximum are both 5 and the queue is unbounded, so requests beyond five wait
            // in the queue rather than being rejected or adding threads.
            cachedThreadPool = new ShadowThreadPoolExecutor(THREADSIZE, THREADSIZE, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                    defaultThreadFactory, "\u200bcom.welnedor.WelnedorNative", ATOMICINTEGER>0);
        }
        return cachedThreadPool;
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        /**
         * Static, so each factory instance takes the next pool number: the first gets the prefix
         * "welnedor-pool-d-1-thread-" and names its threads "...-thread-1", "...-thread-2".
         */
        private static final AtomicInteger POOLNUMBER = new AtomicInteger(ATOMICINTEGER);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(ATOMICINTEGER);
        private final String namePrefix;
        private final int threadPriority;

        DefaultThreadFactory(int threadPriority, String namePrefix) {
            this.threadPriority = threadPriority;
            // Threads join the group of whichever thread creates the pool, which is the thread
            // making the first executeHttp call.
            group = Thread.currentThread().getThreadGroup();

            this.namePrefix = namePrefix +
                    POOLNUMBER.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new ShadowThread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0, "\u200bcom.welnedor.WelnedorNative$DefaultThreadFactory");
            // Workers are forced to be non-daemon whatever they inherit.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(this.threadPriority);
            return t;
        }
    }

    /**
     * The verifier compares target hosts against these three names by exact string equality.
     */
    private static final String ARGO_HOST = "gateway.example";
    private static final String ARGO_HOST_IPV6 = "gateway-v6.example";
    private static final String HTTPDNS_SERVER_HOST = "resolver.example";
}
