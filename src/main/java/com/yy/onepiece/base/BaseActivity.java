/*
 * Base for the app's activities that wires shared lifecycle work. onCreate records the context,
 * runs the subclass's onInit, binds ButterKnife views, registers with NotificationCenter and binds
 * a set of logical helpers to the activity. onResume and onPause keep a per-activity resumed flag
 * and a static foreground flag in step, and each resume also schedules deferred start-up jobs.
 * onDestroy tears down the lazily created handler, dialog manager and login popup. Toasts shown
 * through showReplacingToast replace one another, and pausing cancels the current one.
 */
package com.yy.onepiece.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDisposeConverter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.ui.fragment.back.BackHandlerHelper;
import com.yy.common.ui.widget.ToastHelperHolder;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StatusBarUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.logical.AnchorAuthLogical;
import com.yy.onepiece.base.logical.LoginLogical;
import com.yy.onepiece.base.logical.OrderLogical;
import com.yy.onepiece.base.logical.PatchLogical;
import com.yy.onepiece.base.logical.PushLogical;
import com.yy.onepiece.base.logical.ReceiveInviteLogical;
import com.yy.onepiece.base.logical.ShareLogic;
import com.yy.onepiece.base.logical.StatisticLogical;
import com.yy.onepiece.base.logical.UpdateLogical;
import com.yy.onepiece.login.view.ThirdPartyLoginHandler;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;

public abstract class BaseActivity extends FragmentActivity {

    private boolean resumed;
    private SafeDispatchHandler handler;
    private Toast currentToast;
    private Context context;
    private DialogManager dialogManager;

    private LoginPopupDialog loginPopupDialog;
    private LoginPopupDialog.OnLoginPopupDialogListener loginPopupListener;

    private Unbinder butterKnifeUnbinder;
    /**
     * Static, so it reflects whichever BaseActivity last resumed or paused, not this instance.
     */
    private static boolean foreground = false;

    public static boolean isForeground() {
        return foreground;
    }

    private ShareLogic shareLogic;
    private ReceiveInviteLogical receiveInviteLogical;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // onInit runs after context is set, so getContext works inside it. It runs before
        // ButterKnife.bind, so annotated view fields are not yet filled while onInit runs.
        onInit(savedInstanceState);
        butterKnifeUnbinder = ButterKnife.bind(BaseActivity.this);
        NotificationCenter.INSTANCE.addObserver(this);
        initLogicals();

        StatusBarUtils.INSTANCE.setLightStatusBarCompat(this.getWindow(), true, false);

    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is logged and swallowed, so the flags and schedulePostJobs
        // still run.
        try {
            super.onResume();
        } catch (Throwable e) {
            LogHelper.logWarn(this, "onResume onError! " + e);
        }

        resumed = true;
        foreground = true;
        // Runs on every resume, not only the first. It is protected so a subclass can change or
        // skip the scheduling.
        schedulePostJobs();
    }

    protected void schedulePostJobs() {
        StartUpJobs.drainPostJobsDelayed(1000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        foreground = false;
        // Cancelling here keeps a toast from this page from staying on screen after the page is
        // paused.
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        NotificationCenter.INSTANCE.removeObserver(this);

        // One try block covers all three steps, so an exception from an earlier step skips the
        // later ones and is only logged.
        try {
            if (loginPopupListener != null) {
                loginPopupListener.dismissDialog();
            }

            if (handler != null) {
                // A null token removes every pending callback and message on the handler. The
                // handler instance itself is kept.
                handler.removeCallbacksAndMessages(null);
            }

            if (dialogManager != null) {
                dialogManager.dismissDialog();
                dialogManager = null;
            }
        } catch (Exception e) {
            LogHelper.logError(this, "onDestroy dismiss dialog error.", e);
        }
    }

    /**
     * Each logical is bound to this activity. Only the invite and share logicals are kept in
     * fields, because onActivityResult forwards results to them.
     */
    protected void initLogicals() {
        new LoginLogical().bind(this);
        new AnchorAuthLogical().bind(this);
        new OrderLogical().bind(this);
        new UpdateLogical().bind(this);
        new PushLogical().bind(this);
        new StatisticLogical().bind(this);
        new PatchLogical().bind(this);
        receiveInviteLogical = new ReceiveInviteLogical();
        receiveInviteLogical.bind(this);
        shareLogic = new ShareLogic();
        shareLogic.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first through BackHandlerHelper. The activity's default
        // handling runs only when none of them consumes it, and an exception from that handling is
        // logged.
        if (!BackHandlerHelper.handleBackPress(BaseActivity.this)) {
            try {
                super.onBackPressed();
            } catch (Throwable e) {
                LogHelper.logError(this, "super.onBackPressed() error!", e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share logic sees only results that carry data, while the invite logic gets every
        // result, including null data. super runs last, after both.
        if (null != shareLogic && null != data) {
            shareLogic.handleProductPublishResult(requestCode, resultCode, data);
        }
        if (null != receiveInviteLogical) {
            receiveInviteLogical.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract void onInit(@Nullable Bundle savedInstanceState);

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDisposeHelper.autoDispose(this, null);
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle(Lifecycle.Event event) {
        return AutoDisposeHelper.autoDispose(this, event);
    }

    /**
     * Created on first use on the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Returns the availability it checked. The toast appears only when the network is unavailable.
     */
    public boolean checkNetToast() {
        boolean canNet = NetworkUtils.isNetworkAvailable(getBaseContext());
        if (!canNet) {
            showReplacingToast(getString(R.string.str_network_not_capable));
        }
        return canNet;
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            // onDestroy dismisses this manager and nulls it, so a call after destruction builds a
            // fresh one.
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    public void showLoginPopup() {
        if (!isAlive()) {
            return;
        }
        // The dialog and its listener are created once and reused. The listener is kept so
        // onDestroy can dismiss the dialog through it.
        if (loginPopupDialog == null) {
            loginPopupListener = new ThirdPartyLoginHandler(this);
            loginPopupDialog = new LoginPopupDialog(this, loginPopupListener);
        }
        loginPopupDialog.show();
    }

    @TargetApi(17)
    public boolean isAlive() {
        // isDestroyed exists from API 17, so on older platforms only isFinishing decides.
        if (isFinishing() || (Build.VERSION.SDK_INT >= 17 && isDestroyed())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isActivityResumed(Activity activity) {
        // The argument is only checked for null. A non-null activity yields this activity's own
        // resumed flag.
        if (activity == null) {
            return false;
        }
        return isPageResumed();
    }

    public void showReplacingToast(CharSequence str) {
        // context is set in onCreate, so a call before that returns without showing anything.
        if (getContext() == null) {
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = ToastHelperHolder.makeText(getContext(), str, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public boolean isPageResumed() {
        return resumed;
    }

    public Context getContext() {
        return context;
    }

    public String getClassName() {

        // getCanonicalName returns null for anonymous and local classes, so such subclasses yield
        // null here.
        return this.getClass().getCanonicalName();
    }

    public LifecycleOwner getLifecycleOwner() {

        return this;
    }
}
