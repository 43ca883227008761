/*
 * Stores two sequence numbers per user in the IM_SERVER_SEQ_ID table for greenDAO. The user's uid
 * is itself the primary key (_id), so each uid has at most one row. bindValues, readKey and
 * readEntity share one column order: uid, seqId, then seqIdEx. Unlike the other two DAOs it keeps
 * no session and attaches nothing to entities.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.db.bean.ImServerSeqId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImServerSeqIdDao extends AbstractDao<ImServerSeqId, Long> {
    public static final String TABLENAME = "IM_SERVER_SEQ_ID";

    public ImServerSeqIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases the SQLite row id; it holds the uid supplied by the entity, and SQLite
        // generates a value only when that uid is null.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_SERVER_SEQ_ID\" (" + "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SEQ_ID\" INTEGER NOT NULL ," +
                "\"SEQ_ID_EX\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_SERVER_SEQ_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImServerSeqId entity) {
        // Clearing first makes a null myUid bind as NULL rather than a value left from the
        // previous entity.
        stmt.clearBindings();

        // A null myUid leaves _id unbound, so SQLite assigns a row id, which updateKeyAfterInsert
        // then writes into myUid.
        Long myUid = entity.getMyUid();
        if (myUid != null) {
            stmt.bindLong(1, myUid);
        }
        stmt.bindLong(2, entity.getSeqId());
        stmt.bindLong(3, entity.getSeqIdEx());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImServerSeqId entity) {
        // Must keep the same indices and order as the DatabaseStatement variant.
        stmt.clearBindings();

        Long myUid = entity.getMyUid();
        if (myUid != null) {
            stmt.bindLong(1, myUid);
        }
        stmt.bindLong(2, entity.getSeqId());
        stmt.bindLong(3, entity.getSeqIdEx());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The uid key sits at offset 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImServerSeqId readEntity(Cursor cursor, int offset) {
        // seqId and seqIdEx are NOT NULL columns, so they are read without isNull checks.
        return new ImServerSeqId(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // myUid
                cursor.getLong(offset + 1),  // seqId
                cursor.getLong(offset + 2)  // seqIdEx
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImServerSeqId entity, int offset) {
        entity.setMyUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeqId(cursor.getLong(offset + 1));
        entity.setSeqIdEx(cursor.getLong(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImServerSeqId entity, long rowId) {
        // The row id equals the uid when one was bound, e.g. inserting myUid 1001 returns 1001 and
        // leaves it unchanged; with a null uid, the generated id becomes myUid.
        entity.setMyUid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImServerSeqId entity) {
        if(entity != null) {
            return entity.getMyUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImServerSeqId entity) {
        // Expects a non-null entity; true once a uid is set.
        return entity.getMyUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The only property marked as primary key, mapped to the _id column.
         */
        public final static Property myUid = new Property(0, Long.class, "myUid", true, "_id");
        public final static Property seqId = new Property(1, long.class, "seqId", false, "SEQ_ID");
        public final static Property seqIdEx = new Property(2, long.class, "seqIdEx", false, "SEQ_ID_EX");
    }
}
