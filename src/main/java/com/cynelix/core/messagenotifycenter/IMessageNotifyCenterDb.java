/*
 * Local storage contract for notification center messages: a paged query by category, delete by
 * id, create or update, mark a whole category read, and update a local delete status by id.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;

import java.util.List;

public interface IMessageNotifyCenterDb {

    /**
     * 根据消息分类ID查询消息列表
     */
    void queryMsgListByClassifyId(int classifyID, int lastMsgID, int pageSize, String tag);

    /**
     * 更新数据库中的消息 - 删除消息
     */
    void deleteMsgList(List<Long> deleteIdList);

    /**
     * 更新数据库中的消息 - 创建或者更新消息
     */
    void createOrUpdateMsgList(List<MessageNotifyCenterInfo> messageList);

    /**
     * 更新数据库中的消息 -消息已读
     */
    void updateMsgToReadByClassifyId(int classifyID);


    void updateMsgNativeDeleteStatus(List<Long> sid);
}
