package com.cynelix.core.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * A user's profile as the app keeps it, in memory and in the UserInfo box.
 */
@Entity
public class UserInfo extends UserBeanBase implements Serializable {
    @Id(assignable = true)
    public long userId;
    public long yyId;
    public String nickName;
    public String signature;
    @Convert(converter = GenderState.GenderConverter.class, dbType = Integer.class)
    public GenderState gender;
    public int iconIndex;
    public String iconUrl;
    @NameInDb("iconUrl_100_100")
    public String iconUrl100And100;
    @NameInDb("iconUrl_144_144")
    public String iconUrl144And144;
    @NameInDb("iconUrl_640_640")
    public String iconUrl640And640;
    public int credits;
    public int flowerNum;
    public int birthday;
    public int area;
    public int province;
    public int city;
    public String description;
    public long updateTime;
    @Convert(converter = OnlineDeviceState.OnlineDeviceConverter.class, dbType = Integer.class)
    public OnlineDeviceState onlineDevice;
    @Convert(converter = OnlineState.OnlineConverter.class, dbType = Integer.class)
    public OnlineState onlineState;
    public String reserve1;
    public String reserve2;
    public String reserve3;
    public String reserve4;

    public UserInfo() {
    }

    public UserInfo(com.yy.lpfm2.clientproto.UserInfo serverInfo) {
        userId = serverInfo.getUid();
        yyId = serverInfo.getYyno();
        nickName = serverInfo.getNickName();
        gender = GenderState.fromValue(serverInfo.getGender());
        try {
            birthday = Integer.parseInt(serverInfo.getBirthday());
        } catch (NumberFormatException e) {
            birthday = 0;
        }
        signature = serverInfo.getSign();
        description = serverInfo.getIntro();
        iconIndex = serverInfo.getLogoIdx();
        iconUrl = serverInfo.getLogoUrl();
        updateTime = System.currentTimeMillis();
    }

    public long getUserId() {
        return userId;
    }

    public long getYyId() {
        return yyId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The avatar url to show: the 144 px one, else the 100 px one, else the plain one.
     */
    public String getFixIconUrl() {
        if (!TextUtils.isEmpty(iconUrl144And144)) {
            return iconUrl144And144;
        }
        if (!TextUtils.isEmpty(iconUrl100And100)) {
            return iconUrl100And100;
        }
        return iconUrl;
    }

    public String getFixIconUrl_640_640() {
        return TextUtils.isEmpty(iconUrl640And640) ? getFixIconUrl() : iconUrl640And640;
    }

    /** A field-by-field copy, so that an edit can start from the cached profile without changing it. */
    public UserInfo copyInfo() {
        UserInfo info = new UserInfo();
        info.userId = userId;
        info.yyId = yyId;
        info.nickName = nickName;
        info.signature = signature;
        info.gender = gender;
        info.iconIndex = iconIndex;
        info.iconUrl = iconUrl;
        info.iconUrl100And100 = iconUrl100And100;
        info.iconUrl144And144 = iconUrl144And144;
        info.iconUrl640And640 = iconUrl640And640;
        info.credits = credits;
        info.flowerNum = flowerNum;
        info.birthday = birthday;
        info.area = area;
        info.province = province;
        info.city = city;
        info.description = description;
        info.updateTime = updateTime;
        info.onlineDevice = onlineDevice;
        info.onlineState = onlineState;
        info.reserve1 = reserve1;
        info.reserve2 = reserve2;
        info.reserve3 = reserve3;
        info.reserve4 = reserve4;
        return info;
    }

    /** The service's form of this profile: the reverse of the constructor that reads one. */
    public com.yy.lpfm2.clientproto.UserInfo copyToSdkUserInfo() {
        return new com.yy.lpfm2.clientproto.UserInfo(userId, nickName == null ? "" : nickName,
                gender == null ? GenderState.Unknown.getValue() : gender.getValue(), String.valueOf(birthday),
                signature == null ? "" : signature, description == null ? "" : description, iconIndex,
                iconUrl == null ? "" : iconUrl, "", yyId, "", "", okio.ByteString.EMPTY);
    }
}
