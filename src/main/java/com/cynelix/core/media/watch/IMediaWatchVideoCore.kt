/*
 * Every member has a default body, so an empty implementation does nothing, never invokes the
 * screenshot callback and reports stream uid 0.
 */
package com.cynelix.core.media.watch

import android.graphics.Bitmap

interface IMediaWatchVideoCore {
    fun destroy(){}
    fun getVideoScreenshot(callBack: ((Bitmap?) -> Unit)?){}

    @Deprecated("not used")
    fun onAppBackground(isBackground: Boolean){}

    fun initVenus(){}

    fun getStreamUid():Long{return 0L}
}
