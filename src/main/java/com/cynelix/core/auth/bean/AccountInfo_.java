/*
 * Describes the AccountInfo entity to ObjectBox: its names, numeric entity id, id getter, cursor
 * factory and one Property per stored field. The store reads this through the EntityInfo methods.
 * AccountInfoCursor takes its property ids from the static Property fields, and queries use the
 * same fields to name properties. Static fields initialize in declaration order, so __INSTANCE
 * must come before the Property fields that pass it in.
 */
package com.cynelix.core.auth.bean;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.user.bean.OnlineState;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AccountInfo".
 */
public final class AccountInfo_ implements EntityInfo<AccountInfo> {

    public static final String __ENTITY_NAME = "AccountInfo";

    public static final String __DB_NAME = "AccountInfo";

    /**
     * Numeric entity id returned by getEntityId.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;

    /**
     * One shared factory; each call to it creates a new AccountInfoCursor.
     */
    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.AccountInfoCursorFactory();

    @Internal
    static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();

    public final static AccountInfo_ __INSTANCE = new AccountInfo_();

    /**
     * The arguments are the entity info, a zero-based position, the property id, the Java type,
     * the name, whether it is the id, and the database name; userId is position 0, id 1, and the
     * only property flagged as the id.
     */
    public final static Property<AccountInfo> userId = new Property<>(__INSTANCE, 0, 1, long.class, AccountInfo.USER_ID_FIELD, true, AccountInfo.USER_ID_FIELD);

    /**
     * Converter-backed properties also name the converter class and the type it converts to and
     * from.
     */
    public final static Property<AccountInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, AccountInfo.NAME_FIELD, false, AccountInfo.NAME_FIELD, Converters.AccountStringConverter.class, String.class);

    public final static Property<AccountInfo> encryptedPassword = new Property<>(__INSTANCE, 2, 3, String.class, AccountInfo.PASSWORD_FIELD, false, AccountInfo.PASSWORD_FIELD, Converters.AccountStringConverter.class, String.class);

    public final static Property<AccountInfo> passport = new Property<>(__INSTANCE, 3, 4, String.class, AccountInfo.PASSPORT_FIELD, false, AccountInfo.PASSPORT_FIELD, Converters.AccountStringConverter.class, String.class);

    /**
     * Declared with int.class as the stored type, and LoginType as the type that
     * LoginTypeConverter maps to.
     */
    public final static Property<AccountInfo> loginType = new Property<>(__INSTANCE, 4, 5, int.class, AccountInfo.LOGIN_TYPE_FIELD, false, AccountInfo.LOGIN_TYPE_FIELD, IAuthCore.LoginType.LoginTypeConverter.class, IAuthCore.LoginType.class);

    /**
     * No converter, so the long is stored directly.
     */
    public final static Property<AccountInfo> loginTime = new Property<>(__INSTANCE, 5, 6, long.class, AccountInfo.LOGIN_TIME_FIELD);

    public final static Property<AccountInfo> onlineState = new Property<>(__INSTANCE, 6, 7, int.class, AccountInfo.ONLINE_STATE_FIELD, false, AccountInfo.ONLINE_STATE_FIELD, OnlineState.OnlineConverter.class, OnlineState.class);

    public final static Property<AccountInfo> iconUrl = new Property<>(__INSTANCE, 7, 8, String.class, AccountInfo.USER_ICON_URL);

    /**
     * The reserve and third-party properties use literal names rather than AccountInfo constants.
     */
    public final static Property<AccountInfo> reserve1 = new Property<>(__INSTANCE, 8, 9, String.class, "reserve1");

    public final static Property<AccountInfo> reserve2 = new Property<>(__INSTANCE, 9, 10, String.class, "reserve2");

    public final static Property<AccountInfo> thirdPartyToken = new Property<>(__INSTANCE, 10, 11, String.class, "thirdPartyToken");

    public final static Property<AccountInfo> thirdPartyType = new Property<>(__INSTANCE, 11, 12, int.class, "thirdPartyType", false, "thirdPartyType", IAuthCore.ThirdType.ThirdTypeConverter.class, IAuthCore.ThirdType.class);

    /**
     * Listed in position order, 0 to 11, matching the second constructor argument of each
     * property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AccountInfo>[] __ALL_PROPERTIES = new Property[]{
            userId,
            name,
            encryptedPassword,
            passport,
            loginType,
            loginTime,
            onlineState,
            iconUrl,
            reserve1,
            reserve2,
            thirdPartyToken,
            thirdPartyType
    };

    /**
     * userId serves as the key; getIdProperty returns it.
     */
    public final static Property<AccountInfo> __ID_PROPERTY = userId;

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AccountInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public userId field directly.
     */
    @Internal
    static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        @Override
        public long getId(AccountInfo object) {
            return object.userId;
        }
    }

}
