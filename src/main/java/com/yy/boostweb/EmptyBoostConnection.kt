/*
 * BoostConnection that supplies no response for any URL or headers, always returning null.
 */
package com.yy.boostweb

import android.webkit.WebResourceResponse

/**
 * 不返回WebResourceResponse.
 */
internal class EmptyBoostConnection: BoostConnection {

    override fun getWebResourceResponse(url: String, headers: Map<String, String>): WebResourceResponse? {
        return null
    }
}
