/*
 * Observer events from the message database: ids reported after a create-or-update, and a queried
 * message list together with a string tag.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.base.INotify;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IMessageNotifyCenterDbNotify extends INotify {

    /**
     * 数据库创建或者更新消息成功
     */
    void onCreateOrUpdateMsgList(List<Long> noDelMsgIDs);

    /**
     * 使用分类id查询消息列表
     */
    void onQueryMsgByClassifyId(List<MessageNotifyCenterInfo> messageList, String classifyType);


}
