/*
 * Holds one logged-in account's record as an ObjectBox entity keyed by the user id, with login
 * type, online state and third-party login data alongside the name, password and passport strings.
 * The three converter-backed strings are stored through Converters.AccountStringConverter, and the
 * three enum fields are stored as integers through their own converters. The other fields are
 * stored as they are. AccountInfoCursor reads the public fields directly when writing, so the
 * getters and setters are an alternative for callers rather than the path persistence uses.
 */
package com.cynelix.core.auth.bean;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.user.bean.OnlineState;
import com.yy.common.proguard.ProguardKeepClass;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
@ProguardKeepClass
public class AccountInfo {

    /**
     * Most of these constants are passed to AccountInfo_ as property names, so changing one
     * renames a property in the stored schema.
     */
    public static final String USER_ID_FIELD = "userId";
    public static final String NAME_FIELD = "name";
    public static final String PASSWORD_FIELD = "encryptedPassword";
    public static final String PASSPORT_FIELD = "passport";
    public static final String LOGIN_TYPE_FIELD = "loginType";
    public static final String LOGIN_TIME_FIELD = "loginTime";
    public static final String USER_ICON_URL = "iconUrl";
    public static final String ONLINE_STATE_FIELD = "onlineState";
    public static final String THIRD_PARTY_TOKEN = "third_party_token";
    public static final String THIRD_PARTY_TYPE = "third_party_type";

    /**
     * With assignable ids the key comes from this field, the user id, instead of being chosen by
     * the store; AccountInfoCursor.put passes it as the key and writes the returned id back here.
     */
    @Id(assignable = true)
    public long userId;

    /**
     * Stored as the converter's output; when the field is null the cursor skips both the property
     * and the conversion.
     */
    @Convert(converter = Converters.AccountStringConverter.class, dbType = String.class)
    public String name;

    @Convert(converter = Converters.AccountStringConverter.class, dbType = String.class)
    public String encryptedPassword;

    @Convert(converter = Converters.AccountStringConverter.class, dbType = String.class)
    public String passport;

    @Convert(converter = IAuthCore.LoginType.LoginTypeConverter.class, dbType = Integer.class)
    public IAuthCore.LoginType loginType = IAuthCore.LoginType.Invalid;

    public long loginTime;

    @Convert(converter = OnlineState.OnlineConverter.class, dbType = Integer.class)
    public OnlineState onlineState = OnlineState.Invalid;

    public String iconUrl;

    public String reserve1;

    public String reserve2;

    public String thirdPartyToken;

    @Convert(converter = IAuthCore.ThirdType.ThirdTypeConverter.class, dbType = Integer.class)
    public IAuthCore.ThirdType thirdPartyType = IAuthCore.ThirdType.Invalid;

    /**
     * Calling reset() gives new objects the reset defaults rather than the field initializers;
     * because reset() can be overridden, a subclass's version runs here before that subclass's own
     * field initializers.
     */
    public AccountInfo(){
        reset();
    }

    /**
     * Copies all twelve fields by reference without calling reset(); a null argument throws
     * NullPointerException on the first read.
     */
    public AccountInfo(AccountInfo accountInfo){
        userId = accountInfo.userId;
        name = accountInfo.name;
        encryptedPassword = accountInfo.encryptedPassword;
        passport = accountInfo.passport;
        loginType = accountInfo.loginType;
        loginTime = accountInfo.loginTime;
        onlineState = accountInfo.onlineState;
        reserve1 = accountInfo.reserve1;
        reserve2 = accountInfo.reserve2;
        iconUrl = accountInfo.iconUrl;
        thirdPartyToken = accountInfo.thirdPartyToken;
        thirdPartyType = accountInfo.thirdPartyType;
    }

    /**
     * A reset record has id 0, null strings, loginTime 0, Online state and None for both type
     * enums, which differs from the Invalid values the field initializers give.
     */
    public void reset(){
        this.userId = 0;
        this.name = null;
        this.encryptedPassword = null;
        this.passport = null;
        this.loginType = IAuthCore.LoginType.None;
        this.loginTime = 0;
        this.onlineState = OnlineState.Online;
        this.reserve1 = null;
        this.reserve2 = null;
        this.iconUrl = null;
        this.thirdPartyToken = null;
        this.thirdPartyType = IAuthCore.ThirdType.None;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public IAuthCore.LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(IAuthCore.LoginType loginType) {
        this.loginType = loginType;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public OnlineState getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(OnlineState onlineState) {
        this.onlineState = onlineState;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    /**
     * reserve1 and reserve2 are persisted as plain strings with no converter.
     */
    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public IAuthCore.ThirdType getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(IAuthCore.ThirdType thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }
}
