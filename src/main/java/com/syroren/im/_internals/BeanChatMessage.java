/*
 * Maps a chat message to and from one row of a chat_message_N table, where N comes from the chat's
 * hash. fromMessage flattens a Message into strings: ids through IDFactory, state, push content,
 * store strategy, and the kv map as JSON text. toMessage rebuilds the Message from those strings.
 * Content has two columns: fromMessage writes an empty content and puts the encoded content in
 * new_content. toMessage reads new_content when it is non-empty and otherwise decodes the content
 * column as string content. The FIELD_ names double as column names in queries built elsewhere in
 * this package.
 */
package com.syroren.im._internals;

import android.text.TextUtils;

import com.syroren.im._internals.chatsvc.IdentifiableHelper;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.model.chat.Content;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.PushContent;
import com.syroren.im.model.chat.states.StateFactory;
import com.syroren.im.model.chat.store.MessageStoreStrategy;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BeanChatMessage implements Serializable {
    private final static String TAG = "BeanChatMessage";

    final static String FIELD_ID                = "id";
    final static String FIELD_SENDER            = "sender";
    final static String FIELD_RECEIVER          = "receiver";
    final static String FIELD_TIMESTAMP         = "timestamp";
    final static String FIELD_STATE             = "state";
    final static String FIELD_APP_EXTRA         = "app_extra";
    final static String FIELD_KV_EXTRA          = "kv_extra";
    final static String FIELD_PUSH_CONTENT      = "push_content";
    final static String FIELD_CONTENT_TYPE      = "content_type";
    final static String FIELD_CONTENT           = "content";
    final static String FIELD_NEW_CONTENT       = "new_content";
    final static String FIELD_IS_LAST_MESSAGE   = "is_last_message"; //是否为最后一条消息
    final static String FIELD_DELETED           = "deleted";
    final static String FILED_STORE_STRATEGY    = "store_strategy";
    final static String FIELD_MSG_ID            = "msg_id";

    @DatabaseField(canBeNull = false, columnName = FIELD_SENDER, dataType = DataType.STRING, index = true)
    String sender;

    @DatabaseField(canBeNull = false, columnName = FIELD_RECEIVER, dataType = DataType.STRING, index = true)
    String receiver;

    /**
     * The primary key holds the message uuid, as fromMessage passes message.getUuid() here.
     */
    @DatabaseField(columnName = FIELD_ID, dataType = DataType.STRING, id = true)
    String id;

    @DatabaseField(canBeNull = false, columnName = FIELD_TIMESTAMP, dataType = DataType.LONG)
    long timestamp;

    @DatabaseField(canBeNull = false, columnName = FIELD_STATE, dataType = DataType.STRING)
    String state;

    @DatabaseField(canBeNull = false, columnName = FIELD_APP_EXTRA, dataType = DataType.STRING, defaultValue = "")
    String appExtra;

    @DatabaseField(canBeNull = false, columnName = FIELD_KV_EXTRA, dataType = DataType.STRING, defaultValue = "")
    String kvExtra;

    @DatabaseField(canBeNull = false, columnName = FIELD_PUSH_CONTENT, dataType = DataType.STRING, defaultValue = "")
    String pushContent;

    @DatabaseField(canBeNull = false, columnName = FIELD_CONTENT_TYPE, dataType = DataType.INTEGER)
    int contentType;

    @DatabaseField(canBeNull = false, columnName = FIELD_CONTENT, dataType = DataType.STRING)
    String content;

    @DatabaseField(canBeNull = false, columnName = FIELD_NEW_CONTENT, dataType = DataType.STRING, defaultValue = "")
    String newContent;

    /**
     * fromMessage fills this from the store strategy's isLastMessage(), and ActUpdateChatLatestMsg
     * only considers rows where it is true.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_IS_LAST_MESSAGE, dataType = DataType.BOOLEAN, defaultValue = "true")
    boolean isLastMessage;

    @DatabaseField(canBeNull = false, columnName = FIELD_DELETED, dataType = DataType.BOOLEAN)
    boolean deleted;

    @DatabaseField(canBeNull = false, columnName = FILED_STORE_STRATEGY, dataType = DataType.STRING, defaultValue = "")
    String storeStrategy;

    /**
     * Indexed because latest-message queries sort on it; fromMessage builds it from the stored
     * timestamp and the uuid.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_MSG_ID, dataType = DataType.STRING, index = true)
    String msgId;

    public BeanChatMessage() {
    }

    private BeanChatMessage(String id,
                            String sender, String receiver,
                            long timestamp, String state,
                            String appExtra, String kvExtra,
                            String pushContent, int contentType,
                            String content, String newContent,
                            boolean isLastMessage,
                            String storeStrategy, String msgId) {
        this.id = id;
        this.sender = sender;
        this.receiver = receiver;
        this.timestamp = timestamp;
        this.state = state;
        this.appExtra = appExtra;
        this.kvExtra = kvExtra;
        this.pushContent = pushContent;
        this.contentType = contentType;
        this.content = content;
        this.newContent = newContent;
        this.isLastMessage = isLastMessage;
        this.storeStrategy = storeStrategy;
        this.msgId = msgId;
    }

    /**
     * The table index comes from IdentifiableHelper.hash, so every message of one chat lands in
     * the same numbered table.
     */
    static DatabaseTableConfig<BeanChatMessage> chatMessageTableConfig(Identifiable chat) {
        return chatMessageTableConfig(IdentifiableHelper.hash(chat));
    }

    static DatabaseTableConfig<BeanChatMessage> chatMessageTableConfig(int tableIndex) {
        DatabaseTableConfig<BeanChatMessage> config = new DatabaseTableConfig<>();
        // The index is appended as plain text, for example 7 gives chat_message_7.
        config.setTableName("chat_message_" + tableIndex);
        config.setDataClass(BeanChatMessage.class);
        return config;
    }

    @Override
    public String toString() {
        return "BeanChatMessage{" + "id='" + id + '\'' + '}';
    }

    /**
     * Each stored string is handed to the matching factory, so the column formats must stay in
     * step with the makeString calls in fromMessage.
     */
    static Message toMessage(BeanChatMessage bean) {
        Message message = new Message();

        message.setUuid(bean.id);
        message.setTimestamp(bean.timestamp);

        message.setSender(IDFactory.makeId(bean.sender));
        message.setReceiver(IDFactory.makeId(bean.receiver));

        message.setState(StateFactory.makeState(bean.state));
        message.setPushContent(PushContent.makeContent(bean.pushContent));
        message.setStoreStrategy(MessageStoreStrategy.makeContent(bean.storeStrategy));

        // A row written by fromMessage has content "" and the encoded content in new_content, so
        // it takes the second branch; only rows with an empty new_content use the plain content
        // column.
        if (TextUtils.isEmpty(bean.newContent)) {
            message.setContent(Content.makeStringContent(bean.contentType, bean.content));
        } else {
            message.setContent(Content.makeContent(bean.contentType, bean.newContent));
        }

        message.setAppExtra(bean.appExtra);

        // kv_extra holds a flat JSON object whose values are read as strings into a map sized to
        // the key count.
        if (!TextUtils.isEmpty(bean.kvExtra)) {
            try {
                JSONObject object = new JSONObject(bean.kvExtra);
                Map<String, String> kvMap = new HashMap<>(object.length());
                Iterator<String> it = object.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    kvMap.put(key, object.getString(key));
                }
                message.setKvExtra(kvMap);
            } catch (JSONException e) {
                Log.e(TAG, Trace.method("toMessage")
                    .info("kvExtra", bean.kvExtra)
                    .info("parse error", e.getMessage()));
            }
        } else {
            // An empty column gives an empty immutable map rather than leaving the map unset.
            message.setKvExtra(Collections.emptyMap());
        }

        return message;
    }

    /**
     * The list keeps the order of the input rows and skips null conversions.
     */
    static List<Message> toMessages(List<BeanChatMessage> beans) {
        List<Message> messages = new ArrayList<>();
        for (BeanChatMessage bean : beans) {
            Message message = toMessage(bean);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    static BeanChatMessage fromMessage(Message message) {
        // A timestamp of zero or below is replaced by the current time, and the same value feeds
        // msgId so both columns agree.
        long timestamp = message.getTimestamp() < 1 ? System.currentTimeMillis() : message.getTimestamp();

        String kvExtra = "";
        // A null or empty map is stored as "", which toMessage turns back into an empty map.
        if (message.getKvExtra() != null && message.getKvExtra().size() > 0) {
            JSONObject kvObject = new JSONObject(message.getKvExtra());
            kvExtra = kvObject.toString();
        }

        // The content argument is always "" here and the encoded content goes to newContent.
        // getStoreStrategy() is dereferenced, so the message needs a store strategy.
        return new BeanChatMessage(
            message.getUuid(),
            IDFactory.makeString(message.getSender()),
            IDFactory.makeString(message.getReceiver()),
            timestamp,
            StateFactory.makeString(message.getState()),
            message.getAppExtra() == null ? "" : message.getAppExtra(),
            kvExtra,
            PushContent.makeString(message.getPushContent()),
            Content.getDataType(message.getContent()),
            "",
            Content.makeString(message.getContent()),
            message.getStoreStrategy().isLastMessage(),
            MessageStoreStrategy.makeString(message.getStoreStrategy()),
            ChatUtils.getMsgId(timestamp, message.getUuid()));
    }
}
