package com.cynelix.core.messagenotifycenter.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MessageNotifyCenterInfo_ implements EntityInfo<MessageNotifyCenterInfo> {

    public final static String __DB_NAME = "MessageNotifyCenterInfo";

    public final static int __ENTITY_ID = 6;

    public final static String __ENTITY_NAME = "MessageNotifyCenterInfo";

    public final static Class<MessageNotifyCenterInfo> __ENTITY_CLASS = MessageNotifyCenterInfo.class;

    public final static CursorFactory<MessageNotifyCenterInfo> __CURSOR_FACTORY =
            new MessageNotifyCenterInfoCursor.MessageNotifyCenterInfoCursorFactory();
    @Internal
    final static MessageNotifyCenterInfoIdGetter __ID_GETTER =
            new MessageNotifyCenterInfoIdGetter();
    public final static MessageNotifyCenterInfo_ __INSTANCE = new MessageNotifyCenterInfo_();

    public final static Property<MessageNotifyCenterInfo> messageId = new Property<>(__INSTANCE,
            0, 1, long.class, "messageId", true, "messageId");

    public final static Property<MessageNotifyCenterInfo> classifyId = new Property<>(__INSTANCE,
            1, 2, long.class, "classifyId");

    public final static Property<MessageNotifyCenterInfo> uid = new Property<>(__INSTANCE,
            2, 3, long.class, "uid");
    public final static Property<MessageNotifyCenterInfo> templateId = new Property<>(__INSTANCE,
            3, 4, int.class, "templateId");
    public final static Property<MessageNotifyCenterInfo> trigger = new Property<>(__INSTANCE,
            4, 13, int.class, "trigger");
    public final static Property<MessageNotifyCenterInfo> messageStatus = new Property<>(__INSTANCE,
            5, 5, int.class, "messageStatus");
    public final static Property<MessageNotifyCenterInfo> messageXml = new Property<>(__INSTANCE,
            6, 6, String.class, "messageXml");
    public final static Property<MessageNotifyCenterInfo> messageTime = new Property<>(__INSTANCE,
            7, 7, long.class, "messageTime");
    public final static Property<MessageNotifyCenterInfo> messageNativeDeleteStatus = new Property<>(__INSTANCE,
            8, 8, int.class, "messageNativeDeleteStatus");
    public final static Property<MessageNotifyCenterInfo> title = new Property<>(__INSTANCE,
            9, 9, String.class, "title");
    public final static Property<MessageNotifyCenterInfo> reserve1 = new Property<>(__INSTANCE,
            10, 10, String.class, "reserve1");
    public final static Property<MessageNotifyCenterInfo> reserve2 = new Property<>(__INSTANCE,
            11, 11, String.class, "reserve2");
    public final static Property<MessageNotifyCenterInfo> reserve3 = new Property<>(__INSTANCE,
            12, 12, String.class, "reserve3");

    @SuppressWarnings("unchecked")
    public final static Property<MessageNotifyCenterInfo>[] __ALL_PROPERTIES = new Property[]{
            messageId,
            classifyId,
            uid,
            templateId,
            trigger,
            messageStatus,
            messageXml,
            messageTime,
            messageNativeDeleteStatus,
            title,
            reserve1,
            reserve2,
            reserve3
    };

    public final static Property<MessageNotifyCenterInfo> __ID_PROPERTY = messageId;

    @Override
    public Class<MessageNotifyCenterInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MessageNotifyCenterInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageNotifyCenterInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageNotifyCenterInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MessageNotifyCenterInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class MessageNotifyCenterInfoIdGetter implements IdGetter<MessageNotifyCenterInfo> {
        @Override
        public long getId(MessageNotifyCenterInfo object) {
            return object.messageId;
        }
    }
}
