/*
 * Sends blocking HTTPS requests and packs the outcome into a PushHttpResp instead of throwing.
 * Each public call opens one connection and may swap in a TLS socket factory from trustAllHosts.
 * It then sets a 10 s connect and 30 s read timeout, and disconnects in finally. post and getModle
 * read the body only on HTTP 200 and record status and message, while getTemplateJson reads the
 * body without looking at the status. All three are static synchronized, so they share the class
 * lock and run one at a time across threads.
 */
package com.yy.pushsvc.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

@SuppressWarnings("ALL")
public class PushHttpUtil {

    /**
     * Both values are milliseconds: 10 s to connect and 30 s to wait between reads, applied to
     * every request here.
     */
    private static final int CONNECT_TIMEOUT_LONG = 10000;
    private static final int READ_TIMEOUT_LONG = 30000;
    private static final String TAG = "PushHttpUtil";

    /**
     * Filled in step by step, so fields that are never reached keep their defaults: statusCode
     * stays -1 and reason and result stay null when a request fails before a response arrives.
     */
    public static class PushHttpResp {
        public boolean isSucceed;
        public int statusCode = -1;
        public String reason;
        public String result;

        public String toString() {
            return "PushHttpResp{" +
                    "isSucceed=" + isSucceed +
                    ", statusCode=" + statusCode +
                    ", reason='" + reason + '\'' +
                    ", result='" + result + '\'' +
                    '}';
        }
    }

    /**
     * @param tag      日志输出时候用
     * @param httpUrl  url
     * @param content  上传内容
     * @param useHttps true:使用默认TLS校验重新配置连接
     * @return 请求结果
     */
    public static synchronized PushHttpResp post(String tag, String httpUrl, String content, boolean useHttps) throws IOException {

        PushLog.inst().log("PushHttpUtil.post start post " + tag + "," + "httpUrl = " + httpUrl);

        PushHttpResp resp = new PushHttpResp();

        HttpURLConnection connection = null;
        InputStream instream = null;
        try {
            // The cast requires an https URL; for plain http the cast throws ClassCastException,
            // which the catch below turns into a failed response.
            connection = (HttpsURLConnection) new URL(httpUrl).openConnection();
            // The socket factory and hostname verifier must be set before connect(), which is why
            // this comes first.
            if (useHttps) {
                trustAllHosts((HttpsURLConnection) connection);
            }

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT_LONG);
            connection.setReadTimeout(READ_TIMEOUT_LONG);
            // Required for getOutputStream below; without it that call throws a ProtocolException.
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            // The body is sent as given, so callers must pass already form-encoded content;
            // nothing here escapes it.
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("User-Agent", "HttpUrlConnection/Android");

            //建立连接
            connection.connect();

            //写数据
            OutputStream outputStream = connection.getOutputStream();
            // content must be non-null; a null throws NullPointerException here, which is caught
            // and reported like any other failure.
            outputStream.write(content.getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            //读取是否成功
            int statusCode = connection.getResponseCode();
            // Only 200 counts as success; another 2xx code such as 204 still gives isSucceed false
            // and leaves result null.
            resp.isSucceed = statusCode == HttpURLConnection.HTTP_OK;
            resp.statusCode = statusCode;
            resp.reason = connection.getResponseMessage();

            if (statusCode == HttpURLConnection.HTTP_OK) {

                String tip = "PushHttpUtil.post " + tag + " " + "succeed" + " statusCode:" + statusCode;
                PushLog.inst().log(tip);

                // The body is read only on 200; for other codes result stays null and only
                // statusCode and reason describe the answer.
                instream = connection.getInputStream();
                // inStream2String closes the stream itself and decodes with the platform default
                // charset.
                resp.result = StringUtil.inStream2String(instream);
                instream.close();

            } else {
                String tip = "PushHttpUtil.post " + tag + " " + "failed" + " statusCode:" + statusCode;
                PushLog.inst().log(tip);
            }
        } catch (Throwable e) {
            String tip = "PushHttpUtil.post " + tag + " exception:" + e.toString();
            PushLog.inst().log(tip);
            // Appends to whatever reason holds; if the failure came before getResponseMessage,
            // reason was null and the text starts with "null ".
            resp.reason += (" " + e.toString());
        } finally {
            if (connection != null) {
                // Runs after every outcome, success or exception, so the connection is always
                // released.
                connection.disconnect();
            }
            if (instream != null) {
                instream.close();
            }
        }

        return resp;
    }


