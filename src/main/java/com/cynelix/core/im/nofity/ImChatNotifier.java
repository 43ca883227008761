/*
 * Turns chat callbacks into tagged RxEvents passed to RxEventCenter, one tag per method, using the
 * shared instance from getInstance. These cover send results, send progress, received messages,
 * message changes and the end of voice playback. Consumers tell events apart by tag alone, so no
 * two methods may share a tag value.
 */
package com.cynelix.core.im.nofity;

import com.cynelix.core.db.bean.ImChatMsg;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class ImChatNotifier implements IImChatNotify {
    protected ImChatNotifier() {
    }

    public static ImChatNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onSendChatMsgRes(boolean success, int code, String resultMsg, ImChatMsg imChatMsg) {
        // Args keep the parameter order, with success at args[0], code at args[1], resultMsg at
        // args[2] and the ImChatMsg at args[3]; a consumer casting in another order fails with
        // ClassCastException.
        RxEventCenter.registerObserver(new RxEvent(1587972601L, success, code, resultMsg, imChatMsg));
    }

    @Override
    public void onSendChatProgressUpdate(ImChatMsg message) {
        RxEventCenter.registerObserver(new RxEvent(-1762126367L, message));
    }

    @Override
    public void onReceiveChatMsgs(long userId, List<ImChatMsg> list, boolean isScrollToMax) {
        // The whole list travels as one argument at args[1], between the user id and the
        // isScrollToMax flag.
        RxEventCenter.registerObserver(new RxEvent(-1288042317L, userId, list, isScrollToMax));
    }

    @Override
    public void onChatMsgChange(ImChatMsg imChatMsg) {
        RxEventCenter.registerObserver(new RxEvent(-1722648678L, imChatMsg));
    }

    @Override
    public void onChatVoiceMsgPlayEnd(ImChatMsg imChatMsg) {
        RxEventCenter.registerObserver(new RxEvent(-1407447263L, imChatMsg));
    }

    @Override
    public void onSendMsgCallBack(ImChatMsg imChatMsg) {
        RxEventCenter.registerObserver(new RxEvent(1733434079L, imChatMsg));
    }

    private static class InstanceHolder {
        private static ImChatNotifier instance = new ImChatNotifier();
    }
}
