/*
 * Asks the server for a channel's activity info and turns the replies into RxBus events for the
 * UI. reqIsChannelRevenueActShow builds an ActivityInfoReq and sends it through the secondary ent
 * core. Replies reach onReceive, which dispatches by concrete protocol type to six handlers. The
 * two channel-info handlers check the channel and the act-name whitelist, then post ShowActEvent
 * or TextEvent. The four pass-through handlers post ActMsgEvent when the tag name and id are both
 * present.
 */
package com.cynelix.core.webaction;

import android.text.TextUtils;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.webaction.event.ActMsgEvent;
import com.cynelix.core.webaction.event.ShowActEvent;
import com.cynelix.core.webaction.event.TextEvent;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.util.FP;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.Observe;

public class ChannelRevenueCoreImpl implements IChannelRevenueCore{
    private static ChannelRevenueCoreImpl sInstance;
    /**
     * The first call builds the instance, which also runs the constructor's registration and
     * protocol init.
     */
    public static IChannelRevenueCore getInstance(){
        if(sInstance == null) {
            sInstance = new ChannelRevenueCoreImpl();
        }
        return sInstance;
    }


    /**
     * Index 1 labels shows from ActivityChannelInfoResp and index 2 labels shows from
     * ActivityChannelInfoNewActiveResp.
     */
    public static final String[] actFromNames = {
            "act_from_00",
            "act_from_01",
            "act_from_02",
            "act_from_03",
            "act_from_04"
    };

    private ChannelRevenueCoreImpl() {
        NotificationCenter.INSTANCE.addObserver(this);
        MobileActProtocols.init();
    }

    /**
     * 是否打开活动
     *
     * @param topCid topCid
     * @param subCid subCid
     */
    @Override
    public void reqIsChannelRevenueActShow(long topCid, long subCid, long topMicId) {
        LogHelper.logDebug("yChannelRevenue", "[channel].[actionProtocol].[reqIsChannelRevenueActShow] topCid=%d,subCid=%d,topMicId=%d", topCid, subCid, topMicId);
        // All integer fields go into mIntInfo as Uint32, so the ids must fit the unsigned 32-bit
        // range. version and terminal are fixed values.
        MobileActProtocols.ActivityInfoReq req = new MobileActProtocols.ActivityInfoReq();
        req.mIntInfo.put("version", Uint32.toUInt(1));
        req.mIntInfo.put("topSid", Uint32.toUInt(topCid));
        req.mIntInfo.put("subSid", Uint32.toUInt(subCid));
        req.mIntInfo.put("terminal", Uint32.toUInt(2));
        req.mIntInfo.put("topMicUid", Uint32.toUInt(topMicId));
        sendProtocol(req);
    }


