/*
 * Shows a text readout of the local video encoder's statistics during a mobile live broadcast.
 * updateVideoStats is registered through @Observe on IMediaLiveCoreNotify and rebuilds
 * tvMobileLiveLog from each stats object it receives. No view model is bound.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live

import androidx.lifecycle.ViewModel
import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.thunder.livesdk.ThunderEventHandler
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.stream.getEncodeString
import kotlinx.android.synthetic.main.layout_mobile_live_log_component.*

class MobileLiveLogComponent : MvvmComponent<ViewModel>() {

    @Observe(cls = IMediaLiveCoreNotify::class)
    fun updateVideoStats(stats: ThunderEventHandler.LocalVideoStats) {
        // The whole text is replaced on each update. Each line pairs the actual value with the
        // configured or target one, so an encoded width of 540 against a configured 720 reads
        // "width:540/720".
        tvMobileLiveLog.text = buildString {
            append("width:")
            append(stats.encodedFrameWidth)
            append("/")
            append(stats.configWidth)
            append("\nheight:")
            append(stats.encodedFrameHeight)
            append("/")
            append(stats.configHeight)
            append("\nbitrate:")
            append(stats.sentBitrate)
            append("/")
            append(stats.targetBitRate)
            append("\nfps:")
            append(stats.sentFrameRate)
            append("/")
            append(stats.targetFrameRate)
            append("\nencodeType:")
            append(stats.getEncodeString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_mobile_live_log_component
    }

    // Returns null, so no binding variable is supplied.
    override fun getBindingVariable(): Pair<Int, ViewModel>? {
        return null
    }
}
