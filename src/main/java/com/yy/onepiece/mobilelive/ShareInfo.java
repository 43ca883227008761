/*
 * Carries the data for sharing a live broadcast (anchor uid, title, cover, two channel ids, anchor
 * nickname and avatar, invite code, share type and text) plus a pluggable provider that renders a
 * share bitmap. It is Parcelable, with writeToParcel and the Parcel constructor handling the same
 * nine fields in the same order. generateBitmap runs the provider synchronously and passes the
 * result to a callback.
 */
package com.yy.onepiece.mobilelive;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.common.proguard.ProguardKeepClass;

import java.util.HashMap;
import java.util.Map;

@ProguardKeepClass
public class ShareInfo implements Parcelable{
    public long shareAnchorUid = 0l;// 直播主播 UID
    public String liveTitle = "";
    public String liveCover = "";
    /**
     * topSid and subSid are parcelled as longs and default to 0.
     */
    public long topSid = 0;
    public long subSid  = 0;
    public boolean isStandard;
    public String anchorNickName  = "";
    public String anchorAvator  = "";
    public String inviteCode = "";
    public String shareText;
    public String shareType = "1";
    /**
     * Marked non-null; the default provider returns no bitmap, so onGenerated receives null until
     * a real provider is assigned.
     */
    public @NonNull
    BitmapProvider bitmapProvider = info -> null;

    /**
     * Not parcelled, like isStandard, shareText and bitmapProvider.
     */
    public Map<String, String> shareCodeParam = new HashMap<>();

    public ShareInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes (one long, two strings, two longs, four
     * strings); a change on one side must be mirrored on the other or later fields shift. Fields
     * not read here keep their initializer values, e.g. isStandard false, shareText null and an
     * empty shareCodeParam.
     */
    protected ShareInfo(Parcel in) {
        shareAnchorUid = in.readLong();
        liveTitle = in.readString();
        liveCover = in.readString();
        topSid = in.readLong();
        subSid = in.readLong();
        anchorNickName = in.readString();
        anchorAvator = in.readString();
        inviteCode = in.readString();
        shareType = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shareAnchorUid);
        dest.writeString(liveTitle);
        dest.writeString(liveCover);
        dest.writeLong(topSid);
        dest.writeLong(subSid);
        dest.writeString(anchorNickName);
        dest.writeString(anchorAvator);
        dest.writeString(inviteCode);
        dest.writeString(shareType);
    }

    @Override
    public String toString() {
        // Leaves out isStandard, shareText, shareType and shareCodeParam.
        return "ShareInfo{" +
                "shareAnchorUid=" + shareAnchorUid +
                ", live_title='" + liveTitle + '\'' +
                ", cover='" + liveCover + '\'' +
                ", topSid='" + topSid + '\'' +
                ", subSid='" + subSid + '\'' +
                ", anchorNickName='" + anchorNickName + '\'' +
                ", anchorAvator='" + anchorAvator + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }

    public void generateBitmap(Callback callback) {
        // Runs on the caller's thread and calls back before returning, with null when the provider
        // yields nothing.
        callback.onGenerated(bitmapProvider.generateBitmap(this));
    }

    public interface BitmapProvider {
        @Nullable
        Bitmap generateBitmap(ShareInfo data);
    }

    public interface Callback {
        void onGenerated(@Nullable Bitmap bitmap);
    }

}