    /**
     * Types other than the six below, and null, fail every instanceof and are ignored. Each branch
     * logs before handing off to its handler.
     */
    @Observe(cls=IEntClient.class)
    public void onReceive(IEntProtocol entProtocol){
        if (entProtocol instanceof MobileActProtocols.ActivityChannelInfoResp) {
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handleRevenueAct(entProtocol);
        }else if(entProtocol instanceof MobileActProtocols.TouchuanMsgBC){
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handleActSelect(entProtocol);
        }else if(entProtocol instanceof MobileActProtocols.TouchuanMsgRsp){
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handleActEvent(entProtocol);
        }else if((entProtocol instanceof MobileActProtocols.ActivityChannelInfoNewActiveResp)){
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handleActNotice(entProtocol);
        }else if(entProtocol instanceof MobileActProtocols.TouchuanMsgNewActiveBC){
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handlePopupAct(entProtocol);
        }else if(entProtocol instanceof MobileActProtocols.TouchuanMsgNewActiveRsp){
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "onReceive entProtocol:" + entProtocol);
            handleActCancel(entProtocol);
        }
    }

    private void handleRevenueAct(IEntProtocol entProtocol){
        if(entProtocol == null ){
            return;
        }
        MobileActProtocols.ActivityChannelInfoResp response = (MobileActProtocols.ActivityChannelInfoResp)entProtocol;
        // Stays 0 unless the reply carries __act_dis_priority__, and is passed on as the
        // ShowActEvent priority.
        long priority   = 0L;

        if(response.mIntInfo != null) {
            if (response.mIntInfo.containsKey("__act_dis_priority__")) {
                priority = response.mIntInfo.get("__act_dis_priority__").longValue();
            }

            // The channel filter applies only when both ids are present. Example: reply 100/200
            // while the current channel is 100/201 returns here. A reply that lacks subSid is
            // accepted for any channel.
            if (response.mIntInfo.get("topSid") != null && response.mIntInfo.get("subSid") != null) {
                LogHelper.logVerbose("ChannelRevenueCoreImpl", "if is same channel by topid and sid");
                if (!isSameChannel(response.mIntInfo.get("topSid").longValue(), response.mIntInfo.get("subSid").longValue())) {
                    return;
                }
            }
        }

        String url = response.mUrlMap.get("newActUrl");
        // The activity counts as open only for an exact value of 1. Any other value, such as 0 or
        // 2, means closed.
        boolean isActOpen = response.isActOpen.equals(new Uint32(1));
        String strChanelInfo = response.sChannelInfoStr;
        String actName = response.mData.get("tag_ActName");

        // The act name must be non-empty and listed in MobBaseConfig's enabled names, otherwise
        // nothing is posted.
        if (TextUtils.isEmpty(actName) || !MobBaseConfig.Companion.getInstance().getEnabledActNames().contains(actName)) {
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "not supported actName:" + actName);
            return;
        }

        // For a closed activity this post always runs. If the URL is also non-empty the else
        // branch below posts a second TextEvent, so a closed act with a URL yields two and one
        // without a URL yields one.
        if(!FP.empty(actName) && !isActOpen){
            RxBus.getDefault().post(new TextEvent(actName));
        }
        // A ShowActEvent is posted only when the activity is open and has a URL. An open activity
        // without a URL posts nothing.
        if(!FP.empty(url) && !FP.empty(actName)){
            if(isActOpen) {
                RxBus.getDefault().post(new ShowActEvent(url, strChanelInfo, actName, false, false, priority, actFromNames[1]));
            }else{
                RxBus.getDefault().post(new TextEvent(actName));
            }
        }
    }

    /**
     * Same flow as handleRevenueAct for the new-active reply type, and its shows are labelled with
     * actFromNames[2].
     */
    private void handleActNotice(IEntProtocol entProtocol){
        if(entProtocol == null ){
            return;
        }
        MobileActProtocols.ActivityChannelInfoNewActiveResp response = (MobileActProtocols.ActivityChannelInfoNewActiveResp)entProtocol;
        long priority   = 0L;

        if(response.mIntInfo != null) {
            if (response.mIntInfo.containsKey("__act_dis_priority__")) {
                priority = response.mIntInfo.get("__act_dis_priority__").longValue();
            }

            if (response.mIntInfo.get("topSid") != null && response.mIntInfo.get("subSid") != null) {
                LogHelper.logVerbose("ChannelRevenueCoreImpl", "if is same channel by topid and sid");
                if (!isSameChannel(response.mIntInfo.get("topSid").longValue(), response.mIntInfo.get("subSid").longValue())) {
                    return;
                }
            }
        }

        String url = response.mUrlMap.get("newActUrl");
        boolean isActOpen = response.isActOpen.equals(new Uint32(1));
        String strChanelInfo = response.sChannelInfoStr;
        String actName = response.mData.get("tag_ActName");

        if (TextUtils.isEmpty(actName) || !MobBaseConfig.Companion.getInstance().getEnabledActNames().contains(actName)) {
            LogHelper.logVerbose("ChannelRevenueCoreImpl", "not supported actName:" + actName);
            return;
        }

        if(!FP.empty(actName) && !isActOpen){
            RxBus.getDefault().post(new TextEvent(actName));
        }
        if(!FP.empty(url) && !FP.empty(actName)){
            if(response.mIntInfo.get("isShowComboBar") != null){
                response.mIntInfo.get("isShowComboBar").intValue();
            }

            if(isActOpen) {
                RxBus.getDefault().post(new ShowActEvent(url, strChanelInfo, actName, false, false, priority, actFromNames[2]));
            }else{
                RxBus.getDefault().post(new TextEvent(actName));
            }
        }
    }

    /**
     * The event is posted only when extendInfo has both tag_ActName and tag_ActId. It carries
     * MobileActTagInfo.actTag, not the raw name.
     */
    private void handleActEvent(IEntProtocol entProtocol){
        MobileActProtocols.TouchuanMsgRsp protocol = (MobileActProtocols.TouchuanMsgRsp)entProtocol;
        MobileActTagInfo tagInfo = null;
        if(!FP.empty(protocol.extendInfo)) {
            String sTagName =  protocol.extendInfo.get("tag_ActName");
            String sTagId =  protocol.extendInfo.get("tag_ActId");

            if(!FP.empty(sTagName) && !FP.empty(sTagId)) {
                tagInfo = new MobileActTagInfo(sTagName, sTagId);
            }
        }
        if(tagInfo == null){
            return;
        }
        RxBus.getDefault().post(new ActMsgEvent(protocol.jsonStr, tagInfo.actTag));
    }

    /**
     * Needs both the name and the id as well, but unlike handleActEvent it passes the raw tag name
     * straight into the ActMsgEvent.
     */
    private void handleActSelect(IEntProtocol entProtocol){
        MobileActProtocols.TouchuanMsgBC protocol = (MobileActProtocols.TouchuanMsgBC)entProtocol;
        if(!FP.empty(protocol.extendInfo)) {
            String sTagName =  protocol.extendInfo.get("tag_ActName");
            String sTagId =  protocol.extendInfo.get("tag_ActId");

            if(!FP.empty(sTagName) && !FP.empty(sTagId)) {
                RxBus.getDefault().post(new ActMsgEvent(protocol.jsonStr, sTagName));
            }
        }
    }
    private void handlePopupAct(IEntProtocol entProtocol){
        MobileActProtocols.TouchuanMsgNewActiveBC protocol = (MobileActProtocols.TouchuanMsgNewActiveBC)entProtocol;
        if(!FP.empty(protocol.extendInfo)) {
            String sTagName =  protocol.extendInfo.get("tag_ActName");
            String sTagId =  protocol.extendInfo.get("tag_ActId");

            if(!FP.empty(sTagName) && !FP.empty(sTagId)) {
                RxBus.getDefault().post(new ActMsgEvent(protocol.jsonStr, sTagName));
            }
        }
    }
    /**
     * Mirrors handleActEvent for the new-active reply: both tags are required and actTag is sent.
     */
    private void handleActCancel(IEntProtocol entProtocol){
        MobileActProtocols.TouchuanMsgNewActiveRsp protocol = (MobileActProtocols.TouchuanMsgNewActiveRsp)entProtocol;
        MobileActTagInfo tagInfo = null;
        if(!FP.empty(protocol.extendInfo)) {
            String sTagName =  protocol.extendInfo.get("tag_ActName");
            String sTagId =  protocol.extendInfo.get("tag_ActId");

            if(!FP.empty(sTagName) && !FP.empty(sTagId)) {
                tagInfo = new MobileActTagInfo(sTagName, sTagId);
            }
        }
        if(tagInfo == null){
            return;
        }
        RxBus.getDefault().post(new ActMsgEvent(protocol.jsonStr, tagInfo.actTag));
    }

    /**
     * 判断当前频道是否相同
     *
     * @param topCid topId
     * @param subCid subId
     * @return bool
     */
    private boolean isSameChannel(long topCid, long subCid) {
        // Compares against ChannelCore's channel at the moment the reply arrives, not the channel
        // the request was made for.
        return (topCid == ChannelCore.getInstance().getChannelInfo().topSid)
                && (subCid == ChannelCore.getInstance().getChannelInfo().subSid);
    }

    /**
     * Every outgoing request of this class, including the activity-info query, goes through the
     * secondary ent core.
     */
    public void sendProtocol(IEntProtocol request) {
        EntCoreManager.getSecondaryEntCore().send(request);
    }
}
