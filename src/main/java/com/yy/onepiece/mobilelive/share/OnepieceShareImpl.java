/*
 * Shares a live room to social platforms. It first fills any missing channel ids from the current
 * channel. It then fetches live info, a share code and a standard-seller flag in parallel, builds
 * a ShareRequest, and either shows a share dialog or shares straight to one platform. A customize
 * callback takes over WeChat friend and Moments shares: it renders a bitmap off the main thread
 * and sends it as a mini-program card or an image, falling back to LiveRoomShare or a
 * server-rendered poster when no bitmap comes back. Every step reads the one mutable shareInfo
 * field, and isRecord-enabled completions post feedback and delete the saved Moments image.
 */
package com.yy.onepiece.mobilelive.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.yyp.MobileServers;
import com.yy.android.MyShareContentCustomizeCallback;
import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.FP;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.poster.PosterParser;
import com.yy.onepiece.utils.share.LiveRoomShare;
import com.yy.onepiece.utils.share.LiveRoomShareInfo;
import com.yy.onepiece.utils.share.ShareLinkHelper;
import com.yy.onepiece.watchlive.component.weiget.GuideShareTipPopupWindow;
import com.yy.onepiece.utils.WechatMiniProgramUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Every asynchronous step reads the shareInfo field at the moment it runs, so a later doShare or
 * destroy on the same instance changes what any still-pending step sees.
 */
public class OnepieceShareImpl implements IOnepieceShare {

    private static final String TAG = "OnepieceShare";

    /**
     * Replaced by setShareInfo and doShare and made non-null by fillChannelInfo; destroy sets it
     * to null.
     */
    private ShareInfo shareInfo;
    /**
     * Holds the file written by shareMomentsDirect; onShareComplete deletes it after a Moments
     * share.
     */
    private String imagePath;


    /**
     * Filling runs right away, so a null argument leaves a fresh ShareInfo built from the current
     * channel.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        fillChannelInfo();
    }

    @Override
    public void requestShare(Activity activity) {
        // Every overload ends in doShare with a null platform, which makes showShareUi show the
        // picker dialog.
        requestShare(activity, null);
    }

    @Override
    public void requestShare(Activity activity, ShareInfo shareInfo) {
        requestShare(activity, shareInfo, null, true);
    }

    @Override
    public void requestShare(Activity activity, long sid, long ssid, long uid, final PlatformActionListener platformActionListener) {
        // Only the ids are set here; any that are zero are later replaced from the current channel
        // by fillChannelInfo.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.topSid = sid;
        shareInfo.subSid = ssid;
        shareInfo.shareAnchorUid = uid;
        requestShare(activity, shareInfo, platformActionListener, true);
    }

    @Override
    public void requestShare(Activity activity, ShareInfo shareInfo, final PlatformActionListener platformActionListener, boolean isRecord) {
        // A null platform makes showShareUi show the dialog; a non-null platform shares to that
        // platform directly.
        doShare(activity, shareInfo, null, platformActionListener, isRecord);
    }

    public void doShare(final Activity activity, final ShareInfo shareInfo,
                        final ShareSDKModel.SharePlatform platform, final PlatformActionListener platformActionListener,
                        final boolean isRecord) {
        // The field is replaced before filling because the fetches and callbacks that follow read
        // the field, not the argument.
        this.shareInfo = shareInfo;
        fillChannelInfo();
        prepareAndShare(activity, platform, platformActionListener, isRecord);
    }

    /**
     * Zero means unset. For example, topSid 0 while the current channel's topSid is 123 becomes
     * 123, but a non-zero topSid is kept even when it differs from the channel.
     */
    private void fillChannelInfo() {
        if (this.shareInfo == null) {
            this.shareInfo = new ShareInfo();
        }
        if (this.shareInfo.topSid == 0) {
            this.shareInfo.topSid = ChannelCore.getInstance().getChannelInfo().topSid;
        }
        if (this.shareInfo.subSid == 0) {
            this.shareInfo.subSid = ChannelCore.getInstance().getChannelInfo().subSid;
        }
        if (this.shareInfo.shareAnchorUid == 0) {
            this.shareInfo.shareAnchorUid = ChannelCore.getInstance().getCurrentChannelAnchorUid();
        }
    }

