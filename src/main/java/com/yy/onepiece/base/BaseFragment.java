/*
 * Base for the app's fragments. onCreateContentView builds the view, ButterKnife binds it, and
 * onViewCreated runs initViews, then onCreateViewDone, then the analytics hook. A resumed flag
 * follows onResume and onPause and is read through isResume. onCreate registers with
 * NotificationCenter, and onDestroy unregisters and clears the lazily built handler; ButterKnife
 * is unbound in onDestroyView. Toasts go through the host BaseActivity when there is one.
 */
package com.yy.onepiece.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.uber.autodispose.AutoDisposeConverter;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.ui.fragment.back.BackHandlerHelper;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.fragments.ActivityFragmentBinder;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public abstract class BaseFragment extends Fragment implements FragmentBackHandler {

    private boolean resumed;
    private SafeDispatchHandler handler;
    private Unbinder butterKnifeUnbinder;
    private DialogManager dialogManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View contentView = onCreateContentView(inflater, container, savedInstanceState);
        // A null content view skips binding, so the unbinder stays null and onDestroyView skips
        // it.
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
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Stays true until onPause resets it, so isResume reports whether the fragment is between
        // those two callbacks.
        resumed = true;
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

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
        // getHandler creates a handler if none exists, only to clear it. Either way the field ends
        // null, so a later getHandler call creates a new one.
        getHandler().removeCallbacksAndMessages(null);
        handler = null;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        return handler;
    }

    public boolean checkNetToast() {
        boolean canNet = NetworkUtils.isNetworkAvailable(getActivity());
        if (!canNet) {
            // The message goes through toast, so inside a BaseActivity it replaces any toast
            // already on screen.
            toast(getString(R.string.str_network_not_capable));
        }
        return canNet;
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            // getContext is null before the fragment is attached, and the manager is built with
            // whatever context is present on the first call.
            dialogManager = new DialogManager(getContext());
        }
        return dialogManager;
    }

    public void toast(CharSequence str) {
        // When the host is a BaseActivity, the toast replaces the activity's current one. A
        // detached fragment or any other host uses ToastUtil.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showReplacingToast(str);
        } else {
            ToastUtil.show(str);
        }
    }

    public boolean isResume() {
        return resumed;
    }

    @Override
    public boolean onBackPressed() {
        // Returns BackHandlerHelper's handled flag for this fragment, which the host uses to
        // decide whether to run its default back handling.
        return BackHandlerHelper.handleBackPress(BaseFragment.this);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
