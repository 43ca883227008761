/*
 * Turns each multi-mic callback into an RxEvent that carries a fixed numeric tag plus the call's
 * arguments, and posts it through RxEventCenter.registerObserver, so any register filtering on
 * that tag receives it. The class holds no state: every method is a single post, and its holder
 * class creates the singleton on first use.
 */
package com.cynelix.core.multimic.voice;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

//联麦 相关业务
//每个回调以固定的事件标识发布 RxEvent
public final class MultiMicVoiceClient implements IVoiceMultiMicClient {

    protected MultiMicVoiceClient() {}

    public static MultiMicVoiceClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static MultiMicVoiceClient INSTANCE = new MultiMicVoiceClient();
    }

    @Override
    public void sellerConfirmBroadCast(LianMaiProtocols.SellerConfirmBroadcastRsp confirmBroadcastRsp) {
        // Subscribers match events by tag equality only, so each tag must stay distinct from every
        // other event kind, or handlers will receive the wrong payload.
        RxEventCenter.registerObserver(new RxEvent(-34444373L, confirmBroadcastRsp));
    }

    @Override
    public void userAgreeMultiMicNotify(long linkId, boolean isAgree, boolean isLimitTime) {
        // Arguments follow the tag in parameter order, so a subscriber that reads args by index
        // depends on the order linkId, isAgree, isLimitTime.
        RxEventCenter.registerObserver(new RxEvent(1224090736L, linkId, isAgree, isLimitTime));
    }


    @Override
    public void multiMicInfoChangeNotify(boolean isRefresh) {
        RxEventCenter.registerObserver(new RxEvent(36338233L,isRefresh));
    }

    @Override
    public void onRequestMultiMicWaiteTime(long reminTime) {
        RxEventCenter.registerObserver(new RxEvent(-56681375L, reminTime));
    }

    @Override
    public void isRequestMultiMic(boolean isRequest) {
        RxEventCenter.registerObserver(new RxEvent(-1859574591L, isRequest));
    }

    @Override
    public void sellerWaitForLinkTimeout(MultiMicUserInfo userInfo, int reason) {
        // reason is passed through as a raw int next to userInfo, with no interpretation here.
        RxEventCenter.registerObserver(new RxEvent(161480745L, userInfo, reason));
    }

    @Override
    public void onBroadcastApplyFullReceived() {
        // Signal-only event: it carries just the tag, with no payload values.
        RxEventCenter.registerObserver(new RxEvent(1152280343L));
    }

    @Override
    public void onBroadcastApplyRefreshReceived(int applySize, String applyJsonStr, List<MultiMicUserInfo> applyUserList) {
        RxEventCenter.registerObserver(new RxEvent(-1993475470L, applySize, applyJsonStr, applyUserList));
    }

    @Override
    public void onCurrentVoiceMultiMicUserInfoChange() {
        RxEventCenter.registerObserver(new RxEvent(-1045419926L));
    }

    @Override
    public void onRemoveApply() {
        RxEventCenter.registerObserver(new RxEvent(-307081520L));
    }

    @Override
    public void onBroadcastUserApplyRsp() {
        RxEventCenter.registerObserver(new RxEvent(600484435L));
    }

    @Override
    public void onEndLink(long linkId) {
        RxEventCenter.registerObserver(new RxEvent(-1592833984L, linkId));
    }
}
