/*
 * Coordinates the message notification center between the HTTP service, the local message database
 * and UI observers. Server calls run on the io scheduler, and their results arrive on the main
 * thread. Unread counts are parsed into classifyList, the single cached per-category list:
 * getCacheClassifyList hands it out by reference, and setCacheClassifyUnReadNum edits it in place.
 * Fetched message lists are written to the database, and database query results come back through
 * onMsgListQueried. That method converts them in a task posted to TaskRunner and notifies
 * IMessageNotifyCenterNotify observers. The constructor registers each new instance with
 * NotificationCenter; getInstance creates one instance on its first call and returns it after
 * that.
 */
package com.cynelix.core.messagenotifycenter;

import android.os.Looper;

import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.messagenotifycenter.bean.MessageCenterHttpApi;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.cynelix.core.messagenotifycenter.parser.MessageParser;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.common.http.HttpManager;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.http.callback.StringBodyObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.FP;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MessageNotifyCenterCore implements IMessageNotifyCenterCore {

    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * build only one instance.
     */
    private static IMessageNotifyCenterCore instance;
    /**
     * Posts to the main looper; it defers notifications and classifyList updates to a later
     * main-thread message.
     */
    private SafeDispatchHandler mainHandler;
    /**
     * Cached unread-count categories. The list is replaced wholesale on each successful unread
     * query and returned by reference from getCacheClassifyList, so callers see later updates.
     */
    private List<ClassifyTemplateMessage> classifyList = new ArrayList();

    public MessageNotifyCenterCore() {
        this.mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static synchronized IMessageNotifyCenterCore getInstance() {
        if (instance == null) {
            instance = new MessageNotifyCenterCore();
        }
        return instance;
    }

    @Override
    public void queryUnReadMsgNum() {
        LogHelper.logVerbose("MessageNotifyCenterCore", "queryUnReadMsgNum");
        // Sends the auth token; the request runs on the io scheduler and both callbacks run on the
        // main thread.
        HttpManager.getInstance().createService(MessageCenterHttpApi.baseUrl, MessageCenterHttpApi.class).queryUnReadMsgCount(InternationalAuthCore.getInstance().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StringBodyObserver() {
            @Override
            public void onError(Throwable error) {
                LogHelper.logInfo("MessageNotifyCenterCore", "queryUnReadMsgNum Error " + error);
                // On failure the current cached list, possibly empty, is reported, so observers
                // still get a callback.
                MessageNotifyCenterCore.this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterNotify.class).onQueryUnReadMsgCount(MessageNotifyCenterCore.this.classifyList);
                    }
                }, 0L);
            }

            @Override
            public void onStringResult(String body, Response<ResponseBody> response) {
                LogHelper.logVerbose("MessageNotifyCenterCore", "queryUnReadMsgNum response = " + body);
                final List classifies = MessageParser.parseClassifyList(body);
                // A null parse result leaves classifyList untouched and sends no notification.
                if (classifies != null) {
                    MessageNotifyCenterCore.this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clear then addAll keeps the same list object, so references obtained
                            // earlier from getCacheClassifyList stay current.
                            MessageNotifyCenterCore.this.classifyList.clear();
                            MessageNotifyCenterCore.this.classifyList.addAll(classifies);
                            NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterNotify.class).onQueryUnReadMsgCount(MessageNotifyCenterCore.this.classifyList);
                        }
                    }, 0L);
                }

            }
        });
    }

    @Override
    public void queryMsgListByClassifyIdFromServer(final int classifyID) {
        LogHelper.logVerbose("MessageNotifyCenterCore", "queryMsgListByClassifyIdFromServer classifyId:" + classifyID);
        // PERFS_FRIST_GET_DATA defaults to true and is sent as the third request argument; it
        // turns false only after a fetch returns a non-empty list.
        HttpManager.getInstance().createService(MessageCenterHttpApi.baseUrl, MessageCenterHttpApi.class).queryMsgListByClassifyId(InternationalAuthCore.getInstance().getToken(), classifyID, CommonPreferences.getInstance().getBoolean("PERFS_FRIST_GET_DATA", true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StringBodyObserver() {
            @Override
            public void onError(Throwable error) {
                LogHelper.logInfo("MessageNotifyCenterCore", "queryMsgListByClassifyIdFromServer Error" + error);
                // An error reports a null id list through IMessageNotifyCenterDbNotify, the same
                // callback that an empty server result triggers below.
                NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class).onCreateOrUpdateMsgList((List) null);
            }

            @Override
            public void onStringResult(String body, Response<ResponseBody> response) {
                LogHelper.logVerbose("MessageNotifyCenterCore", "queryMsgListByClassifyIdFromServer  response=" + body);
                List<MessageNotifyCenterInfo> messageList = MessageParser.parseMessageList(classifyID, body);
                if (messageList != null && messageList.size() > 0) {
                    // A non-empty list is saved to the database before the first-fetch flag is
                    // cleared, so the flag stays true if the save call throws.
                    MessageNotifyCenterDb.getInstance().createOrUpdateMsgList(messageList);
                    CommonPreferences.getInstance().putBoolean("PERFS_FRIST_GET_DATA", false);
                } else {
                    NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class).onCreateOrUpdateMsgList((List) null);
                }

            }
        });
    }

    @Override
    public void queryMsgListByClassifyIdFromDB(int classifyID, int lastMsgID, int pageSize, String tag) {
        // A pageSize of 0 falls back to 30, so queryMsgListByClassifyIdFromDB(3, 0, 0, tag) asks
        // the database for 30 rows; any other value, negative included, is passed through
        // unchanged.
        if (pageSize == 0) {
            MessageNotifyCenterDb.getInstance().queryMsgListByClassifyId(classifyID, lastMsgID, 30, tag);
        } else {
            MessageNotifyCenterDb.getInstance().queryMsgListByClassifyId(classifyID, lastMsgID, pageSize, tag);
        }

    }

    @Override
    public void deleteMessage(final int classifyID, final List<Long> msgIdList) {
        // A null or empty id list skips both the local and the server delete.
        if (msgIdList != null && msgIdList.size() > 0) {
            LogHelper.logVerbose("MessageNotifyCenterCore", "sendDeleteMobileMsgReq msgIdList .size = " + msgIdList.size());
            // The local delete status is set before the request, so the messages are flagged even
            // if the server call fails; rows are removed from the database only after the server
            // reports success.
            MessageNotifyCenterDb.getInstance().updateMsgNativeDeleteStatus(msgIdList);
            HttpManager.getInstance().createService(MessageCenterHttpApi.baseUrl, MessageCenterHttpApi.class).deleteMsg(RequestBodies.jsonBody(MessageParser.buildDeleteParams(classifyID, msgIdList))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StringBodyObserver() {
                @Override
                public void onError(Throwable error) {
                    LogHelper.logInfo("MessageNotifyCenterCore", "sendDeleteMobileMsgReq Error" + error);
                }

                @Override
                public void onStringResult(String body, Response<ResponseBody> response) {
                    boolean success = MessageParser.parseDeleteResult(body);
                    LogHelper.logVerbose("MessageNotifyCenterCore", "markMsgToRead resulte = " + success);
                    if (success) {
                        MessageNotifyCenterDb.getInstance().deleteMsgList(msgIdList);
                    }

                }
            });
        } else {
            LogHelper.logVerbose("MessageNotifyCenterCore", "sendDeleteMobileMsgReq is not Login");
        }
    }

    @Override
    public void markMsgToRead(int classifyID, long maxMsgID) {
        LogHelper.logVerbose("MessageNotifyCenterCore", "markMsgToRead classifyID = " + classifyID + " maxMsgId=" + maxMsgID);
        // The cached count drops to 0 and observers are notified first, then the database is
        // marked read, then the server request is sent; a failing request does not roll back
        // either local change.
        this.setCacheClassifyUnReadNum(classifyID, 0);
        MessageNotifyCenterDb.getInstance().updateMsgToReadByClassifyId(classifyID);
        HttpManager.getInstance().createService(MessageCenterHttpApi.baseUrl, MessageCenterHttpApi.class).markMsgToRead(RequestBodies.jsonBody(MessageParser.buildMsgListParams(classifyID, maxMsgID))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StringBodyObserver() {
            @Override
            public void onError(Throwable error) {
                LogHelper.logInfo("MessageNotifyCenterCore", "sendDeleteMobileMsgReq Error" + error);
            }

            @Override
            public void onStringResult(String body, Response<ResponseBody> response) {
                // The parsed result is only logged.
                boolean success = MessageParser.parseDeleteResult(body);
                LogHelper.logVerbose("MessageNotifyCenterCore", "markMsgToRead resulte = " + success);
            }
        });
    }

    @Override
    public List<ClassifyTemplateMessage> getCacheClassifyList() {
        // Returns the live list, not a copy; changes made through it alter the cache.
        return this.classifyList;
    }

    @Override
    public void setCacheClassifyUnReadNum(int classifyID, int noReadNum) {
        LogHelper.logVerbose("MessageNotifyCenterCore", "classifyID = " + classifyID + " count=" + noReadNum + " classifyList size=" + FP.size(this.classifyList));
        if (this.classifyList != null) {
            // Every entry whose classifyId matches gets the new count, duplicates included; an
            // unknown id changes nothing, but observers are still notified below.
            for (ClassifyTemplateMessage message : this.classifyList) {
                if (message != null && message.classifyId == classifyID) {
                    message.noReadNum = noReadNum;
                }
            }
        }

        NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterNotify.class).onQueryUnReadMsgCount(this.classifyList);
    }

    /**
     * MessageNotifyRxRegister subscribes this method to the database query event and calls it on
     * the main thread.
     */
    @Observe(
            cls = IMessageNotifyCenterDbNotify.class
    )
    public void onMsgListQueried(final List<MessageNotifyCenterInfo> messageList, final String tag) {
        final ArrayList templateMessages = new ArrayList();
        // A null or empty list is answered at once with an empty list; otherwise the conversion
        // runs in a task posted to TaskRunner, and observers are notified from that task.
        if (FP.isEmpty(messageList)) {
            NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterNotify.class).onQueryMsgByClassifyIdEx(templateMessages, tag);
        } else {
            TaskRunner.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    templateMessages.addAll(MessageParser.toTemplateMessages(messageList));
                    NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterNotify.class).onQueryMsgByClassifyIdEx(templateMessages, tag);
                }
            }, 0L);
        }

    }
}
