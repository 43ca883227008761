/*
 * Writes AccountInfo objects into the ObjectBox store. put spreads the twelve properties over two
 * native collect calls: the first opens the record, and the second completes it under the user id
 * key. A null object field gets property id 0 so the store skips it, and converter-backed fields
 * are converted just before they are passed. Property ids come from AccountInfo_, and each cursor
 * holds its own converter instances.
 */
package com.cynelix.core.auth.bean;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.user.bean.OnlineState;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AccountInfoCursor extends Cursor<AccountInfo> {
    /**
     * Handed out through AccountInfo_.__CURSOR_FACTORY; the store calls it to wrap a native cursor
     * handle for a transaction.
     */
    @Internal
    static final class AccountInfoCursorFactory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads userId, so getId returns whatever id the object currently holds.
     */
    private static final AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    /**
     * Cached from AccountInfo_ when the class loads; each id must match the id its property is
     * declared with there.
     */
    private final static int __ID_name = AccountInfo_.name.id;
    private final static int __ID_encryptedPassword = AccountInfo_.encryptedPassword.id;
    private final static int __ID_passport = AccountInfo_.passport.id;
    private final static int __ID_loginType = AccountInfo_.loginType.id;
    private final static int __ID_loginTime = AccountInfo_.loginTime.id;
    private final static int __ID_onlineState = AccountInfo_.onlineState.id;
    private final static int __ID_iconUrl = AccountInfo_.iconUrl.id;
    private final static int __ID_reserve1 = AccountInfo_.reserve1.id;
    private final static int __ID_reserve2 = AccountInfo_.reserve2.id;
    private final static int __ID_thirdPartyToken = AccountInfo_.thirdPartyToken.id;
    private final static int __ID_thirdPartyType = AccountInfo_.thirdPartyType.id;

    private final Converters.AccountStringConverter nameConverter = new Converters.AccountStringConverter();
    private final Converters.AccountStringConverter encryptedPasswordConverter = new Converters.AccountStringConverter();
    private final Converters.AccountStringConverter passportConverter = new Converters.AccountStringConverter();
    private final IAuthCore.LoginType.LoginTypeConverter loginTypeConverter = new IAuthCore.LoginType.LoginTypeConverter();
    private final OnlineState.OnlineConverter onlineStateConverter = new OnlineState.OnlineConverter();
    private final IAuthCore.ThirdType.ThirdTypeConverter thirdPartyTypeConverter = new IAuthCore.ThirdType.ThirdTypeConverter();

    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AccountInfo entity) {
        // A property id of 0 marks a slot as unused, so a null name, password, passport or icon
        // URL is left out of the record and its converter is not called; for example, a null name
        // gives __id1 = 0 and a null value.
        int __id1 = entity.name != null ? __ID_name : 0;
        int __id2 = entity.encryptedPassword != null ? __ID_encryptedPassword : 0;
        int __id3 = entity.passport != null ? __ID_passport : 0;
        int __id4 = entity.iconUrl != null ? __ID_iconUrl : 0;
        // The first call passes key 0 and flag 1 to start a multi-part put without finishing it,
        // and it carries the four strings that fit its string slots.
        collect400000(this.cursor, 0, 1,
                __id1, __id1 != 0 ? nameConverter.convertToDatabaseValue(entity.name) : null,
                __id2, __id2 != 0 ? encryptedPasswordConverter.convertToDatabaseValue(entity.encryptedPassword) : null,
                __id3, __id3 != 0 ? passportConverter.convertToDatabaseValue(entity.passport) : null,
                __id4, entity.iconUrl);

        int __id5 = entity.reserve1 != null ? __ID_reserve1 : 0;
        int __id6 = entity.reserve2 != null ? __ID_reserve2 : 0;
        int __id7 = entity.thirdPartyToken != null ? __ID_thirdPartyToken : 0;

        // Enum fields become integers through their converters; when an enum is null its id is 0
        // and the 0 passed as the value is ignored.
        int __id8 = entity.loginType != null ? __ID_loginType : 0;
        int __id9 = entity.onlineState != null ? __ID_onlineState : 0;
        int __id10 = entity.thirdPartyType != null ? __ID_thirdPartyType : 0;


        // The second call passes the user id as the key and flag 2 to complete the record. It
        // carries the remaining three strings and an unused byte-array slot, then loginTime, which
        // is always written because it is primitive, then the converted loginType, onlineState and
        // thirdPartyType. All unused numeric slots are filled with 0.
        long __insertedId = collect313311(this.cursor, entity.userId, 2, __id5, entity.reserve1, __id6, entity.reserve2, __id7, entity.thirdPartyToken, 0, null,
                __ID_loginTime, entity.loginTime,
                __id8, __id8 != 0 ? loginTypeConverter.convertToDatabaseValue(entity.loginType) : 0,
                __id9, __id9 != 0 ? onlineStateConverter.convertToDatabaseValue(entity.onlineState) : 0,
                __id10, __id10 != 0 ? thirdPartyTypeConverter.convertToDatabaseValue(entity.thirdPartyType) : 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the returned id back keeps the object in step with the key it was stored under.
        entity.userId = __insertedId;
        return __insertedId;
    }
}
