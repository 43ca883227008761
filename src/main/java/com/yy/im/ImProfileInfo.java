package com.yy.im;

import android.os.Parcelable;

import com.yy.im.group.GroupInfo;

/**
 * What a user and a group profile share: their kind, name and the remark the user gave them.
 * Each kind travels in a parcel as the ordinal of its type.
 */
public abstract class ImProfileInfo implements Parcelable {

    public enum ProfileType {
        USER, GROUP;

        /**
         * The type of an ordinal read from a parcel; an unknown one is a user.
         */
        public static ProfileType toValue(int ordinal) {
            ProfileType[] all = values();
            return ordinal >= 0 && ordinal < all.length ? all[ordinal] : USER;
        }
    }

    public ProfileType mProfileType;
    public String mProfileName;
    public String mRemarkName;

    protected ImProfileInfo() {
        mProfileType = this instanceof GroupInfo ? ProfileType.GROUP : ProfileType.USER;
    }
}
