/*
 * Bridges JavaScript calls from an embedded web page to native Android UI actions under the module
 * name "ui". invoke matches the method name against a fixed chain of strings and forwards the raw
 * JSON parameter and JsCallback to one MethodHandler field. Handlers reach the host through weak
 * references to an Activity and a JsSupportWeb, plus a shared DialogManager. They reply by return
 * value, by callback, or by loading a javascript: URL into the web view. Picked photo paths are
 * recorded so that only they can be uploaded, and a follow or unfollow request is held until
 * release() runs it.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.auth.AuthNotification;
import com.cynelix.core.channel.ChannelManager;
import com.cynelix.core.js.event.SetLayoutEvent;
import com.cynelix.core.js.event.SetLayoutPxEvent;
import com.cynelix.core.js.event.SetWebViewHeightEvent;
import com.cynelix.core.js.event.SetWebViewWidthEvent;
import com.cynelix.core.js.event.ShowActEvent;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.subscribe.SubscribeManager;
import com.cynelix.core.util.rest.RestRouter;
import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.common.image.compress.ImageCompressor;
import com.yy.common.jsapi.ResultData;
import com.yy.common.jsapi.module.ApiModule;
import com.yy.common.jsapi.module.ApiModule.JsCallback;
import com.yy.common.jsapi.module.ApiModule.MethodHandler;
import com.yy.common.mLog.Logger;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.AppUtils;
import com.yy.common.util.FP;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.album.listener.OnPhotoPickListener;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.numberkeyboard.KeyboardData;
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardListener;
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent;
import com.yy.onepiece.utils.BrowserUtils;
import com.yy.onepiece.watchlive.event.ShelfListAppearEvent;
import com.yy.onepiece.web.JsSupportWeb;
import com.yy.onepiece.web.WebViewPopupComponent;
import com.yy.onepiece.web.upload.ImagePreviewUtils;
import com.yy.onepiece.web.upload.ImageUploadListener;
import com.yy.onepiece.web.upload.ImageUploader;
import com.yy.udbauth.AuthSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.s;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc  : ui控制模块
 */
public class UiModule implements ApiModule {

