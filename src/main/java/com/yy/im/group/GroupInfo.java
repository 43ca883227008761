/*
 * Holds a chat group's profile and moves it across Android Parcels: the Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR wraps that constructor.
 * Identity rests on mGroupId alone, which both equals and hashCode use. The nested GroupMsgRcvMode
 * enum maps receive modes to and from the integer codes 0, 1, 2 and 255.
 */
package com.yy.im.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.im.ImProfileInfo;

public class GroupInfo extends ImProfileInfo {
    public long mGroupId;
    public long mAliasId;
    public int mCreateTime;
    public int mLogoIndex; // default = 0
    public String mLogoUrl;
    public String mGroupDesc;
    public String mGroupBulletin;
    public short mCategory;
    public short mSubCategory;
    public boolean mIsPrivate;
    public boolean mAllowAdhocChat;
    public int mAuthMod;
    public int mTopicMod;
    public int mMsgRecvMode;

    public GroupInfo() {
        mGroupId = 0;
    }

    /**
     * The int id is widened to long, so this constructor can only express ids up to
     * Integer.MAX_VALUE.
     */
    public GroupInfo(int groupId) {
        mGroupId = groupId;
    }

    /**
     * Read order must stay in step with writeToParcel field by field; moving or adding a field on
     * only one side shifts every later value.
     */
    public GroupInfo(Parcel in) {
        // writeToParcel stores the enum's ordinal, which ProfileType.toValue turns back into a
        // constant.
        mProfileType = ProfileType.toValue(in.readInt());
        mGroupId = in.readLong();
        mAliasId = in.readLong();
        mCreateTime = in.readInt();
        mLogoIndex = in.readInt();
        mLogoUrl = in.readString();
        mProfileName = in.readString();
        mRemarkName = in.readString();
        mGroupDesc = in.readString();
        mGroupBulletin = in.readString();
        // Shorts travel as ints and are narrowed back here.
        mCategory = (short) in.readInt();
        mSubCategory = (short) in.readInt();
        // Booleans travel as 1 or 0, and any nonzero int reads back as true.
        mIsPrivate = in.readInt() != 0;
        mAllowAdhocChat = in.readInt() != 0;
        mAuthMod = in.readInt();
        mTopicMod = in.readInt();
        mMsgRecvMode = in.readInt();
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "mGid=" + mGroupId +
                ", mLogoIndex=" + mLogoIndex +
                ", mGroupName='" + mProfileName + '\'' +
                ", mGroupBulletin='" + mGroupBulletin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProfileType.ordinal());
        dest.writeLong(mGroupId);
        dest.writeLong(mAliasId);
        dest.writeInt(mCreateTime);
        dest.writeInt(mLogoIndex);
        dest.writeString(mLogoUrl);
        dest.writeString(mProfileName);
        dest.writeString(mRemarkName);
        dest.writeString(mGroupDesc);
        dest.writeString(mGroupBulletin);
        dest.writeInt(mCategory);
        dest.writeInt(mSubCategory);
        dest.writeInt(mIsPrivate ? 1 : 0);
        dest.writeInt(mAllowAdhocChat ? 1 : 0);
        dest.writeInt(mAuthMod);
        dest.writeInt(mTopicMod);
        dest.writeInt(mMsgRecvMode);
    }

    /**
     * Two groups are equal when their ids match, whatever their names, logos or other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupInfo)) {
            return false;
        }
        GroupInfo rhs = (GroupInfo) obj;
        if (rhs == null) {
            return false;
        }
        if (this.mGroupId != rhs.mGroupId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32; for id 0x100000002 that gives 1 ^ 2 = 3.
        return (int) (mGroupId ^ (mGroupId >>> 32));
    }

    /***************************群规则参数*************************/
    // 群消息接受模式
    public static enum GroupMsgRcvMode{
        Msg_Rcv_Beat,
        Msg_Rcv_Default,
        Msg_Rcv_Invalid,
        Msg_Rcv_Pop,
        Msg_Rcv_Sum,
        Msg_Rcv_Forbidden;

        /**
         * Pop maps to 0, Beat to 1, Sum to 2 and Invalid to 255; Default and Forbidden fall
         * through to the initial 1, so getMode on their value returns Msg_Rcv_Beat.
         */
        public int getValue(){
            int nRet = 1;
            if (this == Msg_Rcv_Pop){
                nRet = 0;
            } else if(this == Msg_Rcv_Beat){
                nRet = 1;
            } else if(this == Msg_Rcv_Sum){
                nRet = 2;
            } else if(this == Msg_Rcv_Invalid){
                nRet = 255;
            }
            return nRet;
        }

        /**
         * Inverse of getValue for 0, 1, 2 and 255; any other code, such as 7 or -1, yields
         * Msg_Rcv_Default.
         */
        public static GroupMsgRcvMode getMode(int nValue){
            GroupMsgRcvMode mode;
            switch(nValue) {
                case 0:
                    mode = Msg_Rcv_Pop;
                    break;
                case 1:
                    mode = Msg_Rcv_Beat;
                    break;
                case 2:
                    mode = Msg_Rcv_Sum;
                    break;
                case 255:
                    mode = Msg_Rcv_Invalid;
                    break;
                default:
                    mode = Msg_Rcv_Default;
                    break;
            }
            return mode;
        }
    };

    /**
     * Raw-typed creator whose createFromParcel and newArray delegate to typed helpers that build a
     * GroupInfo from the parcel or a GroupInfo array of the given size.
     */
    public static final Parcelable.Creator<GroupInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }
        @Override
        public Object[] newArray(int size) {
            return newGroupArray(size);
        }
        public GroupInfo fromParcel(Parcel source) {
            return new GroupInfo(source);
        }
        public GroupInfo[] newGroupArray(int size) {
            return new GroupInfo[size];
        }
    };
}
