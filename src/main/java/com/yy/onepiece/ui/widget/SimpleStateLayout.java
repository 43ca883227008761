/*
 * StateLayout subclass that fills in default empty, loading and error layouts and adds helpers to
 * switch state and fill the view of the shown state. Each show method calls setViewState with a
 * fixed code: 0 for content, 1 for empty, 2 for error and 3 for loading. The With variants then
 * write an icon, text or click listener into emptyView or errorView. The fill helpers look up
 * iv_image and tv_msg by id, and when the view or an id is missing they log a warning instead of
 * failing.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.R;

/**
 * 通用状态页面封装
 */
public class SimpleStateLayout extends StateLayout {

    public SimpleStateLayout(Context context) {
        super(context);
        initDefaultLayouts();
    }

    public SimpleStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultLayouts();
    }

    public SimpleStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultLayouts();
    }

    private void initDefaultLayouts() {
        // -1 marks an id still unset after the parent constructor ran, so only unset ids receive
        // the defaults.
        if (emptyLayoutId == -1) {
            emptyLayoutId = R.layout.layout_simple_state_empty;
        }
        if (loadingLayoutId == -1) {
            loadingLayoutId = R.layout.layout_simple_state_loading;
        }
        if (errorLayoutId == -1) {
            errorLayoutId = R.layout.layout_simple_state_error;
        }
    }

    public void showError() {
        setViewState(2);
    }

    public void showErrorLayout(@LayoutRes int layoutResourceId) {
        // Registers the layout under state code 2, the same code showError uses, before switching
        // to that state.
        setStateLayout(layoutResourceId, 2);
        showError();
    }

    /**
     * 显示错误及带icon的提示
     */
    public void showErrorWithIcon(@DrawableRes int resourceId, CharSequence message) {
        // The state is switched before the fill, so the fill works on whatever view errorView
        // refers to after the switch.
        showError();
        fillStateView(errorView, resourceId, message);
    }

    public void showErrorWithIconAndClick(@DrawableRes int resourceId, CharSequence message, OnClickListener clickListener) {
        showError();
        fillStateViewWithClick(errorView, resourceId, message, clickListener);
    }

    /**
     * 显示错误状态及纯文字提示
     */
    public void showErrorText(CharSequence message) {
        showError();
        // Passing a null listener replaces any listener that an earlier with-click call left on
        // errorView.
        fillStateText(errorView, message, null);
    }

    public void showErrorTextWithClick(CharSequence message, OnClickListener clickListener) {
        showError();
        fillStateText(errorView, message, clickListener);
    }

    public void showLoading() {
        setViewState(3);
    }

    public void showLoadingLayout(@LayoutRes int layoutResourceId) {
        setStateLayout(layoutResourceId, 3);
        showLoading();
    }

    /**
     * 显示空状态
     */
    public void showEmpty() {
        setViewState(1);
    }

    public void showEmptyWithClick(CharSequence message, OnClickListener clickListener) {
        showEmpty();
        fillStateText(emptyView, message, clickListener);
    }

    /**
     * 显示空状态及带icon的提示
     */
    public void showEmptyWithIcon(@DrawableRes int resourceId, CharSequence message) {
        showEmpty();
        // This path leaves the click listener untouched, so a listener set earlier by
        // showEmptyWithClick stays on emptyView.
        fillStateView(emptyView, resourceId, message);
    }

    /**
     * 显示显示内容
     */
    public void showContent() {
        setViewState(0);
    }

    private void fillStateView(View view, @DrawableRes int resourceId, CharSequence message) {
        if (view == null) {
            LogHelper.logWarn(this, "view is null");
            return;
        }
        ImageView iv_image = view.findViewById(R.id.iv_image);
        if (iv_image != null) {
            iv_image.setImageResource(resourceId);
        } else {
            LogHelper.logWarn(this, "id iv_image not found");
        }
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        if (tv_msg != null) {
            tv_msg.setText(message);
        } else {
            LogHelper.logWarn(this, "id tv_msg not found");
        }
    }

    /**
     * Same as fillStateView, but also sets the listener on the whole state view, so a tap anywhere
     * on it triggers the click.
     */
    private void fillStateViewWithClick(final View view, @DrawableRes int resourceId, CharSequence message, OnClickListener clickListener) {
        if (view == null) {
            LogHelper.logWarn(this, "view is null");
            return;
        }
        ImageView iv_image = view.findViewById(R.id.iv_image);
        if (iv_image != null) {
            iv_image.setImageResource(resourceId);
        } else {
            LogHelper.logWarn(this, "id iv_image not found");
        }

        view.setOnClickListener(clickListener);

        TextView tv_msg = view.findViewById(R.id.tv_msg);
        if (tv_msg != null) {
            tv_msg.setText(message);
        } else {
            LogHelper.logWarn(this, "id tv_msg not found");
        }
    }

    /**
     * Text-only fill: the icon view is left as it was. A missing tv_msg is logged, but the
     * listener is still set.
     */
    private void fillStateText(View view, CharSequence message, OnClickListener clickListener) {
        if (view == null) {
            LogHelper.logWarn(this, "view is null");
            return;
        }

        view.setOnClickListener(clickListener);

        TextView tv_msg = view.findViewById(R.id.tv_msg);
        if (tv_msg != null) {
            tv_msg.setText(message);
        } else {
            LogHelper.logWarn(this, "id tv_msg not found");
        }
    }
}
