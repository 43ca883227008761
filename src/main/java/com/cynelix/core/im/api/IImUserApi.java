/*
 * Declares the contact side of the IM layer: contact lookup and storage, read confirmation, unread
 * counts, online status, a blacklist, push settings, and auto-response phrases and FAQ entries.
 * Blacklist and push calls return a Single<Boolean>. queryNotReadMsgCount,
 * queryUserNotReadMsgCount and queryOnlineStatus return nothing, and IImUserNotify declares
 * callbacks with matching names.
 */
package com.cynelix.core.im.api;

import androidx.annotation.NonNull;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImContacts;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

public interface IImUserApi {

    /**
     * Synchronous lookup of one contact, whereas queryContractsInfo takes a friend id and answers
     * through an Observable.
     */
    ImContacts getContracts(long reqUid);

    boolean isBuddy(long reqUid);

    /**
     * 确认已读
     */
    boolean confirmRead(long userId);

    /**
     * 保存联系信息
     */
    void saveContacts(ImChatMsg friendId);
    /**
     * 保存联系信息
     */
    void saveContacts(ImContacts imContacts);

    /**
     * 查询联系信息
     */
    Observable<List<ImContacts>> queryContracts();

    /**
     * 查询联系信息
     */
    Observable<ImContacts> queryContractsInfo(long friendId);

    /**
     * Returns the list at once, whereas queryContracts delivers contacts through an Observable.
     */
    List<ImContacts> getContactsList();

    /**
     * 查询未读信息总数
     */
    void queryNotReadMsgCount();

    /**
     * 查询指定用户的未读信息数；
     */
    void queryUserNotReadMsgCount(long reqUid);

    /**
     * 查询在线状态
     */
    void queryOnlineStatus(Collection<Long> friendIds);

    void queryOnlineStatus(long uid);

    /**
     * Reloads the contact list from the local store.
     */
    void updateContracts();

    Single<Boolean> queryIsInBlackList(long friendId);

    Single<Boolean> addToBlackList(long friendId);

    Single<Boolean> removeFromBlackList(long friendId);

    Single<Boolean> setImPushEnable(boolean enable);

    Single<Boolean> queryImPushEnable();

    /**
     * 创建快捷回复话术（国际化）。
     */
    Observable<ResponseBody> createAutoRespContent(int language, String content);

    /**
     * 适用多语言版本修改。
     * 更新快捷回复话术（国际化）。
     */
    Observable<ResponseBody> updateAutoRespContent(int language, String content);

    /**
     * Each auto-response call returns the raw okhttp3 ResponseBody, so the caller parses it itself
     * and, as OkHttp requires, closes it.
     */
    Observable<ResponseBody> createAutoRespFaq(long id, String question, String answer, String category);

    Observable<ResponseBody> updateAutoRespFaq(long id, String question, String answer, String category);

    /**
     * 创建默认快捷回复话术。
     */
    Observable<ResponseBody> createDefaultAutoResp();

    Observable<ResponseBody> deleteAutoRespFaq(long id);

    Observable<ResponseBody> updateAutoRespEnable(long auto_rp_id, int type, boolean enable);


    /**
     * 查询快捷回复列表
     */
    Observable<ResponseBody> queryAutoRespListForSeller();

    /**
     * 查询某用户的快捷回复列表
     */
    Observable<ResponseBody> queryAutoRespListForUser(int language, long uid);

    /**
     * 查询是否是平台官方客服。
     */
    void queryIsOfficialCustomer(@NonNull List<Long> uids);

    void deleteContacts(long reqUid, boolean deleteChat);

}
