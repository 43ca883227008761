/*
 * Builds the share text for a live room and writes it into a share request once the anchor's user
 * info arrives. The constructor registers the helper with NotificationCenter, and
 * onAnchorUserInfo, which MobileLiveEventRegistry also dispatches to, filters the callback down to
 * the anchor of the held shareInfo before rebuilding the text.
 */
package com.yy.onepiece.mobilelive;

import android.text.TextUtils;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.android.ShareRequest;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.annotation.Observe;

/**
 * <p> 分享文案 </p>
 *
 */
@Deprecated
public class ShareTextHelper {

    private ShareInfo shareInfo;
    private ShareRequest shareRequest;

    public ShareTextHelper() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Picks one of three texts: one when the logged-in user is the anchor, a fixed one when the
     * nickname is empty, and a nickname-led one otherwise. An empty title becomes "!" inside the
     * brackets, so title "T" appears as 【T】 and an empty title as 【!】.
     */
    private String buildShareText(ShareInfo info, String anchorNickName) {
        String shareText;
        if (isAnchorSelf(info.shareAnchorUid)) {
            shareText = "我正在一件直播【" + (TextUtils.isEmpty(info.liveTitle) ? "!" : info.liveTitle) + "】好物直播大放送，快来淘货吧！";
        } else {
            if (TextUtils.isEmpty(anchorNickName)) {
                shareText = "一件好货天天有，边看直播边剁手！";
            } else {
                shareText = anchorNickName + "正在一件直播【" + (TextUtils.isEmpty(info.liveTitle) ? "!" : info.liveTitle) + "】一件好货天天有，边看直播边剁手！";
            }
        }

        return shareText;
    }

    private boolean isAnchorSelf(long anchorUid) {
        // A uid of 0 or less never counts as the current user, and no uid does while nobody is
        // logged in.
        return anchorUid > 0 && AuthCoreImpl.getInstance().isLogined()
                && AuthCoreImpl.getInstance().getUserId() == anchorUid;
    }

    @Observe(cls = IUserNotify.class)
    public void onAnchorUserInfo(long uid, UserInfo userInfo, boolean fromCache, CoreError coreError) {
        // Ignores invalid uids, a missing shareInfo, info about another user and null info; only
        // after all four checks is the text rebuilt with the fetched nickname.
        if (uid <= 0) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        if (uid != shareInfo.shareAnchorUid) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        this.shareRequest.text = buildShareText(shareInfo, userInfo.nickName);
    }

}
