/*
 * Serves the "ui" command set of a JavaScript-to-native bridge. invoke maps each method name to
 * one IApiMethod handler. Each handler parses its JSON param and acts on the host activity, its
 * IJsSupportWebApi, dialogs, popup fragments or the RxBus. It answers with a synchronous string,
 * an asynchronous IJSCallback reply, or both. Handlers share weak references to the activity and
 * web api, the two dialog managers, the HUD timeout subscription and a deferred follow/unfollow
 * task, so a cleared reference turns many of them into a failure result or a no-op. release()
 * tears this shared state down and runs the deferred follow task.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.webaction.event.IWebViewClient_GetProductPropertySelect;
import com.cynelix.core.webaction.event.JsCallbackDispatch;
import com.cynelix.core.webaction.event.JsCallbackRegistration;
import com.cynelix.core.webaction.event.JsCallbackRemoval;
import com.cynelix.core.webaction.event.JsCallbackRequest;
import com.cynelix.core.webaction.event.JsCallbackResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.MyShareContentCustomizeCallback;
import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.common.javascript.ResultData;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.ui.widget.ToastHelperHolder;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.FP;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.StatusBarUtil;
import com.yy.common.util.StatusBarUtils;
import com.yy.common.util.StringUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.task.TaskRunner;
import com.yy.common.util.json.JsonParser;
import com.yy.common.image.compress.ImageCompressor;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.event.PreviewPhotoCallBack;
import com.yy.onepiece.bargainproduct.ShareBargainPopup;
import com.yy.onepiece.dialog.MultiPayInputDialog;
import com.yy.onepiece.im.ChatPresenter;
import com.yy.onepiece.personalcenter.print.LabelPrinter;
import com.yy.onepiece.personalcenter.print.PrintStateMgr;
import com.yy.onepiece.personalcenter.view.widget.RefundPwdPopupManager;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.picker.MultiPickerControl;
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener;
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo;
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.WechatMiniProgramUtils;
import com.yy.onepiece.watchlive.helper.WatchLiveDefaults;
import com.yy.onepiece.watchlive.component.popup.CouponBigFansComponent;
import com.yy.onepiece.watchlive.component.popup.IconBigFansComponent;
import com.yy.onepiece.watchlive.component.popup.JoinBigFansDialog;
import com.yy.onepiece.web.IJsSupportWebApi;
import com.yy.onepiece.web.WebViewPopupComponent;
import com.yy.onepiece.web.utils.OnUploadPicToBs2Callback;
import com.yy.onepiece.web.utils.UploadPicToBs2Manager;
import com.yy.onepiece.web.utils.WebUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnePiece web js 交互
 *
 */
public class WebUiApiModule implements IApiModule {

    private static final String TAG = "UiModule";

    /**
     * Built only by the two-argument constructor, and only when it receives a non-null activity.
     * It stays bound to that activity for the module's life. The alert dialogs, action sheet,
     * picker and printer prompt all draw through it, so they depend on an activity having been
     * passed at construction.
     */
    DialogManager dialogManager;
    /**
     * Separate from dialogManager and created lazily by showOnePieceHud. It is reset to null
     * whenever the HUD is dismissed, whether by hideOnePieceHud, the timeout or release(). A null
     * value therefore means this module has no HUD on screen.
     */
    DialogManager hudDialogManager;
    /**
     * Holds the auto-dismiss timer of the HUD currently shown. showOnePieceHud disposes any
     * previous timer before starting a new one, so an earlier, shorter timeout cannot close a HUD
     * opened later.
     */
    private Disposable hudTimeoutDisposable;

    /**
     * get() returns null once the activity has been collected or release() has cleared it, and the
     * reference itself is null when no activity reached the constructor. Handlers that check both
     * answer with code -1 or "false" in those cases.
     */
    WeakReference<Activity> activityRef;
    /**
     * Target for page-level UI delegation: title bar, back button, pull-to-refresh, the WebView
     * itself and the stored scan callback. Handlers usually reach it through isWebApiAttached and
     * getWebApi, so a cleared reference skips the delegation instead of failing.
     */
    WeakReference<IJsSupportWebApi> webApiRef;

    // share channel code
    private String shareChannelCode = "00";

    /**
     * Leaves activityRef, webApiRef and dialogManager null. Only handlers that test activityRef
     * and webApiRef for null before calling get() answer cleanly without an activity.
     */
    public WebUiApiModule() {

    }

