/*
 * Shows a network warning on the live view for 5 seconds whenever the media core reports a local
 * video target bit rate below 300.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.thunder.livesdk.ThunderEventHandler
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveTipsView

class NetworkTipsPresenter  : TemplatePresenter<IMobileLiveTipsView>() {

    private val bitRateThreshold = 300
    private val tipsDurationMs = 5000L

    @Observe(cls = IMediaLiveCoreNotify::class)
    fun onLocalVideoStats(stats: ThunderEventHandler.LocalVideoStats) {
        // Zero is excluded, so an unset rate shows no tip; for example, 250 shows it, while 0 and
        // 300 do not.
        if (stats.targetBitRate > 0 && bitRateThreshold > stats.targetBitRate) {
            view.showNetworkTips(true, tipsDurationMs)
        }
    }
}
