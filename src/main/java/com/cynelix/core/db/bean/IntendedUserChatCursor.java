/*
 * Writes IntendedUserChat rows: the text and three long fields (sender, receiver and receive time)
 * go into the slots of a single native collect call. The resulting id is set back on the entity.
 * Column ids come from IntendedUserChat_.
 */
package com.cynelix.core.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 用户聊天
 */
public final class IntendedUserChatCursor extends Cursor<IntendedUserChat> {
    private static final IntendedUserChat_.IntendedUserChatIdGetter idGetter = IntendedUserChat_.__ID_GETTER;
    private static final int sendUidColumn = IntendedUserChat_.sendUid.id;
    private static final int receiveUidColumn = IntendedUserChat_.receiveUid.id;
    private static final int receiveTimeColumn = IntendedUserChat_.receiveTime.id;
    private static final int textColumn = IntendedUserChat_.text.id;

    public IntendedUserChatCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, IntendedUserChat_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(IntendedUserChat entity) {
        return idGetter.readId(entity);
    }

    @Override
    public final long put(IntendedUserChat entity) {
        long entityId;
        String text = entity.getText();

        // A null text keeps column id 0, so its string slot is skipped and nothing is written for
        // it.
        int textIndex = 0;
        if (null != text) {
            textIndex = textColumn;
        }

        long sendUid = entity.getSendUid();
        long receiveUid = entity.getReceiveUid();
        long receiveTime = entity.getReceiveTime();

        // Only the first string slot and the three long slots are used, and the byte-array, int,
        // float and double slots all get column id 0. Flag 3 completes the put in one call, and
        // the entity's current id is passed as the key.
        entityId = Cursor.collect313311(
                cursor, entity.getId(),
                3,
                textIndex, text,
                0, null,
                0, null,
                0, null,
                sendUidColumn, sendUid,
                receiveUidColumn, receiveUid,
                receiveTimeColumn, receiveTime,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // The id returned by the store is written back on the entity, so a later put of the same
        // object updates that row.
        entity.setId(entityId);
        return entityId;
    }


    @Internal
    static final class IntendedUserChatCursorFactory implements CursorFactory<IntendedUserChat> {
        @Override
        public Cursor<IntendedUserChat> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new IntendedUserChatCursor(tx, cursorHandle, boxStore);
        }
    }
}
