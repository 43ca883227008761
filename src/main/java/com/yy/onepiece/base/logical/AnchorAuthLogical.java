/*
 * Reacts to anchor-authorization notifications on a BaseActivity host. An auth-state change opens
 * one of two dialogs. An auth result goes to a fresh AuthResultUiHandler, which is released when a
 * newer result arrives or the host is destroyed.
 */
package com.yy.onepiece.base.logical;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.cynelix.core.channel.lunmai.ILunmaiNotify;
import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.yy.onepiece.anchorauth.AnchorAuthDialogUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.BaseLogical;
import com.yy.onepiece.mobilelive.template.component.auth.AuthResultUiHandler;

import java.util.Map;

public class AnchorAuthLogical extends BaseLogical<BaseActivity> {

    private AuthResultUiHandler authHelper;

    @Observe(cls = ILunmaiNotify.class)
    public void onAnchorAuthChanged(boolean isAuth, long cid, long ssid) {
        // A notification that arrives while the host is not resumed is dropped, not queued.
        if (!activity.isResumed()) {
            return;
        }
        // true opens the anchor-auth dialog and false the no-video-permission dialog, both for the
        // given cid and ssid.
        if (isAuth) {
            AnchorAuthDialogUtil.getInstance().showAnchorAuthDialog(activity, cid, ssid);
        } else {
            AnchorAuthDialogUtil.getInstance().showNoVideoPermissionDialog(activity, cid, ssid);
        }
    }

    @Observe(cls = ILunmaiNotify.class)
    public void onAuthResult(int result, String name, long cid, Map<String, String> groups) {
        if (!activity.isResumed()) {
            return;
        }
        // authHelper 初始化
        if (authHelper != null) {
            // The previous handler is released first, so one host keeps at most one live handler.
            authHelper.release();
        }
        authHelper = new AuthResultUiHandler(activity);
        authHelper.onAuthResult(new AnchorAuthResult(result, cid, name, null, groups));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // super.onDestroy has already removed this from NotificationCenter, so no new handler can
        // be created after this release.
        if(authHelper != null) {
            authHelper.release();
        }
    }
}
