/*
 * Gets ShareSDK share results. Completion and cancel do nothing, and an error only prints its
 * stack trace, so the result never reaches the presenter.
 */
package com.yy.onepiece.consignor.liveplan

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

/**
 * 分享监听器
 */
internal class ShareListener : PlatformActionListener {

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {

    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    override fun onCancel(platform: Platform?, i: Int) {

    }
}
