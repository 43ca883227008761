/*
 * Static ObjectBox metadata for ImChatMsg: names, entity id 4, seventeen property descriptors, two
 * relation descriptors linking to UserInfo, the cursor factory and the id getter. ImChatMsgCursor
 * takes its property ids and id getter from here. The relations tie each ToOne field of ImChatMsg
 * to the uid property that backs it. Static fields initialize in textual order, so __INSTANCE and
 * the uid properties must stay above the fields that use them.
 */
package com.cynelix.core.db.bean;

import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.im.ImMsgState;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.bean.UserInfo_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Map;

public final class ImChatMsg_ implements EntityInfo<ImChatMsg> {
 
    public static final String __DB_NAME = "ImChatMsg";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ImChatMsg";

    public static final Class<ImChatMsg> __ENTITY_CLASS = ImChatMsg.class;

    public static final CursorFactory<ImChatMsg> __CURSOR_FACTORY = new ImChatMsgCursor.Factory();

    @Internal
    static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

    public static final ImChatMsg_ __INSTANCE = new ImChatMsg_();

    /**
     * Arguments are the ordinal (position in __ALL_PROPERTIES) and then the property id used by
     * the cursor. The two numbers diverge later in the list, so they must not be swapped.
     */
    public static final Property<ImChatMsg> isSend = new Property<>(__INSTANCE, 0, 1, boolean.class, "isSend");

    public static final Property<ImChatMsg> peerUid = new Property<>(__INSTANCE, 1, 2, long.class, "peerUid");

    public static final Property<ImChatMsg> myUid = new Property<>(__INSTANCE, 2, 3, long.class, "myUid");

    public static final Property<ImChatMsg> msgText = new Property<>(__INSTANCE, 3, 4, String.class, "msgText");

    public static final Property<ImChatMsg> chatTextType = new Property<>(__INSTANCE, 4, 5, byte.class, "chatTextType");

    /**
     * The true flag makes seqId the id property; __ID_PROPERTY and IdGetterImpl.readId both point
     * to it.
     */
    public static final Property<ImChatMsg> seqId = new Property<>(__INSTANCE, 5, 6, long.class, "seqId", true, "seqId");

    public static final Property<ImChatMsg> sendTime = new Property<>(__INSTANCE, 6, 7, long.class, "sendTime");

    /**
     * Stored as int through the converter, with ImMsgState as the Java type. This matches the
     * Integer dbType declared on the ImChatMsg field.
     */
    public static final Property<ImChatMsg> msgState = new Property<>(__INSTANCE, 7, 8, int.class, "msgState", false, "msgState", ImMsgState.Converter.class, ImMsgState.class);

    /**
     * Ordinal 8 but property id 15: the cursor sends 15, while the array position is 8.
     */
    public static final Property<ImChatMsg> msgType = new Property<>(__INSTANCE, 8, 15, int.class, "msgType", false, "msgType", ImMsgType.ImMsgTypeConverter.class, ImMsgType.class);

    public static final Property<ImChatMsg> prepareProgress = new Property<>(__INSTANCE, 9, 16, float.class, "prepareProgress");

    public static final Property<ImChatMsg> clientGuid = new Property<>(__INSTANCE, 10, 9, long.class, "clientGuid");

    public static final Property<ImChatMsg> serverSeqId = new Property<>(__INSTANCE, 11, 10, long.class, "serverSeqId");

    public static final Property<ImChatMsg> serverSeqIdEx = new Property<>(__INSTANCE, 12, 11, long.class, "serverSeqIdEx");

    public static final Property<ImChatMsg> param = new Property<>(__INSTANCE, 13, 13, int.class, "param");

    public static final Property<ImChatMsg> uuid = new Property<>(__INSTANCE, 14, 18, String.class, "uuid");

    /**
     * The Map is stored as a String column through MapIntString2StringConverter, which
     * ImChatMsgCursor also applies before writing.
     */
    public static final Property<ImChatMsg> extMsg = new Property<>(__INSTANCE, 15, 14, String.class, "extMsg", false, "extMsg", Converters.MapIntString2StringConverter.class, Map.class);

    public static final Property<ImChatMsg> localSession = new Property<>(__INSTANCE, 16, 17, int.class, "localSession");

    public static final Property<ImChatMsg> __ID_PROPERTY = seqId;

    /**
     * Order must follow the ordinals 0 through 16 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ImChatMsg>[] __ALL_PROPERTIES = new Property[]{
        isSend,
        peerUid,
        myUid,
        msgText,
        chatTextType,
        seqId,
        sendTime,
        msgState,
        msgType,
        prepareProgress,
        clientGuid,
        serverSeqId,
        serverSeqIdEx,
        param,
        uuid,
        extMsg,
        localSession
    };

    /**
     * Links the peerUserInfo ToOne to the peerUid property as its target id, and the getter
     * returns the entity's own ToOne field. The field must stay below peerUid, or it would receive
     * null during static initialization.
     */
    public final static RelationInfo<ImChatMsg,UserInfo> peerUserInfo = new RelationInfo<>(__INSTANCE, UserInfo_.__INSTANCE,
        peerUid,
        new ToOneGetter<ImChatMsg>(){
        @Override
        public ToOne<UserInfo> getToOne(ImChatMsg entity){
            return entity.peerUserInfo;
        }
    });

    /**
     * Same pattern, backed by myUid and returning the myUserInfo field.
     */
    public final static RelationInfo<ImChatMsg,UserInfo> myUserInfo = new RelationInfo<>(__INSTANCE, UserInfo_.__INSTANCE,
        myUid,
        new ToOneGetter<ImChatMsg>(){
        @Override
        public ToOne<UserInfo> getToOne(ImChatMsg entity){
            return entity.myUserInfo;
        }
    });


    public Property<ImChatMsg> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class IdGetterImpl implements IdGetter {

        @Override
        public long getId(Object entity) {
            return readId((ImChatMsg) entity);
        }

        /**
         * The primary key lives in seqId, not in a field named id.
         */
        public long readId(ImChatMsg entity) {
            return entity.seqId;
        }
    }
    
    /**
     * Hard-coded 4, which must stay equal to __ENTITY_ID.
     */
    public int getEntityId(){ return 4; }

    public Class<ImChatMsg> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<ImChatMsg>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ImChatMsg> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ImChatMsg> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Literal must match __ENTITY_NAME and __DB_NAME.
     */
    public String getEntityName() {
        return "ImChatMsg";
    }
}
