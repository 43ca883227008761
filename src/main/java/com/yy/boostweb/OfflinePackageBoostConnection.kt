/*
 * Serves requests from offline package files: the manager maps a URL to a local file, and only an
 * existing file is streamed back, with its MIME type guessed from the URL's extension; otherwise
 * null is returned.
 */
package com.yy.boostweb

import android.annotation.SuppressLint
import android.webkit.WebResourceResponse
import java.io.FileInputStream

class OfflinePackageBoostConnection(private val offlinePackage: OfflinePackageManager): BoostConnection {

    @SuppressLint("LongLogTag")
    override fun getWebResourceResponse(url: String, headers: Map<String, String>): WebResourceResponse? {
        val file = offlinePackage.findOfflinePackageFile(url)
        if (file != null && file.exists()) {
            val mimeType = WebUtils.getMimeType(url)
            BoostWebLog.debug(TAG, "getWebResourceResponse hit offline package, url:$url, mimeType:$mimeType, file:$file")
            return WebResourceResponse(mimeType, "utf-8", FileInputStream(file))
        }
        return null
    }

    companion object {
        const val TAG = "OfflinePackageBoostConnection"
    }
}