    /**
     * Holds only weak references, so the module does not keep the activity or web api reachable.
     * dialogManager is created here once and is not rebuilt if a different activity is used later.
     */
    public WebUiApiModule(Activity activity, IJsSupportWebApi iJsSupportWebApi) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            dialogManager = new DialogManager(activityRef.get());
        }
        if (iJsSupportWebApi != null) {
            webApiRef = new WeakReference<>(iJsSupportWebApi);
        } else {
            // When no web api is passed in, the activity is used as the web api if it implements
            // IJsSupportWebApi. Otherwise webApiRef stays null and every getWebApi delegation
            // becomes a no-op.
            if (activity instanceof IJsSupportWebApi) {
                webApiRef = new WeakReference<>((IJsSupportWebApi) activity);
            }
        }
    }

    /**
     * Clears both weak references first, so any handler callback that runs afterwards sees no
     * activity and no web api. Next it dismisses the HUD and hands the deferred follow/unfollow
     * task to TaskRunner with zero delay, so the last state the page chose is still applied. Then
     * it disposes the HUD timer, stops printing and closes the refund keyboard.
     */
    @Override
    public void release() {
        if (activityRef != null) {
            activityRef.clear();
        }
        if (webApiRef != null) {
            webApiRef.clear();
        }
        if (hudDialogManager != null) {
            hudDialogManager.dismissDialog();
            hudDialogManager = null;
        }
        // run the pending follow/unfollow task before the module goes away
        if (null != pendingFollowTask)
            TaskRunner.getInstance().execute(pendingFollowTask, 0L);
        // The timer would find hudDialogManager already null after the step above, but disposing
        // it also stops the pending emission on the io scheduler.
        if (hudTimeoutDisposable != null && !hudTimeoutDisposable.isDisposed()) {
            hudTimeoutDisposable.dispose();
        }
        // Both are app-wide singletons reached through getInstance(). These calls act on whatever
        // print job or refund popup those singletons hold at this moment.
        PrintStateMgr.getInstance().stopPrint();
        RefundPwdPopupManager.getInstance().dismiss();
    }

    @Override
    public String moduleName() {
        return "ui";
    }

    /**
     * Dispatches on exact, case-sensitive method names and returns the chosen handler's
     * synchronous string. An unknown name returns "". Many handlers also or instead reply through
     * callback, and the two channels can use different encodings of one outcome: isInstallQQ
     * returns "true" but calls back "1".
     */
    @Override
    public String invoke(String method, String param, IApiModule.IJSCallback callback) {
        MLog.info("UiModule", "invoke method:" + method + " param:" + param);
        String data = "";
        if ("closeWebPage".equals(method)) {
            data = closeWebPageMethod.invoke(param, callback);
        } else if ("hideWebPage".equals(method)) {
            data = hideWebPageMethod.invoke(param, callback);
        } else if ("ys_channelChange".equals(method)) {
            data = channelChangeMethod.invoke(param, callback);
        } else if ("ys_closeTopWebView".equals(method)) {
            data = closeTopWebViewMethod.invoke(param, callback);
        } else if ("setNavigationBarTitle".equals(method)) {
            data = setNavigationBarTitleMethod.invoke(param, callback);
        } else if ("hideNobleRightButton".equals(method)) {
            data = hideNobleRightButtonMethod.invoke(param, callback);
        } else if ("toast".equals(method)) {
            data = toastMethod.invoke(param, callback);
        } else if ("showAlertDialog".equals(method)) {
            data = showAlertDialogMethod.invoke(param, callback);
        } else if ("showHtmlAlertDialog".equals(method)) {
            data = showHtmlAlertDialogMethod.invoke(param, callback);
        } else if ("showLoginDialog".equals(method)) {
            data = showLoginDialogMethod.invoke(param, callback);
        } else if ("goto".equals(method)) {
            data = gotoMethod.invoke(param, callback);
        } else if ("closeAllWindow".equals(method)) {
            data = closeAllWindowMethod.invoke(param, callback);
        } else if ("gotoBrowser".equals(method)) {
            data = gotoBrowserMethod.invoke(param, callback);
        } else if ("showBackBtn".equals(method)) {
            data = showBackBtnMethod.invoke(param, callback);
        } else if ("hideBackBtn".equals(method)) {
            data = hideBackBtnMethod.invoke(param, callback);
        } else if ("webHeightPx".equals(method)) {
            data = webHeightPxMethod.invoke(param, callback);
        } else if ("share".equals(method)) {
            data = shareMethod.invoke(param, callback);
        } else if ("playAnimation".equals(method)) {
            data = playAnimationMethod.invoke(param, callback);
        } else if ("checkIsInstall".equals(method)) {
            data = checkIsInstallMethod.invoke(param, callback);
        } else if ("setNavigationBar".equals(method)) {
            data = setNavigationBarMethod.invoke(param, callback);
        } else if ("setNavigationRightButton".equals(method)) {
            data = setNavigationRightButtonMethod.invoke(param, callback);
        } else if ("setPullRefreshEnable".equals(method)) {
            data = setPullRefreshEnableMethod.invoke(param, callback);
        } else if ("setPageBackMode".equals(method)) {
            data = setPageBackModeMethod.invoke(param, callback);
        } else if ("setLayout".equals(method)) {
            data = setLayoutMethod.invoke(param, callback);
        } else if ("showAct".equals(method)) {
            data = showActMethod.invoke(param, callback);
        } else if ("openActWindow".equals(method)) {
            data = openActWindowMethod.invoke(param, callback);
        } else if ("closeActWindow".equals(method)) {
            data = closeActWindowMethod.invoke(param, callback);
        } else if ("getOrientation".equals(method)) {
            // These five branches return directly instead of assigning data. The result is the
            // same, because nothing after the chain changes data.
            return getOrientationMethod.invoke(param, callback);
        } else if ("getScreenSize".equals(method)) {
            return getScreenSizeMethod.invoke(param, callback);
        } else if ("setTitleWithBackground".equals(method)) {
            return setTitleWithBackgroundMethod.invoke(param, callback);
        }else if ("toJSSupportedWebView".equals(method)) {
            return toJsSupportedWebViewMethod.invoke(param, callback);
        } else if ("getScreenSizePX".equals(method)) {
            return getScreenSizePXMethod.invoke(param, callback);
        } else if ("setLayoutPX".equals(method)) {
            data = setLayoutPxMethod.invoke(param, callback);
        } else if ("setWebViewHeight".equals(method)) {
            data = setWebViewHeightMethod.invoke(param, callback);
        } else if ("setWebViewWidth".equals(method)) {
            data = setWebViewWidthMethod.invoke(param, callback);
        } else if ("webViewLog".equals(method)) {
            data = webViewLogMethod.invoke(param, callback);
        } else if ("setWebviewUA".equals(method)) {
            data = setWebviewUAMethod.invoke(param, callback);
        } else if ("copyText".equals(method)) {
            data = copyTextMethod.invoke(param, callback);
        } else if ("closeWebDialog".equals(method)) {
            data = closeWebDialogMethod.invoke(param, callback);
        } else if ("onOrderStatusChange".equals(method)) {
            data = onOrderStatusChangeMethod.invoke(param, callback);
        } else if ("fillBuyerAddress".equals(method)) {
            data = fillBuyerAddressMethod.invoke(param, callback);
        } else if ("screenWidthHeight".equals(method)) {
            data = screenWidthHeightMethod.invoke(param, callback);
        } else if ("openCameraOrAlbumCommon".equals(method)) {
            data = openCameraOrAlbumCommonMethod.invoke(param, callback);
        } else if ("openCameraOrAlbumForUrl".equals(method)) {
            data = openCameraOrAlbumForUrlMethod.invoke(param, callback);
        } else if ("previewPhoto".equals(method)) {
            data = previewPhotoMethod.invoke(param, callback);
        } else if ("popViewController".equals(method)) {
            data = popViewControllerMethod.invoke(param, callback);
        } else if ("showProgressWindow".equals(method)) {
            data = showProgressWindowMethod.invoke(param, callback);
        } else if ("onBindPhoneResult".equals(method)) {
            data = bindPhoneResultMethod.invoke(param, callback);
        } else if ("onModifyPasswordResult".equals(method)) {
            data = modifyPasswordResultMethod.invoke(param, callback);
        } else if ("onGetBackPasswordResult".equals(method)) {
            data = getBackPasswordResultMethod.invoke(param, callback);
        } else if ("onOutputPageLog".equals(method)) {
            data = outputPageLogMethod.invoke(param, callback);
        } else if ("scanQRCode".equals(method)) {
            data = scanQRCodeMethod.invoke(param, callback);
        } else if ("showOnePieceHud".equals(method)) {
            data = showOnePieceHudMethod.invoke(param, callback);
        } else if ("hideOnePieceHud".equals(method)) {
            data = hideOnePieceHudMethod.invoke(param, callback);
        } else if ("onePieceSelectPhoto".equals(method)) {
            data = onePieceSelectPhotoMethod.invoke(param, callback);
        } else if ("onePieceUploadImages".equals(method)) {
            data = onePieceUploadImagesMethod.invoke(param, callback);
        } else if ("openProductDetailView".equals(method)) {
            data = openProductDetailViewMethod.invoke(param, callback);
        } else if ("openOnePieceWindow".equals(method)) {
            data = openOnePieceWindowMethod.invoke(param, callback);
        } else if ("closeOnePieceWindow".equals(method)) {
            data = closeOnePieceWindowMethod.invoke(param, callback);
        } else if ("copyToPasteboard".equals(method)) {
            data = copyToPasteboardMethod.invoke(param, callback);
        } else if ("showActionSheet".equals(method)) {
            data = showActionSheetMethod.invoke(param,callback);
        } else if ("showPicker".equals(method)) {
            data = showPickerMethod.invoke(param, callback);
        } else if ("getChannelTemplateId".equals(method)) {
            data = getChannelTemplateIdMethod.invoke(param, callback);
        } else if ("closeOnePieceWindowAndGoto".equals(method)) {
            data = closeOnePieceWindowAndGotoMethod.invoke(param, callback);
        } else if ("onePieceActCloseAnchorFollowStatus".equals(method)) {
            data = anchorFollowStatusMethod.invoke(param, callback);
        } else if ("onePieceActViewAppearReady".equals(method)) {
            data = actViewAppearReadyMethod.invoke(param, callback);
        } else if ("onepieceShareWechat".equals(method)) {
            data = onepieceShareWechatMethod.invoke(param, callback);
        } else if ("setTranslateBg".equals(method)) {
            data = setTranslateBgMethod.invoke(param, callback);
        } else if ("showInputKeyBoard".equals(method)) {
            data = showInputKeyBoardMethod.invoke(param, callback);
        } else if ("OnePieceFaceCertify".equals(method)) {
            data = faceCertifyMethod.invoke(param, callback);
        } else if ("startLivePush".equals(method)) {
            startLivePushMethod.invoke(param, callback);
        }else if ("showOnePieceMultiPay".equals(method)) {
            data = showMultiPayMethod.invoke(param, callback);
        } else if ("sharePoster".equals(method)) {
            data = sharePosterMethod.invoke(param, callback);
        } else if ("getStatusBarHeightPX".equals(method)) {
            data = getStatusBarHeightPxMethod.invoke(param, callback);
        } else  if ("getStatusBarHeight".equals(method)) {
            data = getStatusBarHeightMethod.invoke(param, callback);
        }else if ("preferredStatusBarStyle".equals(method)) {
            data = preferredStatusBarStyleMethod.invoke(param, callback);
        } else if ("preferredNavigationBarHidden".equals(method)) {
            data = preferredNavigationBarHiddenMethod.invoke(param, callback);
        }else if ("isSupportStatusBarLightMode".equals(method)) {
            data = isSupportStatusBarLightModeMethod.invoke(param, callback);
        }else if ("opOrderPrint".equals(method)) {
            data = opOrderPrintMethod.invoke(param, callback);
        }else if ("showRefundKeyboard".equals(method)) {
            data = showRefundKeyboardMethod.invoke(param, callback);
        }else  if ("openApp".equals(method)) {
            data = openAppMethod.invoke(param, callback);
        }else  if ("isInstallQQ".equals(method)) {
            data = isInstallQqMethod.invoke(param, callback);
        }else  if ("isInstallWeixin".equals(method)) {
            data = isInstallWeixinMethod.invoke(param, callback);
        }else  if ("chooseProductSku".equals(method)) {
            data = chooseProductSkuMethod.invoke(param, callback);
        } else  if ("previewSkuPhoto".equals(method)) {
            data = previewSkuPhotoMethod.invoke(param, callback);
        } else  if ("opOrderSend".equals(method)) {
            data = opOrderSendMethod.invoke(param, callback);
        }else  if ("fp".equals(method)) {
            // "fp" and "onFindPassword" both route to fpMethod, so either name shows the success
            // toast and finishes the activity.
            data = fpMethod.invoke(param, callback);
        }else  if ("onOsBindMobileSuccess".equals(method)) {
            data = onOsBindMobileSuccessMethod.invoke(param, callback);
        }else  if ("onFindPassword".equals(method)) {
            data = fpMethod.invoke(param, callback);
        }else  if ("onOsThirdUnbindSuccess".equals(method)) {
            data = onOsThirdUnbindSuccessMethod.invoke(param, callback);
        }else  if ("showCommonDialog".equals(method)) {
            // showCommonDialogMethod is assigned in the instance initializer block near the end of
            // the class, not where the field is declared.
            data = showCommonDialogMethod.invoke(param,callback);
        }
        return data;
    }

    /**
     * 准备分享的图片
     */
    private void prepareShareImage(ShareRequest requestTmp) {
        // Fills the request's image in place and handles three cases. With no imageUrl, the
        // bundled logo is decoded into imageData. A data URI containing ";base64," is written to a
        // local file; imagePath is set and imageUrl cleared, so only the file is shared. Any other
        // URL is left for the share layer to load.
        if (FP.isEmpty(requestTmp.imageUrl)) {
            MLog.info(TAG, "no imageUrl, use default.");// 分享默认使用 app logo 图标。
            requestTmp.imageData = BitmapFactory.decodeResource(AppUtils.getContext().getResources(), R.drawable.yy_bear_logo);
        } else if (requestTmp.imageUrl.contains(";base64,")) {
            MLog.info(TAG, "imageUrl is base64");
            String a = WebUtils.saveBase64ImageToLocal(requestTmp.imageUrl, null);
            // If saving the base64 image yields an empty path, imageUrl keeps the data URI and
            // imagePath stays unset.
            if (!TextUtils.isEmpty(a)) {
                requestTmp.imagePath = a;
                requestTmp.imageUrl = "";
            }
        }
    }

    /**
     * HTML-capable variant that draws the dialog on the main thread. Buttons map as follows: the
     * last array entry becomes the right button, and the first becomes the left only when there
     * are at least two. ["No","Yes"] gives left "No" and right "Yes"; ["OK"] gives left "" and
     * right "OK". OK reports index 1 and cancel reports index 0. A missing "buttons" array throws
     * inside the try, is logged, and shows nothing.
     */
    private void showOkCancelDialogAsync(String param, final ResultData result, final IApiModule.IJSCallback callback) {
        try {
            JSONObject object = new JSONObject(param);
            object.optString("title", "");
            final String message = object.optString("message", "");
            JSONArray buttonsArray = object.optJSONArray("buttons");
            final String right = buttonsArray.length() > 0 ? buttonsArray.optString(buttonsArray.length() - 1) : "";
            final String left = buttonsArray.length() > 1 ? buttonsArray.optString(0) : "";
            //主线程中执行
            io.reactivex.Single.just(Integer.valueOf(1))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {
                            dialogManager.showOkDisHtmlDialog(message, left, right, true, true, true, new DialogManager.OkExitDialogListener() {
                                @Override
                                public void onOk() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("index", 1);
                                        jsonObject.put("error", "");
                                        if (callback != null) {
                                            callback.invokeCallback(jsonObject.toString());
                                        }
                                    } catch (JSONException e) {
                                        MLog.error(TAG, "openOkCancelDialog onOk", e);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("index", 0);
                                        jsonObject.put("error", "");
                                        if (callback != null) {
                                            callback.invokeCallback(jsonObject.toString());
                                        }
                                    } catch (JSONException e) {
                                        MLog.error(TAG, "openOkCancelDialog onCancel", e);
                                    }
                                }

                                @Override
                                public void onExit() {

                                }

                                @Override
                                public void onMessageClick() {

                                }
                            });

                        }
                    });
        } catch (Exception e) {
            MLog.error(TAG, "openOkCancelDialog", e);
        }

    }

    /**
     * Synchronous variant that shows the dialog on the calling thread and passes title and message
     * separately. The button mapping matches showOkCancelDialogAsync, but OK reports index 1 only
     * when a left button exists. With ["OK"] alone, left is "", so OK reports 0, the same as
     * cancel. With ["No","Yes"], OK reports 1.
     */
    private void showOkCancelDialog(String param, final ResultData result, final IApiModule.IJSCallback callback) {
        try {
            JSONObject object = new JSONObject(param);
            String title = object.optString("title", "");
            String message = object.optString("message", "");

            JSONArray buttonsArray = object.optJSONArray("buttons");
            final String right = buttonsArray.length() > 0 ? buttonsArray.optString(buttonsArray.length() - 1) : "";
            final String left = buttonsArray.length() > 1 ? buttonsArray.optString(0) : "";

            dialogManager.showOkDisDialogWithTwoTexts(title, message, left, right, true, true, true, new DialogManager.OkExitDialogListener() {
                @Override
                public void onOk() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("index", TextUtils.isEmpty(left) ? 0 : 1);
                        jsonObject.put("error", "");
                        if (callback != null) {
                            callback.invokeCallback(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        MLog.error(TAG, "openOkCancelDialog onOk", e);
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("index", 0);
                        jsonObject.put("error", "");
                        if (callback != null) {
                            callback.invokeCallback(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        MLog.error(TAG, "openOkCancelDialog onCancel", e);
                    }
                }

                @Override
                public void onExit() {

                }

                @Override
                public void onMessageClick() {

                }
            });

        } catch (Exception e) {
            MLog.error(TAG, "openOkCancelDialog", e);
        }

    }

    /**
     * True only while the reference is set and its referent is still alive. Each call performs a
     * fresh get(), so the answer can change between two calls when the web api is released.
     */
    private boolean isWebApiAttached() {
        return (webApiRef != null && webApiRef.get() != null && webApiRef.get() instanceof IJsSupportWebApi);
    }

    /**
     * Returns null whenever isWebApiAttached() is false. Callers either test it first or check the
     * returned value.
     */
    private IJsSupportWebApi getWebApi() {
        return isWebApiAttached() ? webApiRef.get() : null;
    }

    /**
     * Static, so one instance serves every module and it uses no per-instance state. It reads
     * templateId from the ChannelCore singleton: with no channel info or an empty id, data is "".
     * The same JSON-encoded string goes to the callback and the return value, so a callback is
     * required here.
     */
    private static IApiMethod getChannelTemplateIdMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            String data = "";
            if (ChannelCore.getInstance().getChannelInfo() != null && !TextUtils.isEmpty(ChannelCore.getInstance().getChannelInfo().templateId)) {
                data = ChannelCore.getInstance().getChannelInfo().templateId;
            }
            callback.invokeCallback(JsonParser.toJson(data));
            return JsonParser.toJson(data);
        }
    };


    /**
     * Static and stateless. A "shelfList" type posts a WatchLiveDefaults event on the RxBus. Other
     * types, a missing type or malformed JSON only log. The callback receives "" in every case, so
     * the page always gets an answer.
     */
    private static IApiMethod actViewAppearReadyMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            try {
                JSONObject deliverObject = new JSONObject(param);
                String type = deliverObject.optString("type");
                //"shelfList"  出现货架列表消息
                if (!TextUtils.isEmpty(type) && type.equals("shelfList")) {
                    RxBus.getDefault().post(new WatchLiveDefaults());
                }
            } catch (Throwable t) {
                MLog.error("UiModule", "onePieceActViewAppearReady", t);
            }

            if (null != callback) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    /**
     * Asks the attached web api to close its web dialog. When detached, nothing is closed and the
     * default result is still returned.
     */
    private IApiMethod closeWebDialogMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            MLog.info("uimodule", "closeWebDialog");
            if (isWebApiAttached()) {
                getWebApi().delegateCloseWebDialog();
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Forwards isRefresh to the web api. The flag defaults to false when absent, so a call without
     * it disables pull-to-refresh. An empty param or a detached web api does nothing and still
     * reports the default result. Unparsable JSON sets code -1.
     */
    private IApiMethod setPullRefreshEnableMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "shobal setPullRefreshEnable");
            ResultData result = new ResultData();
            try {
                if (!FP.isEmpty(param) && isWebApiAttached()) {
                    JSONObject object = new JSONObject(param);
                    getWebApi().delegateRefreshEnable(object.optBoolean("isRefresh"));
                }
            } catch (Throwable e) {
                MLog.warn(this, "stop invoke setPullRefreshEnable,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Each key of the param object is a package name. Its value is overwritten with 1 if AppUtils
     * reports the package installed, else 0: {"a.b":0,"c.d":0} with only a.b present returns
     * {"a.b":1,"c.d":0}. On success the object text is returned itself. On failure a ResultData
     * with code -1 is returned instead, so callers must handle two shapes.
     */
    private IApiMethod checkIsInstallMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            if (activityRef.get() == null) {
                MLog.warn(this, "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
                result.code = -1;
                return JsonParser.toJson(result);
            }

            JSONObject packageList;
            try {
                packageList = new JSONObject(param);
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.warn(this, "checkIsInstall error=" + e);
                return JsonParser.toJson(result);
            }
            // Overwriting existing keys adds no entries, so iterating the original key set while
            // writing back is stable.
            Iterator<String> packageInfoList = packageList.keys();
            if (packageInfoList == null) {
                result.code = -1;
                MLog.warn(this, "packageInfoList or it is null");
                return JsonParser.toJson(result);
            }
            try {
                while (packageInfoList.hasNext()) {
                    String key = packageInfoList.next();
                    packageList.put(key, AppUtils.isInstalled(key) ? 1 : 0);
                }
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.warn(this, "checkIsInstall error=" + e);
                return JsonParser.toJson(result);
            }
            return packageList.toString();
        }
    };

    /**
     * Forwards the whole parsed object to delegatePlayAnim, which owns its schema. A detached web
     * api is a silent success. Malformed JSON gives code -1.
     */
    private IApiMethod playAnimationMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                if (isWebApiAttached()) {
                    JSONObject object = new JSONObject(param);
                    getWebApi().delegatePlayAnim(object);
                }
            } catch (Exception e) {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Builds a ShareRequest from the page's fields and opens the share sheet on the UI thread. The
     * synchronous return reports only whether setup worked. The share outcome arrives later
     * through callback: index 0 on completion, index 1 with an error message on failure, and
     * nothing on cancel. Code -1 means no activity or unparsable JSON.
     */
    private IApiMethod shareMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            // Captured as final because both the UI-thread runnable and the request's context need
            // it.
            final Activity activity = activityRef.get();
            if (activity == null) {
                MLog.warn(this, "stop invoke uimodule share,contextHolder is null.");
                result.code = -1;
                return JsonParser.toJson(result);
            }

            try {
                JSONObject object = new JSONObject(param);
                // isNull is true for a missing key and for JSON null alike, so both yield "".
                // get().toString() also accepts numbers: "platform":2 becomes "2" and still
                // matches the mapping below.
                final String content = object.isNull("content") ? "" : object.get("content").toString();
                final String title = object.isNull("title") ? "" : object.get("title").toString();
                final String imageUrl = object.isNull("imageUrl") ? "" : object.get("imageUrl").toString();
                final String shareUrl = object.isNull("shareUrl") ? "" : object.get("shareUrl").toString(); // 分享的链接
                final String musicUrl = object.isNull("musicUrl") ? "" : object.get("musicUrl").toString();
                final String videoUrl = object.isNull("videoUrl") ? "" : object.get("videoUrl").toString();
                final String pasteboard = object.isNull("pasteboard") ? "" : object.get("pasteboard").toString();
                final String weiboContent = object.isNull("weiboContent") ? "" : object.get("weiboContent").toString();
                if (!object.isNull("componentType")) {
                    object.get("componentType").toString();
                }
                final String platform = object.isNull("platform") ? "" : object.get("platform").toString();

                final ShareRequest requestTmp = new ShareRequest();
                requestTmp.title = title;
                requestTmp.titleUrl = shareUrl;
                requestTmp.text = content;
                requestTmp.imageUrl = imageUrl;
                requestTmp.url = shareUrl;
                requestTmp.showText = true;
                requestTmp.context = activity;
                requestTmp.notificationIcon = R.drawable.ic_launcher;

                // "1" maps to Wechat, "2" to WechatMoments, "3" to Sina_Weibo, "4" to QQ and "5"
                // to QZone. A blank value or any other value leaves plateform unset.
                if (!StringUtils.isBlank(platform)) {
                    if (platform.equals("1")) {
                        requestTmp.plateform = ShareSDKModel.SharePlatform.Wechat;
                    } else if (platform.equals("2")) {
                        requestTmp.plateform = ShareSDKModel.SharePlatform.WechatMoments;
                    } else if (platform.equals("3")) {
                        requestTmp.plateform = ShareSDKModel.SharePlatform.Sina_Weibo;
                    } else if (platform.equals("4")) {
                        requestTmp.plateform = ShareSDKModel.SharePlatform.QQ;
                    } else if (platform.equals("5")) {
                        requestTmp.plateform = ShareSDKModel.SharePlatform.QZone;
                    }
                }

                // The copy entry is wired only when pasteboard text is given. getText supplies
                // exactly that text, and the click records channel code "06" before tracking.
                if (!FP.isEmpty(pasteboard)) {
                    requestTmp.copyClickListener = new ShareSDKModel.CopyClickListener(requestTmp){

                        @Override
                        public String getText() {
                            return pasteboard;
                        }

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            super.onClick(v);
                            shareChannelCode = "06";
                            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    };
                }

                // Runs before posting to the UI thread, so decoding and writing a base64 image
                // happens on the calling thread.
                prepareShareImage(requestTmp);

                // showShare builds views, so it runs on the UI thread. The request and all
                // captured strings are final for use inside the runnable.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyShareContentCustomizeCallback customizeCallback = new MyShareContentCustomizeCallback() {

                            @Override
                            public boolean onShare2(Platform platform, Platform.ShareParams paramsToShare) {
                                String platformName = platform.getName();
                                MLog.debug(this, "platformName=" + platformName);
                                // On SinaWeibo the link goes into the text, not a URL field. Text
                                // becomes weiboContent followed directly by shareUrl, with no
                                // separator: "Look " + "u" gives "Look u". The URL is cleared even
                                // when weiboContent is empty, and the original content text is
                                // then kept.
                                if (SinaWeibo.NAME.equals(platformName)) {
                                    if (!TextUtils.isEmpty(weiboContent)) {
                                        paramsToShare.setText(weiboContent + shareUrl);
                                    }
                                    paramsToShare.setUrl("");
                                    shareChannelCode = "00";
                                } else if (ShareSDKModel.SharePlatform.WechatMoments.getPlatformName().equals(platformName)
                                        || ShareSDKModel.SharePlatform.Wechat.getPlatformName().equals(platformName)) {

                                    // musicUrl switches the share type to 5. The videoUrl check
                                    // runs next and sets 6, so when both are present the type ends
                                    // as 6 while the music URL stays set.
                                    if (!TextUtils.isEmpty(musicUrl)) {
                                        paramsToShare.setMusicUrl(musicUrl);
                                        paramsToShare.setShareType(5);

                                    }

                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        paramsToShare.setShareType(6);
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
                        // The reply indices here are the reverse of the alert dialogs: 0 means
                        // success and 1 means error. Cancelling sends no reply at all, so a page
                        // waiting on the callback gets no answer in that case.
                        ShareSDKModel.getInstance().showShare(activity, requestTmp, customizeCallback, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                MLog.debug(this, "uimodule share ok,.");
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("index", 0);
                                    object.put("error", "");

                                    if (callback != null) {
                                        callback.invokeCallback(object.toString());
                                    }
                                } catch (Exception e) {
                                    // If even the reply JSON cannot be built, the page still gets
                                    // an answer: a ResultData with code -1.
                                    MLog.error(this, e);
                                    ResultData result = new ResultData();
                                    result.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser.toJson(result));
                                    }
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                MLog.error(this, "uimodule share error=%s", throwable);
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("index", 1);
                                    // getMessage() can be null. org.json's put with a null value
                                    // removes the key, so the reply can arrive without an "error"
                                    // field.
                                    object.put("error", throwable.getMessage());

                                    if (callback != null) {
                                        callback.invokeCallback(object.toString());
                                    }
                                } catch (Exception e) {
                                    MLog.error(this, e);
                                    ResultData result = new ResultData();
                                    result.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser.toJson(result));
                                    }
                                }
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    }
                });

            } catch (Exception e) {
                MLog.warn(this, "stop invoke uimodule share,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Forwards the parsed object to delegateSetWebHeight, which owns its schema. A detached web
     * api is a silent success, and malformed JSON gives code -1.
     */
    private IApiMethod webHeightPxMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                if (isWebApiAttached()) {
                    JSONObject object = new JSONObject(param);
                    getWebApi().delegateSetWebHeight(object);
                }
            } catch (Exception e) {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Reports code -1 when no activity is present and otherwise returns the default result.
     */
    private IApiMethod closeAllWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity == null) {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens the "url" field through NavigationUtils.openUriView, with "" when absent. A JSON error
     * is only logged and leaves the result at its default. A missing activity gives code -1.
     */
    private IApiMethod gotoBrowserMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    JSONObject object = new JSONObject(param);
                    String url = object.optString("url", "");
                    NavigationUtils.openUriView(activity, url);
                } catch (JSONException e) {
                    MLog.warn(this, "gotoBrowser error:" + e.getMessage());
                }
            } else {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * The activity check picks the thread, but the web api is checked again inside the runnable,
     * because it can be released between posting and running.
     */
    private IApiMethod showBackBtnMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWebApiAttached()) {
                            getWebApi().showBackBtn();
                        }
                    }
                });
            } else {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Same two-stage check as showBackBtn: the activity must exist to post, and the web api must
     * still be attached when the runnable runs.
     */
    private IApiMethod hideBackBtnMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWebApiAttached()) {
                            getWebApi().hideBackBtn();
                        }
                    }
                });
            } else {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Returns at once with a default result. The user's choice reaches the page later through the
     * dialog's index callback.
     */
    private IApiMethod showAlertDialogMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            showOkCancelDialog(param, result, callback);
            return JsonParser.toJson(result);
        }
    };

    /**
     * Same contract as showAlertDialog but uses the main-thread HTML path. OK reports 1 regardless
     * of how many buttons there are.
     */
    private IApiMethod showHtmlAlertDialogMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            showOkCancelDialogAsync(param, result, callback);
            return JsonParser.toJson(result);
        }
    };

    /**
     * Forwards the parsed object to delegateLoginDialog. A detached web api is a silent success,
     * and parse errors give code -1.
     */
    private IApiMethod showLoginDialogMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                if (isWebApiAttached()) {
                    JSONObject object = new JSONObject(param);
                    getWebApi().delegateLoginDialog(object);
                }
            } catch (Exception e) {
                MLog.error(this, e);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Passes the "uri" field, "" when absent, to NavigationUtils.handleNavString, which interprets
     * it. The callback receives exactly the string that is returned, so both channels agree.
     */
    private IApiMethod gotoMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                JSONObject object = new JSONObject(param);
                String goData = object.optString("uri", "");
                Activity activity = activityRef.get();
                if (activity != null) {
                    NavigationUtils.handleNavString(activity, goData);
                } else {
                    MLog.info(this, "stop goto uri, invalid context.");
                    result.code = -1;
                }
            } catch (Exception e) {
                MLog.error(this, e);
                result.code = -1;
            }
            String data = JsonParser.toJson(result);
            if (callback != null) {
                callback.invokeCallback(data);
            }
            return data;
        }
    };

    /**
     * duration 1, which is also the default when absent, shows a long toast; any other number,
     * such as 0, shows a short one. An empty msg only logs. A null activityRef or a collected
     * activity shows nothing but still reports success, and the callback receives the returned
     * string.
     */
    private IApiMethod toastMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            if (null != activityRef) {
                Activity mActivity = activityRef.get();
                try {
                    JSONObject object = new JSONObject(param);
                    String toastMsg = object.optString("msg", "");
                    int toastLongTime = object.optInt("duration", 1);
                    boolean isLong = toastLongTime == 1;
                    if (TextUtils.isEmpty(toastMsg)) {
                        MLog.warn(this, "toast msg is empty");
                    } else {
                        if (null != mActivity) {
                            ToastHelperHolder.INSTANCE.makeText(mActivity, toastMsg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    MLog.error(this, e);
                    result.code = -1;
                }
            }
            String data = JsonParser.toJson(result);
            if (callback != null) {
                callback.invokeCallback(data);
            }
            return data;
        }
    };

    /**
     * Parses and logs the parameters, then answers the callback with the same string it returns.
     * Malformed JSON yields code -1.
     */
    private IApiMethod onOrderStatusChangeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback paramIJSCallback) {
            ResultData result = new ResultData();
            try {
                JSONObject object = new JSONObject(param);

                MLog.info(TAG, "onOrderStatusChange object:" + object);

                String status = object.optString("status", "");
                object.optString("orderId", "");

                status.equals("0");

            } catch (Exception e) {

                MLog.error(this, e);
                result.code = -1;
            }
            String data = JsonParser.toJson(result);
            if (paramIJSCallback != null) {
                paramIJSCallback.invokeCallback(data);
            }
            return data;
        }
    };

    /**
     * Hands the raw param and the callback to the web api on the UI thread. The web api does its
     * own parsing and its own reply.
     */
    private IApiMethod setNavigationBarMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, final IJSCallback callback) {
            final ResultData result = new ResultData();

            Activity activity = activityRef.get();
            if (activity != null) {
                final String navTitle = param;
                final IJSCallback navCallback = callback;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWebApiAttached()) {
                            getWebApi().setNavigationBar(navTitle, navCallback);
                        }
                    }
                });
            } else {
                MLog.warn(this, "invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Reports code -1 when the activity is gone and otherwise returns the default result.
     */
    private IApiMethod hideNobleRightButtonMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    isWebApiAttached();
                } catch (Exception e) {
                    MLog.error(this, "error jsSupportWebAcitivity is null", e);
                }
            } else {
                MLog.warn(this, "stop invoke onHideNobleRightButton,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * "title" is read with getString, so a missing title throws and is only logged, and the result
     * keeps its default code. The outer attachment check avoids posting when detached. The inner
     * check repeats it because the state can change before the runnable runs, and the title is
     * read again from the final object there.
     */
    private IApiMethod setNavigationBarTitleMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback paramIJSCallback) {
            MLog.info(TAG, "invoke onSetNavigationBarTitle");

            ResultData result = new ResultData();

            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    final JSONObject object = new JSONObject(param);
                    if (object.getString("title") != null) {
                        if (isWebApiAttached()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isWebApiAttached())
                                            getWebApi().setNavigationBarTitle(object.getString("title"));
                                    } catch (Throwable t) {
                                        MLog.error(TAG, "onSetNavigationBarTitlev run:" + t.getMessage());
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    MLog.error(this, "error jsSupportWebAcitivity is null", e);
                }
            } else {
                MLog.warn(this, "stop invoke onSetNavigationBarTitle,invalid context.");
                result.code = -1;
            }

            return JsonParser.toJson(result);
        }
    };

    private IApiMethod closeTopWebViewMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            return JsonParser.toJson(result);
        }
    };

    private IApiMethod channelChangeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                new JSONObject(param);
            } catch (Exception e) {
                MLog.error(this, "onYsChannelChange error ", e);
            }
            return JsonParser.toJson(result);
        }
    };

    private IApiMethod closeWebPageMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            return JsonParser.toJson(result);
        }
    };

    private IApiMethod hideWebPageMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            return JsonParser.toJson(result);
        }
    };

    /**
     * Forwards backMode and lastLayerUrl, each "" when absent, to the web api. It returns ""
     * instead of a ResultData and never calls back.
     */
    private IApiMethod setPageBackModeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {

            try {
                final JSONObject object = new JSONObject(param);
                final String backMode = object.optString("backMode", "");
                final String lastLayerUrl = object.optString("lastLayerUrl", "");
                if (isWebApiAttached()) {
                    getWebApi().setPageBackMode(backMode, lastLayerUrl);
                }
            } catch (Exception e) {
                MLog.error(this, e);
            }
            return "";
        }
    };

    /**
     * Posts a JsCallbackResponse carrying the raw param and the callback on the RxBus. Whichever
     * subscriber handles that event is responsible for answering the page, and the returned result
     * does not reflect it.
     */
    private IApiMethod setLayoutMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            RxBus.getDefault().post(new JsCallbackResponse(param, callback));
            return JsonParser.toJson(result);
        }
    };


    /**
     * First posts JsCallbackDispatch with the raw param and callback. Then it toggles the popup
     * tagged actId: isShow true makes it VISIBLE, false or absent makes it GONE. The activity must
     * be a FragmentActivity. A failed cast, a null activity or a tag held by another fragment type
     * leaves only the event posted.
     */
    private IApiMethod showActMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            RxBus.getDefault().post(new JsCallbackDispatch(param, callback));
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String actId = object.optString("actId");
                boolean isShow = object.optBoolean("isShow");
                FragmentManager fragmentManager = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag(actId) != null && fragmentManager.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                    ((WebViewPopupComponent)fragmentManager.findFragmentByTag(actId)).setViewVisibility(isShow ? View.VISIBLE : View.GONE);
                }

            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(result);
        }
    };


    /**
     * actId is mandatory here: getString throws when it is absent, and nothing opens. A free tag
     * shows the new popup. A tag held by a WebViewPopupComponent dismisses that popup and shows
     * the new one under the same tag. A tag held by another fragment type shows nothing, and the
     * freshly built component is dropped.
     */
    private IApiMethod openActWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String actId = object.getString("actId");
                MLog.debug(this, "openWebPopWindow actId:" + actId);

                WebViewPopupComponent webViewPopupComponent = WebViewPopupComponent.newInstance(object);
                FragmentManager fragmentManager = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();

                if (fragmentManager.findFragmentByTag(actId) == null) {
                    webViewPopupComponent.show(fragmentManager, actId);
                } else {
                    if (fragmentManager.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                        MLog.debug(this, "openWebPopWindow findFragmentByTag has:" + actId);
                        ((WebViewPopupComponent) fragmentManager.findFragmentByTag(actId)).dismiss();
                        webViewPopupComponent.show(fragmentManager, actId);
                    }
                }
            } catch (Exception e) {
                MLog.error(this, "openOnePieceWindow", e);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Delegates to dismissPopupFragment. An absent or empty actId closes the most recently added
     * web popup instead of a named one.
     */
    private IApiMethod closeActWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String actId = object.optString("actId", "");
                dismissPopupFragment(actId);
            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * The callback receives the raw object, such as {"isLandscape":1}. The return value is that
     * text passed through JSONObject.quote and then JsonParser.toJson, so it reaches the caller as
     * an encoded string literal, not an object. With no activity, portrait (0) is reported.
     */
    private IApiMethod getOrientationMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            JSONObject object = new JSONObject();
            try {
                Activity activity = activityRef.get();
                if (null != activity) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        object.put("isLandscape", 1);
                    } else {
                        object.put("isLandscape", 0);
                    }
                } else {
                    object.put("isLandscape", 0);
                }
                if (callback != null) {
                    callback.invokeCallback(object.toString());
                }
            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(JSONObject.quote(object.toString()));
        }
    };


    /**
     * Reports pixel size normalised to portrait, minus the status area. Width is the shorter
     * screen side, and height is the longer side minus the top of the visible display frame.
     * Without an activity the object stays "{}". The callback gets the raw text, while the return
     * is that text encoded again by JsonParser.
     */
    private IApiMethod getScreenSizePXMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            JSONObject object = new JSONObject();
            Rect frame = new Rect();
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            }
            // The visible frame's top is used as the status bar height. It stays 0 when there is
            // no activity, because the Rect is never filled.
            int statusHeight = frame.top;
            try {
                if (activity != null) {
                    int width = ScreenUtils.getScreenWidth(activity);
                    int height = ScreenUtils.getScreenHeight(activity);
                    // For a 1080×2340 portrait screen with top 63, this gives w 1080 and h 2277.
                    // In landscape the sizes come as 2340×1080, are swapped, and give the same
                    // values.
                    if (width < height) {
                        object.put("w", width);
                        object.put("h", height - statusHeight);
                    } else {
                        object.put("w", height);
                        object.put("h", width - statusHeight);
                    }
                }
                if (callback != null) {
                    callback.invokeCallback(object.toString());
                }
            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(object.toString());
        }
    };

    /**
     * Same portrait normalisation as getScreenSizePX, but divided by display density into
     * floating-point dp. At density 3.0, 1080×2340 with top 63 gives w 360.0 and h 759.0. If
     * density reads as 0, raw pixels are used instead of dividing by zero.
     */
    private IApiMethod getScreenSizeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            JSONObject object = new JSONObject();
            Rect frame = new Rect();
            try {
                Activity activity = activityRef.get();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusHeight = frame.top;

                DisplayMetrics dm = new DisplayMetrics();
                if (null != activity) {
                    if (null != activity.getWindowManager() && null != activity.getWindowManager().getDefaultDisplay()) {
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    }
                    float scale = dm.density;
                    MLog.debug(this, "webviewcontrol:" + scale);

                    int width = ScreenUtils.getScreenWidth(activity);
                    int height = ScreenUtils.getScreenHeight(activity);
                    if (width < height) {
                        if (0.0f != scale) {
                            object.put("w", width / scale);
                            object.put("h", (height - statusHeight) / scale);
                        } else {
                            object.put("w", width);
                            object.put("h", height - statusHeight);
                        }

                    } else {
                        if (0.0f != scale) {
                            object.put("w", height / scale);
                            object.put("h", (width - statusHeight) / scale);
                        } else {
                            object.put("w", height);
                            object.put("h", width - statusHeight);
                        }
                    }
                }
                if (callback != null) {
                    callback.invokeCallback(object.toString());
                }
            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(object.toString());
        }
    };

    /**
     * The parameter named title is the page's raw param string. It is passed unparsed, along with
     * the callback, to the web api on the UI thread. Exceptions thrown there are caught and
     * logged, so they do not reach the UI thread's handler.
     */
    private IApiMethod setTitleWithBackgroundMethod = new IApiMethod() {
        @Override
        public String invoke(final String title, final IJSCallback bgCallback) {
            final ResultData result = new ResultData();

            Activity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isWebApiAttached()) {
                                getWebApi().setTitleWithBackground(title, bgCallback);
                            }
                        } catch (Throwable t) {
                            MLog.error(TAG, "run:" + t.getMessage());
                        }

                    }
                });
            } else {
                MLog.warn(this, "invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens the "url" field, "" when absent, as an in-app web page on the UI thread. Unparsable
     * JSON or a missing activity reports code -1.
     */
    public IApiMethod toJsSupportedWebViewMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            final ResultData result = new ResultData();

            final Activity activity = activityRef.get();
            try {
                JSONObject object = new JSONObject(param);
                final String url = object.optString("url");
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.openWebPageSimple(activity, url);
                        }
                    });
                } else {
                    MLog.warn(this, "invalid context.");
                    result.code = -1;
                }
            } catch (JSONException e) {
                MLog.warn(this, "get url error:" + e.getMessage());
                result.code = -1;
                JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Posts JsCallbackRegistration with the raw param and callback. A subscriber elsewhere handles
     * it and answers the page; the returned result does not reflect that work.
     */
    public IApiMethod setWebViewHeightMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            final ResultData result = new ResultData();
            RxBus.getDefault().post(new JsCallbackRegistration(param, callback));
            return JsonParser.toJson(result);
        }
    };

    /**
     * Posts JsCallbackRemoval with the raw param and callback. As with the other RxBus handlers,
     * the immediate result is only an acknowledgement.
     */
    public IApiMethod setWebViewWidthMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            final ResultData result = new ResultData();

            RxBus.getDefault().post(new JsCallbackRemoval(param, callback));

            return JsonParser.toJson(result);
        }
    };

    /**
     * Logs the freshly created result, not the page's param, and returns it.
     */
    private IApiMethod webViewLogMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            final ResultData result = new ResultData();

            MLog.warn(this, "Bench webViewLog resultData = " + result);
            return JsonParser.toJson(result);
        }
    };

    /**
     * Appends the "ua" field to the WebView's current user agent with no separator: "...Mobile" +
     * " op/1" gives "...Mobile op/1". The page must therefore include any leading space, and each
     * call appends again. The callback receives "1" on success and "0" for bad JSON or no WebView.
     * A detached web api sends no callback.
     */
    private IApiMethod setWebviewUAMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            final ResultData result = new ResultData();

            if (isWebApiAttached()) {
                WebView webView = getWebApi().getWebView();

                MLog.debug(this, "setWebViewUA:" + param);
                String ua;
                try {
                    JSONObject object = new JSONObject(param);
                    ua = object.optString("ua");
                } catch (JSONException e) {
                    callback.invokeCallback("0");
                    return "0";
                }

                if (null != webView) {
                    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ua);
                    callback.invokeCallback("1");
                } else {
                    callback.invokeCallback("0");
                }
            }

            return JsonParser.toJson(result);
        }
    };


    /**
     * "text" is mandatory (getString), so a missing field reports "0". The callback carries the
     * outcome as "1" or "0", while the return is a default ResultData in every path.
     */
    public IApiMethod copyTextMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            final ResultData result = new ResultData();

            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    JSONObject object = new JSONObject(param);
                    String text = object.getString("text");
                    AppUtils.copyToClipboard(activity, text);
                    callback.invokeCallback("1");
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    MLog.warn(this, "copyText error:" + e.getMessage());
                }
            } else {
                callback.invokeCallback("0");
                MLog.warn(this, "stop invoke copyText,invalid context.");
            }
            return JsonParser.toJson(result);
        }
    };


    /**
     * The callback is handed to the address-manager screen opened under the "fillBuyerAddress"
     * key, and that screen answers the page. If launching it throws, "0" is sent. With no activity
     * nothing happens and no callback is sent.
     */
    private IApiMethod fillBuyerAddressMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();

            if (activity != null) {
                try {
                    NavigationUtils.openAddressManager(activity, "fillBuyerAddress", callback);
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    MLog.warn(this, "fillBuyerAddress error:" + e.getMessage());
                }
            }

            return JsonParser.toJson(result);
        }
    };

    /**
     * Converts the screen's pixel width and height to dp via SizeUtils. The callback receives
     * {"screenWidthDp":..,"screenHeightDp":..} unnormalised, so landscape reports width greater
     * than height. No activity means no callback.
     */
    private IApiMethod screenWidthHeightMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();

            if (activity != null) {
                try {
                    int widthDp = SizeUtils.pxToDp(ScreenUtils.getScreenWidth(activity));
                    int heightDp = SizeUtils.pxToDp(ScreenUtils.getScreenHeight(activity));
                    MLog.debug(this, "screenWidthHeight widthDp:" + widthDp + " heightDp:" + heightDp);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("screenWidthDp", widthDp);
                    jsonObject.put("screenHeightDp", heightDp);
                    if (callback != null) {
                        MLog.debug(this, "web get screenWidthHeight dp info:" + jsonObject);
                        callback.invokeCallback(jsonObject.toString()); //返回设备屏幕宽和高dp单位
                    }
                } catch (Exception e) {
                    callback.invokeCallback("0");
                    MLog.warn(this, "screenWidthHeight error:" + e.getMessage());
                }
            }

            return JsonParser.toJson(result);
        }
    };


    private IApiMethod zmCertificateMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    NavigationUtils.openCertifyWithParam(activity, param);
                    activity.finish();
                } catch (Exception e) {
                    MLog.warn(this, "zmCerticate error:" + e.getMessage());
                }
            } else {
                MLog.warn(this, "stop invoke zmCerticate,invalid context.");
                result.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback("");
            }
            return JsonParser.toJson(result);
        }
    };


    /**
     * type 1 opens the camera, type 2 the album with one pick, and type 3 the album with up to
     * nine picks. Any other type, including a missing one (optInt gives 0), returns code -1 with a
     * message. Results do not come back through callback. They are pushed into the page by running
     * window.unifiedResultToWeb in the WebView.
     */
    private IApiMethod openCameraOrAlbumCommonMethod = new IApiMethod() {
        // One field shared by every call on this handler. The listener echoes whatever value it
        // holds when a pick finishes, so a later call changes the type reported for an earlier
        // pick still open.
        private int pickType;
        // A single listener instance reused for every pick opened by this handler.
        private PhotoPickListener mWebPickClickListener = new PhotoPickListener() {
            @Override
            public void onPhotoPick(@NonNull final ArrayList<String> mSelectedPhotoList) {
                // Drops the result when the web api is gone, because there is no WebView to
                // deliver to.
                if (null == webApiRef || null == webApiRef.get()) {
                    return;
                }

                // Serialises the list on a TaskRunner thread, then returns to the UI thread,
                // because loadUrl on a WebView must run there.
                TaskRunner.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int code;
                        String imageUrls;
                        // An empty selection reports code 2 with "[]", the same code a cancel
                        // uses. A selection reports code 1 with the paths as a JSON array.
                        if (FP.isEmpty(mSelectedPhotoList)) {
                            code = 2;
                            imageUrls = "[]";
                        } else {
                            code = 1;
                            imageUrls = JsonParser.toJson(mSelectedPhotoList);
                        }
                        if (null != activityRef) {
                            final int codeCopy = code;
                            final String imageUrlsCopy = imageUrls;
                            activityRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != webApiRef && null != webApiRef.get() &&
                                            null != webApiRef.get().getWebView()) {
                                        // With pickType 2, code 1 and ["/a.jpg"], this runs
                                        // window.unifiedResultToWeb('2','{"code":1,"message":"","data":["/a.jpg"]}').
                                        // The try/catch keeps a missing page function from raising
                                        // a script error.
                                        String jsonString = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}" +
                                                "catch(e){if(console)console.log(e)}";
                                        jsonString = String.format(jsonString, pickType, codeCopy, "", imageUrlsCopy);
                                        MLog.info(TAG, "[handlePictureTaker].type=" + pickType + ",len=" + jsonString.length());
                                        webApiRef.get().getWebView().loadUrl(jsonString);
                                    }
                                }
                            });
                        }
                    }
                }, 0L);
            }

            @Override
            public void onPickCancel() {
                // A cancel reports type 0, code 2 and an empty data array, regardless of the type
                // that opened the picker.
                if (null == webApiRef || null == webApiRef.get() || null == webApiRef.get().getWebView()) {
                    return;
                }
                String errorJson = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}" +
                        "catch(e){if(console)console.log(e)}";
                errorJson = String.format(errorJson, 0, 2, "", "[]");
                MLog.info(TAG, "[handlePictureTaker].[cancel]");
                webApiRef.get().getWebView().loadUrl(errorJson);
            }
        };

        @Override
        public String invoke(String param, final IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                final JSONObject jsonObject = new JSONObject(param);
                final Activity activity = activityRef.get();

                if (activity == null) {
                    MLog.warn(this, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                    result.code = -1;
                    return JsonParser.toJson(result);
                }
                pickType = jsonObject.optInt("type");

                switch (pickType) {
                    case 1: {//相机
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setPickListener(mWebPickClickListener).openCamera((FragmentActivity) activity);
                            }
                        });
                        break;
                    }
                    case 2: {//相册,选择1张
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setSelectedLimit(1).setPickListener(mWebPickClickListener).openAlbum((FragmentActivity) activity);
                            }
                        });
                        break;
                    }
                    case 3: {//相册,选择多张
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoPicker.builder().setSelectedLimit(9).setPickListener(mWebPickClickListener).openAlbum((FragmentActivity) activity);
                            }
                        });
                        break;
                    }
                    default:
                        MLog.warn(this, "stop invoke openCameraOrAlbumCommon,type not found.");
                        result.code = -1;
                        result.message = "stop invoke openCameraOrAlbumCommon,type not found.";
                        return JsonParser.toJson(result);
                }
            } catch (Throwable t) {
                MLog.warn(this, "stop invoke openCameraOrAlbumCommon,invalid error=" + t);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };
    private IApiMethod openCameraOrAlbumForUrlMethod = new OpenCameraApiMethod(this);

    /**
     * Opens the photo/video previewer from a "photos" array. Every entry contributes its imgUrl
     * and isVideo as strings to two parallel lists. The callback receives the ResultData once, on
     * every path. A missing "photos" array throws, is caught, and reports code -1.
     */
    private IApiMethod previewPhotoMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                Activity activity = activityRef.get();
                if (null == activity) {
                    MLog.warn(this, "stop invoke previewPhoto previewPhoto,contextHolder is null.");
                    result.code = -1;
                    if (callback != null) {
                        callback.invokeCallback(JsonParser.toJson(result));
                    }
                    return JsonParser.toJson(result);
                }

                //imgUrl: url路径（网络图片路径），本地路径
                //defaultIndex: default显示图片的index
                if (!FP.isEmpty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    int defaultIndex = jsonObject.optInt("defaultIndex");
                    // A negative defaultIndex is clamped to 0. An index beyond the list is passed
                    // on unchanged.
                    if (defaultIndex < 0) {
                        defaultIndex = 0;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("photos");
                    ArrayList<String> previewUrlList = new ArrayList<String>();
                    ArrayList<String> isVideoList = new ArrayList<String>();
                    // [{imgUrl:"a",isVideo:"1"},{imgUrl:"b"}] yields urls ["a","b"] and flags
                    // ["1",""]. An absent flag becomes "".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        previewUrlList.add(jsonArray.optJSONObject(i).optString("imgUrl"));
                        isVideoList.add(jsonArray.optJSONObject(i).optString("isVideo"));
                    }

                    PhotoPreviewActivity.previewPhotosOrVideos(activity, previewUrlList, defaultIndex, null, isVideoList);
                } else {
                    MLog.error(TAG, "invoke previewPhoto error! param:" + param);
                }
            } catch (Throwable t) {
                MLog.warn(this, "stop invoke previewPhoto,invalid context.");
                result.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(result));
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Finishes the host activity, which closes the page hosting this web view.
     */
    private IApiMethod popViewControllerMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            } else {
                MLog.warn(this, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };


    /**
     * Forwards the parsed object to delegateProgress. A detached web api is a silent success, and
     * parse errors give code -1.
     */
    private IApiMethod showProgressWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                if (isWebApiAttached()) {
                    JSONObject object = new JSONObject(param);
                    getWebApi().delegateProgress(object);
                }
            } catch (Exception e) {
                MLog.error(this, e);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * [手机绑定/修改页面] 绑定手机结果下发
     */
    private IApiMethod bindPhoneResultMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String code = object.getString("code");
                // IAuthNotify observers are notified before the success check, so they also
                // receive failure codes. Both "code" and "uid" are mandatory; a missing one throws
                // and reports code -1 before any notification.
                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onJsCallBackPhoneBindState(code, object.getString("uid"));
                if (code.equals("0")) {// 当code为0时，表示成功。
                    MLog.info("UIModule", "onBindPhoneResult success!");
                }
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.error("UIModule", "onBindPhoneResult error=" + e);
                return JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * [修改密码页面] 修改密码结果下发
     */
    private IApiMethod modifyPasswordResultMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                // getString converts numbers, so a numeric {"code":0} is read as "0" and also
                // counts as success. Other codes are only acknowledged.
                String code = object.getString("code");
                if (code.equals("0")) {// 当code为0时，表示成功。
                    MLog.info("UIModule", "onModifyPasswordResult success!");
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.finish(); //修改密码成功后，销毁密码输入Activity
                        MLog.info("UIModule", "onModifyPasswordResult success : Activity finished");
                    } else {
                        MLog.error("UIModule", "onModifyPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.error("UIModule", "onModifyPasswordResult error=" + e);
                return JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };


    private IApiMethod getBackPasswordResultMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String code = object.getString("code");
                if (code.equals("0")) {// 当code为0时，表示成功。
                    MLog.info("UIModule", "onGetBackPasswordResult success!");
                    // Observers are notified before the activity finishes, so they react while the
                    // page is still present. Only code "0" triggers either step.
                    NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onGetBackPwdSuccess();
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.finish(); //修改密码成功后，销毁密码输入Activity
                        MLog.info("UIModule", "onGetBackPasswordResult success : Activity finished");
                    } else {
                        MLog.error("UIModule", "onGetBackPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.error("UIModule", "onGetBackPasswordResult error=" + e);
                return JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Logs the "fgtpwdAccount" field. A missing field throws and reports code -1 with the
     * exception message.
     */
    private IApiMethod outputPageLogMethod = new IApiMethod() {

        @Override
        public String invoke(final String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String account = object.getString("fgtpwdAccount");
                MLog.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + account);
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.error("UIModule", "onOutputPageLog error=" + e);
                return JsonParser.toJson(result);
            }
            return JsonParser.toJson(result);
        }
    };

    private IApiMethod scanQRCodeMethod = new IApiMethod() {

        @Override
        public String invoke(final String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                final String title = object.getString("title");
                MLog.info("UIModule", "scanQRCode()/title:" + title);
                final Activity activity = activityRef.get();
                if (activity != null) {
                    if (isWebApiAttached()) {
                        // The callback is stored on the web api before the capture screen opens,
                        // so whatever handles the scan result later can reach the page. With no
                        // activity or no web api nothing opens. A missing "title" reports code -1.
                        getWebApi().setJSCallback(callback);
                        NavigationUtils.openCaptureWithTitle(activity, title);
                    }
                }
            } catch (JSONException e) {
                result.code = -1;
                result.error = e.getMessage();
                MLog.error("UIModule", "onOutputPageLog error=" + e);
                return JsonParser.toJson(result);
            }
            
            return JsonParser.toJson(result);
        }
    };

    /**
     * title defaults to "" and timeout, in seconds, defaults to 0. Malformed JSON still shows a
     * HUD with an empty title and no timeout. The existing HUD manager is reused if one is
     * showing. The page receives JSON true both synchronously and through callback, even when no
     * activity is present.
     */
    private IApiMethod showOnePieceHudMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, IJSCallback callback) {
            String title = "";
            int timeout = 0;
            try {
                JSONObject object = new JSONObject(param);
                title = object.optString("title", "");
                timeout = object.optInt("timeout", 0);
            } catch (Exception e) {
                MLog.error(TAG, "invoke:" + e.getMessage());
            }

            Activity activity = activityRef.get();

            if (null != activity && null != activityRef.get()) {
                if (null == hudDialogManager) {
                    hudDialogManager = new DialogManager(activityRef.get());
                }
                hudDialogManager.showProgressDialogWithText(activityRef.get(), title);
                if (hudTimeoutDisposable != null && !hudTimeoutDisposable.isDisposed()) {
                    hudTimeoutDisposable.dispose();
                }
                // A timeout of 3 dismisses the HUD after 3 seconds on the main thread. A timeout
                // of 0 or less leaves it until hideOnePieceHud or release().
                if (timeout > 0) {
                    hudTimeoutDisposable = io.reactivex.Observable.timer(timeout, TimeUnit.SECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (null != hudDialogManager) {
                                        hudDialogManager.dismissDialog();
                                        hudDialogManager = null;
                                    }
                                }
                            });
                }
            }

            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(true));
            }

            return JsonParser.toJson(true);
        }
    };

    /**
     * Dismisses and forgets the HUD manager. A timer still pending then finds null and does
     * nothing. JSON true is reported either way.
     */
    private IApiMethod hideOnePieceHudMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            if (null != hudDialogManager) {
                hudDialogManager.dismissDialog();
                hudDialogManager = null;
            }
            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }
    };


    /**
     * Lets the page pick up to selectType photos; "3" allows three. A non-numeric or missing value
     * keeps the default 1. Without an activity, the callback gets code -1 with empty data and
     * false is returned. Picked photos go through compressAndUploadImages, and a cancel reports
     * code -1.
     */
    private IApiMethod onePieceSelectPhotoMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            if (null == activityRef || null == activityRef.get()) {
                callBackWithData((String)null, callback);
                return JsonParser.toJson(false);
            }
            int type = 1;
            try {
                JSONObject object = new JSONObject(param);
                String selectType = object.optString("selectType", "1");
                type = Integer.valueOf(selectType);
            } catch (Exception e) {
                MLog.error(TAG, "invoke:" + e.getMessage());
            }

            final int finalSelectType = type;
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PhotoPicker.builder().setSelectedLimit(finalSelectType).setPickListener(new PhotoPickListener() {
                        @Override
                        public void onPhotoPick(@NonNull final ArrayList<String> mSelectedPhotoList) {
                            compressAndUploadImages(mSelectedPhotoList, callback);
                        }

                        @Override
                        public void onPickCancel() {
                            callBackWithData("", callback);
                        }
                    }).openAlbum((FragmentActivity)activityRef.get());
                }
            });
            return JsonParser.toJson(true);
        }
    };

    /**
     * Collects every non-empty "localFileName" from the "images" array and uploads them via
     * UploadPicToBs2Manager. The resulting URL list is sent through callBackWithData. An empty
     * list still serialises to "[]", which is non-empty text, so it reports code 1 with empty
     * data. If no entry has a file name, nothing is uploaded and the callback never fires.
     */
    private IApiMethod onePieceUploadImagesMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            try {
                List<String> localPaths = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(param);
                JSONArray jsonArray = jsonObject.getJSONArray("images");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (!TextUtils.isEmpty(object.optString("localFileName", ""))) {
                        localPaths.add(object.optString("localFileName", ""));
                    }
                }

                if (localPaths.size() > 0) {

                    new UploadPicToBs2Manager(new OnUploadPicToBs2Callback() {
                        @Override
                        public void onUploadEnd(List<String> photoUrlList) {
                            callBackWithData(new JSONArray(photoUrlList).toString(), callback);
                        }
                    }).startUpload(localPaths);

                }
            } catch (Exception e) {
                MLog.error(TAG, "onePieceUploadImages invoke:" + e.getMessage());
            }

            return JsonParser.toJson(true);
        }
    };


    /**
     * Opens product detail from product_seq, sku_seq, param, fromType (-1 when absent), pageId and
     * moduleId. The page receives true both ways, even if parsing or navigation failed.
     */
    private IApiMethod openProductDetailViewMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            try {
                JSONObject object = new JSONObject(param);
                String productSeq = object.optString("product_seq", "");
                String skuSeq = object.optString("sku_seq", "");
                String showParam = object.optString("param", "");
                int fromType = object.optInt("fromType", -1);
                String pageId = object.optString("pageId", "");
                String moduleId = object.optString("moduleId", "");
                NavigationUtils.openProductDetailWithIds(activityRef.get(), productSeq, skuSeq, showParam, fromType, pageId, moduleId);
            } catch (Exception e) {
                MLog.error(TAG, "openProductDetailView e:" + e);
            }

            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }

    };

    /**
     * Same replace-by-tag behaviour as openActWindow, but actId is optional and defaults to "".
     * The new popup component is built from the whole param object.
     */
    private IApiMethod openOnePieceWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                String actId = object.optString("actId", "");
                MLog.debug(this, "openWebPopWindow actId:" + actId);
                WebViewPopupComponent webViewPopupComponent = WebViewPopupComponent.newInstance(object);
                FragmentManager fragmentManager = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();

                if (fragmentManager.findFragmentByTag(actId) == null) {
                    webViewPopupComponent.show(fragmentManager, actId);
                } else {
                    if (fragmentManager.findFragmentByTag(actId) instanceof WebViewPopupComponent) {
                        MLog.debug(this, "openWebPopWindow findFragmentByTag has:" + actId);
                        ((WebViewPopupComponent) fragmentManager.findFragmentByTag(actId)).dismiss();
                        webViewPopupComponent.show(fragmentManager, actId);
                    }
                }
            } catch (Exception e) {
                MLog.error(this, "openOnePieceWindow", e);
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Delegates to dismissPopupFragment. An empty actId closes the topmost web popup.
     */
    private IApiMethod closeOnePieceWindowMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            try {
                JSONObject object = new JSONObject(param);
                String actId = object.optString("actId", "");
                dismissPopupFragment(actId);

            } catch (Exception e) {
                MLog.error(this, e);
            }
            return JsonParser.toJson(result);
        }

    };


    /**
     * The parameter named title is the raw param. It and the callback go unparsed to the web api
     * on the UI thread.
     */
    private IApiMethod setNavigationRightButtonMethod = new IApiMethod() {
        @Override
        public String invoke(final String title, final IJSCallback bgCallback) {
            final ResultData result = new ResultData();

            Activity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWebApiAttached()) {
                            getWebApi().setNavigationRightButton(title, bgCallback);
                        }
                    }
                });
            } else {
                MLog.warn(this, "invalid context.");
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };


    private IApiMethod copyToPasteboardMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            String content = "";
            try {
                JSONObject object = new JSONObject(param);
                content = object.optString("content", "");
            } catch (Throwable t) {
                MLog.error(TAG, "copyToPasteboard invoke:" + t.getMessage());
            }
            // Uses the application context, so copying works without an activity. Bad JSON or an
            // empty content copies "", clearing the clipboard text. The callback is required and
            // receives JSON true.
            AppUtils.copyToClipboard(BasicConfig.getInstance().getAppContext(), TextUtils.isEmpty(content) ? "" : content);

            callback.invokeCallback(JsonParser.toJson(true));

            return JsonParser.toJson(true);
        }

    };

    /**
     * Closes the popup before navigating to "uri", so the destination opens without the popup over
     * it. On success it calls back with JSON "" and returns "true". Any exception is swallowed and
     * returns "false" with no callback.
     */
    private IApiMethod closeOnePieceWindowAndGotoMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            try {
                JSONObject object = new JSONObject(param);
                String actId = object.optString("actId", "");
                String uri = object.optString("uri", "");
                dismissPopupFragment(actId);
                Activity activity = activityRef.get();
                if (activity != null) {
                    NavigationUtils.handleNavString(activity, uri);
                } else {
                    MLog.info(this, "stop goto uri, invalid context.");
                }
                callback.invokeCallback(JsonParser.toJson(""));
                return "true";
            } catch (Exception e) {
            }
            return "false";
        }
    };

    /**
     * Each button's listener reports its zero-based index: ["Edit","Delete"] with Delete tapped
     * calls back 1. A missing "buttons" array leaves the list empty and shows nothing. A failure
     * midway keeps the buttons already built and shows those.
     */
    private IApiMethod showActionSheetMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            String title = "";
            List<ButtonItem> buttons = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(param);
                title = object.optString("title", "");
                JSONArray array = object.optJSONArray("buttons");
                for (int i = 0; i < array.length(); i++) {
                    final int index = i;
                    buttons.add(new ButtonItem(array.getString(i), new ButtonItem.OnClickListener() {
                        @Override
                        public void onClick() {
                            callback.invokeCallback(JsonParser.toJson(index));
                        }
                    }));
                }
            } catch (Throwable t) {
                MLog.error(TAG, "showActionSheet invoke:" + t.getMessage());
            }
            if (buttons.size() > 0) {
                dialogManager.showPopupDialogWithTitle(TextUtils.isEmpty(title) ? "" : title, buttons);
            }
            return JsonParser.toJson(true);
        }
    };

    /**
     * The raw param is handed to MultiPickerControl. The selected JSON string is encoded again by
     * JsonParser, so the page receives it as a string literal, not as an object.
     */
    private IApiMethod showPickerMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            dialogManager.showMultiPickerDialog(new MultiPickerControl(param), new DialogManager.OnMultiPickerCallback() {
                @Override
                public void onSelected(String dataJson) {
                    callback.invokeCallback(JsonParser.toJson(dataJson));
                }
            });
            return JsonParser.toJson("");
        }
    };

    /**
     * Holds at most one deferred follow change. Each new request overwrites it, the task clears it
     * after running, and release() executes whatever remains.
     */
    private Runnable pendingFollowTask;

    /**
     * Requires both "isFollow" and "anchorID"; otherwise nothing is stored. isFollow 1 schedules
     * subscribe(anchorID), and any other value schedules unsubscribe. Nothing runs now. The task
     * waits for release(), so only the page's last reported state is applied. It returns "" with
     * no callback.
     */
    private IApiMethod anchorFollowStatusMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback jsCallback) {
            try {
                JSONObject object = new JSONObject(param);
                if (object.has("isFollow") && object.has("anchorID")) {
                    final boolean isFollow = object.optInt("isFollow", 0) == 1;
                    final long anchorId = object.optLong("anchorID", 0);
                    pendingFollowTask = new Runnable() {
                        @Override
                        public void run() {
                            if (isFollow) {
                                SubscribeCore.getInstance().subscribe(anchorId);
                            } else {
                                SubscribeCore.getInstance().unsubscribe(anchorId);
                            }
                            pendingFollowTask = null;
                        }
                    };
                }
            } catch (Exception e) {
                MLog.error(TAG, "onePieceActCloseAnchorFollowStatus", e);
            }
            return "";
        }
    };

    /**
     * Real value is set by the instance initializer block below. Java runs field initializers and
     * initializer blocks in source order, so that block must stay after this declaration, or this
     * null assignment would overwrite it.
     */
    private IApiMethod showCommonDialogMethod = null;

    /**
     * Posts JsCallbackRequest with the raw param and callback on the RxBus for a subscriber to
     * handle. The returned result is only an acknowledgement.
     */
    private IApiMethod setLayoutPxMethod = new IApiMethod() {

        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            RxBus.getDefault().post(new JsCallbackRequest(param, callback));
            return JsonParser.toJson(result);
        }
    };

    /**
     * Shares through the Wechat platform with fixed settings. path, url, title, content, cover and
     * originalId all default to "". The cover goes through prepareShareImage. The callback answers
     * "" at once, before the share finishes, and the share listener ignores every outcome.
     */
    private IApiMethod onepieceShareWechatMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            try {
                JSONObject object = new JSONObject(param);
                String path = object.optString("path", "");
                String url = object.optString("url", "");
                String title = object.optString("title", "");
                String content = object.optString("content", "");
                String cover = object.optString("cover", "");
                String originalId = object.optString("originalId", "");

                final ShareRequest request = new ShareRequest();
                request.title = title;
                request.titleUrl = url;
                request.text = content;
                request.imageUrl = cover;
                // An empty url is replaced with a fixed fallback address, so the request always
                // carries a link.
                request.url = TextUtils.isEmpty(url) ? "http://www.baidu.com" : url;
                request.showText = true;
                request.context = activityRef.get();
                request.notificationIcon = R.drawable.ic_onepiece_logo;
                request.plateform = ShareSDKModel.SharePlatform.Wechat;
                prepareShareImage(request);

                MyShareContentCustomizeCallback shareContentCustomizeCallback = new MyShareContentCustomizeCallback() {
                    @Override
                    public boolean onShare2(Platform platform, Platform.ShareParams paramsToShare) {
                        // 设置分享小程序。
                        WechatMiniProgramUtils.configureMiniProgramWithUser(path, originalId);
                        // The customise step configures mini-program data from path and
                        // originalId. It then sets share type 11 and applies the title again.
                        paramsToShare.setShareType(11);
                        paramsToShare.setTitle(title);
                        return false;
                    }
                };
                ShareSDKModel.getInstance().showShare(activityRef.get(), request, shareContentCustomizeCallback, new PlatformActionListener() {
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
                MLog.error(TAG, "onepieceShareWechat", e);
            }
            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(""));
            }
            return "";
        }
    };

    /**
     * Sets web-page background transparency from "isTrans", false when absent. It returns "" when
     * the web api is gone; otherwise it returns null and calls back JSON true.
     */
    private IApiMethod setTranslateBgMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            if (null == webApiRef || null == webApiRef.get()) {
                return "";
            }
            try {
                JSONObject object = new JSONObject(param);
                boolean isTrans = object.optBoolean("isTrans", false);
                webApiRef.get().setTransBackGround(isTrans);
            } catch (Throwable t) {
                MLog.error(TAG, "setTranslateBg invoke:" + t.getMessage());
            }
            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return null;
        }
    };

    /**
     * Parses the param as a JSON array of InputInfo with Gson and shows the number keyboard. A
     * confirm with values calls back {"value":[..],"keyboard":1}. A dismiss calls back the same
     * shape with an empty list. Any failure, including no FragmentActivity, calls back false and
     * returns "false".
     */
    private IApiMethod showInputKeyBoardMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<InputInfo>>() {
                }.getType();
                final ArrayList<InputInfo> mInputData = gson.fromJson(param, type);
                final NumberKeyBoardPopupComponent component = NumberKeyBoardPopupComponent.Companion.newInstance(mInputData);
                component.setConfirmListener(new ConfirmListener() {
                    @Override
                    public void confirm(@NotNull List<String> result) {
                        // The confirm listener clears itself first, so a second confirm from the
                        // component is ignored. An empty result returns without a callback.
                        component.setConfirmListener(null);
                        if (result.size() == 0) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("value", result);
                        map.put("keyboard", 1);
                        if (callback != null) {
                            callback.invokeCallback(new Gson().toJson(map));
                        }
                    }
                });

                component.setDismissListener(new NumberKeyBoardPopupComponent.CustomDismissListener() {
                    @Override
                    public void onDismiss() {
                        List<String> strings = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("value", strings);
                        map.put("keyboard", 1);
                        if (callback != null) {
                            callback.invokeCallback(new Gson().toJson(map));
                        }
                    }
                });

                component.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");


            } catch (Throwable t) {
                MLog.error(TAG, "showInputKeyBoard", t);
                if (null != callback) {
                    callback.invokeCallback(JsonParser.toJson(false));
                }
                return "false";
            }
            return "true";
        }
    };

    /**
     * Opens the certification screen and returns "true", or "false" without an activity. No
     * callback is sent.
     */
    private IApiMethod faceCertifyMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            if (null == activityRef || null == activityRef.get()) {
                return "false";
            }
            NavigationUtils.openCertify(activityRef.get());
            return "true";
        }
    };


    /**
     * Checks the channel state first. While in or entering a channel, a confirmation dialog asks
     * before leaving; OK leaves the channel and opens mobile live, and cancel does nothing. In any
     * other state it leaves and opens mobile live directly. It returns "false" without an activity
     * and "true" otherwise.
     */
    private IApiMethod startLivePushMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {

            if (null == activityRef || null == activityRef.get()) {
                return "false";
            }

            ChannelState types = ChannelCore.getInstance().getChannelState();
            switch (types) {
                case In_Channel:
                case Entering_Channel:
                    DialogManager dialogMgr = new DialogManager(activityRef.get());
                        dialogMgr.showOkCancelDialog("要离开直播间了哦?", new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                ChannelCore.getInstance().leaveChannel();
                                NavigationUtils.openMobileLive(activityRef.get());
                            }

                            @Override
                            public void cancel() {

                            }
                        }, true);
                    break;
                default:
                    ChannelCore.getInstance().leaveChannel();
                    NavigationUtils.openMobileLive(activityRef.get());

            }

            return "true";
        }
    };

    /**
     * "limitPrice" is mandatory. A missing value throws, is logged, shows no dialog, and still
     * returns "true". Each input from the dialog calls back {"payPrice":amount}, so the page can
     * receive several replies.
     */
    private IApiMethod showMultiPayMethod = new IApiMethod() {
        @Override
        public String invoke(final String param, final IJSCallback callback) {
            if (null == activityRef || null == activityRef.get()) {
                return "false";
            }
            try {
                JSONObject json = new JSONObject(param);
                MultiPayInputDialog dialog = MultiPayInputDialog.Factory.newInstance(json.getLong("limitPrice"));
                dialog.setListener(new MultiPayInputDialog.MultiPayInputListener() {
                    @Override
                    public void onInput(long limitPrice) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("payPrice", limitPrice);
                        if (callback != null) {
                            callback.invokeCallback(new Gson().toJson(map));
                        }
                    }
                });
                dialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
            } catch (Exception t) {
                MLog.error(TAG, "showOnePieceMultiPay invoke:" + t.getMessage());
            }
            return "true";
        }
    };

    /**
     * Opens the bargain share popup with productSeq, sceneID, title and content, each "" when
     * absent. It returns "true" even when building or showing the popup fails, and "false" only
     * without an activity.
     */
    private IApiMethod sharePosterMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "sharePoster");
            if (null == activityRef || null == activityRef.get()) {
                return "false";
            }
            try {
                JSONObject json = new JSONObject(param);
                ShareBargainPopup shareBargainPopup = ShareBargainPopup.Factory.newInstance(
                        json.optString("productSeq", ""), json.optString("sceneID", ""),
                        json.optString("title", ""), json.optString("content", ""));
                shareBargainPopup.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
            } catch (Exception t) {
                MLog.error(TAG, "sharePoster invoke:" + t.getMessage());
            }
            return "true";
        }
    };

    /**
     * Reads the status bar height in pixels from the application context, so no activity is
     * needed. The callback is required. Both channels carry {"height":px}, or "{}" if put fails.
     */
    private IApiMethod getStatusBarHeightPxMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "getStatusBarHeightPX");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("height", ScreenUtils.getStatusBarHeight(AppUtils.getContext()));
                callback.invokeCallback(jsonObject.toString());
            } catch (JSONException e) {
                MLog.error(this, "getStatusBarHeightPX", e);
            }
            return jsonObject.toString();
        }
    };

    /**
     * Same as getStatusBarHeightPX but converted to dp via SizeUtils.pxToDp before reporting.
     */
    private IApiMethod getStatusBarHeightMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "getStatusBarHeight");
            JSONObject jsonObject = new JSONObject();
            try {
                int statusBarHeightPX = ScreenUtils.getStatusBarHeight(AppUtils.getContext());
                int statusBarHeight = SizeUtils.pxToDp(statusBarHeightPX);
                jsonObject.put("height", statusBarHeight);
                callback.invokeCallback(jsonObject.toString());
            } catch (JSONException e) {
                MLog.error(this, "getStatusBarHeightPX", e);
            }
            return jsonObject.toString();
        }
    };

    /**
     * style 0, the default, passes true to setLightStatusBarCompat, and any other style passes
     * false. The call runs on the UI thread. The callback answers "true" at once, before the
     * change is applied. Malformed JSON skips both steps and still returns "true".
     */
    private IApiMethod preferredStatusBarStyleMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            MLog.debug(this, "preferredStatusBarStyle");
            try {
                JSONObject jsonObject = new JSONObject(param);
                final int style = jsonObject.optInt("style", 0);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarUtils.INSTANCE.setLightStatusBarCompat(activityRef.get().getWindow(), style == 0, true);
                    }
                });
                callback.invokeCallback("true");
            } catch (JSONException e) {
                MLog.error(this, "preferredStatusBarStyle", e);
            }
            return "true";
        }
    };


    /**
     * hidden 0, the default, shows the navigation bar, and any other value hides it. The change
     * runs on the UI thread, and the web api is checked there. The callback answers "true" before
     * it runs.
     */
    private IApiMethod preferredNavigationBarHiddenMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "preferredNavigationBarHidden");
            try {
                JSONObject jsonObject = new JSONObject(param);
                final int hidden = jsonObject.optInt("hidden", 0);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getWebApi() != null)
                            getWebApi().showNavigationBar(hidden == 0);
                    }
                });
                callback.invokeCallback("true");
            } catch (JSONException e) {
                MLog.error(this, "preferredNavigationBarHidden", e);
            }
            return "true";
        }
    };

    /**
     * The callback receives {"isSupport":bool}, while the return value is the bare "true" or
     * "false".
     */
    private IApiMethod isSupportStatusBarLightModeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            MLog.debug(this, "isSupportStatusBarLightMode");

            boolean isSupport= StatusBarUtils.INSTANCE.isDarkIconSupported();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isSupport", isSupport);
                callback.invokeCallback((jsonObject.toString()));
            } catch (JSONException e) {
                MLog.error(this, "preferredStatusBarStyle", e);

            }

            return isSupport + "";
        }
    };

    /**
     * printLabel's boolean is read as printer connectivity. When true, the print-state dialog
     * appears. When false, a two-button prompt offers to open print settings, and OK does so only
     * if the activity is still alive. It returns null and never calls back.
     */
    private IApiMethod opOrderPrintMethod = new IApiMethod() {

        @Override
        public String invoke(String param, final IJSCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                boolean isPrinterConnected = LabelPrinter.printLabel(jsonObject.optString("orderName", ""), jsonObject.optString("buyerName", ""), jsonObject.optString("orderSeq", ""));
                if (isPrinterConnected) {
                    PrintStateMgr.getInstance().showPrintDialog(activityRef.get());
                } else {
                    dialogManager.showOkCancelTitleDialog("未连接打印机", "请在打印设置中，选择连接蓝牙打印机", "去设置", "取消", new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            Activity activity = activityRef.get();
                            if (activity != null) {
                                NavigationUtils.openPrintSetting(activity);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    }, true);
                }
            } catch (JSONException e) {
                MLog.error(this, "opOrderPrint", e);

            }


            return null;
        }
    };

    /**
     * Shows the refund password popup only when the activity is a FragmentActivity. The callback
     * is handed to RefundPwdPopupManager, which answers the page. It returns null, and release()
     * dismisses the popup.
     */
    private IApiMethod showRefundKeyboardMethod = new IApiMethod() {

        @Override
        public String invoke(String param, final IJSCallback callback) {
            Context context = activityRef.get();

            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
                if (fm != null) {
                    RefundPwdPopupManager.getInstance().show(fm, callback);
                }
            }
            return null;
        }
    };

    /**
     * Launches the "packageName" app through its launch intent. A package with no launch intent
     * yields success false. FLAG_ACTIVITY_NEW_TASK opens it in its own task. The callback receives
     * JSON true or false, and the return is "true" or "false".
     */
    private IApiMethod openAppMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            Context context = activityRef.get();
            boolean success = false;
            if (context != null) {
            try {
                    JSONObject jsonObject = new JSONObject(param);
                    String packageName = jsonObject.optString("packageName");

                    PackageManager packageManager = context.getPackageManager();
                    Intent intent= packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        success = true;
                    }
                } catch(Throwable t) {
                    MLog.error("UiModule", "openApp error! param=" + param);
                }
            }
            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson(success));
            }
            return String.valueOf(success);
        }
    };

    /**
     * The callback receives "1" or "0", while the return is "true" or "false".
     */
    private IApiMethod isInstallQqMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            boolean isInstalledQq = AppUtils.isQQInstalled();
            if (null != callback) {
                callback.invokeCallback(isInstalledQq ? "1" : "0");
            }
            return String.valueOf(isInstalledQq);
        }
    };

    /**
     * Same dual encoding as isInstallQQ: "1"/"0" through the callback and "true"/"false" as the
     * return.
     */
    private IApiMethod isInstallWeixinMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            boolean isIntalledWx = AppUtils.isWeixinInstalled();
            if (null != callback) {
                callback.invokeCallback(isIntalledWx ? "1" : "0");
            }
            return String.valueOf(isIntalledWx);
        }
    };


    /**
     * Posts the chosen SKU on the RxBus as product_seq, sku_seq, price and stock. Absent numbers
     * become 0. It returns "" with no callback.
     */
    private IApiMethod chooseProductSkuMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            try {
                MLog.info(TAG, "chooseProductSku param " + param);
                JSONObject jsonObject = new JSONObject(param);
                RxBus.getDefault().post(new IWebViewClient_GetProductPropertySelect(jsonObject.optString("product_seq"), jsonObject.optString("sku_seq"), jsonObject.optInt("price"), jsonObject.optInt("stock")));

            } catch (Exception e) {
                MLog.error(TAG, "chooseProductSku", e);
            }

            return "";
        }
    };

    /**
     * Builds parallel image and title lists from "photos" and opens the previewer on the UI
     * thread, only when the activity is a FragmentActivity. Whenever the previewer reports a
     * current index, the skuSeq of the entry at that index is sent back as {"skuSeq":..}. A
     * missing "photos" array is caught and returns "".
     */
    private IApiMethod previewSkuPhotoMethod = new IApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback) {
            MLog.info(TAG, "previewSkuPhoto param " + param);
            new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(param);
                final int defaultIndex = jsonObject.optInt("defaultIndex");
                final JSONArray photos = jsonObject.optJSONArray("photos");
                final ArrayList<String> imageList = new ArrayList<>();
                final ArrayList<String> titleList = new ArrayList<>();
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject photo = photos.optJSONObject(i);
                    imageList.add(photo.optString("image"));
                    titleList.add(photo.optString("title"));
                }
                if (activityRef.get() instanceof FragmentActivity) {
                    activityRef.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhotoPreviewActivity.previewPhotosWithDescriptions(activityRef.get(), imageList, defaultIndex, titleList, new PreviewPhotoCallBack() {
                                @Override
                                public void currentPhotoIndex(int index) {
                                    try {
                                        JSONObject skuObject = new JSONObject();
                                        skuObject.put("skuSeq", photos.optJSONObject(index).optString("skuSeq"));
                                        callback.invokeCallback(skuObject.toString());
                                    } catch (Exception e) {
                                        MLog.error(TAG, "previewSkuPhoto invokeCallback", e);
                                    }
                                }
                            });
                        }
                    });
                }
                return "";
            } catch (Exception e) {
                MLog.error(TAG, "previewSkuPhoto", e);
                return "";
            }
        }
    };


    /**
     * Posts a SendOrderEvent with "orderSeq" on the RxBus. It returns the default result whether
     * or not parsing worked.
     */
    private IApiMethod opOrderSendMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            MLog.info(TAG, "invoke opOrderSend");
            try {
                JSONObject jsonObject = new JSONObject(param);
                String orderSeq = jsonObject.optString("orderSeq");
                RxBus.getDefault().post(new ChatPresenter.SendOrderEvent(orderSeq));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Resolves an Activity from the stored reference via ContextUtils.getActivity. If one is
     * found, it shows the password-changed toast and finishes it. It never calls back.
     */
    private IApiMethod fpMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            MLog.info(TAG, "invoke modifyPassword");
            Activity activity = ContextUtils.getActivity(activityRef.get());
            if (activity != null){
                ToastUtil.show("修改密码成功!");
                activity.finish();
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Only logs and acknowledges the call.
     */
    private IApiMethod onOsBindMobileSuccessMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            MLog.info(TAG, "invoke onOsBindMobileSuccess");
            return JsonParser.toJson(result);
        }
    };

    /**
     * Opens the third-party account binding screen with true, then returns the default result.
     */
    private IApiMethod onOsThirdUnbindSuccessMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            ResultData result = new ResultData();
            MLog.info(TAG, "invoke onOsThirdUnbindSuccess param:"+param);
            NavigationUtils.toThirdAccountBind(activityRef.get(),true);

            return JsonParser.toJson(result);
        }
    };

    // OnePiece 弹窗交互
    {
        // uri "openEditDagetuan" shows IconBigFansComponent, and "openEditDagetuanCoupon" shows
        // CouponBigFansComponent. Either one calls back {"index":"1"} on dismiss, with the index
        // as a string. Any other uri shows JoinBigFansDialog built from the raw param, which
        // forwards its own JSON. It returns "false" without an activity and "true" otherwise, even
        // on failure.
        showCommonDialogMethod = new IApiMethod() {
            @Override
            public String invoke(final String param, final IJSCallback callback) {
                if (null == activityRef || null == activityRef.get()) {
                    return "false";
                }
                try {
                    JSONObject object = new JSONObject(param);
                    final JoinBigFansDialog joinBigFansDialog = JoinBigFansDialog.Companion.newInstance(param);
                    String uri = object.optString("uri");
                    if (uri.equals("openEditDagetuan")) {
                        IconBigFansComponent iconBigFansComponent = IconBigFansComponent.newInstance(false);
                        iconBigFansComponent.setDismissCallback(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (callback != null) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("index", "1");
                                        callback.invokeCallback(object.toString());
                                    } catch (Throwable t) {
                                        MLog.info("UiModule", "onShowCommonDialog error " + t.getMessage());
                                    }
                                }
                                return null;
                            }
                        });
                        iconBigFansComponent.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
                    } else if (uri.equals("openEditDagetuanCoupon")) {
                        CouponBigFansComponent iconBigFansComponent = CouponBigFansComponent.newInstance(false);
                        iconBigFansComponent.setDismissCallback(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (callback != null) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("index", "1");
                                        callback.invokeCallback(object.toString());
                                    } catch (Throwable t) {
                                        MLog.info("UiModule", "onShowCommonDialog error " + t.getMessage());
                                    }
                                }
                                return null;
                            }
                        });
                        iconBigFansComponent.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
                    } else {
                        joinBigFansDialog.setCallback((JSONObject jsonObject) -> {
                            return callbackWithObject(callback, jsonObject);
                        });
                        joinBigFansDialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "");
                    }
                } catch (Exception e) {
                    MLog.error(TAG, "showOnePieceMultiPay invoke:" + e.getMessage());
                }
                return "true";
            }

            // Returns null as the Kotlin Unit result, which the dialog callback's signature
            // requires.
            private Unit callbackWithObject(IJSCallback callback, JSONObject jsonObject) {
                if (callback != null) {
                    callback.invokeCallback(jsonObject.toString());
                }
                return null;
            }
        };

    }


    /**
     * With a non-empty tag that exists, that fragment is dismissed only if it is a
     * WebViewPopupComponent. With an empty or unknown tag, the topmost WebViewPopupComponent is
     * dismissed instead. dismissAllowingStateLoss lets this run after the activity has saved its
     * state. The activity must be a FragmentActivity.
     */
    private void dismissPopupFragment(String tag) {
        FragmentManager fragmentManager = ((FragmentActivity) activityRef.get()).getSupportFragmentManager();
        if (!TextUtils.isEmpty(tag) && fragmentManager.findFragmentByTag(tag) != null) {
            if (fragmentManager.findFragmentByTag(tag) instanceof WebViewPopupComponent) {
                ((DialogFragment) fragmentManager.findFragmentByTag(tag)).dismissAllowingStateLoss();
            }
        } else {
            if (fragmentManager.getFragments() == null) return;
            // Scans from the end of the fragment list, so the most recently added web popup is the
            // one closed, and only that one.
            for (int index = fragmentManager.getFragments().size() - 1; index >= 0; index--) {
                if (fragmentManager.getFragments().get(index) != null && fragmentManager.getFragments().get(index) instanceof WebViewPopupComponent) {
                    ((WebViewPopupComponent) fragmentManager.getFragments().get(index)).dismissAllowingStateLoss();
                    break;
                }
            }

        }
    }

    /**
     * Wraps the data in the reply shape the page expects: {"code":1,"data":[..],"message":""}.
     * Null or empty text gives code -1 with an empty array. Text that is not a JSON array throws;
     * the error is logged and no reply is sent. A null callback sends nothing.
     */
    private void callBackWithData(String dataToWeb, final IJSCallback callback) {
        if (null != callback) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", TextUtils.isEmpty(dataToWeb) ? -1 : 1);
                if (TextUtils.isEmpty(dataToWeb)) {
                    jsonObject.put("data", new JSONArray());
                } else {
                    jsonObject.put("data", new JSONArray(dataToWeb));
                }

                jsonObject.put("message", "");
                callback.invokeCallback(jsonObject.toString());
            } catch (Exception e) {
                MLog.error(TAG, "onCallBackWrap:" + e.getMessage());
            }
        }
    }

    /**
     * Compresses each picked image to at most 720×1280 at quality 80 on an io thread. Results are
     * collected on the main thread. The page then receives 200×200 base64 thumbnails built by
     * WebUtils from the compressed files.
     */
    public void compressAndUploadImages(
            List<String> mSelectedPhotoList,
            final IJSCallback callback) {
        final ArrayList<String> compressImages = new ArrayList<>(); // 压缩后的地址
        // An empty or null list returns before any reply, so the page gets no callback in that
        // case.
        if (null == mSelectedPhotoList || mSelectedPhotoList.size() <= 0) {
            return;
        }

        // Limits for the compressed files kept next to the originals. The thumbnail limits apply
        // only to the base64 data sent to the page.
        final int TARGET_WIDTH_CLIENT = 720;
        final int TARGET_HEIGHT_CLIENT = 1280;
        final int THUMB_WIDTH = 200;
        final int THUMB_HEIGHT = 200;

        io.reactivex.Observable.fromIterable(mSelectedPhotoList)
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        MLog.info(TAG, "compressToFileAsObservable file:" + s);
                        File originFile = new File(s);
                        // The output sits beside the original. Its name is "compress_" plus the
                        // original name with every dot removed, so "IMG_1.jpg" becomes
                        // "compress_IMG_1jpg". The source file is kept.
                        File compressFile = new ImageCompressor.Builder()
                                .setMaxHeight(TARGET_HEIGHT_CLIENT).setMaxWidth(TARGET_WIDTH_CLIENT).setQuality(80).
                                        setDestDir(originFile.getParent()).setDestName(("compress_" + originFile.getName()).replace(".", "")).
                                        setDeleteSource(false).build().compress(s);

                        // Each inner source emits synchronously, so flatMap keeps the input order
                        // in compressImages.
                        return io.reactivex.Observable.just(compressFile);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File fileResult) throws Exception {
                        MLog.info(TAG, "compressToFileAsObservable fileResult:" + fileResult.getAbsolutePath());
                        compressImages.add(fileResult.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the stream early. Whatever compressed before it is still
                        // sent; with nothing compressed, code -1 is reported.
                        if (compressImages.size() > 0) {
                            callBackWithData(WebUtils.imagesToBase64JsonStr(compressImages, THUMB_WIDTH, THUMB_HEIGHT), callback);
                        } else {
                            callBackWithData("", callback);
                        }
                    }
                }, new Action() {

                    @Override
                    public void run() throws Exception {
                        // Runs once after every image compressed, sending all thumbnails in input
                        // order.
                        callBackWithData(WebUtils.imagesToBase64JsonStr(compressImages, THUMB_WIDTH, THUMB_HEIGHT), callback);
                    }
                });
    }
}
