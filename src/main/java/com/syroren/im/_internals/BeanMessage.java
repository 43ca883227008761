/*
 * Stores codec-encoded messages as rows of key, codec type name, content text, timestamp and
 * deleted flag. The same row class backs one conversation_<id> table per conversation and a single
 * pending_chat_messages table, chosen by the two config builders. The static codecs registry turns
 * a Message into a DBMessageData pair of key and content and reports its type name. Reading passes
 * the stored type name and pair back to the registry to decode. Conversions that decode to null
 * are dropped from lists.
 */
package com.syroren.im._internals;

import androidx.annotation.Nullable;

import com.syroren.im._internals.shared.CodecManager;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BeanMessage implements Serializable {
    /**
     * Encodes Message into DBMessageData, names its type, and decodes by that stored type name.
     */
    public static final CodecManager<String, DBMessageData, Message> codecs = new CodecManager<>();

    /**
     * Carries the key and content text between a codec and a row in both directions.
     */
    public static class DBMessageData {
        public final String key;
        public final String content;

        public DBMessageData(String key, String content) {
            this.key = key;
            this.content = content;
        }

        @Override
        public String toString() {
            return "DBMessageData{" + key + ", " + content + "}";
        }
    }

    static final String FieldKey = "key";
    static final String FieldType = "type";
    static final String FieldContent = "content";
    static final String FieldTimestamp = "ts";
    static final String FieldDelFlag = "deleted";

    /**
     * The key column is the primary key and comes from the codec's output, not from the message
     * directly.
     */
    @DatabaseField(columnName = FieldKey, id = true, dataType = DataType.STRING)
    String key;

    @DatabaseField(canBeNull = false, columnName = FieldType, dataType = DataType.STRING)
    String type;

    @DatabaseField(canBeNull = false, columnName = FieldContent, dataType = DataType.STRING)
    String content;

    @DatabaseField(canBeNull = false, columnName = FieldTimestamp, dataType = DataType.LONG)
    long ts;

    @DatabaseField(canBeNull = false, columnName = FieldDelFlag, dataType = DataType.BOOLEAN)
    boolean deleted;

    public BeanMessage() {
    }

    /**
     * A null timestamp leaves ts at 0, and deleted is never set here, so new rows start with
     * deleted false.
     */
    private BeanMessage(String key, String type, String content, @Nullable Long msgTimestamp) {
        this.content = content;
        this.key = key;
        this.type = type;
        if (msgTimestamp != null) {
            this.ts = msgTimestamp;
        }
    }

    static DatabaseTableConfig<BeanMessage> conversationConfig(Identifiable conversation) {
        DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
        // The id string is appended directly to the table name, so each conversation gets its own
        // table.
        config.setTableName("conversation_" + IDFactory.makeString(conversation));
        config.setDataClass(BeanMessage.class);
        return config;
    }

    static DatabaseTableConfig<BeanMessage> pendingConfig() {
        DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
        config.setTableName("pending_chat_messages");
        config.setDataClass(BeanMessage.class);
        return config;
    }

    @Override
    public String toString() {
        return "BeanMessage{" + key + ", " + type + ", " + content + "}";
    }

    static Message toMessage(BeanMessage ormMsg) {
        DBMessageData msgData = new DBMessageData(ormMsg.key, ormMsg.content);
        // The stored type name selects the codec; a null result is dropped by toMessages.
        return codecs.decode(ormMsg.type, msgData);
    }

    static List<Message> toMessages(List<BeanMessage> ormMsgs) {
        List<Message> msgs = new ArrayList<>();
        for (BeanMessage ormMsg : ormMsgs) {
            Message msg = toMessage(ormMsg);
            if (msg != null) {
                msgs.add(msg);
            }
        }
        return msgs;
    }

    static List<BeanMessage> fromMessages(List<Message> msgs) {
        List<BeanMessage> ormMsgs = new ArrayList<>();
        for (Message msg : msgs) {
            // Each message is stamped with the current time at the moment it is converted, so
            // messages in one batch may get different ts values.
            BeanMessage ormMsg = fromMessage(msg, System.currentTimeMillis());
            ormMsgs.add(ormMsg);
        }
        return ormMsgs;
    }

    static BeanMessage fromMessage(Message msg, @Nullable Long msgTimestamp) {
        // The codec produces the key and content, and getDataType supplies the type name that
        // toMessage will later use to pick the decoder.
        DBMessageData msgData = codecs.encode(msg);
        String type = codecs.getDataType(msg);
        return new BeanMessage(msgData.key, type, msgData.content, msgTimestamp);
    }
}
