/*
 * Holds four flags that describe how a message is stored. Its setters return the instance so calls
 * can be chained. makeString and makeContent use the same four JSON keys, so a strategy written by
 * one is read back by the other. A null strategy becomes an empty string and comes back as null.
 */
package com.syroren.im.model.chat.store;

import android.text.TextUtils;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageStoreStrategy {

    private static final String TAG = "MessageStoreStrategy";

    /**
     * Java's default makes this false, while the other three flags start true.
     */
    private boolean isRemoteHistoryMessage;// 是否是拉取远程历史消息
    private boolean isLocalHistoryMessage = true;// 是否是拉取本地历史消息,默认 true
    private boolean isLastMessage = true;// 是否更新会话最后一条消息,默认 true
    private boolean isUnreadCount = true;// 是否增加会话未读消息,默认 true



    private static final String FIELD_IS_REMOTE_HISTORY_MESSAGE = "isRemoteHistoryMessage";
    private static final String FIELD_IS_LOCAL_HISTORY_MESSAGE = "isLocalHistoryMessage";
    private static final String FIELD_IS_LAST_MESSAGE = "isLastMessage";
    private static final String FIELD_IS_UNREAD_COUNT = "isUnreadCount";

    /**
     * Keeps the field defaults: remote false, and local, last-message and unread all true.
     */
    public MessageStoreStrategy(){

    }

    public MessageStoreStrategy(boolean isRemoteHistoryMessage, boolean isLocalHistoryMessage, boolean isLastMessage, boolean isUnreadCount){
        this.isRemoteHistoryMessage = isRemoteHistoryMessage;
        this.isLocalHistoryMessage = isLocalHistoryMessage;
        this.isLastMessage = isLastMessage;
        this.isUnreadCount = isUnreadCount;
    }

    public boolean isRemoteHistoryMessage() {
        return isRemoteHistoryMessage;
    }

    /**
     * Returns this for chaining, e.g. new
     * MessageStoreStrategy().setLastMessage(false).setUnreadCount(false) leaves remote false and
     * local true.
     */
    public MessageStoreStrategy setRemoteHistoryMessage(boolean remoteHistoryMessage) {
        isRemoteHistoryMessage = remoteHistoryMessage;
        return this;
    }

    public boolean isLocalHistoryMessage() {
        return isLocalHistoryMessage;
    }

    public MessageStoreStrategy setLocalHistoryMessage(boolean localHistoryMessage) {
        isLocalHistoryMessage = localHistoryMessage;
        return this;
    }

    public boolean isLastMessage() {
        return isLastMessage;
    }

    public MessageStoreStrategy setLastMessage(boolean lastMessage) {
        isLastMessage = lastMessage;
        return this;
    }

    public boolean isUnreadCount() {
        return isUnreadCount;
    }

    public MessageStoreStrategy setUnreadCount(boolean unreadCount) {
        isUnreadCount = unreadCount;
        return this;
    }

    /**
     * 将 strategy 类型转换为 json
     *
     * @param strategy store strategy
     * @return String
     */
    public static String makeString(MessageStoreStrategy strategy) {

        // The empty string used for null is also what makeContent treats as "no strategy", so null
        // survives the round trip.
        if(strategy == null){
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FIELD_IS_REMOTE_HISTORY_MESSAGE, strategy.isRemoteHistoryMessage());
            jsonObject.put(FIELD_IS_LOCAL_HISTORY_MESSAGE, strategy.isLocalHistoryMessage());
            jsonObject.put(FIELD_IS_LAST_MESSAGE, strategy.isLastMessage());
            jsonObject.put(FIELD_IS_UNREAD_COUNT, strategy.isUnreadCount());

            // For a default strategy the object has isRemoteHistoryMessage false and the other
            // three keys true.
            return jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, Trace.method("makeString")
                    .info("store strategy to json error", e.getMessage()));
        }
        // Reached only when put throws, and the caller then gets the same empty string as for a
        // null strategy.
        return "";
    }

    /**
     * 将 json 转换成 strategy 类型
     * @param json strategy json
     * @return MessageStoreStrategy
     */
    public static MessageStoreStrategy makeContent(String json) {

        // TextUtils.isEmpty is true for both null and "".
        if(TextUtils.isEmpty(json)){
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean needs every key present. A missing key throws JSONException, so the
            // result is null rather than a strategy filled with defaults.
            return new MessageStoreStrategy(jsonObject.getBoolean(FIELD_IS_REMOTE_HISTORY_MESSAGE),
                    jsonObject.getBoolean(FIELD_IS_LOCAL_HISTORY_MESSAGE),
                    jsonObject.getBoolean(FIELD_IS_LAST_MESSAGE),
                    jsonObject.getBoolean(FIELD_IS_UNREAD_COUNT));
        } catch (JSONException e) {
            // Malformed JSON text from the JSONObject constructor lands here as well.
            Log.e(TAG, Trace.method("makeContent")
                    .info("json to store strategy error", e.getMessage()));
        }
        return null;
    }

    @Override
    public String toString() {
        return "MessageStoreStrategy{"
                + "isRemoteHistoryMessage=" + isRemoteHistoryMessage
                + ", isLocalHistoryMessage=" + isLocalHistoryMessage
                + ", isLastMessage=" + isLastMessage
                + ", isUnreadCount=" + isUnreadCount
                + '}';
    }
}
