/*
 * Converts chat send and receive callbacks into tagged RxEvents passed to RxEventCenter, using the
 * shared instance from getInstance. A consumer tells them apart only by tag and reads the values
 * by position.
 */
package com.cynelix.core.im.nofity;

import com.syroren.im.model.chat.Message;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class HummerChatNotifier implements IHummerChatNotify {
    protected HummerChatNotifier() {
    }

    public static HummerChatNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onSendChatMsgInit(long targetUid, String msg) {
        RxEventCenter.registerObserver(new RxEvent(-1161356169L, targetUid, msg));
    }

    @Override
    public void onSendChatMsgRes(String msg, long targetUid, boolean success, int code, String resultMsg) {
        // Here args[0] is the message text and args[1] the target uid, the reverse of the init
        // event above, where args[0] is the uid.
        RxEventCenter.registerObserver(new RxEvent(2131427422L, msg, targetUid, success, code, resultMsg));
    }

    @Override
    public void onReceiveChatMsgRes(List<? extends Message> messages) {
        RxEventCenter.registerObserver(new RxEvent(-2060668462L, messages));
    }

    private static class InstanceHolder {
        private static HummerChatNotifier instance = new HummerChatNotifier();
    }
}
