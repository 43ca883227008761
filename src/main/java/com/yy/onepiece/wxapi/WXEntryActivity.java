/*
 * Handles callbacks that WeChat delivers through the ShareSDK handler activity. A received message
 * request simply relaunches this app's start screen. A show-message request whose media object is
 * a WXAppExtendObject opens the URI held in its extInfo, and it resolves only within this app.
 */
package com.yy.onepiece.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 跳转到本应用的启动页
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // 从微信回调而已
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Intent intent = new Intent();
            intent.setData(Uri.parse(obj.extInfo));
            // Restricting the intent to this package means the extInfo URI can only be handled by
            // one of this app's own activities. Other media types or a null message are ignored.
            intent.setPackage(getPackageName());
            startActivity(intent);
        }
    }
}
