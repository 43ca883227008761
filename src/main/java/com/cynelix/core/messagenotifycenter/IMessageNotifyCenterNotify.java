/*
 * Observer events for the UI side: the per-category unread list, and a category's messages
 * converted to template messages with a string tag.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.base.INotify;
import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IMessageNotifyCenterNotify extends INotify {
    void onQueryUnReadMsgCount(List<ClassifyTemplateMessage> list);

    void onQueryMsgByClassifyIdEx(List<BaseTemplateMessage> messageList, String classifyType);
}
