/*
 * Writes ImContacts entities into the ObjectBox store. put first saves any pending UserInfo and
 * ImChatMsg relation targets through their own cursors. It then packs the scalar fields into the
 * column/value slots of two chained native collect calls, and stores the returned id back on the
 * entity. Column ids are read from the ImContacts_ metadata, so the two classes must agree on
 * every property id.
 */
package com.cynelix.core.db.bean;

import com.cynelix.core.im.ImOnlineState;
import com.cynelix.core.user.bean.UserInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ImContactsCursor extends Cursor<ImContacts> {
    private static final ImContacts_.ImContactsIdGetter idGetter = ImContacts_.__ID_GETTER;
    private static final int ownerUidColumn = ImContacts_.ownerUid.id;
    private static final int uidColumn = ImContacts_.uid.id;
    private static final int latestMsgSeqIdColumn = ImContacts_.latestMsgSeqId.id;
    private static final int latestMsgSendTimeColumn = ImContacts_.latestMsgSendTime.id;
    private static final int onlineStateColumn = ImContacts_.onlineState.id;
    private static final int notReadMsgCountColumn = ImContacts_.notReadMsgCount.id;

    /**
     * Each cursor owns its own converter, and it is only called when onlineState is non-null.
     */
    private final ImOnlineState.Converter onlineStateConverter = new ImOnlineState.Converter();

    public ImContactsCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, ImContacts_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImContacts entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ImContacts entity) {
        ToOne<UserInfo> toOne = entity.userInfo;
        // A relation target is put before this row's columns are read, so a newly created UserInfo
        // has its id before uid is read below.
        if (null != toOne && toOne.internalRequiresPutTarget()) {
            Cursor<UserInfo> cursor = getRelationTargetCursor(UserInfo.class);
            try {
                toOne.internalPutTarget(cursor);
            } finally {
                // The relation cursor is closed in finally, so it is released even if putting the
                // target throws.
                cursor.close();
            }
        }
        ToOne<ImChatMsg> toOne2 = entity.latestChatMsg;
        if (null != toOne2 && toOne2.internalRequiresPutTarget()) {
            // ImChatMsg targets are handled the same way as UserInfo, before latestMsgSeqId is
            // read.
            Cursor<ImChatMsg> cursor = getRelationTargetCursor(ImChatMsg.class);
            try {
                toOne2.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }

        long ownerUid = entity.ownerUid;
        long uid = entity.uid;
        ImOnlineState onlineState = entity.onlineState;
        // a null state is written with column id 0, i.e. skipped
        int onlineStateIndex = 0;
        if (onlineState != null) {
            onlineStateIndex = onlineStateColumn;
        }
        int notReadMsgCount = entity.notReadMsgCount;

        long latestMsgSeqId = entity.latestMsgSeqId;
        long latestMsgSendTime = entity.latestMsgSendTime;

        // collect313311 offers slots for 3 strings, 1 byte array, 3 longs, 3 ints, 1 float and 1
        // double, and a column id of 0 leaves a slot unused. This entity has four longs (ownerUid,
        // latestMsgSendTime, uid, latestMsgSeqId) but only three long slots, so the put is split.
        // This first call has key 0 and flag 1, which starts a multi-call put.
        Cursor.collect313311(cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, ownerUidColumn, ownerUid, latestMsgSendTimeColumn, latestMsgSendTime, uidColumn, uid, onlineStateIndex, onlineStateIndex != 0 ? onlineStateConverter.convertToDatabaseValue(onlineState) : 0, notReadMsgCountColumn, notReadMsgCount, 0, 0, 0, 0.0F, 0, 0.0);
        // Flag 2 completes the put begun above, with the fourth long in the first long slot.
        // Passing entity.id lets the store decide between insert and update, and the id it returns
        // is the row's final id.
        long entityId = Cursor.collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, latestMsgSeqIdColumn, latestMsgSeqId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = entityId;
        // Setting __boxStore lets the entity's ToOne relations resolve their targets against this
        // store after the put.
        attachEntity(entity);
        return entityId;
    }

    private void attachEntity(ImContacts entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class ImContactsCursorFactory implements CursorFactory<ImContacts> {
        @Override
        public Cursor<ImContacts> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ImContactsCursor(tx, cursorHandle, boxStore);
        }
    }
}
