/*
 * ObjectBox cursor that writes UserInfo entities into the store. Column ids are taken once from
 * the UserInfo_ property descriptors, and put spreads the entity's fields across four native
 * collect calls. The first call carries PUT_FLAG_FIRST and the last carries flag 2 together with
 * the entity's userId. Enum-typed fields are turned into ints by their converters, and the id
 * returned by the final call is written back into entity.userId. The nested factory is what
 * UserInfo_ hands out for creating these cursors.
 */
package com.cynelix.core.user.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * Converter instances are reused across puts; each one is invoked only when its field is
     * non-null.
     */
    private final GenderState.GenderConverter genderConverter = new GenderState.GenderConverter();

    private final OnlineDeviceState.OnlineDeviceConverter onlineDeviceConverter = new OnlineDeviceState.OnlineDeviceConverter();

    private final OnlineState.OnlineConverter onlineStateConverter = new OnlineState.OnlineConverter();

    /**
     * Reads entity.userId, as defined in UserInfo_.UserInfoIdGetter.
     */
    private final static UserInfo_.UserInfoIdGetter idGetter = UserInfo_.__ID_GETTER;

    /**
     * Each column constant caches the property id from UserInfo_, such as 2 for yyId or 28 for
     * iconUrl100And100, so that put does no lookups.
     */
    private final static int yyIdColumn = UserInfo_.yyId.id;

    @Override
    public long getId(UserInfo entity) {
        return idGetter.getId(entity);
    }

    private final static int nickNameColumn = UserInfo_.nickName.id;

    private final static int signatureColumn = UserInfo_.signature.id;

    private final static int genderColumn = UserInfo_.gender.id;

    private final static int iconIndexColumn = UserInfo_.iconIndex.id;

    private final static int iconUrlColumn = UserInfo_.iconUrl.id;

    private final static int iconUrl100And100Column = UserInfo_.iconUrl100And100.id;

    private final static int iconUrl144And144Column = UserInfo_.iconUrl144And144.id;

    private final static int iconUrl640And640Column = UserInfo_.iconUrl640And640.id;

    private final static int creditsColumn = UserInfo_.credits.id;

    private final static int flowerNumColumn = UserInfo_.flowerNum.id;

    private final static int birthdayColumn = UserInfo_.birthday.id;

    private final static int areaColumn = UserInfo_.area.id;

    private final static int provinceColumn = UserInfo_.province.id;

    private final static int cityColumn = UserInfo_.city.id;

    private final static int descriptionColumn = UserInfo_.description.id;

    private final static int updateTimeColumn = UserInfo_.updateTime.id;

    private final static int onlineDeviceColumn = UserInfo_.onlineDevice.id;

    private final static int onlineStateColumn = UserInfo_.onlineState.id;

    private final static int reserve1Column = UserInfo_.reserve1.id;

    private final static int reserve2Column = UserInfo_.reserve2.id;

    private final static int reserve3Column = UserInfo_.reserve3.id;

    private final static int reserve4Column = UserInfo_.reserve4.id;

    /**
     * Binds the cursor to UserInfo_.__INSTANCE, which supplies this entity's metadata to the base
     * cursor.
     */
    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(UserInfo entity) {
        String nickName = entity.nickName;
        // A null field is sent with column id 0 instead of its real id; for example, a null
        // nickName gives __id3 = 0 with a null value.
        int __id3 = nickName != null ? nickNameColumn : 0;
        String signature = entity.signature;
        int __id4 = signature != null ? signatureColumn : 0;
        String iconUrl = entity.iconUrl;
        int __id7 = iconUrl != null ? iconUrlColumn : 0;
        String iconUrl100And100 = entity.iconUrl100And100;
        int __id28 = iconUrl100And100 != null ? iconUrl100And100Column : 0;
        // The first of the chained calls, so it carries PUT_FLAG_FIRST; it passes four id/string
        // pairs, and the two middle calls pass flag 0.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, nickName, __id4, signature, __id7, iconUrl, __id28, iconUrl100And100);
        String iconUrl144And144 = entity.iconUrl144And144;
        int __id29 = iconUrl144And144 != null ? iconUrl144And144Column : 0;
        String iconUrl640And640 = entity.iconUrl640And640;
        int __id30 = iconUrl640And640 != null ? iconUrl640And640Column : 0;
        String description = entity.description;
        int __id17 = description != null ? descriptionColumn : 0;
        String reserve1 = entity.reserve1;
        int __id21 = reserve1 != null ? reserve1Column : 0;
        // The second string batch (the 144 and 640 icon URLs, description and reserve1); the flag
        // is 0 because this call is neither first nor last.
        collect400000(cursor, 0, 0,
                __id29, iconUrl144And144, __id30, iconUrl640And640, __id17, description, __id21, reserve1);
        String reserve2 = entity.reserve2;
        int __id22 = reserve2 != null ? reserve2Column : 0;
        String reserve3 = entity.reserve3;
        int __id23 = reserve3 != null ? reserve3Column : 0;
        String reserve4 = entity.reserve4;
        int __id24 = reserve4 != null ? reserve4Column : 0;
        GenderState gender = entity.gender;
        int __id5 = gender != null ? genderColumn : 0;
        // Passes reserve2 to reserve4, one empty string slot (0, null), the two longs yyId and
        // updateTime, and then gender, iconIndex, credits and flowerNum. The remaining slots are
        // padded with column 0. When gender is null, both its column and its value are 0, and the
        // converter is not called.
        collect313311(cursor, 0, 0,
                __id22, reserve2, __id23, reserve3, __id24, reserve4, 0, null, yyIdColumn, entity.yyId, updateTimeColumn, entity.updateTime, __id5, __id5 != 0 ? genderConverter.convertToDatabaseValue(gender) : 0, iconIndexColumn, entity.iconIndex, creditsColumn, entity.credits, flowerNumColumn, entity.flowerNum, 0, 0, 0, 0);
        OnlineDeviceState onlineDevice = entity.onlineDevice;
        int __id19 = onlineDevice != null ? onlineDeviceColumn : 0;
        OnlineState onlineState = entity.onlineState;
        int __id20 = onlineState != null ? onlineStateColumn : 0;
        // The final call passes entity.userId as the key and flag 2, along with the birthday and
        // location ints and the two converted state fields. It returns the id under which the
        // store saved the entity.
        long __assignedId = collect313311(cursor, entity.userId, 2, 0, null, 0, null, 0, null, 0, null, birthdayColumn, entity.birthday, areaColumn, entity.area, provinceColumn, entity.province, cityColumn, entity.city, __id19, __id19 != 0 ? onlineDeviceConverter.convertToDatabaseValue(onlineDevice) : 0, __id20, __id20 != 0 ? onlineStateConverter.convertToDatabaseValue(onlineState) : 0, 0, 0, 0, 0);
        // Writes the stored id back, so the caller's object carries the id that the store used.
        entity.userId = __assignedId;
        return __assignedId;
    }

    /**
     * @see io.objectbox.internal.CursorFactory
     */
    @Internal
    static final class UserInfoCursorFactory implements CursorFactory<UserInfo> {
        /**
         * Called with a native cursor handle; it wraps that handle in a new UserInfoCursor bound
         * to the given transaction and store.
         */
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
