/*
 * Loads pages of stored messages for one classify ID and pushes them to the history view, keeping
 * the screen in step with storage and user updates. initClassifyId starts everything: it asks the
 * server for fresh messages, clears the unread count and reads the first page from the database.
 * DB results return through onMsgListQueried, tagged with this class's name, and are sorted newest
 * first before reaching the view. After each refresh and on back press, the largest message ID in
 * the view's list is marked read.
 */
package com.yy.onepiece.messagenotifycenter.history;

import android.widget.Toast;

import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.messagenotifycenter.IMessageNotifyCenterDbNotify;
import com.cynelix.core.messagenotifycenter.IMessageNotifyCenterNotify;
import com.cynelix.core.messagenotifycenter.MessageNotifyCenterCore;
import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageHistoryPresenter extends BasePresenter<IMessageHistoryView> implements IMessageHistoryPresenter {

    /**
     * Page length for database reads; the activity also compares result sizes against it to detect
     * the last page.
     */
    public static int pageSize = 30;

    public long maxMsgId;
    /**
     * Set by each loadData call and read when its result arrives, so the result is treated
     * according to whichever loadData call ran last.
     */
    public boolean isRefresh;

    private int classifyId = -1;

    /**
     * Must run after the view is attached, since it ends by calling getView().showLoading().
     */
    public void initClassifyId(int classifyId) {
        this.classifyId = classifyId;
        MessageNotifyCenterCore.getInstance().queryMsgListByClassifyIdFromServer(this.classifyId);
        MessageNotifyCenterCore.getInstance().setCacheClassifyUnReadNum(this.classifyId, 0);
        loadData(0);
        getView().showLoading();
    }

    @Override
    public void onBackPress() {
        markMessagesRead();
    }

    private void markMessagesRead() {
        maxMsgId = findMaxMsgId();
        // An empty list gives 0, so nothing is marked read when no messages are shown.
        if (maxMsgId > 0) {
            MessageNotifyCenterCore.getInstance().markMsgToRead(classifyId, maxMsgId);
        }
    }

    @Override
    public void loadData(int startIndex) {
        LogHelper.logDebug("MessageHistoryPresenter", "loadData startIndex=%d , classifyId = %d", startIndex, classifyId);
        // Offset 0 means a refresh that replaces the list; any positive offset appends a page.
        if (startIndex > 0) {
            isRefresh = false;
        } else {
            isRefresh = true;
        }

        // The caller tag lets onMsgListQueried ignore DB results requested by other screens.
        MessageNotifyCenterCore.getInstance().queryMsgListByClassifyIdFromDB(classifyId, startIndex, pageSize, "MessageHistoryPresenter");
    }

    @Override
    public void removeAllMessage() {
        LogHelper.logVerbose("MessageHistoryPresenter", "removeAllMessage");
    }

    /****************************MessageNotifyCenterNotify***************************/

    @Observe(cls = IMessageNotifyCenterNotify.class)
    public void onMsgListQueried(List<BaseTemplateMessage> messages, String from) {
        LogHelper.logVerbose("MessageHistoryPresenter", "onQueryMsgByClassifyId from =" + from);
        // Results requested by other callers share this notification and are dropped here.
        if (!"MessageHistoryPresenter".equals(from)) return;
        if (messages != null && messages.size() > 1){
            // newest first
            Collections.sort(messages,new Comparator() {
                public int compare(Object object1,Object object2){
                     return compareByTime((BaseTemplateMessage)object1,(BaseTemplateMessage)object2);
                }
                public int compareByTime(BaseTemplateMessage o1,BaseTemplateMessage o2){
                    // Using the sign of the long difference, rather than casting it to int, keeps
                    // large time gaps from wrapping. For times 100 and 200 the result is 1, so the
                    // message at 200 sorts first.
                    long var =  o2.messageTime - o1.messageTime;
                    if (var<0){
                        return  -1;
                    }else if (var>0){
                        return 1;
                    }else{
                        return 0;
                    }
                }
            });
        }
        getView().onGetHistoryData(messages, isRefresh);
        // Read marking runs after the view has replaced its list, so the maximum ID comes from the
        // new data.
        if (isRefresh) {
            markMessagesRead();
        }
    }

    /****************************MessageNotifyCenterDbNotify***************************/

    @Observe(cls = IMessageNotifyCenterDbNotify.class)
    public void onMsgListChanged(List<Long> messageIdList) {
        LogHelper.logVerbose("MessageHistoryPresenter", "onCreateOrUpdateMsgList messageIdList size =" + FP.size(messageIdList));
        // Any created or updated message reloads the first page; an empty change list only ends
        // the pull-to-refresh.
        if (FP.size(messageIdList) > 0) {
            loadData(0);
        } else {
            getView().refreshComplete();
        }
    }

    /*******************************AssistantNotify************************************/

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantNotify(int eventID, String error, boolean isSupported,
                                  long length, long ppt_id, Map<String, String> image) {
        if (eventID == 0) {
            Toast.makeText(getView().getContext(), "", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getView().getContext(), StringUtils.isEmpty(error) ? "" : error, Toast.LENGTH_SHORT).show();
        }
    }

    private long findMaxMsgId() {
        // Scans the whole view list because it is sorted by time, not by ID.
        int count = FP.size(getView().getMessagesList());
        long maxMsgId = 0;
        if (count > 0) {
            for (BaseTemplateMessage m : getView().getMessagesList()) {
                if (maxMsgId < m.messageId) {
                    maxMsgId = m.messageId;
                }
            }
        }
        LogHelper.logVerbose("MessageHistoryPresenter", "findMaxMsgId maxMsgId =" + maxMsgId);
        return maxMsgId;
    }

    /************************************************ UserNotify *************************************************/

    @Observe(cls = IUserNotify.class)
    public void onUserInfoReceived(long uid, UserInfo userInfo, boolean fromServer, CoreError error) {
        // Failed or empty user lookups are ignored, leaving existing icons unchanged.
        if (error != null || userInfo == null) {
            LogHelper.logVerbose("MessageHistoryPresenter", "onRequestDetailUserInfo:error");
            return;
        }
        try {
            List<BaseTemplateMessage> messages = getView().getMessagesList();
            if (FP.size(messages) > 0) {
                int position = 0;
                for (BaseTemplateMessage m : messages) {
                    // Only messages without an icon whose icon UID matches this user are filled
                    // in, and each changed row is redrawn at its list position.
                    if (FP.length(m.messageIcon) <= 0) {
                        if (uid == NumberParser.parseLong(m.messageIconUid)) {
                            m.messageIcon = userInfo.iconUrl;
                            getView().getAdapter().notifyItemChanged(position);
                        }
                    }
                    position++;
                }
            }
        } catch (Throwable e) {
            LogHelper.logError("MessageHistoryPresenter", e);
        }
    }

}
