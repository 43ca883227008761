/*
 * ObjectBox cursor that writes ImBuddyInfo rows. put casts the object and delegates to putEntity.
 * putEntity reads the cached property ids, sends the id and both uids to the native store in one
 * collect call, then writes the returned id back onto the entity. The nested Factory builds one
 * cursor per transaction and raw cursor handle, and getIdOf reads the id through the IdGetterImpl
 * shared with ImBuddyInfo_.
 */
package com.cynelix.core.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ImBuddyInfoCursor extends Cursor {
    /**
     * Property ids and the id getter are read once from the ImBuddyInfo_ metadata, so they must
     * match the ids declared there.
     */
    private static final ImBuddyInfo_.IdGetterImpl idGetter = ImBuddyInfo_.__ID_GETTER;
    private final static int ownerUidProp = ImBuddyInfo_.ownerUid.id;
    private final static int uidProp = ImBuddyInfo_.uid.id;

    // Puts the given entity.
    @Override
    public long put(Object entity) {
        return putEntity((ImBuddyInfo) entity);
    }

    // Reads the id of the given entity.
    @Override
    public long getId(Object entity) {
        return getIdOf((ImBuddyInfo) entity);
    }

    public ImBuddyInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ImBuddyInfo_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<ImBuddyInfo> {
        @Override
        public Cursor<ImBuddyInfo> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ImBuddyInfoCursor(tx, rawCursor, boxStore);
        }
    }

    public final long getIdOf(ImBuddyInfo entity) {
        return idGetter.readId(entity);
    }

    /**
     * Writes the entity in one native call and stores the assigned id on it.
     *
     * @return the assigned id
     */
    public final long putEntity(ImBuddyInfo entity) {
        long pk = entity.id;
        int __id1 = ownerUidProp;
        long ownerUid = entity.ownerUid;

        int __id2 = uidProp;
        long uid = entity.uid;

        // The flag 3 marks this single call as both the first and the last part of the put;
        // ImChatMsgCursor splits its put into flags 1 and 2 instead. The trailing zero pairs fill
        // unused long slots.
        long __assignedPk = collect004000(cursor, pk, 3, __id1, ownerUid, __id2, uid, 0, 0, 0, 0);
        // The id may have been assigned by the store, so it is copied back to keep the object and
        // its row in step.
        entity.id = __assignedPk;

        return __assignedPk;
    }

}
