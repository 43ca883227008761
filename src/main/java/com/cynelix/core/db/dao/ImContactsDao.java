/*
 * Maps ImContacts objects to the IM_CONTACTS table for greenDAO, with a unique index allowing one
 * row per pair of owner uid and contact uid. createTable and dropTable manage the schema;
 * bindValues writes fields into statements, and readKey and readEntity read them back using
 * matching column positions. The id key is generated by SQLite when left null and copied into the
 * entity after the insert. Online state is converted to and from an integer by one shared
 * converter.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.im.ImOnlineState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImContactsDao extends AbstractDao<ImContacts, Long> {
    public static final String TABLENAME = "IM_CONTACTS";

    /**
     * Shared by writing and reading so both use the same online-state mapping.
     */
    private final ImOnlineState.ImOnlineStateConverter onlineStateConverter = new ImOnlineState.ImOnlineStateConverter();

    private DaoSession daoSession;
    public ImContactsDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id comes first, so it is bind index 1 and cursor offset 0. AUTOINCREMENT makes SQLite
        // keep generated ids rising, so a deleted row's id is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_CONTACTS\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"OWNER_UID\" INTEGER NOT NULL ," +
                "\"UID\" INTEGER NOT NULL ," +
                "\"LATEST_MSG_SEQ_ID\" INTEGER NOT NULL ," +
                "\"LATEST_MSG_SEND_TIME\" INTEGER NOT NULL ," +
                "\"ONLINE_STATE\" INTEGER," +
                "\"NOT_READ_MSG_COUNT\" INTEGER NOT NULL );");
        // Inserting a second row with an OWNER_UID and UID pair already present fails with a
        // constraint error. The same IF NOT EXISTS prefix as the table lets repeated creation skip
        // an index that already exists.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_IM_CONTACTS_OWNER_UID_UID ON IM_CONTACTS" +
                " (\"OWNER_UID\" ASC,\"UID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImContacts entity) {
        // Clearing first makes skipped nullable fields bind as NULL rather than a value left from
        // the previous entity.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite generates it on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerUid());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getLatestMsgSeqId());
        stmt.bindLong(5, entity.getLatestMsgSendTime());

        ImOnlineState onlineState = entity.getOnlineState();
        // A null state is stored as NULL and read back as null.
        if (onlineState != null) {
            stmt.bindLong(6, onlineStateConverter.convertToDatabaseValue(onlineState));
        }
        stmt.bindLong(7, entity.getNotReadMsgCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImContacts entity) {
        // Must keep the same indices and order as the DatabaseStatement variant.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerUid());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getLatestMsgSeqId());
        stmt.bindLong(5, entity.getLatestMsgSendTime());

        ImOnlineState onlineState = entity.getOnlineState();
        if (onlineState != null) {
            stmt.bindLong(6, onlineStateConverter.convertToDatabaseValue(onlineState));
        }
        stmt.bindLong(7, entity.getNotReadMsgCount());
    }

    @Override
    protected final void attachEntity(ImContacts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's part of the row; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImContacts readEntity(Cursor cursor, int offset) {
        // Only id and onlineState can be NULL, so only they are checked with isNull; the rest are
        // read directly, with notReadMsgCount as an int.
        return new ImContacts(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
                cursor.getLong(offset + 1),  // ownerUid
                cursor.getLong(offset + 2),  // uid
                cursor.getLong(offset + 3),  // latestMsgSeqId
                cursor.getLong(offset + 4),  // latestMsgSendTime
                cursor.isNull(offset + 5) ? null : onlineStateConverter.convertToEntityProperty(cursor.getInt(offset + 5)),  // onlineState
                cursor.getInt(offset + 6)  // notReadMsgCount
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImContacts entity, int offset) {
        // Same mapping as the constructor-based readEntity, applied to an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerUid(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setLatestMsgSeqId(cursor.getLong(offset + 3));
        entity.setLatestMsgSendTime(cursor.getLong(offset + 4));
        entity.setOnlineState(cursor.isNull(offset + 5) ? null : onlineStateConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setNotReadMsgCount(cursor.getInt(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImContacts entity, long rowId) {
        // Copies the generated row id into the entity, so an entity inserted with a null id comes
        // back holding its new id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImContacts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImContacts entity) {
        // Expects a non-null entity; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinals match cursor offsets and column names match createTable; id is the only
         * property marked as primary key, and onlineState is typed Integer to match its stored
         * form.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ownerUid = new Property(1, long.class, "ownerUid", false, "OWNER_UID");
        public final static Property uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property latestMsgSeqId = new Property(3, long.class, "latestMsgSeqId", false, "LATEST_MSG_SEQ_ID");
        public final static Property latestMsgSendTime = new Property(4, long.class, "latestMsgSendTime", false, "LATEST_MSG_SEND_TIME");
        public final static Property onlineState = new Property(5, Integer.class, "onlineState", false, "ONLINE_STATE");
        public final static Property notReadMsgCount = new Property(6, int.class, "notReadMsgCount", false, "NOT_READ_MSG_COUNT");
    }
}
