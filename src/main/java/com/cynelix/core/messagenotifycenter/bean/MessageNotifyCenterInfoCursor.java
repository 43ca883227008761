package com.cynelix.core.messagenotifycenter.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MessageNotifyCenterInfoCursor extends Cursor<MessageNotifyCenterInfo> {
    @Internal
    static final class MessageNotifyCenterInfoCursorFactory implements CursorFactory<MessageNotifyCenterInfo> {
        @Override
        public Cursor<MessageNotifyCenterInfo> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new MessageNotifyCenterInfoCursor(tx, cursorPtr, boxStore);
        }
    }

    private static final MessageNotifyCenterInfo_.MessageNotifyCenterInfoIdGetter idGetter = MessageNotifyCenterInfo_.__ID_GETTER;

    private final static int classifyIdColumn = MessageNotifyCenterInfo_.classifyId.id;
    private final static int uidColumn = MessageNotifyCenterInfo_.uid.id;
    private final static int templateIdColumn = MessageNotifyCenterInfo_.templateId.id;
    private final static int triggerColumn = MessageNotifyCenterInfo_.trigger.id;
    private final static int messageStatusColumn = MessageNotifyCenterInfo_.messageStatus.id;
    private final static int messageXmlColumn = MessageNotifyCenterInfo_.messageXml.id;
    private final static int messageTimeColumn = MessageNotifyCenterInfo_.messageTime.id;
    private final static int messageNativeDeleteStatusColumn = MessageNotifyCenterInfo_.messageNativeDeleteStatus.id;
    private final static int titleColumn = MessageNotifyCenterInfo_.title.id;
    private final static int reserve1Column = MessageNotifyCenterInfo_.reserve1.id;
    private final static int reserve2Column = MessageNotifyCenterInfo_.reserve2.id;
    private final static int reserve3Column = MessageNotifyCenterInfo_.reserve3.id;

    public MessageNotifyCenterInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageNotifyCenterInfo_.__INSTANCE, boxStore);
    }

    // Cursor's put entry point
    public long a(MessageNotifyCenterInfo entity) {
        return put(entity);
    }

    // Cursor's id entry point
    public long b(MessageNotifyCenterInfo entity) {
        return getId(entity);
    }

    public final long getId(MessageNotifyCenterInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    public final long put(MessageNotifyCenterInfo entity) {
        String messageXml = entity.messageXml;
        int __messageXml = messageXml != null ? messageXmlColumn : 0;
        String title = entity.title;
        int __title = title != null ? titleColumn : 0;
        String reserve1 = entity.reserve1;
        int __reserve1 = reserve1 != null ? reserve1Column : 0;
        String reserve2 = entity.reserve2;
        int __reserve2 = reserve2 != null ? reserve2Column : 0;
        collect400000(cursor, 0, 1, __messageXml, messageXml, __title, title, __reserve1, reserve1,
                __reserve2, reserve2);
        String reserve3 = entity.reserve3;
        int __reserve3 = reserve3 != null ? reserve3Column : 0;
        collect313311(cursor, 0, 0, __reserve3, reserve3, 0, null, 0, null, 0, null,
                classifyIdColumn, entity.classifyId, uidColumn, entity.uid,
                messageTimeColumn, entity.messageTime, templateIdColumn, entity.templateId,
                triggerColumn, entity.trigger, messageStatusColumn, entity.messageStatus, 0, 0, 0, 0);
        long __id = collect004000(cursor, entity.messageId, 2, messageNativeDeleteStatusColumn, entity.messageNativeDeleteStatus, 0, 0, 0, 0, 0, 0);
        entity.messageId = __id;
        return __id;
    }
}