    /**
     * Static handler that reads the current channel's templateId, JSON-encodes it as a string, and
     * sends that same text both to the callback and as the return value. When there is no channel
     * info or the id is empty, it sends the encoding of an empty string instead. It touches no
     * instance state, so it works even when the module has no activity.
     */
    private static MethodHandler channelTemplateIdHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            if (ChannelManager.getInstance().getCurrentChannelInfo() != null
                    && !TextUtils.isEmpty(ChannelManager.getInstance().getCurrentChannelInfo().templateId)) {
                callback.invokeCallback(JsonParser.toJson(ChannelManager.getInstance().getCurrentChannelInfo().templateId));
                return JsonParser.toJson(ChannelManager.getInstance().getCurrentChannelInfo().templateId);
            } else {
                callback.invokeCallback(JsonParser.toJson(""));
                return JsonParser.toJson("");
            }
        }
    };
    /**
     * Progress HUD used by showOnePieceHud. It is created lazily on the first show and set back to
     * null when hidden or timed out, so the next show builds a fresh dialog.
     */
    DialogManager hudDialog;
    /**
     * Pending auto-close of the HUD. Each new show disposes it before arming another one, so only
     * the latest timeout can close the dialog.
     */
    Disposable hudTimeoutDisposable;
    /**
     * Static handler. When the param's "type" is exactly "shelfList", it posts a
     * ShelfListAppearEvent on the RxBus for other components. Any other type posts nothing, and so
     * does a parse failure, which is only logged. The callback, when given, always receives an
     * empty string, and the return value is also empty.
     */
    private static MethodHandler viewAppearReadyHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            try {
                String type = new JSONObject(param).optString("type");
                if (!TextUtils.isEmpty(type) && type.equals("shelfList")) {
                    RxBus.getDefault().post(new ShelfListAppearEvent());
                }
            } catch (Throwable t) {
                Logger.logError("UiModule", "onePieceActViewAppearReady", t);
            }
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };
    /**
     * Follow or unfollow action queued by anchorFollowStatusHandler and executed only when
     * release() runs. A newer request replaces an older one, and the runnable sets this back to
     * null after it has run.
     */
    private Runnable anchorFollowRunnable;

    /**
     * Two-digit code written by the share flow as a target is chosen: "06" for the pasteboard
     * button, "00" for Weibo, "01" for WeChat chat, "02" for Moments, "04" for QQ and "05" for
     * QZone.
     */
    private String shareChannelCode = "00";

    /**
     * 本模块选取或压缩后交给H5的本地图片路径，上传仅限这些文件
     */
    private final Set<String> pickedFilePaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * This constructor leaves both references and the dialog null. Handlers that call
     * activityRef.get() or dialog directly need the two-argument constructor with a non-null
     * activity.
     */
    public UiModule() {
    }

    /**
     * Dialog helper bound to the activity at construction. It is used by the action sheet, the
     * picker and the OK/cancel alert.
     */
    DialogManager dialog;

    /**
     * Weak references, so the module does not keep the page or the activity alive. Handlers must
     * expect a reference that is absent or already cleared.
     */
    WeakReference<JsSupportWeb> webViewRef;
    WeakReference<Activity> activityRef;

    /**
     * Keeps weak references to the host. An explicit webview wins; when it is null and the
     * activity itself implements JsSupportWeb, the activity doubles as the web host. A null
     * activity leaves activityRef and dialog unset.
     */
    public UiModule(Activity activity, JsSupportWeb webview) {
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
            dialog = new DialogManager(activityRef.get());
        }
        if (webview != null) {
            webViewRef = new WeakReference<>(webview);
        } else if (activity instanceof JsSupportWeb) {
            webViewRef = new WeakReference<>((JsSupportWeb) activity);
        }
    }

    /**
     * Namespace under which the JS bridge routes calls to this module.
     */
    @Override
    public String getModuleName() {
        return "ui";
    }

    /**
     * Drops both host references, then hands any queued follow/unfollow runnable to TaskRunner
     * with zero delay. This way the last follow choice made in the page is applied when the page
     * is released. Handlers invoked after this see empty references.
     */
    @Override
    public void release() {
        if (activityRef != null) {
            activityRef.clear();
        }
        if (webViewRef != null) {
            webViewRef.clear();
        }
        if (anchorFollowRunnable != null) {
            TaskRunner.getInstance().execute(anchorFollowRunnable, 0L);
        }
    }

    /**
     * Dispatches by exact, case-sensitive comparison of method against each supported name in
     * turn. The first match handles the call, and its return string goes back to JS. An
     * unrecognised name runs nothing, invokes no callback and returns the empty string.
     */
    @Override
    public String invoke(String method, String param, JsCallback callback) {
        Logger.info("UiModule", "invoke method:" + method + " param:" + param);
        String result = "";
        if ("closeWebPage".equals(method)) {
            result = closeWebPageHandler.handle(param, callback);
        } else if ("hideWebPage".equals(method)) {
            result = hideWebPageHandler.handle(param, callback);
        } else if ("ys_channelChange".equals(method)) {
            result = ysChannelChangeHandler.handle(param, callback);
        } else if ("ys_closeTopWebView".equals(method)) {
            result = ysCloseTopWebViewHandler.handle(param, callback);
        } else if ("setNavigationBarTitle".equals(method)) {
            result = setNavigationBarTitleHandler.handle(param, callback);
        } else if ("hideNobleRightButton".equals(method)) {
            result = hideNobleRightButtonHandler.handle(param, callback);
        } else if ("toast".equals(method)) {
            result = toastHandler.handle(param, callback);
        } else if ("showAlertDialog".equals(method)) {
            result = showAlertDialogHandler.handle(param, callback);
        } else if ("showLoginDialog".equals(method)) {
            result = showLoginDialogHandler.handle(param, callback);
        } else if ("goto".equals(method)) {
            result = gotoHandler.handle(param, callback);
        } else if ("closeAllWindow".equals(method)) {
            result = closeAllWindowHandler.handle(param, callback);
        } else if ("gotoBrowser".equals(method)) {
            result = gotoBrowserHandler.handle(param, callback);
        } else if ("showBackBtn".equals(method)) {
            result = showBackBtnHandler.handle(param, callback);
        } else if ("hideBackBtn".equals(method)) {
            result = hideBackBtnHandler.handle(param, callback);
        } else if ("webHeightPx".equals(method)) {
            result = webHeightHandler.handle(param, callback);
        } else if ("share".equals(method)) {
            result = shareHandler.handle(param, callback);
        } else if ("playAnimation".equals(method)) {
            result = playAnimationHandler.handle(param, callback);
        } else if ("checkIsInstall".equals(method)) {
            result = checkInstallHandler.handle(param, callback);
        } else if ("setNavigationBar".equals(method)) {
            result = setNavigationBarHandler.handle(param, callback);
        } else if ("setNavigationRightButton".equals(method)) {
            result = setNavigationRightButtonHandler.handle(param, callback);
        } else if ("setPullRefreshEnable".equals(method)) {
            result = setPullRefreshHandler.handle(param, callback);
        } else if ("setPageBackMode".equals(method)) {
            result = setPageBackModeHandler.handle(param, callback);
        } else if ("setLayout".equals(method)) {
            result = setLayoutHandler.handle(param, callback);
        } else if ("showAct".equals(method)) {
            result = showActHandler.handle(param, callback);
        } else if ("openActWindow".equals(method)) {
            result = openActWindowHandler.handle(param, callback);
        } else if ("closeActWindow".equals(method)) {
            result = closeActWindowHandler.handle(param, callback);
        } else if ("getOrientation".equals(method)) {
            result = getOrientationHandler.handle(param, callback);
        } else if ("getScreenSize".equals(method)) {
            result = getScreenSizeHandler.handle(param, callback);
        } else if ("setTitleWithBackground".equals(method)) {
            result = setTitleWithBackgroundHandler.handle(param, callback);
        } else if ("toJSSupportedWebView".equals(method)) {
            result = toJsSupportedWebViewHandler.handle(param, callback);
        } else if ("getScreenSizePX".equals(method)) {
            result = getScreenSizePxHandler.handle(param, callback);
        } else if ("setLayoutPX".equals(method)) {
            result = setLayoutPxHandler.handle(param, callback);
        } else if ("setWebViewHeight".equals(method)) {
            result = setWebViewHeightHandler.handle(param, callback);
        } else if ("setWebViewWidth".equals(method)) {
            result = setWebViewWidthHandler.handle(param, callback);
        } else if ("webViewLog".equals(method)) {
            result = webViewLogHandler.handle(param, callback);
        } else if ("setWebviewUA".equals(method)) {
            result = setWebViewUaHandler.handle(param, callback);
        } else if ("copyText".equals(method)) {
            result = copyTextHandler.handle(param, callback);
        } else if ("closeWebDialog".equals(method)) {
            result = closeWebDialogHandler.handle(param, callback);
        } else if ("onOrderStatusChange".equals(method)) {
            result = orderStatusChangeHandler.handle(param, callback);
        } else if ("fillBuyerAddress".equals(method)) {
            result = fillBuyerAddressHandler.handle(param, callback);
        } else if ("screenWidthHeight".equals(method)) {
            result = screenWidthHeightHandler.handle(param, callback);
        } else if ("zmCerticate".equals(method)) {
            result = zmCerticateHandler.handle(param, callback);
        } else if ("openCameraOrAlbumCommon".equals(method)) {
            result = openCameraOrAlbumCommonHandler.handle(param, callback);
        } else if ("openCameraOrAlbumForUrl".equals(method)) {
            result = openCameraOrAlbumForUrlHandler.handle(param, callback);
        } else if ("previewPhoto".equals(method)) {
            result = previewPhotoHandler.handle(param, callback);
        } else if ("popViewController".equals(method)) {
            result = popViewControllerHandler.handle(param, callback);
        } else if ("showProgressWindow".equals(method)) {
            result = showProgressWindowHandler.handle(param, callback);
        } else if ("onBindPhoneResult".equals(method)) {
            result = onBindPhoneResultHandler.handle(param, callback);
        } else if ("onModifyPasswordResult".equals(method)) {
            result = onModifyPasswordResultHandler.handle(param, callback);
        } else if ("onGetBackPasswordResult".equals(method)) {
            result = onGetBackPasswordResultHandler.handle(param, callback);
        } else if ("onOutputPageLog".equals(method)) {
            result = onOutputPageLogHandler.handle(param, callback);
        } else if ("scanQRCode".equals(method)) {
            result = scanQrCodeHandler.handle(param, callback);
        } else if ("showOnePieceHud".equals(method)) {
            result = showOnePieceHudHandler.handle(param, callback);
        } else if ("hideOnePieceHud".equals(method)) {
            result = hideOnePieceHudHandler.handle(param, callback);
        } else if ("onePieceSelectPhoto".equals(method)) {
            result = onePieceSelectPhotoHandler.handle(param, callback);
        } else if ("onePieceUploadImages".equals(method)) {
            result = onePieceUploadImagesHandler.handle(param, callback);
        } else if ("openProductDetailView".equals(method)) {
            result = openProductDetailViewHandler.handle(param, callback);
        } else if ("openOnePieceWindow".equals(method)) {
            result = openOnePieceWindowHandler.handle(param, callback);
        } else if ("closeOnePieceWindow".equals(method)) {
            result = closeOnePieceWindowHandler.handle(param, callback);
        } else if ("copyToPasteboard".equals(method)) {
            result = copyToPasteboardHandler.handle(param, callback);
        } else if ("showActionSheet".equals(method)) {
            result = showActionSheetHandler.handle(param, callback);
        } else if ("showPicker".equals(method)) {
            result = showPickerHandler.handle(param, callback);
        } else if ("getChannelTemplateId".equals(method)) {
            result = channelTemplateIdHandler.handle(param, callback);
        } else if ("closeOnePieceWindowAndGoto".equals(method)) {
            result = closeOnePieceWindowAndGotoHandler.handle(param, callback);
        } else if ("onePieceActCloseAnchorFollowStatus".equals(method)) {
            result = anchorFollowStatusHandler.handle(param, callback);
        } else if ("onePieceActViewAppearReady".equals(method)) {
            result = viewAppearReadyHandler.handle(param, callback);
        } else if ("onepieceShareWechat".equals(method)) {
            result = onepieceShareWechatHandler.handle(param, callback);
        } else if ("setTranslateBg".equals(method)) {
            result = setTranslateBgHandler.handle(param, callback);
        } else if ("showInputKeyBoard".equals(method)) {
            result = showInputKeyBoardHandler.handle(param, callback);
        }
        return result;
    }

    /**
     * Asks the web host to close its web dialog when a host is attached. It always returns the
     * default ResultData as JSON.
     */
    private MethodHandler closeWebDialogHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            Logger.info("uimodule", "closeWebDialog");
            if (hasWebView())
                webView().closeWebDialog();

            return JsonParser.toJson(result);
        }
    };

    /**
     * Turns pull-to-refresh on or off from {"isRefresh":bool}; a missing key reads as false. An
     * empty param or no web view does nothing but still reports success. Only a parse or host
     * error sets code -1.
     */
    private MethodHandler setPullRefreshHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.info(this, "bob setPullRefreshEnable");
            ResultData result = new ResultData();
            try {
                if (!FP.isEmpty(param)) {
                    if (hasWebView()) {
                        JSONObject jsonObject = new JSONObject(param);
                        webView().setPullRefreshEnable(jsonObject.optBoolean("isRefresh"));

                    }
                }
            } catch (Throwable t) {
                Logger.error(this, "stop invoke setPullRefreshEnable,invalid context.");
                result.code = -1;

            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Reports which packages are installed. The keys of the param object are package names. Each
     * value is overwritten with 1 when an installed package has exactly that name and with 0
     * otherwise, and the rewritten object itself is returned instead of a ResultData. For
     * {"a.b":"","c.d":""} with only a.b installed, the result is {"a.b":1,"c.d":0}.
     */
    private MethodHandler checkInstallHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "bob checkIsInstall");
            ResultData result = new ResultData();
            // The activity is needed for the PackageManager. Without it the call fails with code
            // -1 before the param is parsed.
            Activity context = activityRef.get();
            if (context == null) {
                Logger.error(this, "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
                result.code = -1;
                return JsonParser.toJson(result);
            }
            JSONObject json;
            try {
                json = new JSONObject(param);
            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error(this, "checkIsInstall error=" + e);
                return JsonParser.toJson(result);
            }

            Iterator<String> it = json.keys();
            List<PackageInfo> packageInfoList;
            try {
                // The query is wrapped so that any Throwable from the PackageManager is reported
                // as code -1 with its message, instead of escaping to the bridge.
                packageInfoList = context.getPackageManager() != null
                        ? context.getPackageManager().getInstalledPackages(0) : null;
            } catch (Throwable e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error(this, "checkIsInstall error=" + e);
                return JsonParser.toJson(result);
            }

            // An empty installed-package list is treated as a failure rather than answering 0 for
            // every key.
            if (it == null || FP.isEmpty(packageInfoList)) {
                result.code = -1;
                Logger.error(this, "packageInfoList or it is null");
                return JsonParser.toJson(result);
            }
            try {
                while (it.hasNext()) {
                    String key = it.next();
                    //先给默认值0：没有安装，下面强制更值用。
                    json.put(key, 0);
                    // Linear scan of the installed list for each key; break stops at the first
                    // exact packageName match.
                    for (int i = 0; i < packageInfoList.size(); i++) {
                        if (packageInfoList.get(i).packageName.equals(key)) {
                            //true更改json为1
                            json.put(key, 1);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error(this, "checkIsInstall error=" + e);
                return JsonParser.toJson(result);
            }
            return json == null ? "{}" : json.toString();
        }
    };

    /**
     * Passes the parsed param object to the web host's playAnimation. Without a host nothing
     * plays, but the code stays 0.
     */
    private MethodHandler playAnimationHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "bob playAnimation");
            ResultData result = new ResultData();
            try {
                if (hasWebView()) {
                    JSONObject json = new JSONObject(param);
                    webView().playAnimation(json);
                }
            } catch (Exception t) {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };
    /**
     * 打开分享框
     */
    private MethodHandler shareHandler = new MethodHandler() {

        // Builds a ShareRequest from the param and opens the ShareSDK share flow on the UI thread.
        // Every text field is read with isNull and get().toString(), so missing or JSON-null keys
        // become "" and numbers become their text. The return value only says whether the request
        // was built; the real outcome arrives later through the callback.
        @Override
        public String handle(String param, final JsCallback callback) {

            ResultData result = new ResultData();

            final Activity context = activityRef.get();
            if (context == null) {
                Logger.error(this, "stop invoke uimodule share,contextHolder is null.");
                result.code = -1;
                return JsonParser.toJson(result);
            }
            try {
                JSONObject params = new JSONObject(param);
                String text = params.isNull("content") ? "" : params.get("content").toString();
                String title = params.isNull("title") ? "" : params.get("title").toString();
                String imgUrl = params.isNull("imageUrl") ? "" : params.get("imageUrl").toString();
                String shareUrl = params.isNull("shareUrl") ? "" : params.get("shareUrl").toString();
                String musicUrl = params.isNull("musicUrl") ? "" : params.get("musicUrl").toString();
                String videoUrl = params.isNull("videoUrl") ? "" : params.get("videoUrl").toString();
                String pasteboard = params.isNull("pasteboard") ? "" : params.get("pasteboard").toString();
                String weiboContent = params.isNull("weiboContent") ? "" : params.get("weiboContent").toString();
                String componentType = params.isNull("componentType") ? "" : params.get("componentType").toString();
                String platform = params.isNull("platform") ? "" : params.get("platform").toString();

                // titleUrl and url both take shareUrl. silent is set to true, and the launcher
                // icon is used as the logo.
                final ShareRequest shareRequest = new ShareRequest();
                shareRequest.title = title;
                shareRequest.titleUrl = shareUrl;
                shareRequest.text = text;
                shareRequest.imageUrl = imgUrl;
                shareRequest.url = shareUrl;
                shareRequest.silent = true;
                shareRequest.context = context;
                shareRequest.logoResId = R.drawable.ic_launcher;
                // A platform value from "1" to "5" selects WeChat, WeChat Moments, Sina Weibo, QQ
                // and QZone, in that order. Any other value, or an empty one, leaves
                // shareRequest.platform unset.
                if (!NumberParser.isEmpty(platform)) {
                    if (platform.equals("1")) {
                        shareRequest.platform = ShareSDKModel.SharePlatform.Wechat;
                    } else if (platform.equals("2")) {
                        shareRequest.platform = ShareSDKModel.SharePlatform.WechatMoments;
                    } else if (platform.equals("3")) {
                        shareRequest.platform = ShareSDKModel.SharePlatform.Sina_Weibo;
                    } else if (platform.equals("4")) {
                        shareRequest.platform = ShareSDKModel.SharePlatform.QQ;
                    } else if (platform.equals("5")) {
                        shareRequest.platform = ShareSDKModel.SharePlatform.QZone;
                    }
                }

                // A non-empty pasteboard adds a custom button whose text to copy is the pasteboard
                // string. Clicking it also sets shareChannelCode to "06".
                if (!FP.isEmpty(pasteboard)) {
                    final String pasteboardText = pasteboard;
                    shareRequest.customButton = new ShareSDKModel.CustomButton(shareRequest) {
                        private String pasteboardCopy = pasteboardText;

                        @Override
                        public String getPasteboardText() {
                            return pasteboardCopy;
                        }

                        @Override
                        public void onClick(View paramAnonymousView) {
                            super.onClick(paramAnonymousView);
                            shareChannelCode = "06";
                        }
                    };
                }

                // With no image URL, a bundled drawable is decoded into imageBitmap so the share
                // still carries a picture.
                if (FP.isEmpty(shareRequest.imageUrl)) {
                    Logger.info(this, "no imageurl, use default.");
                    shareRequest.imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yy_bear_logo);
                }

                // Final copies, so the customize callback created inside the UI-thread runnable
                // can read these values.
                final String weiboText = weiboContent;
                final String shareUrlCopy = shareUrl;
                final String musicUrlCopy = musicUrl;
                final String videoUrlCopy = videoUrl;

                // Posting to the activity's UI thread starts the share there whatever thread
                // called the handler. The handler returns before this runnable runs.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareContentCustomizeCallback shareCallback = new ShareContentCustomizeCallback() {
                            @Override
                            public boolean onShare(Platform paramAnonymousPlatform, Platform.ShareParams paramAnonymousShareParams) {
                                String platformName = paramAnonymousPlatform.getName();
                                Logger.info(this, "platformName=" + platformName);
                                if (SinaWeibo.NAME.equals(platformName)) {
                                    if (!TextUtils.isEmpty(weiboText)) {
                                        paramAnonymousShareParams.setText(weiboText + shareUrlCopy);
                                    }
                                    paramAnonymousShareParams.setUrl("");
                                    shareChannelCode = "00";
                                } else if (ShareSDKModel.SharePlatform.WechatMoments.getPlatformName().equals(platformName) || ShareSDKModel.SharePlatform.Wechat.getPlatformName().equals(platformName)) {
                                    if (!TextUtils.isEmpty(musicUrlCopy)) {
                                        paramAnonymousShareParams.setMusicUrl(musicUrlCopy);
                                        paramAnonymousShareParams.setShareType(5);
                                    }
                                    if (!TextUtils.isEmpty(videoUrlCopy)) {
                                        paramAnonymousShareParams.setShareType(6);
                                    }
                                    shareChannelCode = ShareSDKModel.SharePlatform.Wechat.getPlatformName().equals(platformName) ? "01" : "02";
                                } else if ("QZone".equals(platformName)) {
                                    shareChannelCode = "05";
                                } else if ("QQ".equals(platformName)) {
                                    shareChannelCode = "04";
                                } else if (ShareSDKModel.SharePlatform.Wechat.getPlatformName().equals(platformName)) {
                                    shareChannelCode = "01";
                                }
                                return false;
                            }
                        };

                        // On success the callback gets {"index":0,"error":""}, and on error
                        // {"index":1,"error":message}. Each is passed through JSONObject.quote, so
                        // the callback receives it as a quoted JavaScript string. If building that
                        // reply fails, a ResultData with code -1 is sent unquoted instead.
                        // Cancelling sends nothing.
                        ShareSDKModel.getInstance().share(context, shareRequest, shareCallback, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Logger.info(this, "uimodule share ok,.");
                                try {
                                    JSONObject j = new JSONObject();
                                    j.put("index", 0);
                                    j.put("error", "");
                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(j.toString()));
                                    }

                                } catch (Exception e) {
                                    Logger.logException(this, e);
                                    ResultData result = new ResultData();
                                    result.code = -1;
                                    if (callback != null)
                                        callback.invokeCallback(JsonParser.toJson(result));
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Logger.logError(this, "uimodule share error=%s", throwable);
                                try {
                                    JSONObject j = new JSONObject();
                                    j.put("index", 1);
                                    j.put("error", throwable.getMessage());
                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(j.toString()));
                                    }

                                } catch (Exception e) {
                                    Logger.logException(this, e);
                                    ResultData result = new ResultData();
                                    result.code = -1;
                                    if (callback != null)
                                        callback.invokeCallback(JsonParser.toJson(result));
                                }
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Logger.verbose(this, "uimodule share cancel ");
                            }
                        });

                    }
                });

            } catch (Exception e) {
                // Only a failure while reading the params or building the request lands here.
                // Errors inside the share flow are reported through the listener.
                Logger.error(this, "stop invoke uimodule share,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Forwards the parsed param object to the host's setWebHeight. A parse error gives code -1,
     * and a missing host does nothing.
     */
    private MethodHandler webHeightHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "bob webHeightPx");
            ResultData result = new ResultData();
            try {
                if (hasWebView()) {
                    JSONObject json = new JSONObject(param);
                    webView().setWebHeight(json);
                }
            } catch (Exception t) {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    private MethodHandler closeAllWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("bob", "invoke closeAllWindow");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context == null) {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens the url from the param through BrowserUtils; a missing key passes "". A JSON error is
     * only logged, so the caller still sees code 0. Only a missing activity gives -1.
     */
    private MethodHandler gotoBrowserHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("bob", "invoke gotoBrowser");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                try {
                    JSONObject json = new JSONObject(param);
                    String url = json.optString("url", "");
                    BrowserUtils.openUrl(context, url);
                } catch (JSONException e) {
                    Logger.error(this, "gotoBrowser error:" + e.getMessage());
                }
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Back-button visibility changes on the UI thread. The host is checked again inside the
     * runnable because it may be gone by the time the runnable executes.
     */
    private MethodHandler showBackBtnHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("bob", "invoke showBackBtn");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView())
                            webView().showBackBtn();
                    }
                });
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Same flow as showBackBtnHandler, but it hides the button.
     */
    private MethodHandler hideBackBtnHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("bob", "invoke hideBackBtn");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView())
                            webView().hideBackBtn();
                    }
                });
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * The returned code is always 0 because openOkCancelDialog catches its own errors. The user's
     * choice comes back later through the callback.
     */
    private MethodHandler showAlertDialogHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            openOkCancelDialog(param, result, callback);
            return JsonParser.toJson(result);
        }
    };

    /**
     * Passes the parsed param to the host's showLoginDialog. With no host nothing happens and the
     * code stays 0.
     */
    private MethodHandler showLoginDialogHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {
                if (hasWebView()) {
                    JSONObject json = new JSONObject(param);
                    webView().showLoginDialog(json);
                }
            } catch (Exception t) {
                Logger.logException(this, t);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Routes the uri from {"uri":...} through RestRouter in the current activity. The same
     * ResultData JSON goes to the callback and back as the return value. Code -1 means there was
     * no activity, or that parsing or routing threw.
     */
    private MethodHandler gotoHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                String uri = json.optString("uri", "");
                Logger.debug(this, "goto uri:" + param);
                Activity context = activityRef.get();
                if (context != null) {
                    RestRouter.getInstance().handleUri(context, uri);
                } else {
                    Logger.warn(this, "stop goto uri, invalid context.");
                    result.code = -1;
                }
            } catch (Exception t) {
                Logger.logException(this, t);
                result.code = -1;
            }

            String jsonData = JsonParser.toJson(result);
            if (callback != null) {
                callback.invokeCallback(jsonData);
            }
            return jsonData;
        }
    };

    /**
     * {"msg":"jjj","duration":1}
     */
    private MethodHandler toastHandler = new MethodHandler() {

        // Shows a toast built from msg and duration. duration is compared only with
        // Toast.LENGTH_LONG: an absent key defaults to long and an equal value gives long. Any
        // other number, such as 0 or 5, gives short. With a null activityRef nothing is parsed and
        // the call still reports success.
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            if (activityRef != null) {
                Activity activity = activityRef.get();
                try {
                    JSONObject json = new JSONObject(param);
                    String msg = json.optString("msg", "");
                    int duration = json.optInt("duration", Toast.LENGTH_LONG);
                    if (activity != null) {
                        Toast.makeText(activity, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception t) {
                    Logger.logException(this, t);
                    result.code = -1;
                }
            }
            String jsonData = JsonParser.toJson(result);
            if (callback != null) {
                callback.invokeCallback(jsonData);
            }
            return jsonData;
        }
    };

    /**
     * {"orderId":"1234","status":"0"}
     */
    private MethodHandler orderStatusChangeHandler = new MethodHandler() {

        // Notifies OrderManager only when status is exactly the string "0"; other statuses are
        // just logged. The result is both returned and passed to the callback.
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                Logger.info("UiModule", "onOrderStatusChange object:" + json);

                String status = json.optString("status", "");
                String orderId = json.optString("orderId", "");
                if (status.equals("0")) {
                    OrderManager.getInstance().onOrderStatusChanged();
                }
            } catch (Exception t) {
                Logger.logException(this, t);
                result.code = -1;
            }

            String jsonData = JsonParser.toJson(result);
            if (callback != null) {
                callback.invokeCallback(jsonData);
            }
            return jsonData;
        }
    };

    /**
     * Hands the raw param and the callback to the host's setNavigationBar on the UI thread,
     * leaving parsing and the reply to the host. This handler only reports whether an activity was
     * present.
     */
    private MethodHandler setNavigationBarHandler = new MethodHandler() {
        @Override
        public String handle(final String param, final JsCallback callback) {
            Logger.debug("carol", "invoke setNavigationBar");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView())
                            webView().setNavigationBar(param, callback);
                    }
                });
            } else {
                Logger.error(this, "invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Same flow as setNavigationBarHandler, applied to the right-hand navigation button.
     */
    private MethodHandler setNavigationRightButtonHandler = new MethodHandler() {
        @Override
        public String handle(final String param, final JsCallback callback) {
            Logger.debug("UiModule", "invoke setNavigationRightButton");
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView())
                            webView().setNavigationRightButton(param, callback);
                    }
                });
            } else {
                Logger.error(this, "invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    private MethodHandler hideNobleRightButtonHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("dave", "invoke onHideNobleRightButton");
            ResultData result = new ResultData();

            Activity context = activityRef.get();
            if (context != null) {
                try {
                    hasWebView();
                } catch (Exception t) {
                    Logger.logError(this, "error jsSupportWebAcitivity is null", t);
                }
            } else {
                Logger.error(this, "stop invoke onHideNobleRightButton,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * 支持H5设置标题栏文字描述
     *
     * {"title":"js传进来的标题"}
     */
    private MethodHandler setNavigationBarTitleHandler = new MethodHandler() {
        // Sets the title bar text from {"title":...}. getString makes the key mandatory, so a
        // missing title lands in the catch and is only logged, with code still 0. Inside the
        // UI-thread runnable the title is read again from the captured object, and the host is
        // checked again.
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.info("UiModule", "invoke onSetNavigationBarTitle");
            ResultData result = new ResultData();

            final Activity context = activityRef.get();
            if (context != null) {
                try {
                    final JSONObject object = new JSONObject(param);
                    String title = object.getString("title");
                    if (title != null && hasWebView()) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (hasWebView())
                                        webView().setNavigationBarTitle(object.getString("title"));
                                } catch (Throwable t) {
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    Logger.logError(this, "error jsSupportWebAcitivity is null", e);
                }

            } else {
                Logger.error(this, "stop invoke onSetNavigationBarTitle,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    private MethodHandler ysCloseTopWebViewHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("dave", "invoke onYs_closeTopWebView");
            return JsonParser.toJson(new ResultData());
        }
    };

    private MethodHandler ysChannelChangeHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("dave", "invoke onYs_channelChange");
            ResultData result = new ResultData();
            try {
                JSONObject object = new JSONObject(param);
            } catch (Exception e) {
                Logger.logError(this, "onYs_channelChange error ", e);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Passes backMode and lastLayerUrl, each defaulting to "", to the host. It always returns the
     * empty string rather than a ResultData, on error as well.
     */
    private MethodHandler setPageBackModeHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            String resultJson = "";
            try {
                Logger.verbose(this, "setpageBackMode param: " + param);

                JSONObject json = new JSONObject(param);
                String backmode = json.optString("backMode", "");
                String lastUrl = json.optString("lastLayerUrl", "");
                if (hasWebView()) {
                    webView().setPageBackMode(backmode, lastUrl);
                }

            } catch (Exception t) {
                Logger.logException(this, t);
            }
            return resultJson;
        }

    };

    private MethodHandler closeWebPageHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("erin", "invoke closeWebPage");
            return JsonParser.toJson(new ResultData());
        }
    };

    private MethodHandler hideWebPageHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("erin", "invoke hideWebPage");
            return JsonParser.toJson(new ResultData());
        }
    };

    /**
     * Does no layout itself. It posts a SetLayoutEvent carrying the raw param and callback on the
     * RxBus, and the subscribing component applies the layout and replies. The return value only
     * confirms the post.
     */
    private MethodHandler setLayoutHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke setLayout");
            ResultData result = new ResultData();
            RxBus.getDefault().post(new SetLayoutEvent(param, callback));

            return JsonParser.toJson(result);
        }
    };

    /**
     * Posts a ShowActEvent for subscribers. When a WebViewPopupComponent is registered under the
     * tag actId, it also sets that popup's web content to VISIBLE for isShow true and to GONE
     * otherwise; a missing isShow reads as false and hides it. The activity must be a
     * FragmentActivity, or the cast throws and is only logged.
     */
    private MethodHandler showActHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke showAct");
            RxBus.getDefault().post(new ShowActEvent(param, callback));

            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                String actId = json.optString("actId");
                boolean isShow = json.optBoolean("isShow");

                FragmentManager fm = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
                if (fm.findFragmentByTag(actId) != null && fm.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                    ((WebViewPopupComponent) fm.findFragmentByTag(actId)).setWebVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            } catch (Exception t) {
                Logger.logException(this, t);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens a WebViewPopupComponent built from the whole param, using actId (required) as the
     * fragment tag. If a popup with that tag already exists, it is dismissed and replaced by the
     * new instance. If the tag belongs to another fragment type, nothing is shown. Errors are
     * logged and the result stays code 0.
     */
    private MethodHandler openActWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke openActWindow");
            ResultData result = new ResultData();

            try {
                JSONObject json = new JSONObject(param);
                String actId = json.getString("actId");
                Logger.info(this, "openWebPopWindow actId:" + actId);
                WebViewPopupComponent webViewPopWindow = WebViewPopupComponent.newInstance(json);

                FragmentManager fm = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
                if (fm.findFragmentByTag(actId) == null) {
                    webViewPopWindow.show(fm, actId);
                } else if (fm.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                    Logger.info(this, "openWebPopWindow findFragmentByTag has:" + actId);
                    ((WebViewPopupComponent) fm.findFragmentByTag(actId)).dismiss();
                    webViewPopWindow.show(fm, actId);
                }
            } catch (Exception t) {
                Logger.logError(this, "openOnePieceWindow", t);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Closes the popup tagged actId. An empty or unknown actId closes the last popup in the
     * fragment list instead, as dismissWebPopup implements.
     */
    private MethodHandler closeActWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke closeActWindow" + param);
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                String actId = json.optString("actId", "");
                dismissWebPopup(actId);
            } catch (Exception t) {
                Logger.logException(this, t);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Answers {"isLandscape":1} when the activity's configuration is landscape and 0 otherwise,
     * including when the activity is gone. The callback gets this JSON passed through
     * JSONObject.quote. The return value is that quoted text encoded once more by JsonParser.
     */
    private MethodHandler getOrientationHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            JSONObject resultData = new JSONObject();
            try {
                Activity context = activityRef.get();
                if (context != null) {
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        resultData.put("isLandscape", YES);
                    } else {
                        resultData.put("isLandscape", NO);
                    }
                } else {
                    resultData.put("isLandscape", NO);
                }
                if (callback != null) {
                    callback.invokeCallback(JSONObject.quote(resultData.toString()));
                }
            } catch (Exception e) {
                Logger.logException(this, e);
            }
            return JsonParser.toJson(JSONObject.quote(resultData.toString()));
        }
    };

    /**
     * Integer flags used in JSON replies in place of booleans.
     */
    private static final int YES = 1;
    private static final int NO = 0;


    /**
     * Returns screen pixels in portrait order: w is always the shorter side, and h is the longer
     * side minus the top of the visible display frame. For a 1080x1920 screen with outRect.top 72,
     * both orientations give w 1080 and h 1848. Without an activity the object stays empty.
     */
    private MethodHandler getScreenSizePxHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            JSONObject resultData = new JSONObject();

            Rect outRect = new Rect();
            Activity context = activityRef.get();
            if (context != null) {
                // getWindowVisibleDisplayFrame fills outRect with the visible area of the window.
                // Its top edge is what gets subtracted from the height below.
                context.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            }
            int topHeight = outRect.top;
            Logger.verbose(this, "webviewcontrol:topheight" + topHeight);
            try {
                if (context != null) {
                    int realWidth = ScreenUtils.getScreenWidth(context);
                    int realHeight = ScreenUtils.getScreenHeight(context);
                    if (realWidth < realHeight) {
                        resultData.put("w", realWidth);
                        resultData.put("h", realHeight - topHeight);
                    } else {
                        resultData.put("w", realHeight);
                        resultData.put("h", realWidth - topHeight);
                    }
                }
                if (callback != null) {
                    callback.invokeCallback(JSONObject.quote(resultData.toString()));
                }
                Logger.verbose(this, "webviewcontrol:screentsize" + resultData.toString());
            } catch (Exception e) {
                Logger.logException(this, e);
            }
            return JsonParser.toJson(resultData.toString());
        }
    };

    /**
     * Same calculation as getScreenSizePxHandler, but each pixel value is divided by
     * DisplayMetrics.density, giving floats. A 1080x1920 screen with top 72 and density 3 yields w
     * 360.0 and h 616.0. If density is 0, which happens when the display metrics were not filled
     * in, the pixel values are sent unchanged so there is no division by zero.
     */
    private MethodHandler getScreenSizeHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            JSONObject resultData = new JSONObject();
            Rect outRect = new Rect();
            try {
                Activity context = activityRef.get();
                if (context != null) {
                    context.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                }
                int topHeight = outRect.top;
                Logger.verbose(this, "webviewcontrol:topheight" + topHeight);
                DisplayMetrics mat = new DisplayMetrics();
                if (context != null) {
                    if (context.getWindowManager() != null && context.getWindowManager().getDefaultDisplay() != null) {
                        context.getWindowManager().getDefaultDisplay().getMetrics(mat);
                    }
                    float density = mat.density;
                    Logger.info(this, "webviewcontrol:" + density);

                    int realWidth = ScreenUtils.getScreenWidth(context);
                    int realHeight = ScreenUtils.getScreenHeight(context);
                    if (realWidth < realHeight) {
                        if (density != 0) {
                            resultData.put("w", realWidth / density);
                            resultData.put("h", (realHeight - topHeight) / density);
                        } else {
                            resultData.put("w", realWidth);
                            resultData.put("h", realHeight - topHeight);
                        }
                    } else {
                        if (density != 0) {
                            resultData.put("w", realHeight / density);
                            resultData.put("h", (realWidth - topHeight) / density);
                        } else {
                            resultData.put("w", realHeight);
                            resultData.put("h", realWidth - topHeight);
                        }
                    }
                }
                if (callback != null) {
                    callback.invokeCallback(JSONObject.quote(resultData.toString()));
                }
                Logger.verbose(this, "webviewcontrol:screentsize" + resultData.toString());
            } catch (Exception e) {
                Logger.logException(this, e);
            }

            return JsonParser.toJson(resultData.toString());
        }
    };

    /**
     * Hands the raw param and callback to the host's setTitleWithBackground on the UI thread. Any
     * Throwable there is swallowed, so it cannot propagate out of the UI-thread runnable.
     */
    private MethodHandler setTitleWithBackgroundHandler = new MethodHandler() {

        @Override
        public String handle(final String param, final JsCallback callback) {
            ResultData result = new ResultData();
            final Activity context = activityRef.get();
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasWebView())
                                webView().setTitleWithBackground(param, callback);
                        } catch (Throwable e) {
                        }
                    }
                });
            } else {
                Logger.error(this, "invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens the url from the param through BrowserUtils on the UI thread; a missing key passes "".
     * A JSON error or a missing activity gives code -1.
     */
    public MethodHandler toJsSupportedWebViewHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            final Activity context = activityRef.get();

            try {
                JSONObject json = new JSONObject(param);
                final String sur = json.optString("url");
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BrowserUtils.openUrl(context, sur);
                        }
                    });

                } else {
                    Logger.error(this, "invalid context.");
                    result.code = -1;

                }

            } catch (JSONException e) {
                Logger.error(this, "get url error:" + e.getMessage());
                result.code = -1;
                JsonParser.toJson(result);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Posts a SetWebViewHeightEvent with the raw param and callback; its subscriber does the
     * sizing and the reply.
     */
    public MethodHandler setWebViewHeightHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            RxBus.getDefault().post(new SetWebViewHeightEvent(param, callback));
            return JsonParser.toJson(result);
        }
    };

    /**
     * Posts a SetWebViewWidthEvent with the raw param and callback; its subscriber does the sizing
     * and the reply.
     */
    public MethodHandler setWebViewWidthHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            ResultData result = new ResultData();
            RxBus.getDefault().post(new SetWebViewWidthEvent(param, callback));
            return JsonParser.toJson(result);
        }
    };

    private MethodHandler webViewLogHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            ResultData result = new ResultData();
            Logger.error(this, "Bench webViewLog resultData = " + result);
            return JsonParser.toJson(result);
        }
    };

    /**
     * 在webview原有的UA后追加参数中的ua
     */
    private MethodHandler setWebViewUaHandler = new MethodHandler() {
        // Appends the ua value to the web view's current user agent, so repeated calls stack:
        // calling twice with "X" leaves the agent ending in "XX". The callback gets "1" on success
        // and "0" on a JSON error or a missing WebView. With no host at all, the callback is not
        // called. The return is "0" after a JSON error and ResultData JSON otherwise.
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            String uaAppend = "";
            if (hasWebView()) {

                WebView webview = webView().getWebView();
                Logger.info(this, "setWebViewUA:" + param);

                try {
                    JSONObject json = new JSONObject(param);
                    uaAppend = json.optString("ua");
                } catch (JSONException e) {
                    callback.invokeCallback("0");
                    return "0";
                }

                if (webview != null) {
                    webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + uaAppend);
                    callback.invokeCallback("1");
                } else {
                    callback.invokeCallback("0");
                }

            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * 支持h5进行复制的功能
     *
     * 客户端接受到调用后，会将json串内的text内容复制到剪切板上
     */
    public MethodHandler copyTextHandler = new MethodHandler() {
        // Copies the required "text" field to the clipboard and answers "1". It answers "0" when
        // the key is missing, parsing fails or the activity is gone. The returned ResultData is
        // always code 0; the callback carries the real outcome.
        @Override
        public String handle(String param, JsCallback callback) {

            ResultData result = new ResultData();

            final Activity context = activityRef.get();
            if (context != null) {
                try {
                    JSONObject json = new JSONObject(param);
                    String text = json.getString("text");
                    AppUtils.copyToClipboard(context, text);
                    callback.invokeCallback("1");
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    Logger.error(this, "copyText error:" + e.getMessage());
                }
            } else {
                callback.invokeCallback("0");
                Logger.error(this, "stop invoke copyText,invalid context.");
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Starts the buyer-address page for a result through BrowserUtils and hands it the callback,
     * so the reply is delivered later by that flow. The immediate return is always the default
     * ResultData. Without an activity nothing starts and the callback is not called.
     */
    private MethodHandler fillBuyerAddressHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            String result = JsonParser.toJson(new ResultData());
            Activity context = activityRef.get();

            if (context != null) {
                try {
                    BrowserUtils.openForResult(context, "fillBuyerAddress", callback);
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    Logger.error(this, "fillBuyerAddress error:" + e.getMessage());
                }
            }
            return result;
        }
    };

    /**
     * 返回屏幕宽高的dp值
     */
    private MethodHandler screenWidthHeightHandler = new MethodHandler() {
        // Replies with {"screenWidthDp":..,"screenHeightDp":..}, converting the raw screen size
        // with SizeUtils.pxToDp. Unlike the other size handlers, the JSON is passed unquoted and
        // no top inset is removed. The return value is the default ResultData in every case.
        @Override
        public String handle(String param, JsCallback callback) {
            String result = JsonParser.toJson(new ResultData());
            Activity context = activityRef.get();
            if (context != null) {
                try {
                    int screenWidthDp = SizeUtils.pxToDp(ScreenUtils.getScreenWidth(context));
                    int screenHeightDp = SizeUtils.pxToDp(ScreenUtils.getScreenHeight(context));
                    Logger.info(this, "screenWidthHeight widthDp:" + screenWidthDp + " heightDp:" + screenHeightDp);
                    JSONObject json = new JSONObject();
                    json.put("screenWidthDp", screenWidthDp);
                    json.put("screenHeightDp", screenHeightDp);
                    if (callback != null) {
                        Logger.info(this, "web get screenWidthHeight dp info:" + json);
                        callback.invokeCallback(json.toString());
                    }
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    Logger.error(this, "screenWidthHeight error:" + e.getMessage());
                }
            }
            return result;
        }
    };

    /**
     * certifyUrl holds a JSON string of its own, which Gson parses into CreditUserInfo. Its
     * app_id, sign and params, together with the current user id and an AuthSDK token, start the
     * certification through BrowserUtils, and then this activity finishes. Errors are only logged.
     * The callback always receives an empty string.
     */
    private MethodHandler zmCerticateHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                try {
                    JSONObject json = new JSONObject(param);
                    String certifyUrl = json.getString("certifyUrl");
                    CreditUserInfo creditUserInfo = new Gson().fromJson(certifyUrl, CreditUserInfo.class);
                    BrowserUtils.startZmCertification(context, creditUserInfo.app_id, creditUserInfo.sign, creditUserInfo.params, AuthManager.getInstance().getUserId(), AuthSDK.getToken("YOUR_UDB_APP_ID"));

                    context.finish();
                } catch (Exception e) {
                    Logger.error(this, "zmCerticate error:" + e.getMessage());
                }
            } else {
                Logger.error(this, "stop invoke zmCerticate,invalid context.");
                result.code = -1;
            }
            if (callback != null)
                callback.invokeCallback("");
            return JsonParser.toJson(result);
        }
    };

    /**
     * Target for the nested certifyUrl JSON. Gson fills fields by name, so they must stay app_id,
     * params and sign; the annotation keeps those names in the built app.
     */
    @ProguardKeepClass
    private class CreditUserInfo {
        public String app_id = "";
        public String params = "";
        public String sign = "";
    }

    /**
     * Photo-pick listener for openCameraOrAlbumForUrl. It keeps its own weak reference to the web
     * host and the request type, and reports the pick by loading a javascript: URL that calls
     * window.unifiedResultToWeb in the page. Each request creates a new delegate, so separate
     * requests keep their own types.
     */
    private class PhotoPickDelegate implements OnPhotoPickListener {

        private int type;

        /**
         * The placeholders are, in order: the type, the code (1 success, 2 cancel), the message
         * (always empty here) and the data JSON. With type 2, code 1 and data ["/a.jpg"], the page
         * receives unifiedResultToWeb('2','{"code":1,"message":"","data":["/a.jpg"]}').
         */
        private final String jsFormat = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}";

        private WeakReference<JsSupportWeb> jsSupportWebAcitiviytRef;

        public PhotoPickDelegate(JsSupportWeb jsWebview, int type) {
            jsSupportWebAcitiviytRef = new WeakReference<>(jsWebview);
            this.type = type;
        }

        /**
         * Records the paths as picked so a later onePieceUploadImages may send them. It then
         * builds the reply on a TaskRunner thread and switches back to the activity's UI thread
         * for loadUrl, because WebView must be used from the UI thread. An empty list is reported
         * as code 2 with data []. With no host or no activity, no reply is sent.
         */
        @Override
        public void onPhotoPick(@NonNull final ArrayList<String> photoPaths) {
            Logger.verbose("UiModule", "onPhotoPick() called with: photoPaths = [" + photoPaths + "]");

            if (jsSupportWebAcitiviytRef == null || jsSupportWebAcitiviytRef.get() == null) {
                return;
            }
            rememberPickedFiles(photoPaths);

            TaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int result = 2;
                    //2=取消，1=成功
                    String dataJson = "[]";

                    if (!FP.isEmpty(photoPaths)) {
                        result = 1;
                        dataJson = JsonParser.toJson(photoPaths);
                    }

                    final Activity activity = activityRef == null ? null : activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    final int code = result;
                    final String data = dataJson;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The host is checked again because it may have been released while
                            // the task was queued.
                            if (jsSupportWebAcitiviytRef == null || jsSupportWebAcitiviytRef.get() == null || jsSupportWebAcitiviytRef.get().getWebView() == null) {
                                return;
                            }
                            String format = String.format(jsFormat, type, code, "", data);
                            Logger.info("UiModule", "[handlePictureTaker].type=" + type + ",len=" + format.length());
                            jsSupportWebAcitiviytRef.get().getWebView().loadUrl(format);

                        }
                    });
                }
            }, 0L);
        }

        /**
         * Cancel always reports type 0 and code 2 with empty data, whatever type was requested. It
         * loads the script directly on the thread that delivered the cancel.
         */
        @Override
        public void onPickCancel() {
            Logger.verbose("UiModule", "onPickCancel() called");
            if (jsSupportWebAcitiviytRef == null || jsSupportWebAcitiviytRef.get() == null || jsSupportWebAcitiviytRef.get().getWebView() == null) {
                return;
            }

            String format = String.format(jsFormat, 0, 2, "", "[]");
            Logger.info("UiModule", "[handlePictureTaker].[cancel]");
            jsSupportWebAcitiviytRef.get().getWebView().loadUrl(format);

        }
    }

    /**
     * Camera/album handler whose single listener is shared by every call. The type of the latest
     * call is kept in the handler's field and used when a result is reported. A second request
     * made before the first returns therefore changes the type in the first reply.
     */
    private MethodHandler openCameraOrAlbumCommonHandler = new MethodHandler() {

        private int type;

        private final String jsFormat = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}";

        // Same reply protocol as PhotoPickDelegate, but it looks up the host through webViewRef at
        // each step instead of holding its own reference.
        private OnPhotoPickListener photoPickListener = new OnPhotoPickListener() {
            @Override
            public void onPhotoPick(@NonNull final ArrayList<String> photoPaths) {
                Logger.verbose("UiModule", "onPhotoPick() called with: photoPaths = [" + photoPaths + "]");

                if (hasWebView()) {
                    rememberPickedFiles(photoPaths);
                    TaskRunner.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            int result = 2;
                            //2=取消，1=成功
                            String dataJson = "[]";

                            if (!FP.isEmpty(photoPaths)) {
                                result = 1;
                                dataJson = JsonParser.toJson(photoPaths);
                            }
                            final Activity activity = activityRef == null ? null : activityRef.get();
                            if (activity == null) {
                                return;
                            }
                            final int code = result;
                            final String data = dataJson;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (hasWebView() && webView().getWebView() != null) {
                                        String format = String.format(jsFormat, type, code, "", data);
                                        Logger.info("UiModule", "[handlePictureTaker].type=" + type + ",len=" + format.length());
                                        webView().getWebView().loadUrl(format);
                                    }
                                }
                            });
                        }
                    }, 0L);
                }
            }

            @Override
            public void onPickCancel() {
                Logger.verbose("UiModule", "onPickCancel() called");
                if (hasWebView() && webView().getWebView() != null) {
                    String format = String.format(jsFormat, 0, 2, "", "[]");
                    Logger.info("UiModule", "[handlePictureTaker].[cancel]");
                    webView().getWebView().loadUrl(format);
                }
            }
        };

        // type 1 opens the camera, 2 the album with one photo, and 3 the album with up to nine.
        // Each starts on the UI thread with preview off, and the reply arrives later through
        // photoPickListener. Any other type, including a missing one read as 0, returns code -1
        // with a description and starts nothing. The activity must be a FragmentActivity.
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "bob openCameraOrAlbumCommon");
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                final Activity context = activityRef.get();
                if (context == null) {
                    Logger.error(this, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                    result.code = -1;
                    return JsonParser.toJson(result);
                }
                type = json.optInt("type");
                switch (type) {
                    case 1:
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setPreviewEnabled(false).setOnPhotoPickListener(photoPickListener).startCamera((FragmentActivity) context);
                            }
                        });

                        break;
                    case 2:
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setPhotoCount(1).setPreviewEnabled(false).setOnPhotoPickListener(photoPickListener).startAlbum((FragmentActivity) context);
                            }
                        });
                        break;
                    case 3:
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setPhotoCount(9).setPreviewEnabled(false).setOnPhotoPickListener(photoPickListener).startAlbum((FragmentActivity) context);
                            }
                        });
                        break;
                    default:
                        Logger.error(this, "stop invoke openCameraOrAlbumCommon,type not found.");
                        result.code = -1;
                        result.description = "stop invoke openCameraOrAlbumCommon,type not found.";
                        return JsonParser.toJson(result);
                }
            } catch (Throwable t) {
                Logger.error(this, "stop invoke openCameraOrAlbumCommon,invalid error=" + t);
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };


    /**
     * Like openCameraOrAlbumCommonHandler, but each call gets its own PhotoPickDelegate carrying
     * its type. type 1 opens the camera and 3 allows nine photos. Every other value, including 0
     * or unknown numbers, opens the album for one photo instead of failing. A web host is required
     * up front.
     */
    private MethodHandler openCameraOrAlbumForUrlHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "invoke openCameraOrAlbumForUrl");
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                final Activity context = activityRef.get();
                if (context == null || !hasWebView()) {
                    Logger.error(this, "stop invoke openCameraOrAlbumForUrl,invalid context.");
                    result.code = -1;
                    return JsonParser.toJson(result);
                }
                final int type = json.optInt("type");
                final PhotoPickDelegate delegate = new PhotoPickDelegate(webView(), type);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            PhotoPicker.builder().setPreviewEnabled(false).setOnPhotoPickListener(delegate).startCamera((FragmentActivity) context);
                        } else {
                            PhotoPicker.builder().setPhotoCount(type == 3 ? 9 : 1).setPreviewEnabled(false).setOnPhotoPickListener(delegate).startAlbum((FragmentActivity) context);
                        }
                    }
                });
            } catch (Throwable t) {
                Logger.error(this, "stop invoke openCameraOrAlbumForUrl,invalid error=" + t);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens PhotoPreviewActivity on the imgUrl of each object in photos, starting at defaultIndex.
     * Negative indexes are raised to 0; larger ones are passed on unchanged. An empty param is
     * only logged. A missing photos array or a non-object entry throws and gives code -1. The
     * callback receives the ResultData JSON wrapped in single quotes.
     */
    private MethodHandler previewPhotoHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug(this, "bob previewPhoto");
            ResultData result = new ResultData();
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    Logger.error(this, "stop invoke previewPhoto previewPhoto,contextHolder is null.");
                    result.code = -1;
                    if (callback != null)
                        callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                    return JsonParser.toJson(result);
                }

                if (!FP.isEmpty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    int defaultIndex = jsonObject.optInt("defaultIndex");
                    defaultIndex = defaultIndex < 0 ? 0 : defaultIndex;
                    JSONArray photos = jsonObject.optJSONArray("photos");
                    ArrayList<String> urlList = new ArrayList<>();
                    for (int i = 0; i < photos.length(); i++) {
                        urlList.add(photos.optJSONObject(i).optString("imgUrl"));
                    }

                    PhotoPreviewActivity.start(activity, urlList, defaultIndex);
                } else {
                    Logger.error("UiModule", "invoke previewPhoto error! param:" + param);
                }
            } catch (Throwable t) {
                Logger.error(this, "stop invoke previewPhoto,invalid context.");
                result.code = -1;

            }
            if (callback != null)
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");

            return JsonParser.toJson(result);
        }
    };

    /**
     * Closes the hosting activity. Code -1 is returned only when the activity is already gone.
     */
    private MethodHandler popViewControllerHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            Activity context = activityRef.get();
            if (context != null) {
                context.finish();
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };


    /**
     * Forwards the parsed param to the host's showProgressWindow; a parse error gives code -1.
     */
    private MethodHandler showProgressWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            ResultData result = new ResultData();

            try {
                if (hasWebView()) {
                    JSONObject json = new JSONObject(param);
                    webView().showProgressWindow(json);
                }
            } catch (Exception t) {
                Logger.logException(this, t);
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Passes code and uid, both required, to the AuthNotification observer obtained from
     * NotificationCenter; a code of "0" is also logged as success. A missing key returns code -1
     * with the exception message, and nothing is notified.
     */
    private MethodHandler onBindPhoneResultHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {

                JSONObject json = new JSONObject(param);
                String code = json.getString("code");
                NotificationCenter.INSTANCE.getObserver(AuthNotification.class).onBindPhoneResult(code, json.getString("uid"));

                if (code.equals("0")) {
                    Logger.info("UIModule", "onBindPhoneResult success!");
                }

            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onBindPhoneResult error=" + e);
                return JsonParser.toJson(result);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Finishes the activity only when code is exactly "0". Other codes leave the page open and
     * return code 0. A missing code key gives -1.
     */
    private MethodHandler onModifyPasswordResultHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {

                JSONObject json = new JSONObject(param);
                String code = json.getString("code");

                if (code.equals("0")) {
                    Logger.info("UIModule", "onModifyPasswordResult success!");
                    Activity context = activityRef.get();
                    if (context != null) {
                        context.finish();
                        Logger.info("UIModule", "onModifyPasswordResult success : Activity finished");
                    } else {
                        Logger.error("UIModule", "onModifyPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onModifyPasswordResult error=" + e);
                return JsonParser.toJson(result);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * On code "0", it notifies the AuthNotification observer of onGetBackPasswordSuccess before
     * finishing the activity, so the notification is sent even when the activity is already gone.
     */
    private MethodHandler onGetBackPasswordResultHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {

                JSONObject json = new JSONObject(param);
                String code = json.getString("code");

                if (code.equals("0")) {
                    Logger.info("UIModule", "onGetBackPasswordResult success!");
                    NotificationCenter.INSTANCE.getObserver(AuthNotification.class).onGetBackPasswordSuccess();
                    Activity context = activityRef.get();
                    if (context != null) {
                        context.finish();
                        Logger.info("UIModule", "onGetBackPasswordResult success : Activity finished");
                    } else {
                        Logger.error("UIModule", "onGetBackPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onGetBackPasswordResult error=" + e);
                return JsonParser.toJson(result);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Only logs the fgtpwdAccount value. The key is required, and its absence returns code -1.
     */
    private MethodHandler onOutputPageLogHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                final String FORGOT_PWD_ACCOUNT_KEY = "fgtpwdAccount";
                String fgtAccount = json.getString(FORGOT_PWD_ACCOUNT_KEY);

                Logger.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + fgtAccount);

            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onOutputPageLog error=" + e);
                return JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Stores the callback on the host before opening the scanner, so the host can deliver the scan
     * result to the page later. title is required. Without an activity or a host nothing opens,
     * and the code stays 0.
     */
    private MethodHandler scanQrCodeHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            ResultData result = new ResultData();

            try {

                JSONObject json = new JSONObject(param);
                String title = json.getString("title");
                Logger.info("UIModule", "scanQRCode()/title:" + title);

                Activity context = activityRef.get();
                if (context != null) {
                    if (hasWebView()) {
                        webView().setScanQrCodeCallback(callback);
                        BrowserUtils.openQrScanner(context, title);
                    }
                }

            } catch (JSONException e) {
                result.code = -1;
                result.message = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onOutputPageLog error=" + e);
                return JsonParser.toJson(result);
            }

            return JsonParser.toJson(result);
        }
    };


    /**
     * Shows the progress HUD with title. timeout is in seconds; when positive, an Rx chain built
     * from it and TimeUnit.SECONDS, observed on the main thread, later dismisses the HUD and
     * clears hudDialog. A parse error leaves an empty title and no timeout. The reply is always
     * true, even when there is no activity and nothing is shown.
     */
    private MethodHandler showOnePieceHudHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            String title = "";
            int duration = 0;
            try {
                JSONObject json = new JSONObject(param);
                title = json.optString("title", "");
                duration = json.optInt("timeout", 0);
            } catch (Exception e) {
            }

            if (activityRef.get() != null) {
                if (hudDialog == null) {
                    hudDialog = new DialogManager(activityRef.get());
                }
                hudDialog.showProgressDialog(title);
                // Disposing the previous timeout first stops an older timer from closing this
                // newly shown HUD.
                if (hudTimeoutDisposable != null) {
                    hudTimeoutDisposable.dispose();
                }
                //如果设置了超时时间，则超时后自动关闭
                if (duration > 0) {
                    hudTimeoutDisposable = s.b(duration, TimeUnit.SECONDS).b(io.reactivex.e.a.b()).observeOn(AndroidSchedulers.mainThread()).c(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onTimeout((Long) o);
                        }

                        public void onTimeout(Long aLong) throws Exception {
                            if (hudDialog != null) {
                                hudDialog.dismissDialog();
                                hudDialog = null;
                            }
                        }
                    });
                }
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }
    };

    /**
     * Dismisses and forgets the HUD. A pending timeout stays armed, but it finds hudDialog null
     * and does nothing, unless a later show has already disposed it.
     */
    private MethodHandler hideOnePieceHudHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            if (hudDialog != null) {
                hudDialog.dismissDialog();
                hudDialog = null;
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }
    };

    /**
     * Lets the user pick selectType photos; the value is a string parsed as an integer, default 1,
     * and a non-numeric value keeps 1. The picked paths go to compressAndUpload, which answers the
     * callback. Cancel answers code -1 with an empty array. A missing activity does the same and
     * returns false. Otherwise true is returned at once.
     */
    private MethodHandler onePieceSelectPhotoHandler = new MethodHandler() {

        @Override
        public String handle(String param, final JsCallback callback) {
            if (activityRef == null || activityRef.get() == null) {
                callbackWithData((String) null, callback);
                return JsonParser.toJson(false);
            } else {

                int selectType = 1;
                try {
                    final JSONObject object = new JSONObject(param);
                    selectType = Integer.valueOf(object.optString("selectType", "1"));
                } catch (Exception e) {

                }

                final int type = selectType;

                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoPicker.builder().setPreviewEnabled(false).setPhotoCount(type).setOnPhotoPickListener(new OnPhotoPickListener() {
                            @Override
                            public void onPhotoPick(@NonNull ArrayList<String> photoPaths) {
                                compressAndUpload(photoPaths, callback);
                            }

                            @Override
                            public void onPickCancel() {
                                callbackWithData("", callback);
                            }
                        }).startSelect((FragmentActivity) activityRef.get());
                    }
                });
                return JsonParser.toJson(true);
            }
        }
    };


    /**
     * Compresses each image to at most 720x1280 at quality 80, writing next to the original. The
     * output name is compress_ plus the file name with every dot removed, so IMG.1.jpg becomes
     * compress_IMG1jpg. Results are observed on the main thread, which keeps compressedList and
     * failed on one thread. Each output path is added to pickedFilePaths so that it may be
     * uploaded later.
     */
    public void compressAndUpload(final List<String> picList, final JsCallback callback) {

        final List<String> compressedList = new ArrayList<>();
        // One-element array so the anonymous error consumer can set the flag. Because of it, only
        // the first failure answers the callback.
        final boolean[] failed = new boolean[1];

        // A null or empty list starts no work, and the callback is never called.
        if (picList != null && picList.size() > 0) {
            for (final String path : picList) {
                File file = new File(path);
                new ImageCompressor.Builder()
                        .setMaxHeight(1280)
                        .setMaxWidth(720)
                        .setQuality(80)
                        .setDestDir(file.getParent())
                        .setDestName("compress_" + file.getName().replace(".", ""))
                        .build().compressAsync(path)
                        .b(io.reactivex.e.a.b())
                        .observeOn(AndroidSchedulers.mainThread())
                        .a(new Consumer() {
                            public void onCompressed(@NonNull File file) throws Exception {
                                Logger.info("UiModule", "compressToFileAsObservable :" + path + " file:" + file.getAbsolutePath());

                                pickedFilePaths.add(file.getAbsolutePath());
                                compressedList.add(file.getAbsolutePath());
                                // The callback is answered only when every input has produced a
                                // file, using ImagePreviewUtils.toPreviewJson at 200x200;
                                // compressedList holds completion order, which may differ from
                                // input order. After any failure the count can no longer reach the
                                // total, so a batch with a failure never sends the success reply.
                                if (compressedList.size() == picList.size()) {
                                    callbackWithData(ImagePreviewUtils.toPreviewJson(compressedList, 200, 200), callback);
                                }
                            }

                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                onCompressed((File) o);
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                Logger.error("UiModule", "compress failed :" + path + " e:" + o);
                                if (!failed[0]) {
                                    failed[0] = true;
                                    callbackWithData("", callback);
                                }
                            }
                        });

            }

        }
    }

    /**
     * Uploads the localFileName of each entry in images, but only names that isPickedFile
     * recognises, that is, files picked or compressed by this module; others are logged and
     * skipped. If none remain, no upload starts and the callback is not called. Completion sends
     * the reported paths as a JSON array. A parse error answers code -1 and returns false.
     */
    private MethodHandler onePieceUploadImagesHandler = new MethodHandler() {

        @Override
        public String handle(String param, final JsCallback callback) {

            try {
                List<String> imageList = new ArrayList<>();
                JSONObject json = new JSONObject(param);
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    String localFileName = temp.optString("localFileName", "");
                    if (!TextUtils.isEmpty(localFileName)) {
                        if (isPickedFile(localFileName)) {
                            imageList.add(localFileName);
                        } else {
                            Logger.error("UiModule", "onePieceUploadImages skip file not picked:" + localFileName);
                        }
                    }
                }

                if (imageList.size() > 0) {
                    ImageUploader processor = new ImageUploader(new ImageUploadListener() {
                        @Override
                        public void onUploaded(List<String> path) {
                            callbackWithData(new JSONArray(path).toString(), callback);
                        }
                    });
                    processor.upload(imageList);
                }

            } catch (Exception e) {
                Logger.error("UiModule", "onePieceUploadImages e:" + e);
                callbackWithData((String) null, callback);
                return JsonParser.toJson(false);
            }

            return JsonParser.toJson(true);
        }
    };

    /**
     * Opens the product detail for product_seq and sku_seq, with param as extra text; errors are
     * only logged. The callback always gets 'true' in single quotes and the return is true,
     * whether or not the page opened.
     */
    private MethodHandler openProductDetailViewHandler = new MethodHandler() {

        @Override
        public String handle(String param, JsCallback callback) {
            try {

                JSONObject json = new JSONObject(param);
                String productSeq = json.optString("product_seq", "");
                String skuISeq = json.optString("sku_seq", "");
                String extra = json.optString("param", "");

                BrowserUtils.openProductDetail(activityRef.get(), productSeq, skuISeq, extra);
            } catch (Exception e) {
                Logger.error("UiModule", "openProductDetailView e:" + e);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(true) + "'");
            }
            return JsonParser.toJson(true);
        }
    };


    /**
     * Same behaviour as openActWindowHandler: it shows, or replaces, the WebViewPopupComponent
     * tagged actId.
     */
    private MethodHandler openOnePieceWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke openActWindow");
            ResultData result = new ResultData();

            try {
                JSONObject json = new JSONObject(param);
                String actId = json.getString("actId");
                Logger.info(this, "openWebPopWindow actId:" + actId);
                WebViewPopupComponent webViewPopWindow = WebViewPopupComponent.newInstance(json);


                FragmentManager fm = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
                if (fm.findFragmentByTag(actId) == null) {
                    webViewPopWindow.show(fm, actId);
                } else if (fm.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                    Logger.info(this, "openWebPopWindow findFragmentByTag has:" + actId);
                    ((WebViewPopupComponent) fm.findFragmentByTag(actId)).dismiss();
                    webViewPopWindow.show(fm, actId);
                }
            } catch (Exception t) {
                Logger.logError(this, "openOnePieceWindow", t);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Same behaviour as closeActWindowHandler, delegating to dismissWebPopup.
     */
    private MethodHandler closeOnePieceWindowHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke closeActWindow" + param);
            ResultData result = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                String actId = json.optString("actId", "");
                dismissWebPopup(actId);
            } catch (Exception t) {
                Logger.logException(this, t);
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * 复制文本到剪贴板，json 格式：{"content" : "..."}
     */
    private MethodHandler copyToPasteboardHandler = new MethodHandler() {

        // Copies content to the clipboard through the application context, so no activity is
        // needed. A missing key or an unparsable param copies the empty string. It replies true to
        // the callback, which must therefore be non-null, and returns true.
        @Override
        public String handle(String param, JsCallback callback) {
            String pasteboard = "";
            try {
                JSONObject json = new JSONObject(param);

                pasteboard = json.optString("content", "");
            } catch (Throwable t) {
            }

            AppUtils.copyToClipboard(AppUtils.getAppContext(),
                    TextUtils.isEmpty(pasteboard) ? "" : pasteboard
            );

            callback.invokeCallback(JsonParser.toJson(true));

            return JsonParser.toJson(true);
        }
    };

    /**
     * 底部弹出操作列表
     */
    private MethodHandler showActionSheetHandler = new MethodHandler() {

        // Shows a bottom action sheet whose buttons are the strings in buttons; tapping button i
        // sends i to the callback, so with ["Edit","Delete"] a tap on Delete sends 1. A missing
        // buttons array or an early parse error leaves the list empty and no sheet appears, but
        // true is still returned. Buttons parsed before an error are still shown.
        @Override
        public String handle(String param, final JsCallback callback) {
            String title = "";
            final List<ButtonItem> actionSheetButtons = new ArrayList<>();

            try {
                JSONObject json = new JSONObject(param);

                title = json.optString("title", "");
                JSONArray buttons = json.optJSONArray("buttons");
                for (int i = 0; i < buttons.length(); i++) {
                    String text = buttons.getString(i);
                    final int index = i;
                    actionSheetButtons.add(new ButtonItem(text, new ButtonItem.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            callback.invokeCallback(JsonParser.toJson(index));
                        }
                    }));
                }

            } catch (Throwable t) {
            }
            if (actionSheetButtons.size() > 0) {
                dialog.showActionSheet((TextUtils.isEmpty(title)) ? "" : title, actionSheetButtons);
            }

            return JsonParser.toJson(true);
        }
    };

    /**
     * 显示选择器
     */
    private MethodHandler showPickerHandler = new MethodHandler() {
        // The raw param goes to DialogManager.showPicker unparsed. The chosen value comes back
        // through the callback as a JSON-encoded string.
        @Override
        public String handle(String param, final JsCallback callback) {
            dialog.showPicker(
                    param,
                    new DialogManager.PickerListener() {
                        @Override
                        public void onPicked(String result) {
                            callback.invokeCallback(JsonParser.toJson(result));
                        }
                    }
            );
            return JsonParser.toJson("");
        }
    };

    /**
     * Closes the popup for actId (or the last popup when actId is empty or unknown) and then
     * routes uri in the activity; the dismiss is requested before routing. Returns the text "true"
     * once the callback has been answered, and "false" if anything threw.
     */
    private MethodHandler closeOnePieceWindowAndGotoHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            boolean success = false;
            try {
                JSONObject json = new JSONObject(param);
                String actId = json.optString("actId", "");
                String uri = json.optString("uri", "");
                dismissWebPopup(actId);

                final Activity context = activityRef.get();
                if (context != null) {
                    RestRouter.getInstance().handleUri(context, uri);
                } else {
                    Logger.warn(this, "stop goto uri, invalid context.");
                }

                callback.invokeCallback(JsonParser.toJson(""));
                success = true;
            } catch (Exception t) {
            }

            return success + "";
        }
    };

    /**
     * 开关某个主播的关注状态
     */
    private MethodHandler anchorFollowStatusHandler = new MethodHandler() {
        // Does not change the follow state now. It builds a runnable that subscribes to anchorID
        // when isFollow is 1 and unsubscribes for any other value, and stores it for release() to
        // run. Both keys must be present; otherwise nothing is queued and any earlier runnable
        // stays. A later call replaces an earlier one, so only the last choice is applied. It
        // returns "" and never calls back.
        @Override
        public String handle(String param, final JsCallback callback) {
            try {
                JSONObject json = new JSONObject(param);
                if (json.has("isFollow") && json.has("anchorID")) {
                    final boolean followFlag = (json.optInt("isFollow", 0) == 1 ? true : false);
                    final long anchorId = json.optLong("anchorID", 0L);

                    anchorFollowRunnable = new Runnable() {
                        @Override
                        public void run() {

                            if (followFlag == true) {
                                SubscribeManager.getInstance().subscribe(anchorId);
                            } else {
                                SubscribeManager.getInstance().unsubscribe(anchorId);
                            }
                            anchorFollowRunnable = null;
                        }
                    };
                }
            } catch (Exception e) {
                Logger.logError("UiModule", "onePieceActCloseAnchorFollowStatus", e);
            }
            return "";
        }
    };

    /**
     * Pixel variant of setLayout. It posts a SetLayoutPxEvent with the raw param and callback for
     * its subscriber.
     */
    private MethodHandler setLayoutPxHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            Logger.debug("carol", "invoke setLayout");
            ResultData result = new ResultData();
            RxBus.getDefault().post(new SetLayoutPxEvent(param, callback));

            return JsonParser.toJson(result);
        }
    };

    /**
     * Shares to WeChat with share type 11, passing the page's path to
     * ShareSDKModel.setMiniProgramPath just before sending. An empty url is replaced by a fixed
     * fallback address. The listener ignores completion, error and cancel, so the callback always
     * receives an empty-string JSON whatever the outcome.
     */
    private MethodHandler onepieceShareWechatHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {

            try {
                JSONObject json = new JSONObject(param);
                final String path = json.optString("path", "");
                final String url = json.optString("url", "");
                final String title = json.optString("title", "");
                final String content = json.optString("content", "");
                final String cover = json.optString("cover", "");

                ShareRequest shareRequest = new ShareRequest();

                shareRequest.title = title;
                shareRequest.titleUrl = url;
                shareRequest.text = content;
                shareRequest.imageUrl = cover;
                shareRequest.url = (TextUtils.isEmpty(url) ? "http://www.baidu.com" : url);
                shareRequest.silent = true;

                shareRequest.context = activityRef.get();
                shareRequest.logoResId = R.drawable.ic_onepiece_logo;
                shareRequest.platform = ShareSDKModel.SharePlatform.Wechat;

                if (FP.isEmpty(shareRequest.imageUrl)) {
                    Logger.info(this, "no imageurl, use default.");
                    shareRequest.imageBitmap = BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), R.drawable.yy_bear_logo);
                }

                ShareSDKModel.getInstance().share(activityRef.get(), shareRequest, new ShareContentCustomizeCallback() {
                    @Override
                    public boolean onShare(Platform platform, Platform.ShareParams shareParams) {

                        ShareSDKModel.setMiniProgramPath(path);

                        shareParams.setShareType(11);
                        shareParams.setTitle(title);
                        return false;
                    }
                }, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            } catch (Exception e) {
                Logger.logError("UiModule", "onepieceShareWechat", e);
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(""));
            }
            return "";
        }
    };

    /**
     * Toggles a translucent background on the web host from isTrans, default false. Without a host
     * it returns "" and does not call back. Otherwise the callback gets true even if parsing
     * failed.
     */
    private MethodHandler setTranslateBgHandler = new MethodHandler() {
        @Override
        public String handle(String param, JsCallback callback) {
            if (webViewRef == null || webViewRef.get() == null) {
                return "";
            }
            try {
                JSONObject json = new JSONObject(param);
                webViewRef.get().setTranslateBg(json.optBoolean("isTrans", false));
            } catch (Throwable t) {

            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return null;
        }
    };

    /**
     * param is a JSON array that Gson parses into KeyboardData items for a
     * NumberKeyBoardPopupComponent, shown on the activity's fragment manager. The input listener
     * removes itself on its first call, so at most one input reaches the page, and an empty input
     * list is dropped without a reply. Returns "true" once shown, or replies false and returns
     * "false" when parsing or showing throws.
     */
    private MethodHandler showInputKeyBoardHandler = new MethodHandler() {
        @Override
        public String handle(String param, final JsCallback callback) {
            try {
                ArrayList<KeyboardData> data = new Gson().fromJson(param,
                        new TypeToken<ArrayList<KeyboardData>>() {
                        }.getType());
                final NumberKeyBoardPopupComponent keyBoard = NumberKeyBoardPopupComponent.Companion.newInstance(data);
                keyBoard.setOnInputListener(new NumberKeyBoardListener() {
                    @Override
                    public void onInput(List<String> inputValue) {
                        keyBoard.setOnInputListener((NumberKeyBoardListener) null);
                        if (inputValue.size() == 0) {
                            return;
                        }
                        if (callback != null) {
                            callback.invokeCallback((new Gson().toJson(inputValue)));
                        }
                    }
                });
                keyBoard.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
                return "true";
            } catch (Throwable t) {
                Logger.logError("UiModule", "showInputKeyBoard", t);
                if (callback != null) {
                    callback.invokeCallback(JsonParser.toJson(false));
                }
                return "false";

            }
        }
    };


    /**
     * Shows an OK/cancel dialog from title, message and buttons. The last button becomes the right
     * one, and the first becomes the left one only when there are at least two: ["No","Yes"] gives
     * left No and right Yes, while ["Yes"] gives only a right Yes. onOk sends
     * {"index":1,"error":""} and onCancel sends index 0, as plain JSON. A missing buttons array
     * throws, is logged, and no dialog appears.
     */
    private void openOkCancelDialog(final String param, final ResultData result, final JsCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String title = json.optString("title", "");
            String message = json.optString("message", "");
            JSONArray buttons = json.optJSONArray("buttons");
            String rightStr = buttons.length() > 0 ? buttons.optString(buttons.length() - 1) : "";
            String leftStr = buttons.length() > 1 ? buttons.optString(0) : "";

            dialog.showOkCancelDialog(title, message, leftStr, rightStr,
                    true,
                    true,
                    true,
                    new DialogManager.OkCancelDialogListener() {

                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onOk() {
                            try {
                                JSONObject j = new JSONObject();
                                j.put("index", 1);
                                j.put("error", "");
                                if (callback != null) {
                                    callback.invokeCallback(j.toString());
                                }

                            } catch (JSONException e) {
                                Logger.logError("UiModule", "openOkCancelDialog onOk", e);
                            }
                        }

                        @Override
                        public void onCancel() {
                            try {
                                JSONObject j = new JSONObject();
                                j.put("index", 0);
                                j.put("error", "");
                                if (callback != null) {
                                    callback.invokeCallback(j.toString());
                                }

                            } catch (JSONException e) {
                                Logger.logError("UiModule", "openOkCancelDialog onCancel", e);
                            }
                        }

                        @Override
                        public void onDismissed() {

                        }
                    }
            );

        } catch (Exception e) {
            Logger.logError("UiModule", "openOkCancelDialog", e);
        }
    }

    /**
     * If actId is non-empty and matches a fragment tag, it dismisses that fragment, but only if it
     * is a WebViewPopupComponent. Otherwise it walks the fragment list from the end, dismisses the
     * first popup found (the last one in the list), and stops. With no popup, nothing happens. The
     * activity must be a FragmentActivity.
     */
    private void dismissWebPopup(String actId) {
        FragmentManager fm = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
        if (TextUtils.isEmpty(actId) || fm.findFragmentByTag(actId) == null) {
            if (fm.getFragments() != null) {
                for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
                    if (fm.getFragments().get(i) == null ||
                            !(fm.getFragments().get(i) instanceof WebViewPopupComponent)) {
                        continue;
                    }
                    ((WebViewPopupComponent) fm.getFragments().get(i)).dismiss();
                    return;
                }
            }
        } else if (fm.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
            ((DialogFragment) fm.findFragmentByTag(actId)).dismiss();
        }
    }

    /**
     * Records each non-empty path twice, as given and in absolute form, so that isPickedFile
     * matches whichever form the page sends back. A relative path such as img/a.jpg is stored as
     * given and also resolved against the process's working directory.
     */
    private void rememberPickedFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                pickedFilePaths.add(path);
                pickedFilePaths.add(new File(path).getAbsolutePath());
            }
        }
    }

    /**
     * True when the path, or its absolute form, was recorded by rememberPickedFiles or
     * compressAndUpload. This is the check that gates onePieceUploadImages.
     */
    private boolean isPickedFile(String path) {
        return pickedFilePaths.contains(path) || pickedFilePaths.contains(new File(path).getAbsolutePath());
    }

    /**
     * True while webViewRef is set and its target has not been cleared by release() or by garbage
     * collection.
     */
    private boolean hasWebView() {
        if (webViewRef != null && webViewRef.get() != null
                && webViewRef.get() instanceof JsSupportWeb) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no host, which is why callers test hasWebView first.
     */
    private JsSupportWeb webView() {
        return hasWebView() ? (JsSupportWeb) webViewRef.get() : null;
    }

    /**
     * Answers the callback with {"code":..,"data":[..],"message":""}. Non-empty data gives code 1
     * and the parsed array; null or "" gives code -1 and an empty array. data must be JSON array
     * text; anything else throws inside the try and is swallowed, and then the callback is not
     * called. For ["a"] the page gets code 1 with data ["a"].
     */
    private void callbackWithData(final String data, final JsCallback callback) {
        if (callback != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", TextUtils.isEmpty(data) ? -1 : 1);
                if (TextUtils.isEmpty(data)) {
                    json.put("data", new JSONArray());
                } else {
                    json.put("data", new JSONArray(data));
                }
                json.put("message", "");
                callback.invokeCallback(json.toString());
                Logger.verbose("UiModule", "return data:" + json.toString());
            } catch (Exception ignore) {
            }
        }
    }
}
