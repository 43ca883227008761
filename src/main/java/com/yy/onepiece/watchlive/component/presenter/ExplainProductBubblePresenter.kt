/*
 * Loads the explain-product data for the current channel anchor and passes it to the bubble view.
 * A request goes out when the view attaches, if an anchor uid is already known, and again on each
 * positive anchor-uid change. Failures are only logged, so the view keeps whatever it last showed.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.product.ProductProtocols.GetExplainProductReq
import com.cynelix.core.product.ProductProtocols.GetExplainProductRsp
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.watchlive.component.presenterapi.ExplainProductBubbleViewApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ExplainProductBubblePresenter : TemplatePresenter<ExplainProductBubbleViewApi>() {

    private val logTag = "ExplainProductBubblePresenter"

    override fun attachView(view: ExplainProductBubbleViewApi?) {
        super.attachView(view)
        if (ChannelCore.getInstance().currentChannelAnchorUid > 0L) {
            loadExplainProducts(ChannelCore.getInstance().currentChannelAnchorUid)
        }
    }

    /**
     * Builds a GetExplainProductReq with the anchor uid wrapped as Uint64 and sends it through the
     * main EntCore. The typed GetExplainProductRsp is handed as-is to view.showExplainProduct.
     */
    private fun loadExplainProducts(uid: Long) {
        val entCore = EntCoreManager.getMainEntCore()
        // Sent on the io scheduler, delivered on the main thread, and bound to the presenter
        // lifecycle through bindToLifecycle.
        entCore.send(GetExplainProductReq().apply {
            ownerId = Uint64(uid)
        }, GetExplainProductRsp::class.java)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(this.bindToLifecycle())
            .subscribe(Consumer { r ->
                view.showExplainProduct(r)
            }, Consumer { e ->
                LogHelper.logVerbose(logTag, "loadExplainProducts failed $e")
            })
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelAnchorUidChanged(uid: Long) {
        LogHelper.logVerbose(logTag, "onCurrentChannelAnchorUidChange $uid")
        // Zero or negative uids mean there is no anchor, so no request is made.
        if (uid > 0) {
            loadExplainProducts(uid)
        }
    }
}
