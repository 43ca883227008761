/*
 * Stores one row per chat in conversation_indexes, keyed by the target id string, and converts
 * between that row and Chat. The latest message is kept as text through the shared static codecs
 * registry: it is encoded from the Message and decoded with the chat_latest_message type name.
 * Tags are kept as JSON array text, and toConversation rebuilds them into an ordered set. A null
 * latest message is written as an empty string and read back as null, so a chat without a message
 * survives the round trip. Rows without a name cannot be turned back into chats and are dropped
 * from list conversion.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im._internals.shared.CodecManager;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

@DatabaseTable(tableName = "conversation_indexes")
public class BeanConversation implements Serializable {
    private static final String TAG = "BeanConversation";

    /**
     * One registry shared by every conversion here; how latest_msg is encoded depends on the
     * codecs registered in it.
     */
    public static final CodecManager<String, String, Message> codecs = new CodecManager<>();
    static final String CODEC_TYPE_NAME = "chat_latest_message";

    static final String FieldName = "name";
    static final String FieldExtra = "extra";
    @SuppressWarnings("unused")
    static final String FIELD_UNREAD_NUM = "unread_num";
    static final String FIELD_LATEST_MSG = "latest_msg";
    @SuppressWarnings("unused")
    static final String FIELD_TIMESTAMP = "timestamp";
    @SuppressWarnings("unused")
    static final String FIELD_PRIORITY = "priority";
    @SuppressWarnings("unused")
    static final String FIELD_TAGS = "tags";

    /**
     * The primary key is the target id string, so update and lookup are by chat target.
     */
    @DatabaseField(columnName = FieldName, id = true, unique = true)
    String name;

    @DatabaseField(columnName = FieldExtra)
    String extra;

    @DatabaseField(columnName = FIELD_UNREAD_NUM, dataType = DataType.LONG)
    long unreadNum;

    @DatabaseField(columnName = FIELD_LATEST_MSG, defaultValue = "", dataType = DataType.STRING)
    String latestMsg;

    @DatabaseField(columnName = FIELD_TIMESTAMP, dataType = DataType.LONG)
    long timestamp;

    @DatabaseField(columnName = FIELD_PRIORITY, dataType = DataType.INTEGER)
    int priority;

    @DatabaseField(columnName = FIELD_TAGS, dataType = DataType.STRING)
    String tags;

    public BeanConversation() {
    }

    public BeanConversation(@NonNull String name,
                            @Nullable String extra,
                            long unreadNum,
                            @NonNull String latestMsg,
                            long timestamp,
                            int priority,
                            @NonNull String tags) {
        this.name = name;
        this.extra = extra;
        this.unreadNum = unreadNum;
        this.latestMsg = latestMsg;
        this.timestamp = timestamp;
        this.priority = priority;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "BeanConversation{" + name + "}";
    }

    static BeanConversation fromConversation(@NonNull Chat conversation) {
        BeanConversation bean = new BeanConversation();

        bean.name = IDFactory.makeString(conversation.getTarget());
        bean.extra = conversation.getExtra();
        bean.unreadNum = conversation.getUnreadNum();
        if (conversation.getLatestMsg() != null) {
            // encode is given the message itself, while toConversation decodes with the fixed
            // CODEC_TYPE_NAME, so the codec registered under that name must read what encode
            // writes.
            bean.latestMsg = codecs.encode(conversation.getLatestMsg());
        } else {
            bean.latestMsg = "";
        }
        bean.timestamp = conversation.getTimestamp();
        bean.priority = conversation.getPriority();
        // Tags become JSON array text, for example tags a and b become ["a","b"].
        bean.tags = new JSONArray(conversation.getTags()).toString();

        return bean;
    }

    static Chat toConversation(@NonNull BeanConversation bean) {
        // A row without a name yields null after a warning, and toConversations skips it.
        if (bean.name == null) {
            Log.w(TAG, "chat name is null");
            return null;
        }

        Identifiable sender = IDFactory.makeId(bean.name);

        Message latestMessage = null;
        // Only non-empty text is decoded, so the "" written for a missing message gives a null
        // latest message.
        if (bean.latestMsg != null && bean.latestMsg.length() > 0) {
            latestMessage = codecs.decode(CODEC_TYPE_NAME, bean.latestMsg);
        }

        JSONArray array;
        try {
            array = new JSONArray(bean.tags);
        } catch (JSONException e) {
            Log.e(TAG, Trace.method("toConversation").info("toArray error", e.getMessage()));
            array = new JSONArray();
        }

        // The linked set keeps array order and drops repeats, for example ["a","b","a"] gives a,
        // b.
        Set<String> tags = new LinkedHashSet<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            try {
                tags.add(array.getString(i));
            } catch (JSONException e) {
                Log.e(TAG, Trace.method("toConversation").info("getString error", e.getMessage()));
            }
        }

        return ChatUtils.newChat(sender, bean.extra, bean.unreadNum,
            latestMessage, bean.timestamp, bean.priority, tags);
    }

    static List<BeanConversation> fromConversations(@NonNull List<Chat> conversations) {
        List<BeanConversation> beans = new ArrayList<>();
        for (Chat conversation : conversations) {
            BeanConversation bean = fromConversation(conversation);
            beans.add(bean);
        }
        return beans;
    }

    static List<Chat> toConversations(@NonNull List<BeanConversation> beans) {
        List<Chat> conversations = new ArrayList<>();
        for (BeanConversation bean : beans) {
            // Beans whose conversion returns null are left out; the chat that is added comes from
            // a second conversion call.
            if (toConversation(bean) != null) {
                conversations.add(toConversation(bean));
            }
        }
        return conversations;
    }
}
