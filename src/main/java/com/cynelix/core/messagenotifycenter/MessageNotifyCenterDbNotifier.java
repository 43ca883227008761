/*
 * Singleton that turns IMessageNotifyCenterDbNotify callbacks into tagged RxEvents for
 * RxEventCenter, packing the arguments in order into the event's args array. The tag used by
 * onQueryMsgByClassifyId is the one MessageNotifyRxRegister filters on to route the message list
 * to MessageNotifyCenterCore.onMsgListQueried.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class MessageNotifyCenterDbNotifier implements IMessageNotifyCenterDbNotify {

    protected MessageNotifyCenterDbNotifier() {
    }

    public static MessageNotifyCenterDbNotifier getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void onQueryMsgByClassifyId(List<MessageNotifyCenterInfo> messageList, String classifyType) {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(1941798914L), new Object[]{messageList, classifyType}));
    }

    @Override
    public void onCreateOrUpdateMsgList(List<Long> noDelMsgIDs) {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(-117263930L), new Object[]{noDelMsgIDs}));
    }

    private static class SingletonHolder {
        private static MessageNotifyCenterDbNotifier instance = new MessageNotifyCenterDbNotifier();
    }
}
