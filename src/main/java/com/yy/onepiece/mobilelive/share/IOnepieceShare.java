/*
 * Declares the sharing entry points: four requestShare overloads taking an activity plus share
 * info, channel ids with a listener, or nothing extra, and a destroy call.
 */
package com.yy.onepiece.mobilelive.share;

import android.app.Activity;

import cn.sharesdk.framework.PlatformActionListener;

import com.yy.onepiece.mobilelive.ShareInfo;

public interface IOnepieceShare {
    void requestShare(Activity activity, ShareInfo shareInfo, PlatformActionListener listener, boolean hasAddLuckStar);

    void requestShare(Activity activity, ShareInfo shareInfo);

    void requestShare(Activity activity, long ssid, long topSid, long subSid, final PlatformActionListener listener);

    void requestShare(Activity activity);

    void destroy();
}
