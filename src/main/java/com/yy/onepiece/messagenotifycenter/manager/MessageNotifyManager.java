package com.yy.onepiece.messagenotifycenter.manager;

import com.cynelix.core.messagenotifycenter.IMessageNotifyCenterNotify;
import com.cynelix.core.messagenotifycenter.MessageNotifyCenterCore;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.annotation.Observe;

import java.util.List;

/**
 * Asks the message notify center for its unread counts and passes their sum on as
 * {@link IOnNotifyMsgUpdate}.
 */
public class MessageNotifyManager {

    private static final MessageNotifyManager INSTANCE = new MessageNotifyManager();

    public static MessageNotifyManager getInstance() {
        return INSTANCE;
    }

    public void registerObserver() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void checkNotifyCenterUpdate() {
        MessageNotifyCenterCore.getInstance().queryUnReadMsgNum();
    }

    @Observe(cls = IMessageNotifyCenterNotify.class)
    public void onQueryUnReadMsgCount(List<ClassifyTemplateMessage> list) {
        int count = 0;
        if (list != null) {
            for (ClassifyTemplateMessage classify : list) {
                count += classify.noReadNum;
            }
        }
        NotificationCenter.INSTANCE.getObserver(IOnNotifyMsgUpdate.class).onNotifyMsgUpdate(count);
    }
}