    /**
     * @param tag      日志输出时候用
     * @param httpUrl  url
     * @param useHttps true:使用默认TLS校验重新配置连接
     * @return 请求结果
     */
    public static synchronized PushHttpResp getModle(String tag, String httpUrl, boolean useHttps) throws IOException {

        PushLog.inst().log("PushHttpUtil.get " + tag + "," + "httpUrl = " + httpUrl);

        PushHttpResp resp = new PushHttpResp();

        HttpURLConnection connection = null;
        InputStream instream = null;
        try {
            // Same https-only cast as in post.
            connection = (HttpsURLConnection) new URL(httpUrl).openConnection();
            if (useHttps) {
                trustAllHosts((HttpsURLConnection) connection);
            }

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT_LONG);
            connection.setReadTimeout(READ_TIMEOUT_LONG);
            // No setDoOutput here, since this GET sends no body.
            connection.setUseCaches(false);

            // 设置请求头
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("User-Agent", "HttpUrlConnection/Android");

            //建立连接
            connection.connect();

            //读取是否成功
            int statusCode = connection.getResponseCode();
            resp.isSucceed = statusCode == HttpURLConnection.HTTP_OK;
            resp.statusCode = statusCode;
            resp.reason = connection.getResponseMessage();

            // As in post, a non-200 status leaves result null and is only logged.
            if (statusCode == HttpURLConnection.HTTP_OK) {

                String tip = "PushHttpUtil.get " + tag + " " + "succeed" + " statusCode:" + statusCode;
                PushLog.inst().log(tip);

                instream = connection.getInputStream();
                resp.result = StringUtil.inStream2String(instream);
                instream.close();

            } else {
                String tip = "PushHttpUtil.get " + tag + " " + "failed" + " statusCode:" + statusCode;
                PushLog.inst().log(tip);
            }
        } catch (Throwable e) {
            String tip = "PushHttpUtil.get " + tag + " exception:" + e.toString();
            PushLog.inst().log(tip);
            // Same null-then-append behavior for reason as in post.
            resp.reason += (" " + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (instream != null) {
                instream.close();
            }
        }

        return resp;
    }

    /**
     * 使用系统默认的证书与主机名校验重新配置连接
     *
     * @param conn 需要配置的连接
     */
    private static void trustAllHosts(HttpsURLConnection conn) {
        try {
            PushLog.inst().log("PushHttpUtil.trustAllHosts");
            // Passing null key and trust managers makes init use the platform defaults, so server
            // certificates are still checked against the system trust store.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            // The default verifier also requires the certificate to match the requested host name.
            conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            // On failure the connection keeps the factory and verifier it already had and the
            // request goes on.
            e.printStackTrace();
        }
    }

    /**
     * @param httpUrl  url
     * @param useHttps true:使用默认TLS校验重新配置连接
     * @return 请求结果
     */
    public static synchronized PushHttpResp getTemplateJson(String httpUrl, boolean useHttps) throws IOException {

        PushLog.inst().log("PushHttpUtil.post start post " + "," + "httpUrl = " + httpUrl);

        PushHttpResp resp = new PushHttpResp();

        HttpURLConnection connection = null;
        // Unlike post and getModle, this path never reads the status: isSucceed stays false and
        // statusCode stays -1 even on success, so callers can only tell success by a non-null
        // result.
        try {
            connection = (HttpsURLConnection) new URL(httpUrl).openConnection();
            if (useHttps) {
                trustAllHosts((HttpsURLConnection) connection);
            }

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT_LONG);
            connection.setReadTimeout(READ_TIMEOUT_LONG);
            connection.setUseCaches(false);

            // 设置请求头
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("User-Agent", "HttpUrlConnection/Android");

            //建立连接network
            connection.connect();
            //获取数据
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            // Copies the body in 1 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            // Decodes explicitly as UTF-8, unlike inStream2String.
            resp.result = new String(bos.toByteArray(), "UTF-8");
            bis.close();
            bos.close();
        } catch (Exception e) {
            //失败
            PushLog.inst().log("PushHttpUtil.post data exception:" + e.toString());
            // reason is never set earlier in this method, so on any failure it reads "null "
            // followed by the exception text.
            resp.reason += (" " + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return resp;
    }
}