    private Observable<Boolean> fetchLiveInfo() {
        // For topSid 10 and subSid 20 the path ends in /channel/liveinfo/10/20; the map runs on
        // the main thread because of observeOn.
        String liveInfoUrl = UriProvider.dataUrl + "/channel/liveinfo/" + shareInfo.topSid + "/" + shareInfo.subSid;
        return HttpManager.getInstance().createService(NormalGetApi.class).get(liveInfoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    String json = response.string();
                    JSONObject root = new JSONObject(json);
                    JSONObject data = root.optJSONObject("data");
                    // Emitting false instead of throwing sends the zip result to the failure
                    // branch of shareIfReady.
                    if (data == null) return false;

                    // A cover supplied by the caller wins over the server's.
                    if (TextUtils.isEmpty(shareInfo.liveCover)) {
                        shareInfo.liveCover = data.optString("liveCover", "");
                    }

                    // Nickname and avatar are overwritten from the response on every call, unlike
                    // cover and title.
                    shareInfo.anchorNickName = data.optString("nickname", "");
                    shareInfo.anchorAvator = data.optString("anchorAvatar", "");

                    // When neither the caller nor the server gave a cover, the anchor avatar is
                    // used as the cover image.
                    if (TextUtils.isEmpty(shareInfo.liveCover) && !TextUtils.isEmpty(shareInfo.anchorAvator)) {
                        shareInfo.liveCover = shareInfo.anchorAvator;
                    }

                    // The server title fills in only when the caller gave none.
                    if (TextUtils.isEmpty(shareInfo.liveTitle)) {
                        shareInfo.liveTitle = data.optString("liveName", "");
                    }
                    return true;
                });
    }

    /**
     * 拉取分享信息：直播间信息 + 分享码 + 主播是否标准
     */
    public Observable<Boolean> prepareShareInfo() {
        // Reads shareInfo ids at call time, so fillChannelInfo must have run first.
        ShareLinkHelper shareHelper = new ShareLinkHelper();

        // zip emits once all three sources have emitted, and an error from any one fails the whole
        // result. Only the live-info flag decides success; the invite code and standard flag are
        // stored even when it is false.
        return Observable.zip(
                fetchLiveInfo(),
                requestShareCode(shareInfo.shareType, String.valueOf(shareInfo.topSid),
                        String.valueOf(shareInfo.subSid), String.valueOf(shareInfo.shareAnchorUid),
                        shareInfo.shareCodeParam),
                shareHelper.checkStandardSeller(shareInfo.shareAnchorUid),
                (liveInfoLoaded, inviteCode, isStandard) -> {
                    shareInfo.inviteCode = inviteCode;
                    shareInfo.isStandard = isStandard;
                    return liveInfoLoaded;
                }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * The Disposable is dropped, so the requests run to completion even if the caller goes away.
     */
    @SuppressLint("CheckResult")
    private void prepareAndShare(Activity activity, ShareSDKModel.SharePlatform platform,
                                 PlatformActionListener platformActionListener, boolean isRecord) {
        prepareShareInfo()
                .subscribe(result -> shareIfReady(activity, platform, platformActionListener, isRecord, result),
                        error -> reportShareError(platformActionListener, error));
    }

    private void shareIfReady(Activity activity, ShareSDKModel.SharePlatform platform,
                              PlatformActionListener platformActionListener, boolean isRecord, Boolean success)
            throws Exception {
        // On false the user sees a toast and the listener gets onError with a null platform and
        // code -1, the same shape reportShareError uses.
        if (success) {
            shareWithWrappedListener(activity, platform, platformActionListener, isRecord);
        } else {
            ToastUtil.showToast("");
            if (platformActionListener != null) {
                platformActionListener.onError(
                        null, -1, new IllegalArgumentException(""));
            }
        }
    }

    /**
     * Receives errors from any of the three zipped requests, including a JSON failure in
     * parseShareCode.
     */
    private static void reportShareError(PlatformActionListener platformActionListener, Throwable error)
            throws Exception {
        ToastUtil.showToast("");
        if (platformActionListener != null) {
            platformActionListener.onError(null, -1, error);
        }
    }

    private void shareWithWrappedListener(Activity activity, ShareSDKModel.SharePlatform platform,
                                          PlatformActionListener platformActionListener, boolean isRecord) {
        // The wrapper logs each callback and forwards it to the caller's listener when one was
        // given.
        showShareUi(activity, platform, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogHelper.logVerbose(TAG, "onComplete() called with: platform = [" + platform + "" + i + "], hashMap = [" + hashMap + "]");
                // With isRecord false, a completed share posts no feedback and deletes no saved
                // image.
                if (isRecord) {
                    onShareComplete(platform);
                }
                if (platformActionListener != null)
                    platformActionListener.onComplete(platform, i, hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogHelper.logError(TAG, "onError: ", throwable);
                if (platformActionListener != null)
                    platformActionListener.onError(platform, i, throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogHelper.logVerbose(TAG, "onCancel() called with: platform = [" + platform + "" + i + "]");
                if (platformActionListener != null)
                    platformActionListener.onCancel(platform, i);
            }
        });
    }

    private void showShareUi(Activity activity, ShareSDKModel.SharePlatform platform, PlatformActionListener platformActionListener) {
        final ShareRequest request = buildShareRequest(activity, platform);

        MyShareContentCustomizeCallback shareContentCustomizeCallback = createCustomizeCallback(activity, platformActionListener);

        // On the dialog path nothing happens when the activity is null or finishing, and the
        // listener is never called. The cast below needs a FragmentActivity.
        if (platform == null) {
            if (activity != null && !activity.isFinishing()) {
                QinXunShareDialog qinXunShareDialog = new QinXunShareDialog();
                qinXunShareDialog.setShareRequest(request);

                qinXunShareDialog.setShareCallback(shareContentCustomizeCallback);
                qinXunShareDialog.setPlatformListener(platformActionListener);
                qinXunShareDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
            }
        } else {
            // An explicit platform skips the dialog and hands the request to ShareSDKModel.
            ShareSDKModel.getInstance().showShare(activity, request, shareContentCustomizeCallback, platformActionListener);
        }

    }

    @NotNull
    public ShareRequest buildShareRequest(Activity activity, ShareSDKModel.SharePlatform platform) {
        final ShareRequest request = new ShareRequest();
        if (isSelfUser(shareInfo.shareAnchorUid)) {
            request.title = "好物直播大放送，快来淘货吧！";
        } else {
            request.title = "一件好货天天有，边看直播边剁手！";
        }
        // url and titleUrl both come from buildShareUrl, so they always match.
        request.url = buildShareUrl(shareInfo);
        request.text = buildShareText(shareInfo);
        request.context = activity;
        request.showText = true;
        request.notificationIcon = R.drawable.ic_onepiece_logo;
        request.titleUrl = buildShareUrl(shareInfo);
        request.imagePath = "";
        request.imageUrl = shareInfo.liveCover;
        request.plateform = platform;
        // With no cover URL, the app logo is decoded as image data; activity is only dereferenced
        // on this branch.
        if (FP.isEmpty(request.imageUrl)) {
            request.imageData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_onepiece_logo);
        }
        return request;
    }

    @NonNull
    public MyShareContentCustomizeCallback createCustomizeCallback(Activity activity, PlatformActionListener platformActionListener) {
        // The lambda passes on customizeShareParams' result, where true stops the default share
        // and false lets it run.
        return (platform, paramsToShare) -> customizeShareParams(activity, platformActionListener, platform, paramsToShare);
    }

    /**
     * @return false:正常执行分享  true:拦截分享
     */
    private boolean customizeShareParams(Activity activity, PlatformActionListener platformActionListener, Platform platform, Platform.ShareParams paramsToShare) {
        LogHelper.logVerbose(TAG, "sharecallback paramsToShare:" + paramsToShare);
        String platformName = platform.getName();
        // Text is rebuilt from shareInfo only when shareInfo exists; a blank ShareInfo is created
        // so the bitmap steps below can still read it.
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        } else {
            paramsToShare.setText(buildShareText(shareInfo));
        }

        // Guide-popup statistics are reported before the platform branch, so they fire for every
        // platform.
        if (GuideShareTipPopupWindow.showing) {
            if (GuideShareTipPopupWindow.Companion.isFromHostInvite()) {
                //主播邀请的气泡
                EventStatisticReporter.INSTANCE.reportEventType("42");
            } else if (GuideShareTipPopupWindow.Companion.isFromShare()) {
                //分享引导的气泡
                EventStatisticReporter.INSTANCE.reportEventType("44");
            }
        }

        // Returning true stops the default share; shareMomentsAsync later shares the image itself.
        if (WechatMoments.NAME.equals(platformName)) {
            //点击朋友圈分享
            EventStatisticReporter.INSTANCE.reportEventType("13_2");
            shareMomentsAsync(platform, paramsToShare, activity, platformActionListener);
            return true;
        } else if (SinaWeibo.NAME.equals(platformName)) {
            // Weibo gets the link folded into its text: text T with url U become text TU and an
            // empty url.
            paramsToShare.setText(paramsToShare.getText() + paramsToShare.getUrl());
            paramsToShare.setUrl("");
        } else if ("QZone".equals(platformName)) {
        } else if ("QQ".equals(platformName)) {
        } else if (Wechat.NAME.equals(platformName)) {
            // WeChat friend shares are intercepted the same way and completed later by the bitmap
            // flow.
            shareViaWechat(platform, paramsToShare, platformActionListener, activity);
            return true;
        }

        // Only QQ, QZone and Weibo reach these statistics, because the two WeChat cases have
        // already returned.
        if (platform.getName().equals(QQ.NAME)) {
            //点击QQ分享
            EventStatisticReporter.INSTANCE.reportEventType("13_4");
        } else if (platform.getName().equals(QZone.NAME)) {
            //点击QQ空间分享
            EventStatisticReporter.INSTANCE.reportEventType("13_5");
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            //点击新浪微博分享
            EventStatisticReporter.INSTANCE.reportEventType("13_3");
        }

        // The platform then shares with the edited params.
        return false;
    }

    private void shareViaWechat(Platform platform, Platform.ShareParams params,
                                PlatformActionListener platformActionListener, Activity activity) {
        // The loading dialog opens on the calling thread, while bitmap generation runs on the io
        // scheduler.
        final DialogManager dialogManager = new DialogManager(activity);
        dialogManager.showPayingDialog("");
        Schedulers.io().scheduleDirect(() ->
                generateBitmapForShare(platform, params, dialogManager, activity, platformActionListener));
    }

    private void generateBitmapForShare(Platform platform, Platform.ShareParams params, final DialogManager dialogManager,
                                        Activity activity, PlatformActionListener platformActionListener) {
        // The thread generateBitmap calls back on is not fixed here, so shareWithBitmapOnMain
        // moves the result to the main thread.
        shareInfo.generateBitmap(bitmap -> shareWithBitmapOnMain(platform, params, dialogManager, activity,
                platformActionListener, bitmap));
    }

    private void shareWithBitmapOnMain(Platform platform, Platform.ShareParams params, DialogManager dialogManager,
                                       Activity activity, PlatformActionListener platformActionListener, Bitmap bitmap) {
        AndroidSchedulers.mainThread().scheduleDirect(() ->
                shareBitmapOrFallback(bitmap, platform, params, dialogManager, activity, platformActionListener));
    }

    private void shareBitmapOrFallback(Bitmap bitmap, Platform platform, Platform.ShareParams params,
                                       DialogManager dialogManager, Activity activity, PlatformActionListener platformActionListener) {
        // A bitmap goes out as a mini-program card. A null bitmap is reported as a fallback and
        // handed to LiveRoomShare to render instead.
        if (bitmap != null) {
            shareBitmap(platform, params, bitmap);
            if (dialogManager != null) {
                dialogManager.dismissDialog();
            }
        } else {
            // The first argument is true for WeChat friend and false for Moments; the second marks
            // non-standard sellers.
            EventStatisticReporter.reportBitmapFallback(true, !shareInfo.isStandard);
            new LiveRoomShare().shareToWeChat(shareInfo, activity, new LiveRoomShare.CallBack() {
                @Override
                public void onSucess(@NotNull Bitmap bitmap, String desc, ShareLinkHelper helper) {
                    // The description becomes the text and, through shareWithLiveRoomInfo, the
                    // title too.
                    params.setText(desc);
                    shareWithLiveRoomInfo(platform, params, bitmap, helper);
                    if (dialogManager != null) {
                        dialogManager.dismissDialog();
                    }
                }

                @Override
                public void onFail() {
                    if (dialogManager != null) {
                        dialogManager.dismissDialog();
                    }

                    if (platformActionListener != null) {
                        // Code -1 and an IllegalStateException tell the caller that no image could
                        // be made.
                        platformActionListener.onError(platform, -1, new IllegalStateException("generateShareBitmap error"));
                    }
                }
            });
        }
    }

    private void shareWithLiveRoomInfo(Platform platform, Platform.ShareParams params, Bitmap bitmap, ShareLinkHelper helper) {
        // 微信好友 shareType=11
        EventStatisticReporter.INSTANCE.reportEventType("13_1");
        // The title is copied from the text, so both show the description.
        params.setShareType(11);
        params.setTitle(params.getText());
        params.setImageData(bitmap);
        // This local shadows the field. Its ids come from the current channel, while uid, title
        // and code come from the shareInfo field.
        LiveRoomShareInfo shareInfo = new LiveRoomShareInfo();
        shareInfo.setSid(ChannelCore.getInstance().getChannelInfo().topSid);
        shareInfo.setSsid(ChannelCore.getInstance().getChannelInfo().subSid);
        shareInfo.setUid(this.shareInfo.shareAnchorUid);
        shareInfo.setAnchorTitle(this.shareInfo.liveTitle);
        shareInfo.setShareCode(this.shareInfo.inviteCode);
        shareInfo.setType(103);
        // The helper gets the path built from the room info before the platform shares the params.
        String content = helper.getShareWxPath(shareInfo);
        helper.shareImageFile(content);
        platform.share(params);
    }

    /**
     * Same card share as shareWithLiveRoomInfo, except the mini-program path comes from
     * buildRoomPath and is passed to WechatMiniProgramUtils.
     */
    private void shareBitmap(Platform platform, Platform.ShareParams params, Bitmap bitmap) {
        EventStatisticReporter.INSTANCE.reportEventType("13_1");
        params.setShareType(11);
        params.setTitle(params.getText());
        params.setImageData(bitmap);
        String path = buildRoomPath();
        WechatMiniProgramUtils.configureMiniProgramGhB(path);
        platform.share(params);
    }

    /**
     * 分享图片
     */
    private void shareAsImage(Platform platform, Platform.ShareParams params, Bitmap bitmap) {
        params.setImageData(bitmap);
        params.setShareType(2);
        platform.share(params);
    }

    private void shareMomentsAsync(Platform platform, Platform.ShareParams params,
                                   Activity activity, PlatformActionListener platformActionListener) {
        // Returns without calling the listener; since customizeShareParams already returned true,
        // nothing gets shared.
        if (activity == null || activity.isDestroyed()) {
            LogHelper.logDebug(TAG,
                    "getWechatMomentShareCallback ignore for context=" + activity);
            return;
        }

        Schedulers.io().scheduleDirect(() ->
                generateMomentsBitmap(platform, params, activity, platformActionListener));
    }

    private void generateMomentsBitmap(Platform platform, Platform.ShareParams params,
                                       Activity activity, PlatformActionListener platformActionListener) {
        shareInfo.generateBitmap(bitmap -> shareMomentsWithBitmap(platform, params, activity,
                platformActionListener, bitmap));
    }

    private void shareMomentsWithBitmap(Platform platform, Platform.ShareParams params, Activity activity,
                                        PlatformActionListener platformActionListener, Bitmap bitmap) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> shareMomentsBitmapOrFallback(bitmap, platform, params, activity,
                platformActionListener));
    }

    private void shareMomentsBitmapOrFallback(Bitmap bitmap, Platform platform, Platform.ShareParams params,
                                              Activity activity, PlatformActionListener platformActionListener) {
        // The template setting from MobBaseConfig chooses between a server-rendered poster and a
        // LiveRoomShare image when no bitmap is produced.
        if (bitmap != null) {
            shareAsImage(platform, params, bitmap);
        } else {
            EventStatisticReporter.reportBitmapFallback(false, !shareInfo.isStandard);

            if (MobBaseConfig.Companion.getInstance().isTemplateShown()) {
                shareWithServerImage(platform, params, activity, platformActionListener);
            } else {
                shareMomentsDirect(platform, params, activity, platformActionListener);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void shareMomentsDirect(Platform platform, Platform.ShareParams params,
                                    Activity activity, PlatformActionListener platformActionListener) {
        final DialogManager dialogManager = new DialogManager(activity);
        dialogManager.showPayingDialog("");
        new LiveRoomShare().shareToMoment(shareInfo, activity, new LiveRoomShare.CallBack() {
            @Override
            public void onSucess(@NotNull Bitmap bitmap, @NotNull String desc, ShareLinkHelper helper) {
                // For a timestamp of 12345 the file is onepiece12345.png inside the image folder
                // under the root dir; onShareComplete deletes it after a Moments share.
                imagePath = BasicConfig.getInstance().getRootDir() + File.separator + "image" + File.separator + "onepiece" + System.currentTimeMillis() + ".png";
                // The image is shared only if the save succeeds; otherwise the dialog closes and
                // the listener hears nothing.
                if (bitmap != null && CommonFileUtils.saveBitmap(bitmap, imagePath)) {
                    params.setImageData(bitmap);
                    params.setShareType(2);
                    platform.share(params);
                }

                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
            }

            @Override
            public void onFail() {
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }

                LogHelper.logInfo(TAG, "shareDirect wechatMoment error");
                if (platformActionListener != null)
                    platformActionListener.onError(platform, -1, new IllegalStateException("generateShareBitmap error"));
            }
        });
    }

    private void shareWithServerImage(Platform platform, Platform.ShareParams params,
                                      Activity activity, PlatformActionListener platformActionListener) {
        final DialogManager dialogManager = new DialogManager(activity);
        dialogManager.showPayingDialogWithListener("正在生成图片", false, false, (DialogInterface.OnDismissListener) null);
        // The request carries the auth token and the room and anchor ids of shareInfo.
        Map<String, String> params2 = new HashMap<>();
        params2.put("token", AuthCoreImpl.getInternationalCookie());
        params2.put("", shareInfo.topSid + "");
        params2.put("ssid", shareInfo.subSid + "");
        params2.put("anchorId", shareInfo.shareAnchorUid + "");

        // A 10-second timeout turns a slow response into an error handled by reportImageError.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.photoRulesUrl, params2)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> buildShareImageSource(response))
                .subscribe(bitmap -> shareBitmapAfterLoad(platform, params, (Bitmap) bitmap),
                        error -> reportImageError(dialogManager, platformActionListener, platform, (Throwable) error),
                        () -> dismissDialog(dialogManager));
    }

    /**
     * Passes the data field of the response, as a string, to PosterParser together with the ids
     * and invite code; the raw ObservableSource is why the subscriber casts to Bitmap.
     */
    private ObservableSource buildShareImageSource(ResponseBody response) throws Exception {
        JSONObject jsonObject = new JSONObject(response.string());
        PosterParser posterParser = new PosterParser();
        posterParser.setSid(shareInfo.topSid);
        posterParser.setSsid(shareInfo.subSid);
        posterParser.setScValue(shareInfo.inviteCode);
        posterParser.setAnchorId(shareInfo.shareAnchorUid);
        return posterParser.renderPoster(jsonObject.optString("data")).toObservable();
    }

    private void shareBitmapAfterLoad(Platform platform, Platform.ShareParams params, Bitmap bitmap)
            throws Exception {
        shareAsImage(platform, params, bitmap);
    }

    private static void reportImageError(DialogManager dialogManager, PlatformActionListener platformActionListener,
                                         Platform platform, Throwable throwable) throws Exception {
        LogHelper.logException(TAG, throwable);
        ToastUtil.showToast("海报生成失败");
        // dialogManager must be non-null here, unlike the checked cases elsewhere.
        dialogManager.dismissDialog();

        if (platformActionListener != null) {
            platformActionListener.onError(platform, -1, new IllegalStateException("generateShareBitmap error"));
        }
    }

    private static void dismissDialog(DialogManager dialogManager) throws Exception {
        dialogManager.dismissDialog();
    }

    @Override
    public void destroy() {
        // The next setShareInfo or doShare builds a new ShareInfo through fillChannelInfo.
        shareInfo = null;
    }

    private boolean isSelfUser(long shareAnchorUid) {
        // A uid of zero or less is never treated as the signed-in user, and being logged out
        // always gives false.
        return shareAnchorUid > 0 && AuthCoreImpl.getInstance().isLogined()
                && AuthCoreImpl.getInstance().getUserId() == shareAnchorUid;
    }

    private String buildRoomPath() {
        // For sid 1, ssid 2, uid 3, title T and code C, the path becomes
        // pages/room/room?sid=1&ssid=2&uid=3&snapshot=&type=103&anchorTitle=T&shareCode=C. The ids
        // come from the current channel, not from shareInfo.
        String anchorTitle = "?sid=" + ChannelCore.getInstance().getChannelInfo().topSid +
                "&ssid=" + ChannelCore.getInstance().getChannelInfo().subSid +
                "&uid=" + shareInfo.shareAnchorUid +
                "&snapshot=&type=103" +
                "&anchorTitle=" + shareInfo.liveTitle +
                "&shareCode=" + shareInfo.inviteCode;
        String path = "pages/room/room" + anchorTitle;
        return path;
    }

    private String buildShareUrl(ShareInfo shareInfo) {
        // The base is picked by service environment, and topSid/subSid is appended, for example
        // 10/20.
        String url = EnvSettings.getEnvSvc() == MobileServers.SvcType.Product ?
                "" :
                "";
        return url + shareInfo.topSid + "/" + shareInfo.subSid;
    }

    private String buildShareText(ShareInfo shareInfo) {
        // Precedence runs: explicit shareText, then the self-anchor text, then the generic slogan
        // when there is no nickname, then the text with the nickname.
        if (!TextUtils.isEmpty(shareInfo.shareText)) {
            return shareInfo.shareText;
        }
        if (isSelfUser(shareInfo.shareAnchorUid)) {
            // An empty title is shown as an exclamation mark inside the brackets.
            return "我正在一件直播【" + (TextUtils.isEmpty(shareInfo.liveTitle) ? "!" : shareInfo.liveTitle) + "】" + "好物直播大放送，快来淘货吧！";
        }

        if (TextUtils.isEmpty(shareInfo.anchorNickName)) {
            return "一件好货天天有，边看直播边剁手！";
        }

        return shareInfo.anchorNickName + "正在一件直播【" + (TextUtils.isEmpty(shareInfo.liveTitle) ? "!" : shareInfo.liveTitle) + "】" + "一件好货天天有，边看直播边剁手！";
    }

    /**
     * Only the two WeChat platforms post feedback, and only Moments also deletes the saved image.
     */
    public void onShareComplete(Platform platform) {
        if (platform.getName().equals(Wechat.NAME)) {
            //"微信好友分享"
            sendShareFeedback("");
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            //"微信朋友圈分享"
            sendShareFeedback("");
            // Deletion runs on the io scheduler and any error is swallowed.
            Observable.just("").observeOn(Schedulers.io()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // imagePath stays unset when shareMomentsDirect never ran, so nothing is
                    // deleted in that case.
                    if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                        CommonFileUtils.deleteFile(imagePath);
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // 忽略错误
                }
            });
        }
    }

    private void sendShareFeedback(final String shareType) {
        // Sends the token, the dest value and the shareInfo ids. The response is only logged, and
        // errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("token", InternationalAuthCore.getInstance().getToken());
        params.put("dest", shareType);
        params.put("", shareInfo.topSid + "");
        params.put("ssid", shareInfo.subSid + "");
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(UriProvider.shareMarqueeUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        LogHelper.logVerbose(TAG, "shareSuccessFeedback res:" + response.string().toString());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 忽略错误
                    }
                });

    }

    /**
     * Static, so it takes no part in instance state. params must be non-null because it is
     * iterated, and its entries are added after the fixed fields.
     */
    public static Observable<String> requestShareCode(String shareType, String sid,
                                             String ssid, String anchorId,
                                             Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shareType", shareType)
                .add("", String.valueOf(sid))
                .add("ssid", String.valueOf(ssid))
                .add("sellerId", String.valueOf(anchorId))
                .add("sourceApp", "1");
        // FormBody.Builder appends rather than replaces, so a key that repeats a fixed field is
        // sent twice.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody requestBody = builder.build();

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.initiateSharingUrl, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> parseShareCode(response));
    }

    private static String parseShareCode(ResponseBody response) throws Exception {
        String result = response.string();
        JSONObject object = new JSONObject(result);
        // getJSONObject throws when data is missing, so the error goes through the zip into
        // reportShareError, while a missing shareCode only falls back to the optString default.
        JSONObject data = object.getJSONObject("data");
        return data.optString("shareCode", "");
    }
}
