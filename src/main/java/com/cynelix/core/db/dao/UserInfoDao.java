/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table by extending greenDAO's AbstractDao,
 * which prepares the SQL and calls the binding and reading methods here. Plain values are copied
 * directly; gender, online device and online state are enum-typed on the entity and pass through
 * three converter instances on the way in and out. The key is a nullable Long, so an entity
 * inserted without an id gets one from SQLite, and updateKeyAfterInsert stores it back on the
 * entity. The Properties ordinals, the createTable column order, the bind indexes and the cursor
 * offsets all follow one numbering and must be edited together.
 */
package com.cynelix.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynelix.core.user.bean.GenderState;
import com.cynelix.core.user.bean.OnlineDeviceState;
import com.cynelix.core.user.bean.OnlineState;
import com.cynelix.core.user.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * userId is the boxed Long key stored in _id; being nullable, it can be left unset so that
         * SQLite assigns the id on insert.
         */
        public final static Property USER_ID = new Property(0, Long.class, "userId", true, "_id");
        /**
         * Every primitive-typed property (long or int) maps to a NOT NULL column and is always
         * bound; boxed and String properties map to columns that accept NULL.
         */
        public final static Property YY_ID = new Property(1, long.class, "yyId", false, "YY_ID");
        public final static Property NICK_NAME = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property SIGNATURE = new Property(3, String.class, "signature", false, "SIGNATURE");
        /**
         * Declared Integer because the enum is stored as its converted integer, and null means no
         * value was stored.
         */
        public final static Property GENDER = new Property(4, Integer.class, "gender", false, "GENDER");
        public final static Property ICON_INDEX = new Property(5, int.class, "iconIndex", false, "ICON_INDEX");
        public final static Property ICON_URL = new Property(6, String.class, "iconUrl", false, "ICON_URL");
        public final static Property ICON_URL_100_100 = new Property(7, String.class, "iconUrl_100_100", false, "ICON_URL_100_100");
        public final static Property ICON_URL_144_144 = new Property(8, String.class, "iconUrl_144_144", false, "ICON_URL_144_144");
        public final static Property ICON_URL_640_640 = new Property(9, String.class, "iconUrl_640_640", false, "ICON_URL_640_640");
        public final static Property CREDITS = new Property(10, int.class, "credits", false, "CREDITS");
        public final static Property FLOWER_NUM = new Property(11, int.class, "flowerNum", false, "FLOWER_NUM");
        public final static Property BIRTHDAY = new Property(12, int.class, "birthday", false, "BIRTHDAY");
        public final static Property AREA = new Property(13, int.class, "area", false, "AREA");
        public final static Property PROVINCE = new Property(14, int.class, "province", false, "PROVINCE");
        public final static Property CITY = new Property(15, int.class, "city", false, "CITY");
        public final static Property DESCRIPTION = new Property(16, String.class, "description", false, "DESCRIPTION");
        /**
         * Ordinal 17 means updateTime binds at index 18 and is read at offset + 17; every property
         * follows this plus-one rule for binding.
         */
        public final static Property UPDATE_TIME = new Property(17, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ONLINE_DEVICE = new Property(18, Integer.class, "onlineDevice", false, "ONLINE_DEVICE");
        public final static Property ONLINE_STATE = new Property(19, Integer.class, "onlineState", false, "ONLINE_STATE");
        public final static Property RESERVE1 = new Property(20, String.class, "reserve1", false, "RESERVE1");
        public final static Property RESERVE2 = new Property(21, String.class, "reserve2", false, "RESERVE2");
        public final static Property RESERVE3 = new Property(22, String.class, "reserve3", false, "RESERVE3");
        public final static Property RESERVE4 = new Property(23, String.class, "reserve4", false, "RESERVE4");
    }

    /**
     * The three converters turn the enum properties into the INTEGER values stored in GENDER,
     * ONLINE_DEVICE and ONLINE_STATE and back again. Each is created once per DAO and reused for
     * every bind and read, and on both paths it is called only for non-null values.
     */
    private final GenderState.GenderStateConverter genderConverter = new GenderState.GenderStateConverter();
    private final OnlineDeviceState.OnlineDeviceStateConverter onlineDeviceConverter = new OnlineDeviceState.OnlineDeviceStateConverter();
    private final OnlineState.OnlineStateConverter onlineStateConverter = new OnlineState.OnlineStateConverter();

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left unchanged, so columns added to this list
        // later are not added to it here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"YY_ID\" INTEGER NOT NULL ," + // 1: yyId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"SIGNATURE\" TEXT," + // 3: signature
                "\"GENDER\" INTEGER," + // 4: gender
                "\"ICON_INDEX\" INTEGER NOT NULL ," + // 5: iconIndex
                "\"ICON_URL\" TEXT," + // 6: iconUrl
                "\"ICON_URL_100_100\" TEXT," + // 7: iconUrl_100_100
                "\"ICON_URL_144_144\" TEXT," + // 8: iconUrl_144_144
                "\"ICON_URL_640_640\" TEXT," + // 9: iconUrl_640_640
                "\"CREDITS\" INTEGER NOT NULL ," + // 10: credits
                "\"FLOWER_NUM\" INTEGER NOT NULL ," + // 11: flowerNum
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 12: birthday
                "\"AREA\" INTEGER NOT NULL ," + // 13: area
                "\"PROVINCE\" INTEGER NOT NULL ," + // 14: province
                "\"CITY\" INTEGER NOT NULL ," + // 15: city
                "\"DESCRIPTION\" TEXT," + // 16: description
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 17: updateTime
                "\"ONLINE_DEVICE\" INTEGER," + // 18: onlineDevice
                "\"ONLINE_STATE\" INTEGER," + // 19: onlineState
                "\"RESERVE1\" TEXT," + // 20: reserve1
                "\"RESERVE2\" TEXT," + // 21: reserve2
                "\"RESERVE3\" TEXT," + // 22: reserve3
                "\"RESERVE4\" TEXT);"); // 23: reserve4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing resets every parameter to NULL, which is what each skipped null field below
        // depends on; without it a reused statement would keep the previous entity's values,
        // including its key.
        stmt.clearBindings();
 
        // A null userId leaves parameter 1 NULL, so the insert gets a new id from SQLite. For
        // example, on an empty table the new row gets id 1, which updateKeyAfterInsert then copies
        // into the entity.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getYyId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(4, signature);
        }
 
        // The enum is stored as the converter's integer and bound as a long; a null gender stays
        // NULL.
        GenderState gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(5, genderConverter.convertToDatabaseValue(gender));
        }
        // Primitive fields are bound without a null check, so an unset int is written as 0.
        stmt.bindLong(6, entity.getIconIndex());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String iconUrl_100_100 = entity.getIconUrl_100_100();
        if (iconUrl_100_100 != null) {
            stmt.bindString(8, iconUrl_100_100);
        }
 
        String iconUrl_144_144 = entity.getIconUrl_144_144();
        if (iconUrl_144_144 != null) {
            stmt.bindString(9, iconUrl_144_144);
        }
 
        String iconUrl_640_640 = entity.getIconUrl_640_640();
        if (iconUrl_640_640 != null) {
            stmt.bindString(10, iconUrl_640_640);
        }
        stmt.bindLong(11, entity.getCredits());
        stmt.bindLong(12, entity.getFlowerNum());
        stmt.bindLong(13, entity.getBirthday());
        stmt.bindLong(14, entity.getArea());
        stmt.bindLong(15, entity.getProvince());
        stmt.bindLong(16, entity.getCity());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }
        stmt.bindLong(18, entity.getUpdateTime());
 
        // Stored the same way as gender, through its own converter, at parameter 19; onlineState
        // follows at parameter 20.
        OnlineDeviceState onlineDevice = entity.getOnlineDevice();
        if (onlineDevice != null) {
            stmt.bindLong(19, onlineDeviceConverter.convertToDatabaseValue(onlineDevice));
        }
 
        OnlineState onlineState = entity.getOnlineState();
        if (onlineState != null) {
            stmt.bindLong(20, onlineStateConverter.convertToDatabaseValue(onlineState));
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(21, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(22, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(23, reserve3);
        }
 
        // reserve4 is the last column, so it binds at index 24, one past its ordinal 23.
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(24, reserve4);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getYyId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(4, signature);
        }
 
        GenderState gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(5, genderConverter.convertToDatabaseValue(gender));
        }
        stmt.bindLong(6, entity.getIconIndex());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String iconUrl_100_100 = entity.getIconUrl_100_100();
        if (iconUrl_100_100 != null) {
            stmt.bindString(8, iconUrl_100_100);
        }
 
        String iconUrl_144_144 = entity.getIconUrl_144_144();
        if (iconUrl_144_144 != null) {
            stmt.bindString(9, iconUrl_144_144);
        }
 
        String iconUrl_640_640 = entity.getIconUrl_640_640();
        if (iconUrl_640_640 != null) {
            stmt.bindString(10, iconUrl_640_640);
        }
        stmt.bindLong(11, entity.getCredits());
        stmt.bindLong(12, entity.getFlowerNum());
        stmt.bindLong(13, entity.getBirthday());
        stmt.bindLong(14, entity.getArea());
        stmt.bindLong(15, entity.getProvince());
        stmt.bindLong(16, entity.getCity());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }
        stmt.bindLong(18, entity.getUpdateTime());
 
        OnlineDeviceState onlineDevice = entity.getOnlineDevice();
        if (onlineDevice != null) {
            stmt.bindLong(19, onlineDeviceConverter.convertToDatabaseValue(onlineDevice));
        }
 
        OnlineState onlineState = entity.getOnlineState();
        if (onlineState != null) {
            stmt.bindLong(20, onlineStateConverter.convertToDatabaseValue(onlineState));
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(21, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(22, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(23, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(24, reserve4);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike a primitive key, _id can be NULL here, so the key is checked and returned as null
        // instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so this still works when this entity's columns
        // start later in a joined row. Each nullable column is tested with isNull first; for the
        // enum columns this means a NULL becomes a null property and the converter is never handed
        // a missing value.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // yyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // signature
            cursor.isNull(offset + 4) ? null : genderConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // gender
            cursor.getInt(offset + 5), // iconIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconUrl_100_100
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iconUrl_144_144
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconUrl_640_640
            cursor.getInt(offset + 10), // credits
            cursor.getInt(offset + 11), // flowerNum
            cursor.getInt(offset + 12), // birthday
            cursor.getInt(offset + 13), // area
            cursor.getInt(offset + 14), // province
            cursor.getInt(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // description
            cursor.getLong(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : onlineDeviceConverter.convertToEntityProperty(cursor.getInt(offset + 18)), // onlineDevice
            cursor.isNull(offset + 19) ? null : onlineStateConverter.convertToEntityProperty(cursor.getInt(offset + 19)), // onlineState
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reserve1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reserve2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // reserve3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // reserve4
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing instance field by field, using the same offsets and null handling as
        // the constructing readEntity, so the two must change together.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYyId(cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSignature(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The stored integer is turned back into a GenderState by the same converter instance that
        // produced it during binding.
        entity.setGender(cursor.isNull(offset + 4) ? null : genderConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setIconIndex(cursor.getInt(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconUrl_100_100(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIconUrl_144_144(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconUrl_640_640(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCredits(cursor.getInt(offset + 10));
        entity.setFlowerNum(cursor.getInt(offset + 11));
        entity.setBirthday(cursor.getInt(offset + 12));
        entity.setArea(cursor.getInt(offset + 13));
        entity.setProvince(cursor.getInt(offset + 14));
        entity.setCity(cursor.getInt(offset + 15));
        entity.setDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setOnlineDevice(cursor.isNull(offset + 18) ? null : onlineDeviceConverter.convertToEntityProperty(cursor.getInt(offset + 18)));
        entity.setOnlineState(cursor.isNull(offset + 19) ? null : onlineStateConverter.convertToEntityProperty(cursor.getInt(offset + 19)));
        entity.setReserve1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReserve2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReserve3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setReserve4(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Stores the row id from the insert as the entity's key, so an entity inserted with a null
        // userId has its id set afterwards; the boxed Long is returned as the key.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserInfo entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may have values, such as the key
        // assigned on insert, written back into them.
        return true;
    }
    
}
