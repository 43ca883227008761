/*
 * Keeps the live room's red packet view up to date for the current channel anchor. On attach and
 * on each anchor change, it queries the red packet once per distinct anchor. It also forwards
 * pushed red packet protocols (new packet, remaining count, packet over) to the view.
 * currentAnchorUid is the shared state that skips repeat queries and is reset when a query fails.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.uber.autodispose.SingleSubscribeProxy
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileRedPacketView
import com.yy.onepiece.redpacket.IngotRedPacketProtocol
import com.yy.onepiece.redpacket.RedPacket

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MobileRedPacketPresenter : TemplatePresenter<IMobileRedPacketView>() {

    companion object {
        private const val TAG = "MobileRedPacketPresenter"
    }

    /**
     * 房间当前频道的主播。
     */
    private var currentAnchorUid: Long = 0

    override fun attachView(view:IMobileRedPacketView?){
        super.attachView(view)
        // Seeds the query with the anchor already in the channel, because a change notice may not
        // arrive until the anchor changes again.
        onAnchorUidChanged(ChannelCore.getInstance().currentChannelAnchorUid)
    }

    /**
     * 频道主播变化时查询红包
     */
    @Observe(cls = IChannelClient::class)
    fun onAnchorUidChanged(anchorUid: Long) {
        LogHelper.v(
            TAG, "onCurrentChannelAnchorUidChange uid=" + anchorUid + " currentChannelAnchorUid="
                    + currentAnchorUid
        )
        // Skips the query when the same uid is reported twice, for example on attach followed by a
        // notice for the same anchor.
        if (currentAnchorUid == anchorUid) {
            return
        }

        currentAnchorUid = anchorUid
        // The query uses ChannelCore's current anchor uid. It runs on the io scheduler and
        // delivers on the main thread, bound to the presenter lifecycle through bindToLifecycle.
        // On error the stored anchor is cleared, so a later notice for it queries again.
        IngotRedPacketApi.getIngotRedPacketApi()
                .queryRedPacketInLive(ChannelCore.getInstance().currentChannelAnchorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`<SingleSubscribeProxy<BaseHttpRespBody<RedPacket>>>(bindToLifecycle<BaseHttpRespBody<RedPacket>>())
                .subscribe(Consumer { redPacketRes ->
                    val packet = redPacketRes.data
                    // A response without data is dropped, so the view is only told about an actual
                    // packet.
                    if (null != packet) {
                        view?.onReceiveRedPacket(packet)
                    }
                }, Consumer<Throwable> { throwable ->
                    LogHelper.v(TAG, "queryRedPacketInLive failed uid=$anchorUid error=$throwable")
                    // Resets only if no newer anchor has been stored meanwhile, so a late failure
                    // for an old anchor does not erase the current one.
                    if (currentAnchorUid == anchorUid) {
                        currentAnchorUid = 0
                    }
                })
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(proto: IEntProtocol) {
        // Protocol types other than these three match no branch and are ignored.
        if (proto is IngotRedPacketProtocol.IngotRedPacket) {
            LogHelper.v(TAG, "onReceive IngotRedPacket $proto")
            val record = proto.redPacket
            // A pushed packet notice without a record is skipped.
            if (null != record) {
                view.onReceiveRedPacket(record)
            }
        } else if (proto is IngotRedPacketProtocol.IngotRedPacketRemainCount) {
            LogHelper.v(TAG, "onReceive IngotRedPacketRemainCount $proto")
            view.onRedPacketRemainCount(proto.remainCount)
        } else if (proto is IngotRedPacketProtocol.IngotRedPacketOver) {
            LogHelper.v(TAG, "onReceive IngotRedPacketOver $proto")
            view.onRedPacketOver(proto.redpackId)
        }
    }
}
