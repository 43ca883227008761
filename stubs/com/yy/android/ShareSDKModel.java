// Stand-in for the share module: builds the params and platforms of a share; the platforms share and authorize nothing and report that their app is not there.
package com.yy.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.yy.common.util.prefs.CommonPreferences;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDKModel {
    /** Preference of the WeChat mini program type: "0" formal, "1" develop, "2" experience. */
    public static final String prefKeyShareType = "prefKeyShareType";
    /** The mini program type that shares use, read from the preference at init. */
    public static String shareType = "0";

    private static final int ACTION_AUTHORIZING = 1;
    private static final ShareSDKModel INSTANCE = new ShareSDKModel();

    private Context appContext;

    public enum SharePlatform {
        Wechat(cn.sharesdk.wechat.friends.Wechat.NAME),
        WechatMoments(cn.sharesdk.wechat.moments.WechatMoments.NAME),
        Sina_Weibo(SinaWeibo.NAME),
        QQ(cn.sharesdk.tencent.qq.QQ.NAME),
        QZone(cn.sharesdk.tencent.qzone.QZone.NAME);

        private final String platformName;

        SharePlatform(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformName() {
            return platformName;
        }
    }

    /** The copy button of the share menu: puts getText() on the clipboard. */
    public abstract static class CopyClickListener implements View.OnClickListener {
        protected final ShareRequest request;

        public CopyClickListener(ShareRequest request) {
            this.request = request;
        }

        public abstract String getText();

        @Override
        public void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("share", getText()));
            }
        }
    }

    public static ShareSDKModel getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        shareType = CommonPreferences.getInstance().getString(prefKeyShareType, "0");
    }

    public Platform getPlatform(Context context, SharePlatform platform) {
        switch (platform) {
            case WechatMoments:
                return new WechatMoments();
            case Sina_Weibo:
                return new SinaWeibo();
            case QQ:
                return new QQ();
            case QZone:
                return new QZone();
            default:
                return new Wechat();
        }
    }

    public static Platform.ShareParams buildShareParams(ShareRequest request) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(request.title);
        params.setTitleUrl(request.titleUrl);
        if (request.showText) {
            params.setText(request.text);
        }
        params.setUrl(request.url);
        params.setImageUrl(request.imageUrl);
        params.setImagePath(request.imagePath);
        params.setImageData(request.imageData);
        return params;
    }

    /**
     * Shares to the request's platform once the callback has had the params and left the share to
     * the platform. Without a platform the user would pick one from a menu, which is not shown here.
     */
    public void showShare(Context context, ShareRequest request, MyShareContentCustomizeCallback callback,
                          PlatformActionListener listener) {
        if (request.plateform == null) {
            return;
        }
        Platform platform = getPlatform(context, request.plateform);
        platform.setPlatformActionListener(listener);
        Platform.ShareParams params = buildShareParams(request);
        if (callback == null || !callback.onShare2(platform, params)) {
            platform.share(params);
        }
    }

    /** Sign-in through a platform's app: no app answers here, so the listener hears of an error. */
    public void authorize(Context context, SharePlatform sharePlatform, PlatformActionListener listener) {
        Platform platform = getPlatform(context, sharePlatform);
        platform.setPlatformActionListener(listener);
        if (listener != null) {
            listener.onError(platform, ACTION_AUTHORIZING,
                    new IllegalStateException(platform.getName() + " client is not installed"));
        }
    }
}
