/*
 * Static metadata describing ImBuddyInfo to ObjectBox: names, entity id 7, three Property
 * descriptors, the cursor factory and the id getter. The store reads these through the EntityInfo
 * getters, and ImBuddyInfoCursor takes its property ids and id getter from the static fields.
 * Static fields initialize in textual order, so __INSTANCE must stay above the Property fields
 * that pass it in, or they would receive null.
 */
package com.cynelix.core.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ImBuddyInfo_ implements EntityInfo<ImBuddyInfo> {
 
    public static final String __DB_NAME = "ImBuddyInfo";

    /**
     * Must equal the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "ImBuddyInfo";

    public static final Class<ImBuddyInfo> __ENTITY_CLASS = ImBuddyInfo.class;

    public static final CursorFactory<ImBuddyInfo> __CURSOR_FACTORY = new ImBuddyInfoCursor.Factory();

    @Internal
    static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

    public static final ImBuddyInfo_ __INSTANCE = new ImBuddyInfo_();

    /**
     * Arguments are the ordinal (position in __ALL_PROPERTIES), the property id the cursor sends
     * to native calls, the Java type, the name, the id-property flag, and the database name. Here
     * ordinal 0 and property id 1, and id is the id property.
     */
    public static final Property<ImBuddyInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ImBuddyInfo> ownerUid = new Property<>(__INSTANCE, 1, 2, long.class, "ownerUid");

    public static final Property<ImBuddyInfo> uid = new Property<>(__INSTANCE, 2, 3, long.class, "uid");

    public static final Property<ImBuddyInfo> __ID_PROPERTY = id;

    /**
     * Order must follow the ordinals 0, 1, 2 given to the Property fields above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ImBuddyInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        ownerUid,
        uid
    };


    public Property<ImBuddyInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class IdGetterImpl implements IdGetter {

        @Override
        public long getId(Object entity) {
            return readId((ImBuddyInfo) entity);
        }

        public long readId(ImBuddyInfo entity) {
            return entity.id;
        }
    }
    
    /**
     * Hard-coded 7 rather than __ENTITY_ID, so the two must be kept equal.
     */
    public int getEntityId(){ return 7; }

    public Class<ImBuddyInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<ImBuddyInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ImBuddyInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ImBuddyInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Literal must stay equal to __ENTITY_NAME and __DB_NAME.
     */
    public String getEntityName() {
        return "ImBuddyInfo";
    }
}
