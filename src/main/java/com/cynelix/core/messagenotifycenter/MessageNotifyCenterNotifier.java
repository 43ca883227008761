/*
 * Singleton that turns IMessageNotifyCenterNotify callbacks into RxEvents with fixed numeric tags
 * and hands them to RxEventCenter; each event carries the callback's arguments in declaration
 * order.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class MessageNotifyCenterNotifier implements IMessageNotifyCenterNotify {

    protected MessageNotifyCenterNotifier() {
    }

    public static MessageNotifyCenterNotifier getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void onQueryUnReadMsgCount(List<ClassifyTemplateMessage> list) {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(-1755257930L), new Object[]{list}));
    }

    @Override
    public void onQueryMsgByClassifyIdEx(List<BaseTemplateMessage> messageList, String classifyType) {
        // Receivers read args[0] as the message list and args[1] as the category string, so this
        // order must match any subscriber that unpacks the event.
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(-678764237L), new Object[]{messageList, classifyType}));
    }

    private static class SingletonHolder {
        private static MessageNotifyCenterNotifier instance = new MessageNotifyCenterNotifier();
    }
}
