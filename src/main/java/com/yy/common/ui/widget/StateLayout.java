package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that shows either its own content (the children it was given) or one of three state views,
 * each inflated from its layout id when first shown. States: 0 content, 1 empty, 2 error, 3 loading.
 */
public class StateLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    protected int emptyLayoutId = -1;
    protected int errorLayoutId = -1;
    protected int loadingLayoutId = -1;
    protected View emptyView;
    protected View errorView;
    protected View loadingView;
    private int viewState = STATE_CONTENT;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Uses the layout for the state from now on; a view already made for it is dropped. */
    public void setStateLayout(int layoutId, int state) {
        if (state == STATE_EMPTY) {
            removeView(emptyView);
            emptyView = null;
            emptyLayoutId = layoutId;
        } else if (state == STATE_ERROR) {
            removeView(errorView);
            errorView = null;
            errorLayoutId = layoutId;
        } else if (state == STATE_LOADING) {
            removeView(loadingView);
            loadingView = null;
            loadingLayoutId = layoutId;
        }
    }

    /** The state last set, STATE_CONTENT at first. */
    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        View shown = null;
        if (state == STATE_EMPTY) {
            shown = emptyView = inflateIfNeeded(emptyView, emptyLayoutId);
        } else if (state == STATE_ERROR) {
            shown = errorView = inflateIfNeeded(errorView, errorLayoutId);
        } else if (state == STATE_LOADING) {
            shown = loadingView = inflateIfNeeded(loadingView, loadingLayoutId);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == emptyView || child == errorView || child == loadingView;
            boolean visible = stateView ? child == shown : state == STATE_CONTENT;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The view made for the state (empty, error or loading), or null before that state was first shown. */
    public View getStateView(int state) {
        if (state == STATE_EMPTY) {
            return emptyView;
        } else if (state == STATE_ERROR) {
            return errorView;
        } else if (state == STATE_LOADING) {
            return loadingView;
        }
        return null;
    }

    private View inflateIfNeeded(View view, int layoutId) {
        if (view != null || layoutId <= 0) {
            return view;
        }
        View inflated = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(inflated);
        return inflated;
    }
}
