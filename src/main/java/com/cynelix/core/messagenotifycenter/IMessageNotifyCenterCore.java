/*
 * Contract of the message notification center: querying unread counts, loading a category's
 * messages from the server or the local database, deleting messages, marking them as read, and
 * reading or adjusting the cached per-category list.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.util.List;

public interface IMessageNotifyCenterCore {
    /**
     * 查询所有未读消息数
     */
    void queryUnReadMsgNum();

    /**
     * 根据消息分类ID查询消息列表 - 从服务器端
     */
    void queryMsgListByClassifyIdFromServer(int classifyID);

    /**
     * 根据消息分类ID查询消息列表 - 从数据库
     */
    void queryMsgListByClassifyIdFromDB(int classifyID, int lastMsgID, int size, String tag);

    /**
     * 删除消息列表
     */
    void deleteMessage(int classifyID, List<Long> msgIdList);

    /**
     * 标记消息已读
     */
    void markMsgToRead(int classifyID, long maxMsgID);

    List<ClassifyTemplateMessage> getCacheClassifyList();

    /**
     * 设置消息分类未读数量
     */
    void setCacheClassifyUnReadNum(int classifyID, int noReadNum);
}
