/*
 * Runs the go-live prompt flow for a user whose turn has come on the mic, keeping one shared
 * context and dialog through weak references in a singleton. showAnchorAuthDialog debounces calls
 * and shows the prompt. Its OK button leads to startLiveWithMicCheck, which confirms the user is
 * on the top mic. requestPermissionsAndStart then asks for camera and audio, and
 * requestLunmaiStart arms an 8000 ms timeout, registers the singleton with NotificationCenter and
 * sends the start request. onLunmaiAuthResult handles the reply: it unregisters, closes the dialog
 * and on result 0 either shows a deposit dialog or opens the live room. dismissDialog resets the
 * shared references at the end of each path.
 */
package com.yy.onepiece.anchorauth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.lunmai.ILunmaiNotify;
import com.cynelix.core.channel.lunmai.LunmaiCore;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.util.DateFormatter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.permission.PermissionUtils;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.WatchLiveActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AnchorAuthDialogUtil {
    private static final String TAG = "AnchorAuthDialogUtil";
    /**
     * Created lazily by getInstance; AnchorAuthEventRegister and NotificationCenter refer to this
     * one object.
     */
    private static AnchorAuthDialogUtil instance;
    private long lastAuthTime;//上次接口回调时间，用以防抖
    /**
     * Weak references keep the singleton from holding an Activity or its dialog alive, so every
     * use has to re-check get() for null.
     */
    private WeakReference<DialogManager> dialogRef;
    private WeakReference<Context> contextRef;
    private long cid;
    private long subsid;
    /**
     * Bound to the main looper and used only to post and cancel timeoutRunnable.
     */
    private SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * A distinct identity registered with NotificationCenter while the prompt is open, separate
     * from the singleton, which is registered only while waiting for the start result.
     */
    Object observerToken = new Object(){};
    /**
     * Posted 8000 ms after the start request; if no result has arrived by then it unregisters the
     * singleton, so the result no longer reaches this object through NotificationCenter.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NotificationCenter.INSTANCE.removeObserver(AnchorAuthDialogUtil.getInstance());
        }
    };

    public static AnchorAuthDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AnchorAuthDialogUtil.class) {
                if (instance == null) {
                    instance = new AnchorAuthDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for the turn prompt; the call is ignored when context is null or comes within
     * 2000 ms of the last prompt that was shown.
     */
    public void showAnchorAuthDialog(final Context context, long cid, long subsid) {
        if (context == null) {
            LogHelper.logVerbose(TAG, "onGetAnchorAuth context is return");
            return;
        }
        long curTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the window. With
        // lastAuthTime 10000, a call at 11500 gives 1500 < 2000 and is dropped, while a call at
        // 12000 passes. lastAuthTime is set only after a call passes, so dropped calls don't
        // extend the window.
        if (curTime - lastAuthTime < 2000) {
            LogHelper.logVerbose(TAG, "onGetAnchorAuth is return");
            return;
        }
        // Runs first so dialogRef holds a fresh DialogManager for the show call below, and any
        // dialog still showing is closed.
        createDialog(context);
        // Cancels any pending timeout and unregisters the singleton left from an earlier attempt,
        // so an old start request cannot complete into this new prompt. Removing observerToken
        // before adding it avoids registering it twice.
        mainHandler.removeCallbacks(timeoutRunnable);
        NotificationCenter.INSTANCE.removeObserver(getInstance());
        NotificationCenter.INSTANCE.removeObserver(observerToken);
        NotificationCenter.INSTANCE.addObserver(observerToken);
        lastAuthTime = curTime;
        this.cid = cid;
        this.subsid = subsid;
        LogHelper.logVerbose(TAG, "onGetAnchorAuth cid = " + cid + " subsid = " + subsid);
        SpannableStringBuilder builder;
        String title;
        // Inside WatchLiveActivity the message carries the coloured rules title, which
        // onMessageClick opens as a web page; in any other context a plain invitation is shown.
        if (context instanceof WatchLiveActivity) {
            builder = new SpannableStringBuilder("开播默认同意遵守\n《一件卖家直播违规管理方法》");
            int index = builder.toString().indexOf("《一件卖家直播违规管理方法》");
            // index + 14 spans the bracketed title: 《, twelve characters and 》 make 14 UTF-16
            // units, so the colour ends right after 》. Changing that text means changing 14 too.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#74C7FF")),
                    index, index + 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            title = "已经轮到你直播啦，请尽快开播!";
        } else {
            builder = new SpannableStringBuilder("亲，已经轮到你开播啦，快进来开播吧！");
            title = "轮麦提示";
        }
        // onOk goes on to the mic check, and onCancel and onExit close the dialog; only onExit
        // also tells ILunmaiNotify observers that the dialog was left.
        dialogRef.get().showOkDisDialog(title, builder, "开始直播", false, false, new DialogManager.OkExitDialogListener() {
            @Override
            public void onOk() {
                NotificationCenter.INSTANCE.removeObserver(observerToken);
                LogHelper.logVerbose(TAG, "onGetAnchorAuth onOk");
                startLiveWithMicCheck(context);
            }

            @Override
            public void onCancel() {
                NotificationCenter.INSTANCE.removeObserver(observerToken);
                LogHelper.logVerbose(TAG, "onGetAnchorAuth onCancel");
                dismissDialog();
            }

            @Override
            public void onExit() {
                LogHelper.logVerbose(TAG, "onGetAnchorAuth onExit");
                NotificationCenter.INSTANCE.getObserver(ILunmaiNotify.class).notifyLunmaiAuthDialogExit();
                dismissDialog();
                NotificationCenter.INSTANCE.removeObserver(observerToken);
            }

            @Override
            public void onMessageClick() {
                if (contextRef != null && contextRef.get() != null) {
                    // Requires the context passed to showAnchorAuthDialog to be an Activity,
                    // because of this cast.
                    NavigationUtils.openWebPageSimple((Activity) contextRef.get(), ApiUrls.liveRuleUrl);
                }
            }
        });
    }

    /**
     * Always ends with a new DialogManager for the given context; a dialog still showing is
     * dismissed first, so two dialogs from this class do not stack.
     */
    private void createDialog(Context context){
        contextRef = new WeakReference<>(context);
        if (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isDialogShowing()) {
            dialogRef = new WeakReference<>(new DialogManager(contextRef.get()));
        }else{
            dialogRef.get().dismissDialog();
            dialogRef = new WeakReference<>(new DialogManager(contextRef.get()));
        }
    }

    /**
     * Only the user on the top mic may start: if the top mic uid differs from the logged-in uid, a
     * toast is shown and the flow stops before permissions are requested.
     */
    public void startLiveWithMicCheck(Context context) {
        // Refreshes contextRef and dialogRef for this context so the result handler works against
        // the current screen.
        createDialog(context);
        long currentUid = ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid();
        long myUid = InternationalAuthCore.getInstance().getUid();
        if (currentUid != myUid) {
            ToastUtil.show("开播失败,您当前已不在首麦。");
            return;
        }
        requestPermissionsAndStart(context);
    }
    
    /**
     * The timeout is armed and the singleton registered before the request is sent, so a fast
     * reply has a listener.
     */
    private void requestLunmaiStart() {
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, 8000);
        NotificationCenter.INSTANCE.addObserver(getInstance());
        // Uses the channel the user is currently in, taken from ChannelCore, not the cid and
        // subsid stored by the show methods.
        LunmaiCore.Companion.getInstance().requestStartLunmai(ChannelCore.getInstance().getChannelInfo().topSid, ChannelCore.getInstance().getChannelInfo().subSid);
    }

    /**
     * Reply to requestStartLunmai; it arrives through NotificationCenter, and
     * AnchorAuthEventRegister also routes a tagged RxEvent to it.
     */
    @Observe(cls = ILunmaiNotify.class)
    public void onLunmaiAuthResult(int result, String resultMsg, long topSid, Map<String, String> extendInfo) {
        LogHelper.logVerbose(TAG, "onGetAnchorAuth result = " + result + " msg = " + resultMsg);
        // Cancels the timeout and unregisters first, so later NotificationCenter results for this
        // request no longer reach this object.
        mainHandler.removeCallbacks(timeoutRunnable);
        NotificationCenter.INSTANCE.removeObserver(getInstance());
        // Without a live context the result is only logged, and neither a dialog nor navigation
        // happens.
        if (contextRef != null && contextRef.get() != null ) {
            // Closes a dialog that is still showing; if dismissDialog had already cleared
            // dialogRef, a new DialogManager is made so the deposit dialog below can be shown.
            if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isDialogShowing()) {
                dialogRef.get().dismissDialog();
            }else if(dialogRef == null){
                dialogRef = new WeakReference<>(new DialogManager(contextRef.get()));
            }
            // Any non-zero result ends here with the dialog closed and nothing else shown.
            if (result == 0) {
                // A notify entry equal to "1" switches to a two-button dialog titled from
                // string_cash_deposit_less_than. Both the entry and a non-null dialogRef are
                // required; otherwise the code goes straight to the live room.
                if (extendInfo != null && extendInfo.containsKey("notify") && extendInfo.get("notify").equals("1")
                        && dialogRef != null && dialogRef.get() != null) {
                    String title = BasicConfig.getInstance().getContext().getString(R.string.string_cash_deposit_less_than);
                    long leftTime = NumberParser.parseLong(extendInfo.get("leftTime"));
                    String message = null;
                    // A non-positive leftTime leaves message null, so the dialog shows only its
                    // title.
                    if (leftTime > 0) {
                        message = BasicConfig.getInstance().getContext().getString(R.string.str_pay_deposit_time_left, DateFormatter.formatTime(leftTime));
                    }
                    // onOk opens the deposit payment page, while onCancel enters the live room
                    // just like the no-warning branch; every button then clears the shared state.
                    dialogRef.get().showOkDisDialogWithTwoTexts(title, message, "继续开播", "补交保证金", false, true, false, new DialogManager.OkExitDialogListener() {
                        @Override
                        public void onOk() {
                            if (contextRef != null && contextRef.get() != null) {
                                NavigationUtils.openPayDeposit(contextRef.get());
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onCancel() {
                            if (contextRef != null && contextRef.get() != null) {
                                NavigationUtils.openWatchLiveWithTemplate(contextRef.get(), topSid, topSid, AuthCoreImpl.getInstance().getUserId(), 3, 0, "");
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onExit() {
                            dismissDialog();
                        }

                        @Override
                        public void onMessageClick() {

                        }
                    });
                } else {
                    if (contextRef != null && contextRef.get() != null) {
                        // topSid fills both of the first two id arguments here as well; the
                        // remaining arguments match the call in the deposit dialog.
                        NavigationUtils.openWatchLiveWithTemplate(contextRef.get(), topSid, topSid, AuthCoreImpl.getInstance().getUserId(), 3, 0, "");
                    }
                    dismissDialog();
                }
            }
        } else {
            LogHelper.logVerbose(TAG, "onGetAnchorAuth mContext is null");
        }
    }

    /**
     * Clears contextRef first, then dismisses and forgets the dialog, so the next flow starts with
     * a new DialogManager.
     */
    private void dismissDialog() {
        contextRef = null;
        if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isDialogShowing()) {
            dialogRef.get().dismissDialog();
        }
        dialogRef = null;
    }

    /**
     * Prompt for a user without video permission; unlike showAnchorAuthDialog it has no debounce
     * and reuses a DialogManager that is still reachable.
     */
    public void showNoVideoPermissionDialog(final Context context, long cid, long subsid) {
        if (context == null) {
            return;
        }
        contextRef = new WeakReference<>(context);
        this.cid = cid;
        this.subsid = subsid;
        if (contextRef != null && contextRef.get() != null) {
            if (dialogRef == null || dialogRef.get() == null) {
                dialogRef = new WeakReference<>(new DialogManager(contextRef.get()));
            }
            dialogRef.get().showOkDisDialog("轮麦提示", "由于您当前没视频权限，建议下麦", "下麦", false, false, new DialogManager.OkExitDialogListener() {
                @Override
                public void onOk() {
                    LogHelper.logVerbose(TAG, "onGetAnchorAuth LiveTemplateActivity onOk");
                    // Leaving the mic, and the dismissDialog after it, happen only while in a
                    // channel; otherwise OK does nothing further here.
                    if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
                        ChannelMicCoreHolder.Companion.getCore().reqLeaveMic();
                        dismissDialog();
                    }
                }

                @Override
                public void onCancel() {
                    LogHelper.logVerbose(TAG, "onGetAnchorAuth LiveTemplateActivity onCancel");
                    dismissDialog();
                }

                @Override
                public void onMessageClick() {

                }

                @Override
                public void onExit() {
                    LogHelper.logVerbose(TAG, "onGetAnchorAuth LiveTemplateActivity onCancel");
                    dismissDialog();
                }
            });
        } else {
            if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isDialogShowing()) {
                dialogRef.get().dismissDialog();
            }
            dialogRef = null;
        }
    }

    /**
     * Asks for camera and microphone together; the start request goes out only when both are
     * granted. A context that gives no FragmentActivity, or a denial, leads to no further action
     * here.
     */
    private void requestPermissionsAndStart(Context context) {
        FragmentActivity activity = ContextUtils.getFragmentActivity(context);
        
        if (activity != null) {
            PermissionUtils.requestPermissions(
                    activity,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    },
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            requestLunmaiStart();
                        }

                        @Override
                        public void onSettingsResult(boolean allGranted) {
                        }
                    }
            );
        }
    }
}
