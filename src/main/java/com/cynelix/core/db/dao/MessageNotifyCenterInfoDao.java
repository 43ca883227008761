/*
 * Maps MessageNotifyCenterInfo objects to rows of the MESSAGE_NOTIFY_CENTER_INFO SQLite table by
 * extending greenDAO's AbstractDao, which prepares the SQL and calls back into the methods here.
 * Writing goes through either bindValues overload, which fills a prepared statement's parameters
 * in column order. Reading goes through readKey and the two readEntity methods, which pull values
 * from a Cursor at a caller-supplied offset. The Properties ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets all follow one numbering and must change
 * together. The key is a primitive long, so every entity carries an id of its own.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_NOTIFY_CENTER_INFO".
*/
public class MessageNotifyCenterInfoDao extends AbstractDao<MessageNotifyCenterInfo, Long> {

    public static final String TABLENAME = "MESSAGE_NOTIFY_CENTER_INFO";

    /**
     * Properties of entity MessageNotifyCenterInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position, so a column binds at ordinal plus one and
         * is read at offset plus ordinal; for example MESSAGE_TIME, ordinal 6, binds at index 7
         * and reads at offset + 6. The true flag marks messageId as the primary key, stored in the
         * _id column.
         */
        public final static Property MESSAGE_ID = new Property(0, long.class, "messageId", true, "_id");
        public final static Property CLASSIFY_ID = new Property(1, long.class, "classifyId", false, "CLASSIFY_ID");
        public final static Property UID = new Property(2, long.class, "uid", false, "UID");
        public final static Property TEMPLATE_ID = new Property(3, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property MESSAGE_STATUS = new Property(4, int.class, "messageStatus", false, "MESSAGE_STATUS");
        /**
         * Only the String-typed properties can hold null; the long and int ones map to NOT NULL
         * columns and are always written.
         */
        public final static Property MESSAGE_XML = new Property(5, String.class, "messageXml", false, "MESSAGE_XML");
        public final static Property MESSAGE_TIME = new Property(6, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property MESSAGE_NATIVE_DELETE_STATUS = new Property(7, int.class, "messageNativeDeleteStatus", false, "MESSAGE_NATIVE_DELETE_STATUS");
        public final static Property TITLE = new Property(8, String.class, "title", false, "TITLE");
        public final static Property RESERVE1 = new Property(9, String.class, "reserve1", false, "RESERVE1");
        public final static Property RESERVE2 = new Property(10, String.class, "reserve2", false, "RESERVE2");
        public final static Property RESERVE3 = new Property(11, String.class, "reserve3", false, "RESERVE3");
    }


    public MessageNotifyCenterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as it is, so a table created with an
        // older column list is not altered here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the
        // messageId bound on insert becomes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_NOTIFY_CENTER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"CLASSIFY_ID\" INTEGER NOT NULL ," + // 1: classifyId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 3: templateId
                "\"MESSAGE_STATUS\" INTEGER NOT NULL ," + // 4: messageStatus
                "\"MESSAGE_XML\" TEXT," + // 5: messageXml
                "\"MESSAGE_TIME\" INTEGER NOT NULL ," + // 6: messageTime
                "\"MESSAGE_NATIVE_DELETE_STATUS\" INTEGER NOT NULL ," + // 7: messageNativeDeleteStatus
                "\"TITLE\" TEXT," + // 8: title
                "\"RESERVE1\" TEXT," + // 9: reserve1
                "\"RESERVE2\" TEXT," + // 10: reserve2
                "\"RESERVE3\" TEXT);"); // 11: reserve3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_NOTIFY_CENTER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageNotifyCenterInfo entity) {
        // Clearing first sets every parameter back to NULL; the null checks below then leave a
        // parameter unbound, and without the clear a reused statement would still hold the
        // previous entity's value in that slot.
        stmt.clearBindings();
        // messageId is a primitive, so it is always bound and insert uses the caller's id rather
        // than letting SQLite pick one.
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getClassifyId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTemplateId());
        stmt.bindLong(5, entity.getMessageStatus());
 
        String messageXml = entity.getMessageXml();
        // A null messageXml leaves parameter 6 at the NULL set by clearBindings, which the TEXT
        // column accepts.
        if (messageXml != null) {
            stmt.bindString(6, messageXml);
        }
        stmt.bindLong(7, entity.getMessageTime());
        stmt.bindLong(8, entity.getMessageNativeDeleteStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(10, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(11, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(12, reserve3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageNotifyCenterInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getClassifyId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTemplateId());
        stmt.bindLong(5, entity.getMessageStatus());
 
        String messageXml = entity.getMessageXml();
        if (messageXml != null) {
            stmt.bindString(6, messageXml);
        }
        stmt.bindLong(7, entity.getMessageTime());
        stmt.bindLong(8, entity.getMessageNativeDeleteStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(10, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(11, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(12, reserve3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 and is read as a plain long, since _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MessageNotifyCenterInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so this works when this entity's columns start
        // partway through a wider row; with offset 0 title comes from column 8, with offset 5 from
        // column 13. Nullable TEXT columns are checked with isNull so they come back as null, not
        // as a string.
        MessageNotifyCenterInfo entity = new MessageNotifyCenterInfo(
            cursor.getLong(offset + 0), // messageId
            cursor.getLong(offset + 1), // classifyId
            cursor.getLong(offset + 2), // uid
            cursor.getInt(offset + 3), // templateId
            cursor.getInt(offset + 4), // messageStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messageXml
            cursor.getLong(offset + 6), // messageTime
            cursor.getInt(offset + 7), // messageNativeDeleteStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reserve1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reserve2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // reserve3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageNotifyCenterInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing readEntity.
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setClassifyId(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setTemplateId(cursor.getInt(offset + 3));
        entity.setMessageStatus(cursor.getInt(offset + 4));
        entity.setMessageXml(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageTime(cursor.getLong(offset + 6));
        entity.setMessageNativeDeleteStatus(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReserve1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReserve2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReserve3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageNotifyCenterInfo entity, long rowId) {
        // Writes the row id from the insert back into the entity; as _id is the rowid alias and
        // messageId was bound into it, this is the same value that was inserted.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageNotifyCenterInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /**
     * Any caller asking whether an entity of this type has a key gets this exception, never a
     * boolean.
     */
    @Override    
    public boolean hasKey(MessageNotifyCenterInfo entity) {
        // The key is a primitive long, so a key is always defined
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances of this entity may have values, such
        // as the key from updateKeyAfterInsert, written back into them.
        return true;
    }
    
}
