/*
 * ObjectBox metadata for the UserInfo entity: its names, entity id 2, one Property descriptor per
 * field, the id property and the id getter. Each Property receives its ordinal, its property id,
 * its value type and name, and, where given, an id flag, a database name and a converter with the
 * entity-side type. UserInfoCursor reads the property ids as column numbers and uses __ID_GETTER
 * to read ids. The EntityInfo getters at the end only return these constants.
 */
package com.cynelix.core.user.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
* Properties for entity "UserInfo".
*/
public final class UserInfo_ implements EntityInfo<UserInfo> {

    // Constants for Java entity
    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    /**
     * The database name matches the entity name here; both are "UserInfo".
     */
    public static final String __DB_NAME = "UserInfo";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "UserInfo";
    /**
     * Factory through which the store obtains a UserInfoCursor for writing this entity.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.UserInfoCursorFactory();

    // Constants for Java fields
    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();
    /**
     * Declared before the Property fields because each of them is passed __INSTANCE; static fields
     * initialize in textual order, so moving this line below them would hand them null.
     */
    public static final UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * Ordinal 0 with property id 1; the true flag marks it as the id property, stored under the
     * database name "userId".
     */
    public static final Property<UserInfo> userId = new Property<>(__INSTANCE, 0, 1, long.class, "userId", true, "userId");

    public static final Property<UserInfo> yyId = new Property<>(__INSTANCE, 1, 2, long.class, "yyId");

    public static final Property<UserInfo> nickName = new Property<>(__INSTANCE, 2, 3, String.class, "nickName");

    public static final Property<UserInfo> signature = new Property<>(__INSTANCE, 3, 4, String.class, "signature");

    /**
     * The entity holds a GenderState, but the database holds an int produced by GenderConverter;
     * property id 5 is the column that UserInfoCursor uses for gender.
     */
    public static final Property<UserInfo> gender = new Property<>(__INSTANCE, 4, 5, int.class, "gender", false, "gender", GenderState.GenderConverter.class, GenderState.class);

    public static final Property<UserInfo> iconIndex = new Property<>(__INSTANCE, 5, 6, int.class, "iconIndex");

    public static final Property<UserInfo> iconUrl = new Property<>(__INSTANCE, 6, 7, String.class, "iconUrl");

    /**
     * The ordinal is 7 but the property id is 28, and the database name "iconUrl_100_100" differs
     * from the field name; UserInfoCursor's __id28 depends on this id.
     */
    public static final Property<UserInfo> iconUrl100And100 = new Property<>(__INSTANCE, 7, 28, String.class, "iconUrl100And100", false, "iconUrl_100_100");

    public static final Property<UserInfo> iconUrl144And144 = new Property<>(__INSTANCE, 8, 29, String.class, "iconUrl144And144", false, "iconUrl_144_144");

    public static final Property<UserInfo> iconUrl640And640 = new Property<>(__INSTANCE, 9, 30, String.class, "iconUrl640And640", false, "iconUrl_640_640");

    public static final Property<UserInfo> credits = new Property<>(__INSTANCE, 10, 11, int.class, "credits");

    public static final Property<UserInfo> flowerNum = new Property<>(__INSTANCE, 11, 12, int.class, "flowerNum");

    public static final Property<UserInfo> birthday = new Property<>(__INSTANCE, 12, 13, int.class, "birthday");

    public static final Property<UserInfo> area = new Property<>(__INSTANCE, 13, 14, int.class, "area");

    public static final Property<UserInfo> province = new Property<>(__INSTANCE, 14, 15, int.class, "province");

    public static final Property<UserInfo> city = new Property<>(__INSTANCE, 15, 16, int.class, "city");

    public static final Property<UserInfo> description = new Property<>(__INSTANCE, 16, 17, String.class, "description");

    public static final Property<UserInfo> updateTime = new Property<>(__INSTANCE, 17, 18, long.class, "updateTime");

    /**
     * Stored as an int via OnlineDeviceConverter; property id 19 matches __id19 in UserInfoCursor.
     */
    public static final Property<UserInfo> onlineDevice = new Property<>(__INSTANCE, 18, 19, int.class, "onlineDevice", false, "onlineDevice", OnlineDeviceState.OnlineDeviceConverter.class, OnlineDeviceState.class);

    /**
     * Stored as an int via OnlineConverter under property id 20.
     */
    public static final Property<UserInfo> onlineState = new Property<>(__INSTANCE, 19, 20, int.class, "onlineState", false, "onlineState", OnlineState.OnlineConverter.class, OnlineState.class);

    public static final Property<UserInfo> reserve1 = new Property<>(__INSTANCE, 20, 21, String.class, "reserve1");

    public static final Property<UserInfo> reserve2 = new Property<>(__INSTANCE, 21, 22, String.class, "reserve2");

    public static final Property<UserInfo> reserve3 = new Property<>(__INSTANCE, 22, 23, String.class, "reserve3");

    public static final Property<UserInfo> reserve4 = new Property<>(__INSTANCE, 23, 24, String.class, "reserve4");

    /**
     * Each property's position in this array equals the ordinal it was constructed with, running
     * from userId at 0 through reserve4 at 23; inserting a property elsewhere would break that
     * match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
        userId,
        yyId,
        nickName,
        signature,
        gender,
        iconIndex,
        iconUrl,
        iconUrl100And100,
        iconUrl144And144,
        iconUrl640And640,
        credits,
        flowerNum,
        birthday,
        area,
        province,
        city,
        description,
        updateTime,
        onlineDevice,
        onlineState,
        reserve1,
        reserve2,
        reserve3,
        reserve4
    };
    /**
     * userId is the only property built with the id flag set, and it is the one returned by
     * getIdProperty.
     */
    public static final Property<UserInfo> __ID_PROPERTY = userId;

    @Override
    public Class<UserInfo> getEntityClass() {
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID of a UserInfo entity.
     *
     * @see io.objectbox.internal.IdGetter
     */
    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            // The entity's id is its userId field; UserInfoCursor.getId delegates here.
            return object.userId;
        }
    }

}
