/*
 * Maps AccountInfo objects to rows of the ACCOUNT_INFO SQLite table and back, as a greenDAO
 * AbstractDao keyed by the userId held in the "_id" column. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's twelve fields into a prepared statement,
 * and the readEntity methods rebuild fields from a cursor row. Column order is shared by
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets, so all four must
 * change together. Login type, online state and third-party type pass through converter fields
 * that turn them into integers for storage and back when read.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.user.bean.OnlineState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_INFO".
 */
public class AccountInfoDao extends AbstractDao<AccountInfo, Long> {

    /**
     * Same name that createTable and dropTable write out quoted.
     */
    public static final String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset for this column, and one more than it (1) is its bind
         * index; the same holds for every property below.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property encryptedPassword = new Property(2, String.class, "encryptedPassword", false, "ENCRYPTED_PASSWORD");
        public final static Property passport = new Property(3, String.class, "passport", false, "PASSPORT");
        public final static Property loginType = new Property(4, Integer.class, "loginType", false, "LOGIN_TYPE");
        /**
         * Primitive long, so unlike the others this field can never be null and maps to a NOT NULL
         * column.
         */
        public final static Property loginTime = new Property(5, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property onlineState = new Property(6, Integer.class, "onlineState", false, "ONLINE_STATE");
        public final static Property iconUrl = new Property(7, String.class, "iconUrl", false, "ICON_URL");
        public final static Property reserve1 = new Property(8, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(9, String.class, "reserve2", false, "RESERVE2");
        public final static Property thirdPartyToken = new Property(10, String.class, "thirdPartyToken", false, "THIRD_PARTY_TOKEN");
        public final static Property thirdPartyType = new Property(11, Integer.class, "thirdPartyType", false, "THIRD_PARTY_TYPE");
    }

    /**
     * The three converters are shared by both bindValues overloads and both readEntity methods, so
     * the integer stored for a value must read back as that same value.
     */
    private final IAuthCore.LoginType.LoginTypeConverter loginTypeConverter = new IAuthCore.LoginType.LoginTypeConverter();
    private final OnlineState.OnlineStateConverter onlineStateConverter = new OnlineState.OnlineStateConverter();
    private final IAuthCore.ThirdType.ThirdTypeConverter thirdPartyTypeConverter = new IAuthCore.ThirdType.ThirdTypeConverter();

    /**
     * The config carries the table and column metadata; the session ties this DAO to the other
     * DAOs it was created with.
     */
    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // inserting a row with no userId gets a new id from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"ENCRYPTED_PASSWORD\" TEXT," + // 2: encryptedPassword
                "\"PASSPORT\" TEXT," + // 3: passport
                "\"LOGIN_TYPE\" INTEGER," + // 4: loginType
                "\"LOGIN_TIME\" INTEGER NOT NULL ," + // 5: loginTime
                "\"ONLINE_STATE\" INTEGER," + // 6: onlineState
                "\"ICON_URL\" TEXT," + // 7: iconUrl
                "\"RESERVE1\" TEXT," + // 8: reserve1
                "\"RESERVE2\" TEXT," + // 9: reserve2
                "\"THIRD_PARTY_TOKEN\" TEXT," + // 10: thirdPartyToken
                "\"THIRD_PARTY_TYPE\" INTEGER);"); // 11: thirdPartyType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // Statements are reused across entities, so old bindings are cleared first; any slot
        // skipped below because its field is null then binds as SQL NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the property ordinal, so userId (ordinal 0) goes
        // to slot 1.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String encryptedPassword = entity.getEncryptedPassword();
        if (encryptedPassword != null) {
            stmt.bindString(3, encryptedPassword);
        }

        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(4, passport);
        }

        // The enum is stored as the converter's integer; a null enum leaves the column NULL, which
        // readEntity reads back as null.
        IAuthCore.LoginType loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(5, loginTypeConverter.toDatabaseValue(loginType));
        }
        // Bound with no null check because loginTime is a primitive and the column is NOT NULL.
        stmt.bindLong(6, entity.getLoginTime());

        OnlineState onlineState = entity.getOnlineState();
        if (onlineState != null) {
            stmt.bindLong(7, onlineStateConverter.toDatabaseValue(onlineState));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(8, iconUrl);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(9, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(10, reserve2);
        }

        String thirdPartyToken = entity.getThirdPartyToken();
        if (thirdPartyToken != null) {
            stmt.bindString(11, thirdPartyToken);
        }

        // Slot 12 is the last one, matching the twelve columns of the table.
        IAuthCore.ThirdType thirdPartyType = entity.getThirdPartyType();
        if (thirdPartyType != null) {
            stmt.bindLong(12, thirdPartyTypeConverter.toDatabaseValue(thirdPartyType));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; the two must
     * stay identical in index and conversion.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String encryptedPassword = entity.getEncryptedPassword();
        if (encryptedPassword != null) {
            stmt.bindString(3, encryptedPassword);
        }

        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(4, passport);
        }

        IAuthCore.LoginType loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(5, loginTypeConverter.toDatabaseValue(loginType));
        }
        stmt.bindLong(6, entity.getLoginTime());

        OnlineState onlineState = entity.getOnlineState();
        if (onlineState != null) {
            stmt.bindLong(7, onlineStateConverter.toDatabaseValue(onlineState));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(8, iconUrl);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(9, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(10, reserve2);
        }

        String thirdPartyToken = entity.getThirdPartyToken();
        if (thirdPartyToken != null) {
            stmt.bindString(11, thirdPartyToken);
        }

        IAuthCore.ThirdType thirdPartyType = entity.getThirdPartyType();
        if (thirdPartyType != null) {
            stmt.bindLong(12, thirdPartyTypeConverter.toDatabaseValue(thirdPartyType));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, and a NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, letting the columns
        // be read from a wider row; with offset 12, name is read from column 13 and loginTime from
        // column 17.
        AccountInfo entity = new AccountInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptedPassword
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // passport
                cursor.isNull(offset + 4) ? null : loginTypeConverter.toEntityProperty(cursor.getInt(offset + 4)), // loginType
                cursor.getLong(offset + 5), // loginTime
                cursor.isNull(offset + 6) ? null : onlineStateConverter.toEntityProperty(cursor.getInt(offset + 6)), // onlineState
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reserve1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reserve2
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thirdPartyToken
                cursor.isNull(offset + 11) ? null : thirdPartyTypeConverter.toEntityProperty(cursor.getInt(offset + 11)) // thirdPartyType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting null wherever the
        // column is NULL, so no old value survives.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncryptedPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassport(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Integers are read with getInt and handed to the converter, the reverse of the bindLong
        // in bindValues.
        entity.setLoginType(cursor.isNull(offset + 4) ? null : loginTypeConverter.toEntityProperty(cursor.getInt(offset + 4)));
        entity.setLoginTime(cursor.getLong(offset + 5));
        entity.setOnlineState(cursor.isNull(offset + 6) ? null : onlineStateConverter.toEntityProperty(cursor.getInt(offset + 6)));
        entity.setIconUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReserve2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThirdPartyToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThirdPartyType(cursor.isNull(offset + 11) ? null : thirdPartyTypeConverter.toEntityProperty(cursor.getInt(offset + 11)));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned; since "_id" aliases the rowid,
        // this is the new primary key, and it is written back so the entity can be updated or
        // deleted by key later.
        entity.setUserId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AccountInfo entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AccountInfo entity) {
        // Unlike getKey, this calls a method on the entity directly, so it expects a non-null
        // entity; a null userId means the entity has not yet been stored with a key.
        return entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated in place, and not only inserted
        // or deleted.
        return true;
    }

}
