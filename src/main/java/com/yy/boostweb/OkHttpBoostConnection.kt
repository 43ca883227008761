/*
 * Answers WebView resource requests only from OkHttp's disk cache. Each lookup runs synchronously
 * with only-if-cached, and OkHttp reports a miss as HTTP 504. A 504 makes this method enqueue a
 * forced network request with CacheCallback and return null. On a hit, the Content-Type header is
 * split into MIME type and charset, and the cached headers are flattened into the single-value map
 * WebResourceResponse takes.
 */
package com.yy.boostweb

import android.os.Build
import android.webkit.WebResourceResponse
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpBoostConnection(cacheDir: File,
                            cacheSize: Long,
                            private val cacheExpireTime: Long): BoostConnection {

    /**
     * All lookups and background fetches share this client, hence one disk cache under cacheDir
     * limited to cacheSize bytes.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .cache(Cache(cacheDir, cacheSize))
        .build()

    override fun getWebResourceResponse(
        url: String,
        headers: Map<String, String>
    ): WebResourceResponse? {
        val builder = Request.Builder().url(url)
        headers.let {
            it.entries.forEach { entry ->
                builder.header(entry.key, entry.value)

            }
        }
        // maxStale accepts a cached entry up to cacheExpireTime milliseconds past its freshness
        // lifetime.
        builder.cacheControl(CacheControl.Builder().onlyIfCached().maxStale(cacheExpireTime.toInt(),
            TimeUnit.MILLISECONDS).build())
        // 尝试读取缓存
        val response = client.newCall(builder.build()).execute()
        return if (response.code() != HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            var contentType: String? = response?.headers()?.get("Content-Type")
            var mimeType: String? = null
            var encoding = "utf-8"
            // 'text/html; charset=UTF-8' gives mimeType 'text/html' and encoding 'UTF-8'; with no
            // charset part encoding stays utf-8, and with no header mimeType stays null.
            if (contentType != null) {
                val split = contentType.split(";")
                mimeType = split[0]
                if (split.size > 1) {
                    encoding = split[1].replace("charset=", "", true)
                    encoding = encoding.trim()
                }
            }
            val inputStream = response?.body()?.byteStream()
            WebResourceResponse(mimeType, encoding, inputStream).also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.responseHeaders = flattenHeaders(response?.headers()?.toMultimap())
                }
            }.also {
                BoostWebLog.debug(TAG, "getWebResourceResponse hit cache, url:$url, mimeType:$mimeType encoding:$encoding")
            }
        } else {
            // 读取缓存失败或者缓存过期。进行重新加载
            builder.cacheControl(CacheControl.FORCE_NETWORK)
            client.newCall(builder.build()).enqueue(CacheCallback(url))
            null
        }
    }

    private fun flattenHeaders(headers: Map<String, List<String>>?): Map<String, String> {
        val h: MutableMap<String, String> = HashMap()
        // Repeated values are joined with ';', so two values a and b become 'a;b'.
        headers?.forEach { (key: String, value: List<String>) ->
            val sb = StringBuilder()
            value.forEach {
                sb.append(it)
                sb.append(";")
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            h[key] = sb.toString()
        }
        return h;
    }

    companion object {
        const val TAG = "OkHttpBoostConnection"
    }
}
