/*
 * Shows a flash-sale product bubble in a live channel and keeps it in step with the channel's
 * current seller. Once the view exists, the component subscribes to the anchor uid in an official
 * channel or to the owner uid otherwise. Channel-change and reconnect callbacks resubscribe
 * through subscribeSeckill, which queries that uid's product. Query replies and
 * HotSecKillProductBroadCast messages both route to the show or hide method depending on
 * isProductDisplay. Visibility changes are requested through requestShow and requestHide, at the
 * priority taken from PriorityComponent.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.SecKillProtocol
import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISecKillProductBubbleView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.watchlive.component.SecKillProductBubbleView
import io.reactivex.functions.Consumer

/**
 * 秒杀弹窗
 */
class SecKillProductBubbleComponent : Component<TemplatePresenter<PresenterView>>(), IComponentPriority, ISecKillProductBubbleView {

    private val logTag = "SecKillProductBubbleComponent"

    /**
     * The last product shown. It is kept so an assistant-state change can rebind it, and it is
     * cleared on hide.
     */
    private var productInfo: HotSeckillProductInfo? = null
    private var bubbleView: SecKillProductBubbleView? = null

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    override var isRequestShow: Boolean = false
    override val priority: Int
        get() = PriorityComponent.SecKillComponent.priority

    private var mobileLive = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the flag set by create(). Without arguments, it stays false.
        mobileLive = arguments?.getBoolean(mobileLiveKey, mobileLive)?:mobileLive
    }

    override fun createView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        // The bubble fills its parent and starts GONE, so the first show passes the GONE check and
        // calls requestShow. A null inflater yields no view.
        return inflater?.let {
            bubbleView = SecKillProductBubbleView(it.context)
            bubbleView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            bubbleView?.visibility = View.GONE
            bubbleView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ChannelCore.getInstance().isCurrentOfficialChannel) {
            subscribeSeckill(ChannelCore.getInstance().currentChannelAnchorUid)
        }else {
            subscribeSeckill(ChannelCore.getInstance().currentChannelOWUid)
        }
    }

    override fun showSecKillProductBubble(info: HotSeckillProductInfo) {
        productInfo = info
        // The order flag given to bind is always true for mobile live. Otherwise it comes from the
        // assistant state, which is why onXiaoerStateChanged rebinds.
        bubbleView?.bind(info,  if (!mobileLive) AssistantCore.getInstance().is2Seller.is2Seller.isCanSendOrder else true, subscribedOwnerUid)
        // Only a show while the bubble is GONE asks to be shown and reports event 33. Updates
        // while it is not GONE just rebind.
        if(bubbleView?.visibility == View.GONE) {
            requestShow()
            EventStatisticReporter.reportClickSimple("33")
        }
    }

    override fun hideSecKillProductBubble() {
        productInfo = null
        // Hiding sets GONE directly before requestHide. An already hidden bubble only has its
        // product cleared.
        if (bubbleView?.visibility == View.VISIBLE) {
            bubbleView?.visibility = View.GONE
            requestHide()
        }
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        if (entProtocol is SecKillProtocol.HotSecKillProductBroadCast) {
            LogHelper.logVerbose(logTag, "onReceive:" + entProtocol)
            if (entProtocol.hotSeckillProductInfo.isProductDisplay()) {
                showSecKillProductBubble(entProtocol.hotSeckillProductInfo)
            } else {
                hideSecKillProductBubble()
            }
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onOfficialChannelChanged(anchorUid: Long) {
        // Each channel callback acts only for its own channel kind, so the subscription follows
        // the anchor in official channels and the owner elsewhere.
        if (!ChannelCore.getInstance().isCurrentOfficialChannel) {
            return
        }
        subscribeSeckill(anchorUid)
    }

    @Observe(cls = IChannelClient::class)
    fun onOtherChannelChanged(channelOwner: Long) {
        if (ChannelCore.getInstance().isCurrentOfficialChannel) {
            return
        }
        subscribeSeckill(channelOwner)
    }

    @Observe(cls = IEntClient::class)
    fun onSvcConnectState(state: IEntClient.SvcConnectState) {
        if (state === IEntClient.SvcConnectState.STATE_READY) {
            val ownerUid = subscribedOwnerUid
            // On reconnect, subscribedOwnerUid is reset to 0 so the same-id check in
            // subscribeSeckill passes. The requery then runs without hiding first, so the bubble
            // stays until the reply says otherwise.
            if (ownerUid > 0) {
                subscribedOwnerUid = 0
                subscribeSeckill(ownerUid, false)
            }
        }
    }

    /**
     * The owner uid currently subscribed, where 0 means none. Because it starts at 0, a first
     * subscribe with id 0 returns at the duplicate check.
     */
    private var subscribedOwnerUid = 0L

    private fun subscribeSeckill(id: Long, reFenchData: Boolean = true) {
        // A repeated id is ignored, so repeated channel callbacks do not requery.
        if(subscribedOwnerUid == id) return
        subscribedOwnerUid = id
        // With reFenchData true (a new owner), the old bubble is hidden at once, so a reply
        // without a display product needs no action. With false (reconnect), the bubble stays and
        // the reply decides whether to hide it.
        if(reFenchData)
            hideSecKillProductBubble()
        SecKillProductCore.queryAnchorSecKillProduct(id).`as`(bindToLifecycle()).subscribe ( Consumer<SecKillProtocol.HotSecKillProductRsp> {
            if(it.hotSeckillProductInfo.isProductDisplay()) {
                showSecKillProductBubble(it.hotSeckillProductInfo)
            } else if(!reFenchData) {
                hideSecKillProductBubble()
            }
        },IgnoreErrorConsumer)
    }

    @Observe(cls = IAssistantNotify::class)
    fun onXiaoerStateChanged(isXiaoer: AssistantRelateInfo) {
        // Rebinds the stored product so the order flag is read again. Nothing happens when no
        // product is held.
        productInfo?.let {
            showSecKillProductBubble(it)
        }
    }

    override fun isSeckillBubbleShowing(): Boolean = bubbleView?.visibility == View.VISIBLE

    companion object {
        private var mobileLiveKey = "IS_MOBILE_LIVE"

        @JvmStatic
        fun create(mobileLive: Boolean): SecKillProductBubbleComponent {
            val controlPanelComponent = SecKillProductBubbleComponent()
            val bundle = Bundle()
            bundle.putBoolean(mobileLiveKey, mobileLive)
            controlPanelComponent.arguments = bundle
            return controlPanelComponent
        }
    }

    private object IgnoreErrorConsumer: Consumer<Throwable> {
        // 查询失败时不做处理
        override fun accept(t: Throwable) {
        }
    }
}
