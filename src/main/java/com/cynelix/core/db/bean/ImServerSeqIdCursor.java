/*
 * Writes ImServerSeqId rows. put uses the entity's myUid as the row key and stores seqId and
 * seqIdEx in one native call. The column ids come from ImServerSeqId_.
 */
package com.cynelix.core.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ImServerSeqIdCursor extends Cursor<ImServerSeqId> {
    private static final ImServerSeqId_.ImServerSeqIdIdGetter idGetter = ImServerSeqId_.__ID_GETTER;
    private static final int seqIdColumn = ImServerSeqId_.seqId.id;
    private static final int seqIdExColumn = ImServerSeqId_.seqIdEx.id;

    public ImServerSeqIdCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImServerSeqId_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImServerSeqId entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ImServerSeqId entity) {
        long myUid = entity.getMyUid();
        long seqId = entity.getSeqId();
        long seqIdEx = entity.getSeqIdEx();

        // collect004000 carries four long slots. Only two are used here, and the trailing zero
        // column ids leave the rest empty. Flag 3 both starts and completes the put in this single
        // call, and myUid is passed as the key.
        long entityId = Cursor.collect004000(
                cursor, myUid,
                3,
                seqIdColumn, seqId,
                seqIdExColumn, seqIdEx,
                0, 0, 0, 0);
        // The id returned by the store is written back into myUid, the entity's id field.
        entity.myUid = entityId;
        return entityId;
    }


    @Internal
    static final class ImServerSeqIdCursorFactory implements CursorFactory<ImServerSeqId> {
        @Override
        public Cursor<ImServerSeqId> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ImServerSeqIdCursor(tx, cursorHandle, boxStore);
        }
    }
}
