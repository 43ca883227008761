/*
 * Base for the app's dialog fragments. onCreate registers with NotificationCenter, and
 * onCreateView delegates to the subclass's onCreateContentView and binds ButterKnife to the
 * returned view. onViewCreated then calls initViews, onCreateViewDone and the analytics hook, in
 * that order. onDestroyView unbinds the views, and onDestroy unregisters, dismisses dialogs from
 * the lazily built dialog manager and clears the lazily built handler. show skips a fragment that
 * is already added and falls back to a state-loss commit when the normal show fails.
 */
package com.yy.onepiece.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.uber.autodispose.AutoDisposeConverter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.ui.fragment.back.BackHandlerHelper;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.fragments.ActivityFragmentBinder;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public abstract class BaseDialogFragment extends DialogFragment implements FragmentBackHandler {

    private SafeDispatchHandler handler;
    private Unbinder butterKnifeUnbinder;
    private DialogManager dialogManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = onCreateContentView(inflater, container, savedInstanceState);
        // A null content view skips binding and leaves the unbinder null, so onDestroyView then
        // has nothing to unbind.
        if (contentView != null) {
            butterKnifeUnbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Nullable
    public abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after super.onViewCreated and before the view-created tracking call.
        initViews(view, savedInstanceState);
        onCreateViewDone(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Called immediately after {@link #onCreateContentView(LayoutInflater, ViewGroup, Bundle)}</code> has
     * returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view           The View returned by {@link #onCreateContentView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstance If non-null, this fragment is being re-constructed
     *                      from a previous saved state as given here.
     */
    public void initViews(View view, @Nullable Bundle savedInstance) {

    }

    /** Runs after {@link #initViews}, once the presenter of an mvp subclass has its view. */
    public void onCreateViewDone(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Both fields are nulled here, so a getDialogManager or getHandler call after onDestroy
        // builds new instances.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
            dialogManager = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 0.55 sets how dark the area behind the dialog becomes, on the 0 to 1 scale that
        // Window.setDimAmount uses, with 0 meaning no dimming.
        Dialog mDialog =  super.onCreateDialog(savedInstanceState);
        mDialog.getWindow().setDimAmount(0.55f);
        return mDialog;
    }

    /**
     * Lazily created on the main looper; onDestroy clears its queue and drops it.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        return handler;
    }

    public void toast(CharSequence des) {
        // When the host is a BaseActivity, the toast replaces the activity's current one. Any
        // other host uses ToastUtil.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showReplacingToast(des);
        } else {
            ToastUtil.show(des);
        }
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(getContext());
        }
        return dialogManager;
    }

    @Override
    public boolean onBackPressed() {
        // Passes this fragment to BackHandlerHelper and returns its result as the handled flag.
        // BaseActivity treats false as unhandled and falls back to its default back handling.
        return BackHandlerHelper.handleBackPress(BaseDialogFragment.this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ActivityFragmentBinder.bind(activity, this);
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDisposeHelper.autoDispose(this, null);
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle(Lifecycle.Event event) {
        return AutoDisposeHelper.autoDispose(this, event);
    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(@Nullable FragmentManager manager, String tag) {
        try {
            // A fragment that is already added returns early, so a second show does not add the
            // same instance twice.
            if (isAdded()) {
                return;
            }
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // A normal commit throws IllegalStateException after the host has saved its state. The
            // fallback adds the fragment with commitAllowingStateLoss, which can drop it if that
            // state is later restored.
            LogHelper.logWarn(this, "show error! " + e);
            try {
                FragmentManager fragmentManager =  manager;
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Throwable e2) {
                // If the fallback also fails, the failure is logged and the dialog is not shown.
                LogHelper.logError(this, "show commitAllowingStateLoss error!", e2);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {

        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
