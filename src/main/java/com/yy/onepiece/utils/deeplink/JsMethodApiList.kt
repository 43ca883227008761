/*
 * Registers one navigation API under the "JsMethod" authority that handles paths shaped
 * UiModule/<api>/<data>. When run, it switches to the activity's UI thread and takes the API name
 * and URL-decoded data from the path. It passes them to a new WebUiApiModule and then releases
 * that module. Any throwable inside that UI-thread block is logged with the URI rather than
 * propagated.
 */
package com.yy.onepiece.utils.deeplink

import com.cynelix.core.util.rest.base.IRestApi
import com.cynelix.core.util.rest.base.IRestApiList
import com.cynelix.core.util.rest.base.NavRestApi
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.web.apiModule.WebUiApiModule
import java.net.URLDecoder

class JsMethodApiList : IRestApiList {
    private val logTag = "JsMethodApiList"
    private val authority = "JsMethod"
    override fun getList(): List<IRestApi<*>> {
        return listOf(createUiModuleApi())
    }

    private fun createUiModuleApi(): IRestApi<*> {
        return object : NavRestApi() {
            override fun run() {
                val activity = getParamValue().activity
                val uri = getParamValue().uri
                activity.runOnUiThread {
                    try {
                        // Segment 0 is "UiModule", so the path UiModule/close/%7B%7D gives api
                        // "close" and data "{}".
                        val l = uri.pathSegments
                        val api = l[1]
                        val data = URLDecoder.decode(l[2])
                        WebUiApiModule(activity, null).apply {
                            invoke(api, data, null)
                            release()
                        }
                    } catch (throwable: Throwable) {
                        LogHelper.logError(logTag, "uiModuleMethod $uri", throwable)
                    }

                }
            }

            override fun getAuthority(): String {
                return this@JsMethodApiList.authority
            }

            override fun getPath(): String {
                return "UiModule/*/*"
            }
        }
    }
}
