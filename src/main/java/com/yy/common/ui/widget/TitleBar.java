/*
 * Builds a title bar by inflating a base layout into this RelativeLayout and then filling its
 * left, right, center and bottom slot containers with views. Those views are either inflated from
 * layout ids read from the title_bar_style attributes or passed in later by callers. Each slot
 * holds at most one view set through its setter, because setting a new one first removes the
 * previous one from the same container. The setXxxLayout methods rely on inflater, which only
 * applyStyleAttributes assigns, so they work only after construction through a constructor that
 * takes attributes. A separate view in the base layout receives the center click listener.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.R;
import com.yy.common.mLog.LogHelper;

/**
 * 通用的 titlebar，左、右、中、底部布局可通过 style 属性指定
 */
public class TitleBar extends RelativeLayout {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Ids as last passed to the setters; they are stored even when not positive, in which case
     * nothing was inflated.
     */
    private int leftLayoutId;
    private int rightLayoutId;
    private int centerLayoutId;
    private int bottomLayoutId;
    protected View mLeftView;
    protected View mRightView;
    protected View mCenterView;
    protected View centerClickView;
    protected View mBottomView;

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the three-argument constructor, any Throwable from inflating or reading attributes is
     * caught and logged, so the view is still created, possibly with empty slots.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            applyStyleAttributes(context, attrs, 0);
        } catch (Throwable t) {
            String message = "zy TitleBar error == " + t;
            LogHelper.logInfo("TitleBar", message);
        }
    }

    /**
     * Only the superclass is set up here: no base layout is inflated, and inflater and
     * centerClickView stay null.
     */
    public TitleBar(Context context) {
        super(context);
    }

    /**
     * Inflates the base layout attached to this view first, because every slot setter later looks
     * up its container by id under this view. Missing slot attributes default to -1, which the
     * setters treat as no layout. The TypedArray is recycled only after all values are read.
     */
    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        centerClickView = inflater.inflate(R.layout.layout_title_bar_base, this, true).findViewById(R.id.title_center_onclick);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_bar_style, defStyleAttr, 0);

        Drawable bgDrawable = typedArray.getDrawable(R.styleable.title_bar_style_bg);
        int leftId = typedArray.getResourceId(R.styleable.title_bar_style_left, -1);
        int rightId = typedArray.getResourceId(R.styleable.title_bar_style_right, -1);
        int centerId = typedArray.getResourceId(R.styleable.title_bar_style_center, -1);
        int bottomId = typedArray.getResourceId(R.styleable.title_bar_style_bottom, -1);

        setLeftLayout(leftId);
        setRightLayout(rightId);
        setCenterLayout(centerId);
        setBottomLayout(bottomId);

        // Without a bg attribute, the background the superclass applied from attrs is kept.
        if (bgDrawable != null) {
            setBackground(bgDrawable);
        }

        typedArray.recycle();
    }

    public int getBottomLayout() {
        return bottomLayoutId;
    }

    public void setBottomLayout(int bottomLayoutId) {
        this.bottomLayoutId = bottomLayoutId;
        // An id of 0 or -1 skips inflation but is still stored and returned by getBottomLayout.
        if (this.bottomLayoutId > 0) {
            // Inflating with a null parent drops the root's own layout_ attributes, and
            // setBottomView supplies its own params instead.
            setBottomView(inflater.inflate(this.bottomLayoutId, null, false));
        }
    }

    /**
     * A null view is ignored and any current bottom view stays in place. Otherwise the old view is
     * removed, and the new one is added with wrap-content width and a fixed height of 1 pixel.
     */
    public void setBottomView(View view) {
        if (view == null) {
            return;
        }
        if (mBottomView != null) {
            ((ViewGroup) findViewById(R.id.title_bottom_line)).removeView(mBottomView);
        }
        this.mBottomView = view;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ViewGroup layout = findViewById(R.id.title_bottom_line);
        layout.addView(mBottomView, params);
    }

    public int getLeftLayout() {
        return leftLayoutId;
    }

    public void setLeftLayout(int leftLayoutId) {
        this.leftLayoutId = leftLayoutId;
        if (this.leftLayoutId > 0) {
            // Same rule as the bottom slot: only a positive id is inflated, and the slot's own
            // params replace those of the inflated root.
            setLeftView(inflater.inflate(this.leftLayoutId, null));
        }
    }

    public View getLeftView() {
        return mLeftView;
    }

    public void setLeftView(View leftView) {
        if (leftView == null) {
            return;
        }
        if (this.mLeftView != null) {
            ((ViewGroup) findViewById(R.id.title_left)).removeView(this.mLeftView);
        }
        this.mLeftView = leftView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup layout = findViewById(R.id.title_left);
        layout.addView(leftView, params);
    }

    public int getRightLayout() {
        return rightLayoutId;
    }

    public void setRightLayout(int rightLayoutId) {
        this.rightLayoutId = rightLayoutId;
        if (this.rightLayoutId > 0) {
            setRightView(inflater.inflate(this.rightLayoutId, null));
        }
    }

    public View getRightView() {
        return mRightView;
    }

    public void setRightView(View rightView) {
        if (rightView == null) {
            return;
        }
        if (this.mRightView != null) {
            ((ViewGroup) findViewById(R.id.title_right)).removeView(this.mRightView);
        }
        this.mRightView = rightView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup layout = findViewById(R.id.title_right);
        layout.addView(rightView, params);
    }

    public int getCenterLayout() {
        return centerLayoutId;
    }

    public void setCenterLayout(int centerLayoutId) {
        this.centerLayoutId = centerLayoutId;
        if (this.centerLayoutId > 0) {
            setCenterView(inflater.inflate(this.centerLayoutId, null));
        }
    }

    public View getCenterView() {
        return mCenterView;
    }

    public void setCenterView(View centerView) {
        if (centerView == null) {
            return;
        }
        if (this.mCenterView != null) {
            ((ViewGroup) findViewById(R.id.title_center)).removeView(this.mCenterView);
        }
        this.mCenterView = centerView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup layout = findViewById(R.id.title_center);
        layout.addView(centerView, params);
    }

    /**
     * The listener is set on centerClickView, not on the center view itself, and if that view was
     * never found the call does nothing. On each click the caller's listener runs first, and then
     * the click is reported to SensorsDataAutoTrackHelper.
     */
    public void setCenterOnClickListener(final OnClickListener listener) {
        if (centerClickView != null) {
            centerClickView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    listener.onClick(view);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

}
