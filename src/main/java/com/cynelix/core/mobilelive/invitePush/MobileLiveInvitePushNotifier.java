/*
 * Implements the push-notify callbacks by wrapping each call's arguments in an RxEvent with a
 * fixed numeric tag. Each event is handed to RxEventCenter.registerObserver. A holder class
 * creates the single instance lazily.
 */
package com.cynelix.core.mobilelive.invitePush;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.Map;

public final class MobileLiveInvitePushNotifier implements IMobileLiveInvitePushNotify {

    /**
     * the only default constructor
     */
    protected MobileLiveInvitePushNotifier() {
    }

    public static MobileLiveInvitePushNotifier getInstance() {
        return MobileLiveInvitePushNotifier.SingletonHolder.instance;
    }


    /**
     * 查询推送弹窗状态的回复
     */
    @Override
    public void onQueryPushPopStatusRsp(int result, int state, int inviteType, Map<String, String> extras) {
        // The event args hold result, state, inviteType and extras, in that order.
        RxEventCenter.registerObserver(
                new RxEvent(938139835L,result, state, inviteType, extras));
    }

    /**
     * 主播推送请求的回复
     */
    @Override
    public void onAnchorLivePushRspRsp(int result, int inviteType, int succ) {
        // Its tag differs from the status reply's tag, so the two events can be told apart. The
        // args are result, inviteType and succ.
        RxEventCenter.registerObserver(
                new RxEvent(1739223691L,result, inviteType, succ));
    }

    private static class SingletonHolder {
        private static MobileLiveInvitePushNotifier instance = new MobileLiveInvitePushNotifier();
    }
}
