/*
 * Sends VIP requests over the main ent core, routes the replies back to IVipNotify observers, and
 * keeps a local cache of the current anchor's VIP uids. Request methods only build, send and log a
 * message; replies come in through onEntReceive, which filters by protocol number and dispatches
 * on the reply class. Channel events keep the cache in step: switching channel or anchor refetches
 * the uid list, reset clears it, and broadcasts add or remove single uids. While the
 * inLunMaiChannel flag is true, those refreshes and single-uid updates are skipped.
 */
package com.cynelix.core.vip;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.lunmai.LunmaiCore;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import java.util.ArrayList;
import java.util.List;

public class VipCore implements IVipCore {

    private static IVipCore instance;
    private List<Long> starUids;

    /**
     * Created on first call and reused afterwards; the constructor registers the instance as an
     * observer, so it receives channel and ent events from that point.
     */
    public static IVipCore getInstance() {
        if (instance == null) {
            instance = new VipCore();
        }
        return instance;
    }

    private VipCore() {
        StarMessages.initialize();
        // Registers this instance so the @Observe handlers below are called for channel and ent
        // events.
        NotificationCenter.INSTANCE.addObserver(this);
        starUids = new ArrayList<>();
    }

    @Override
    public void querySellerStarSets() {
        StarMessages.QuerySellerStarSetsReq req = new StarMessages.QuerySellerStarSetsReq();
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"querySellerStarSets req:" + req);
    }

    @Override
    public void starOpenBySeller(boolean isStarOpen) {
        StarMessages.StarOpenBySellerReq req = new StarMessages.StarOpenBySellerReq();
        req.isStarOpen = isStarOpen;
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"starOpenBySeller req:" + req);
    }

    @Override
    public void queryStarListBySeller(int pageNum,int pageSize) {
        StarMessages.QueryStarListBySellerReq req = new StarMessages.QueryStarListBySellerReq();
        // Page number and size go out as unsigned 32-bit values; the reply reports the total and
        // whether a next page exists.
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"queryStarListBySeller req:" + req);
    }

    @Override
    public void openStarRecommendBySeller(boolean isOpen) {
        StarMessages.StarRecommendBySellerReq req = new StarMessages.StarRecommendBySellerReq();
        req.isOpenRecommend = isOpen;
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"openStarRecommendBySeller req:" + req);
    }

    @Override
    public void queryStarRecommend(long sellerId) {
        StarMessages.QueryStarRecommendReq req = new StarMessages.QueryStarRecommendReq();
        req.sellerId = new Uint64(sellerId);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"queryStarRecommend req:" + req);
    }

    /**
     * 通过 sellerId 查询该seller的星uid列表
     */
    private void querySellerStarUidByBuyer(long sellerId){
        // The reply is not forwarded to observers; onEntReceive uses it to replace starUids when
        // its result is 0.
        StarMessages.QuerySellerStarUidByBuyerReq req = new StarMessages.QuerySellerStarUidByBuyerReq();
        req.sellerId = new Uint64(sellerId);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this,"querySellerStarUidByBuyer req:" + req);
    }

    @Override
    public boolean queryIsStarInCache(long uid) {
        if (starUids !=null){
            // contains boxes uid to Long, so entries are compared by value.
            return starUids.contains(uid);
        }
        return false;
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelSwitched(ChannelDetail channelDetail) {
        // Recomputed on every switch from the new channel's top and sub sid, so the flag follows
        // the channel just entered.
        inLunMaiChannel = LunmaiCore.Companion.getInstance().isLunMaiChannel(ChannelCore.getInstance().getChannelInfo().topSid,ChannelCore.getInstance().getChannelInfo().subSid);
        // The uid list is fetched only for a positive anchor uid outside such a channel; otherwise
        // the cache keeps whatever it held.
        if (ChannelCore.getInstance().getCurrentChannelAnchorUid() > 0 && (!inLunMaiChannel)){
            querySellerStarUidByBuyer(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        }
    }

    @Observe(cls = IChannelClient.class)
    public void onAnchorUidChanged(long anchorUid) {
        if (inLunMaiChannel){
            return;
        }
        if (anchorUid >0){
            // The current anchor uid from ChannelCore is queried rather than the argument; a zero
            // or negative argument empties the cache instead.
            querySellerStarUidByBuyer(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        }else{
            starUids.clear();
        }
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelReset(ChannelDetail channelDetail){
        // Clearing both means the next channel starts with no cached uids and with the flag off
        // until onChannelSwitched sets it.
        starUids.clear();
        inLunMaiChannel = false;
    }

    @Observe(cls = IEntClient.class)
    public void onEntError(IEntProtocol protocol,EntError error){
        // Only a failed settings query is reported, as result 1 with zero and empty fields, so the
        // listener still gets an answer; errors for other requests are dropped here.
        if (protocol instanceof StarMessages.QuerySellerStarSetsReq){
            NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onQuerySellerStarSets(1,"",0,false,0,"","",0);
        }
    }

    @Observe(cls = IEntClient.class)
    public void onEntReceive(IEntProtocol protocol){
        if (protocol == null) return;
        int uri = ProtocolInfoResolver.INSTANCE.getMaxType(protocol.getClass());
        //StarMessages 的协议号
        if (uri == 7821){
            LogHelper.logDebug(this,"onReceive:" + protocol);
            if (protocol instanceof StarMessages.QuerySellerStarSetsRes){
                StarMessages.QuerySellerStarSetsRes res = (StarMessages.QuerySellerStarSetsRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onQuerySellerStarSets(res.result.intValue(),res.msg,res.starNum.longValue(),res.isOpenStar,res.starPrice.longValue(),res.couponPlan,res.couponDegree,res.starExpiry.longValue());
            }else if (protocol instanceof StarMessages.QueryStarCountBySellerRes){
                StarMessages.QueryStarCountBySellerRes res = (StarMessages.QueryStarCountBySellerRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onQueryStarCountBySeller(res.result.intValue(),res.msg,res.starNum.longValue());
            }else if (protocol instanceof StarMessages.StarOpenBySellerRes){
                StarMessages.StarOpenBySellerRes res = (StarMessages.StarOpenBySellerRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onStarOpenBySeller(res.result.intValue(), res.msg, res.isStarOpen);
            }else if (protocol instanceof StarMessages.QueryStarListBySellerRes){
                StarMessages.QueryStarListBySellerRes res = (StarMessages.QueryStarListBySellerRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onQueryStarListBySeller(res.result.intValue(),res.msg,res.starInfoVos,res.total.longValue(),res.hasNextPage);
            }else if (protocol instanceof StarMessages.OpenStarRecommendBySellerRes){
                StarMessages.OpenStarRecommendBySellerRes res = (StarMessages.OpenStarRecommendBySellerRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onOpenStarRecommendBySeller(res.result.intValue(),res.msg,res.isOpenStarRecommend);
            }else if (protocol instanceof StarMessages.QueryStarRecommendRes){
                StarMessages.QueryStarRecommendRes res = (StarMessages.QueryStarRecommendRes)protocol;
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onQueryStarRecommend(res.isOpenStarRecommend);
            }else if (protocol instanceof StarMessages.QuerySellerStarUidByBuyerRes){
                StarMessages.QuerySellerStarUidByBuyerRes res = (StarMessages.QuerySellerStarUidByBuyerRes)protocol;
                // On a non-zero result the old list is kept; on success it is cleared and
                // refilled, so a successful reply with no uids leaves an empty cache.
                if (res.result.intValue() == 0){
                    starUids.clear();
                    for (Uint64 uint64 : res.starUids){
                        starUids.add(uint64.longValue());
                    }
                }
            }else if (protocol instanceof StarMessages.BeStarPublicNotifyBroadcast){
                StarMessages.BeStarPublicNotifyBroadcast res = (StarMessages.BeStarPublicNotifyBroadcast)protocol;
                //变成了VIP
                if (res.uid.longValue() >0 && (!starUids.contains(res.uid.longValue())) && (!inLunMaiChannel)){
                    starUids.add(res.uid.longValue());
                }
                NotificationCenter.INSTANCE.getObserver(IVipNotify.class).onBeStarPublicNotifyBroadcast(res.publicMsg);
            }else if (protocol instanceof StarMessages.StarCancellByDishonstyBroadcast){
                StarMessages.StarCancellByDishonstyBroadcast res = (StarMessages.StarCancellByDishonstyBroadcast)protocol;
                //取消了VIP
                if (res.buyerId.longValue() >0 && starUids.contains(res.buyerId.longValue()) && (!inLunMaiChannel)){
                    // Long.valueOf makes the remove(Object) overload explicit, so the entry is
                    // matched by value, not by position.
                    starUids.remove(Long.valueOf(res.buyerId.longValue()));
                }
            }
        }
    }

    @Override
    public List<Long> getStarUids() {
        // Returns the live cached list, so callers see later updates and any change they make
        // alters the cache itself.
        return this.starUids;
    }

    /**
     * Set by onChannelSwitched and cleared by onChannelReset; while true, anchor changes, uid list
     * fetches and broadcast updates leave starUids untouched.
     */
    public boolean inLunMaiChannel;
}
