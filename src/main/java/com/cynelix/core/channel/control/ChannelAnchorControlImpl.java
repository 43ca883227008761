/*
 * Tracks a channel's owner uid and its current anchor uid. The anchor is whoever holds the top mic
 * slot or, when that slot is empty, the owner. Joining a channel sends an owner query, and the
 * reply or error arrives later through onProtocolMessage or onProtocolError, where it may update
 * ownerUid and fire anchor and owner change callbacks to IChannelClient observers. Mic changes
 * recompute the anchor, a channel reset zeroes both uids, and release must be called to stop
 * receiving notifications.
 */
package com.cynelix.core.channel.control;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.shop.ShopProtocols.QueryChannelOwnerReq;
import com.cynelix.core.shop.ShopProtocols.QueryChannelOwnerRsp;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

/**
 * <p> 主播管理 </p>
 * 1. 房主和当前麦上的上麦的人都是主播
 * 2. 房主在请求过二级频道时请求获取房主信息接口,确定房主uid
 * 3. 当前麦上的上麦的人,可通过首麦的上麦改变事件获得，具体查看{@link IChannelMicNotify}
 *
 */
public class ChannelAnchorControlImpl implements IChannelAnchorControl {

    /**
     * Owner uid from the last owner reply that matched the current top channel; it is 0 until such
     * a reply arrives and again after a reset.
     */
    private long ownerUid;
    /**
     * Last anchor uid announced to observers; notifyAnchorUidChange compares against it so each
     * change is reported once.
     */
    private long anchorUid;

    public ChannelAnchorControlImpl() {
        NotificationCenter.INSTANCE.addObserver(this);
        // Seeds the cache with the current top mic holder while ownerUid is still 0, so the first
        // onMicChanged only notifies if the computed anchor actually differs.
        this.anchorUid = ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid();
    }

    @Override
    public void getChannelOwnerUid(long sid,long asid) {
        QueryChannelOwnerReq req = new QueryChannelOwnerReq();
        req.sid = new Uint64(sid);
        req.asid = new Uint64(asid);
        // The reply comes back asynchronously to onProtocolMessage, and a failure comes back to
        // onProtocolError.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ChannelAnchorControl", "getChannelOwnerUid req:" + req);
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelJoined(ChannelDetail channel) {
        getChannelOwnerUid(channel.topSid,channel.subSid);
    }


    @Observe(cls = IEntClient.class)
    public void onProtocolMessage(IEntProtocol msg) {
        if(msg instanceof QueryChannelOwnerRsp) {
            handleOwnerQueryResponse((QueryChannelOwnerRsp) msg);
        }
    }

    @Observe(cls = IEntClient.class)
    public void onProtocolError(IEntProtocol req, EntError error) {
        if (req instanceof QueryChannelOwnerReq) {
            LogHelper.logInfo("ChannelAnchorControl", "onError " + req);
            // Observers are still told the query finished, with owner 0 and the request's sid,
            // while ownerUid and anchorUid stay as they were.
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onQueryChannelOwnerResponse(
                    0L,
                    ((QueryChannelOwnerReq) req).sid.longValue());
        }
    }

    private void handleOwnerQueryResponse(QueryChannelOwnerRsp rsp) {
        // Every reply is broadcast first, even one for a channel the user has since left.
        NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onQueryChannelOwnerResponse(rsp.ownerId.longValue(), rsp.sid.longValue());
        // A reply whose sid is no longer the current top channel is stale, so it must not
        // overwrite the owner.
        if (ChannelCore.getInstance().getChannelInfo().topSid != rsp.sid.longValue()) {
            return;
        }
        long oldOwnerUid = ownerUid;
        // 麦上无人时房主即当前主播
        if (oldOwnerUid != rsp.ownerId.longValue()) {
            // ownerUid is set before notifyAnchorUidChange because the anchor falls back to it.
            // For example, with the top mic empty, an old owner of 0 and a reply of 500, the
            // anchor becomes 500 and is announced, then onChannelOwChange(500) fires; with uid 300
            // on the top mic, only the owner change fires.
            ownerUid = rsp.ownerId.longValue();
            notifyAnchorUidChange();
        } else {
            ownerUid = rsp.ownerId.longValue();
        }
        if (oldOwnerUid != ownerUid) {
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onChannelOwChange(ownerUid);
        }
    }


    private void notifyAnchorUidChange() {
        if (anchorUidChanged()) {
            this.anchorUid = getCurrentChannelAnchorUid();
            LogHelper.logVerbose("ChannelAnchorControl", "currentAnchorUidChange:" + getCurrentChannelAnchorUid());
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onCurrentChannelAnchorUidChange(getCurrentChannelAnchorUid());
        }
    }

    private boolean anchorUidChanged() {
        return this.anchorUid != getCurrentChannelAnchorUid();
    }


    @Observe(cls = IChannelClient.class)
    public void onChannelReset(ChannelDetail channel) {
        // Both are zeroed without notifying anyone, so after rejoining the next change is measured
        // against 0.
        this.anchorUid = 0L;
        this.ownerUid = 0L;
    }


    @Observe(cls = IChannelMicNotify.class)
    public void onMicChanged(MicInfo micInfo) {
        notifyAnchorUidChange();
    }

    @Override
    public long getCurrentChannelAnchorUid() {
        // A top mic uid of 0 or below means nobody is on the mic.
        if (ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid() > 0L) {
            return ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid();
        } else {
            return this.ownerUid;
        }
    }

    @Override
    public long getCurrentChannelOwnerUid() {
        return ownerUid;
    }

    @Override
    public void release() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

}
