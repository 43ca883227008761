/*
 * Holds a user's profile, compared by mUid alone through equals and hashCode, and passes part of
 * it through Android Parcels. The Parcel constructor and writeToParcel handle the same fourteen
 * values in the same order; the head-photo URLs, area, province, version, points, stage name,
 * intro and resume are not carried and come back as null or 0.
 */
package com.yy.im.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.im.ImProfileInfo;

import java.io.Serializable;

public class UserInfo extends ImProfileInfo implements Serializable {
    public long mUid;
    public long mImid;
    public int mPhotoIndex;
    public String mHeadPhotoUrl_100_100;
    public String mHeadPhotoUrl_144_144;
    public String mHeadPhotoUrl_640_640;
    public String mHeadPhotoUrl_Basic;



    public byte mSex;
    public byte mStatus;
    public String mPhotoUrl;
    public String mSign;
    public String mResume;

    public int mArea;
    public int mProvince;
    public int mCity;
    public int mBirthDay;
    public int mVersion;
    /**
     * 积分数值
     */
    public int mJiFen;
    /**
     * 舞台名字
     */
    public String mStageName;
    /**
     * 个人介绍
     */
    public String mIntro;


    /**
     * 分组id
     */
    public int mFolderId;

    /**
     * 分组String
     */
    public String mFolderName;

    @Override
    public String toString() {
        return "UserInfo(Simple){" +
                "mUid=" + mUid +
                ", mImid=" + mImid +
                ", mPhotoIndex=" + mPhotoIndex +
                ", mNickname='" + mProfileName + '\'' +
                ", mSex=" + mSex +
                ", mStatus=" + mStatus +
                ", mPhotoUrl='" + mPhotoUrl + '\'' +
                ", mSign='" + mSign + '\'' +
                ", mCity=" + mCity +
                ", mBirthDay=" + mBirthDay +
                ", mFolderId=" + mFolderId +
                ", mFolderName=" + mFolderName +
                '}';
    }

    /**
     * Unboxing the Long throws NullPointerException on null; mStatus starts at 2 rather than the
     * default 0.
     */
    public UserInfo(Long uid) {
        mUid = uid;
        mStatus = 2;
    }

    /**
     * Reads in the order writeToParcel writes, with the enum rebuilt from its ordinal through
     * ProfileType.toValue; a change to either side must be mirrored in the other.
     */
    public UserInfo(Parcel in) {
        mProfileType = ProfileType.toValue(in.readInt());
        mUid = in.readLong();
        mImid = in.readLong();
        mPhotoIndex = in.readInt();
        mProfileName = in.readString();
        mRemarkName = in.readString();
        mSex = in.readByte();
        mStatus = in.readByte();
        mPhotoUrl = in.readString();
        mSign = in.readString();
        mCity = in.readInt();
        mBirthDay = in.readInt();
        mFolderId = in.readInt();
        mFolderName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mProfileType must be non-null here, since its ordinal is written.
        dest.writeInt(mProfileType.ordinal());
        dest.writeLong(mUid);
        dest.writeLong(mImid);
        dest.writeInt(mPhotoIndex);
        dest.writeString(mProfileName);
        dest.writeString(mRemarkName);
        dest.writeByte(mSex);
        dest.writeByte(mStatus);
        dest.writeString(mPhotoUrl);
        dest.writeString(mSign);
        dest.writeInt(mCity);
        dest.writeInt(mBirthDay);

        dest.writeInt(mFolderId);
        dest.writeString(mFolderName);
    }

    /**
     * Raw-typed creator delegating to typed helpers that build a UserInfo from a parcel or a
     * UserInfo array.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }
        @Override
        public Object[] newArray(int size) {
            return newUserArray(size);
        }
        public UserInfo fromParcel(Parcel source) {
            return new UserInfo(source);
        }
        public UserInfo[] newUserArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of mUid: uids 5 and 0x100000005 both hash to 5 yet stay
        // unequal, which is allowed since equals compares the full value.
        return (int) mUid;
    }

    /**
     * Equality ignores every field but mUid.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo rhs = (UserInfo) obj;
        if (rhs == null) {
            return false;
        }
        if (this.mUid != rhs.mUid) {
            return false;
        }
        return true;
    }
}
