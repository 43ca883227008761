/*
 * Maps ImChatMsg objects to rows of the IM_CHAT_MSG SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity's twelve fields into
 * statements, and readKey and the readEntity methods turn cursor rows back into objects, all using
 * one fixed column order. The primary key is the entity's seqId, stored in the _id column and
 * filled from the SQLite row id after an insert. Message states pass through a single converter
 * instance in both directions.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.im.ImMsgState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImChatMsgDao extends AbstractDao<ImChatMsg, Long> {
    public static final String TABLENAME = "IM_CHAT_MSG";

    /**
     * One converter instance serves both bindValues and both readEntity methods, so writing and
     * reading share the same state-to-integer mapping; changing that mapping makes stored rows
     * read back as different states.
     */
    private final ImMsgState.ImMsgStateConverter msgStateConverter = new ImMsgState.ImMsgStateConverter();

    /**
     * Kept only so attachEntity can hand the session to entities.
     */
    private DaoSession daoSession;
    public ImChatMsgDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes every position used below: bind index n writes column n and
        // cursor offset n-1 reads it, so _id, the sixth column, is bind index 6 and offset 5.
        // Because _id is INTEGER PRIMARY KEY it aliases the SQLite row id, so an insert that
        // leaves it unbound gets a generated id. Only MSG_TEXT, _id, MSG_STATE and RESERVE accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_CHAT_MSG\" (" + "\"IS_SEND\" INTEGER NOT NULL ," +
                "\"PEER_UID\" INTEGER NOT NULL ," +
                "\"MY_UID\" INTEGER NOT NULL ," +
                "\"MSG_TEXT\" TEXT," +
                "\"CHAT_TEXT_TYPE\" INTEGER NOT NULL ," +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SEND_TIME\" INTEGER NOT NULL ," +
                "\"MSG_STATE\" INTEGER," +
                "\"CLIENT_GUID\" INTEGER NOT NULL ," +
                "\"SERVER_SEQ_ID\" INTEGER NOT NULL ," +
                "\"SERVER_SEQ_ID_EX\" INTEGER NOT NULL ," +
                "\"RESERVE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_CHAT_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImChatMsg entity) {
        // Statements are reused across entities, so clearing first makes every nullable field
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(1, entity.getIsSend() ? 1L : 0L);
        stmt.bindLong(2, entity.getPeerUid());
        stmt.bindLong(3, entity.getMyUid());

        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(4, msgText);
        }
        stmt.bindLong(5, entity.getChatTextType());

        // A null seqId leaves _id NULL, so SQLite picks the row id, which updateKeyAfterInsert
        // then copies into the entity.
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(6, seqId);
        }
        stmt.bindLong(7, entity.getSendTime());

        ImMsgState msgState = entity.getMsgState();
        if (msgState != null) {
            // The converter's integer is widened to long for binding; a null state stays NULL and
            // reads back as null.
            stmt.bindLong(8, (long) msgStateConverter.convertToDatabaseValue(msgState));
        }
        stmt.bindLong(9, entity.getClientGuid());
        stmt.bindLong(10, entity.getServerSeqId());
        stmt.bindLong(11, entity.getServerSeqIdEx());

        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(12, reserve);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImChatMsg entity) {
        // Must bind the same indices in the same order as the DatabaseStatement variant, since
        // either one may be used to write the same table.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsSend() ? 1L: 0L);
        stmt.bindLong(2, entity.getPeerUid());
        stmt.bindLong(3, entity.getMyUid());

        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(4, msgText);
        }
        stmt.bindLong(5, entity.getChatTextType());

        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(6, seqId);
        }
        stmt.bindLong(7, entity.getSendTime());

        ImMsgState msgState = entity.getMsgState();
        if (msgState != null) {
            stmt.bindLong(8, msgStateConverter.convertToDatabaseValue(msgState));
        }
        stmt.bindLong(9, entity.getClientGuid());
        stmt.bindLong(10, entity.getServerSeqId());
        stmt.bindLong(11, entity.getServerSeqIdEx());

        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(12, reserve);
        }
    }

    @Override
    protected final void attachEntity(ImChatMsg entity) {
        super.attachEntity(entity);
        // Gives each entity the base class attaches a reference to the session this DAO belongs
        // to.
        entity.__setDaoSession(daoSession);
    }

    // the primary key (seqId) is stored in column 5
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; a NULL _id yields a null
        // key rather than 0.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    /** @inheritdoc */
    @Override
    public ImChatMsg readEntity(Cursor cursor, int offset) {
        // Arguments follow the createTable column order. Nullable columns are checked with isNull
        // first because getLong on NULL returns 0, not null. chatTextType values written from the
        // byte field stay within -128..127, so reading a short and casting back restores them,
        // e.g. -5 stays -5.
        return new ImChatMsg(
                cursor.getShort(offset + 0) != 0,  // isSend
                cursor.getLong(offset + 1),  // peerUid
                cursor.getLong(offset + 2),  // myUid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),  // msgText
                (byte) cursor.getShort(offset + 4),  // chatTextType
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),  // seqId
                cursor.getLong(offset + 6),  // sendTime
                cursor.isNull(offset + 7) ? null : msgStateConverter.convertToEntityProperty(cursor.getInt(offset + 7)),  // msgState
                cursor.getLong(offset + 8),  // clientGuid
                cursor.getLong(offset + 9),  // serverSeqId
                cursor.getLong(offset + 10),  // serverSeqIdEx
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)  // reserve
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImChatMsg entity, int offset) {
        // Refreshes an existing object in place with the same mapping as the constructor-based
        // readEntity; both must change together when a column changes.
        entity.setIsSend(cursor.getShort(offset + 0) != 0);
        entity.setPeerUid(cursor.getLong(offset + 1));
        entity.setMyUid(cursor.getLong(offset + 2));
        entity.setMsgText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatTextType((byte) cursor.getShort(offset + 4));
        entity.setSeqId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSendTime(cursor.getLong(offset + 6));
        entity.setMsgState(cursor.isNull(offset + 7) ? null : msgStateConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setClientGuid(cursor.getLong(offset + 8));
        entity.setServerSeqId(cursor.getLong(offset + 9));
        entity.setServerSeqIdEx(cursor.getLong(offset + 10));
        entity.setReserve(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImChatMsg entity, long rowId) {
        // After an insert the new row id becomes the seqId, e.g. a row inserted as id 42 leaves
        // getSeqId() returning 42.
        entity.setSeqId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImChatMsg entity) {
        if(entity != null) {
            return entity.getSeqId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImChatMsg entity) {
        // Unlike getKey, expects a non-null entity; a null seqId counts as having no key yet.
        return entity.getSeqId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The first argument of each Property is its cursor offset, the boolean marks the primary key
     * (only seqId), and the last is the column name. msgState is typed Integer because queries
     * compare against the converter's stored integer.
     */
    public static class Properties {
        public final static Property isSend = new Property(0, boolean.class, "isSend", false, "IS_SEND");
        public final static Property peerUid = new Property(1, long.class, "peerUid", false, "PEER_UID");
        public final static Property myUid = new Property(2, long.class, "myUid", false, "MY_UID");
        public final static Property msgText = new Property(3, String.class, "msgText", false, "MSG_TEXT");
        public final static Property chatTextType = new Property(4, byte.class, "chatTextType", false, "CHAT_TEXT_TYPE");
        public final static Property seqId = new Property(5, Long.class, "seqId", true, "_id");
        public final static Property sendTime = new Property(6, long.class, "sendTime", false, "SEND_TIME");
        public final static Property msgState = new Property(7, Integer.class, "msgState", false, "MSG_STATE");
        public final static Property clientGuid = new Property(8, long.class, "clientGuid", false, "CLIENT_GUID");
        public final static Property serverSeqId = new Property(9, long.class, "serverSeqId", false, "SERVER_SEQ_ID");
        public final static Property serverSeqIdEx = new Property(10, long.class, "serverSeqIdEx", false, "SERVER_SEQ_ID_EX");
        public final static Property reserve = new Property(11, String.class, "reserve", false, "RESERVE");
    }
}
