/*
 * Declares the observer callbacks for contact changes, online status and unread counts;
 * ImUserNotifier implements each by wrapping the call in a tagged RxEvent.
 */
package com.cynelix.core.im.nofity;

import com.cynelix.core.base.INotify;
import com.cynelix.core.db.bean.ImContacts;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IImUserNotify extends INotify {

    /**
     * 获取联系人信息
     *
     * @param contactsList 联系人信息
     */
    void onGetContracts(List<ImContacts> contactsList);

    void onDeleteContracts(long friendUid);

    /**
     * IM在线状态通知
     */
    void onImOnlineStateNotify(ImContacts contacts);

    /**
     * 未读信息通知
     */
    void onUpdateUserNotReadMsgCount(long friendId, int notReadCount);

    /**
     * Carries only a count with no friend id, unlike onUpdateUserNotReadMsgCount.
     */
    void onUpdateNotReadMsgCount(int notReadCount);

}
