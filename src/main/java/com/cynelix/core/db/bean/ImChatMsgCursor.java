/*
 * Writes ImChatMsg rows into ObjectBox. put casts the object and calls putEntity. putEntity first
 * stores any pending UserInfo targets of the two ToOne links, then spreads the properties over two
 * native collect313311 calls; the second call carries the key and returns the row id. Property ids
 * are cached statically from ImChatMsg_. The converters are per-cursor instances that turn the two
 * enums into ints and the map into a String.
 */
package com.cynelix.core.db.bean;

import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.im.ImMsgState;
import com.cynelix.core.user.bean.UserInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Map;

public final class ImChatMsgCursor extends Cursor {
    private static final ImChatMsg_.IdGetterImpl idGetter = ImChatMsg_.__ID_GETTER;
    private final static int isSendProp = ImChatMsg_.isSend.id;
    private final static int peerUidProp = ImChatMsg_.peerUid.id;
    private final static int myUidProp = ImChatMsg_.myUid.id;
    private final static int msgTextProp = ImChatMsg_.msgText.id;
    private final static int chatTextTypeProp = ImChatMsg_.chatTextType.id;
    private final static int sendTimeProp = ImChatMsg_.sendTime.id;
    private final static int msgStateProp = ImChatMsg_.msgState.id;
    private final static int msgTypeProp = ImChatMsg_.msgType.id;
    private final static int prepareProgressProp = ImChatMsg_.prepareProgress.id;
    private final static int clientGuidProp = ImChatMsg_.clientGuid.id;
    private final static int serverSeqIdProp = ImChatMsg_.serverSeqId.id;
    private final static int serverSeqIdExProp = ImChatMsg_.serverSeqIdEx.id;
    private final static int paramProp = ImChatMsg_.param.id;
    private final static int uuidProp = ImChatMsg_.uuid.id;
    private final static int extMsgProp = ImChatMsg_.extMsg.id;
    private final static int localSessionProp = ImChatMsg_.localSession.id;
    /**
     * Created per cursor instance; used only for non-null values in putEntity.
     */
    private final ImMsgState.Converter msgStateConverter = new ImMsgState.Converter();
    private final ImMsgType.ImMsgTypeConverter msgTypeConverter = new ImMsgType.ImMsgTypeConverter();
    private final Converters.MapIntString2StringConverter extMsgConverter = new Converters.MapIntString2StringConverter();

    // Puts the given entity.
    @Override
    public long put(Object entity) {
        return putEntity((ImChatMsg) entity);
    }

    // Reads the id of the given entity.
    @Override
    public long getId(Object entity) {
        return getIdOf((ImChatMsg) entity);
    }

    public ImChatMsgCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ImChatMsg_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<ImChatMsg> {
        @Override
        public Cursor<ImChatMsg> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ImChatMsgCursor(tx, rawCursor, boxStore);
        }
    }

    public final long getIdOf(ImChatMsg entity) {
        return idGetter.readId(entity);
    }

    /**
     * Puts pending relation targets, then writes the entity's properties in two native calls;
     * the second call assigns the id, which is stored on the entity.
     *
     * @return the assigned id
     */
    public final long putEntity(ImChatMsg entity) {
        {
            // A target object that is new or changed is put first, through a UserInfo cursor in
            // the same transaction, so the link's uid is known before the message row is written.
            // The finally block closes that cursor even when the put throws. The myUserInfo block
            // below follows the same steps.
            ToOne<UserInfo> peerUserInfo__toOne = entity.peerUserInfo;
            if (peerUserInfo__toOne != null && peerUserInfo__toOne.internalRequiresPutTarget()) {
                Cursor<UserInfo> targetCursor = getRelationTargetCursor(UserInfo.class);
                try {
                    peerUserInfo__toOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<UserInfo> myUserInfo__toOne = entity.myUserInfo;
            if (myUserInfo__toOne != null && myUserInfo__toOne.internalRequiresPutTarget()) {
                Cursor<UserInfo> targetCursor = getRelationTargetCursor(UserInfo.class);
                try {
                    myUserInfo__toOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String msgText = entity.msgText;
        // A null reference field gets property id 0, which tells the native call to skip that
        // slot. For example, a null msgState gives id 0 and value 0, and its converter is not
        // called.
        int __id9 = msgText != null ? msgTextProp : 0;
        String uuid = entity.uuid;
        int __id19 = uuid != null ? uuidProp : 0;
        Map<Integer, String> extMsg = entity.extMsg;
        int __id15 = extMsg != null ? extMsgProp : 0;
        ImMsgState msgState = entity.msgState;
        int __id8 = msgState != null ? msgStateProp : 0;
        ImMsgType msgType = entity.msgType;
        int __id16 = msgType != null ? msgTypeProp : 0;

        // First part of the put, with key 0 and flag 1. It carries msgText, uuid and the converted
        // extMsg in the object slots, sendTime, clientGuid and serverSeqId as longs, msgState,
        // msgType and param as ints, and prepareProgress as the float. The fourth object slot and
        // the last pair are unused.
        collect313311(cursor, 0, 1, __id9, msgText, __id19, uuid, __id15, __id15 != 0 ? extMsgConverter.convertToDatabaseValue(extMsg) : null, 0, null,
                sendTimeProp, entity.sendTime,
                clientGuidProp, entity.clientGuid,
                serverSeqIdProp, entity.serverSeqId,
                __id8, __id8 != 0 ? msgStateConverter.convertToDatabaseValue(msgState) : 0,
                __id16, __id16 != 0 ? msgTypeConverter.convertToDatabaseValue(msgType) : 0,
                paramProp, entity.param,
                prepareProgressProp, entity.prepareProgress,
                0, 0);

        long pk = entity.seqId;
        // Second and completing part, with flag 2, carrying seqId as the key plus the remaining
        // longs and ints. isSend is written as 1 or 0, and the byte chatTextType is widened into
        // an int slot.
        long rowId =  collect313311(cursor, pk, 2, 0, null, 0, null, 0, null, 0, null,
                serverSeqIdExProp, entity.serverSeqIdEx,
                peerUidProp, entity.peerUid,
                myUidProp, entity.myUid,
                localSessionProp, entity.localSession,
                chatTextTypeProp, entity.chatTextType,
                isSendProp, entity.isSend ? 1 : 0,
                0, 0,
                0, 0
        );

        // seqId is replaced by the id the store used, so the object matches its row. Any later
        // setSeqId call changes which row a put targets.
        entity.seqId = rowId;
        attachBoxStore(entity);
        return rowId;
    }

	/**
	 * Gives the stored entity the cursor's BoxStore so its ToOne links can load targets after the
	 * put.
	 */
	private void attachBoxStore(ImChatMsg entity) {
		entity.__boxStore = boxStoreForEntities;
    }
}
