/*
 * Pull-to-refresh layout that installs its own PtrPullRefreshHeader on construction. All
 * constructors funnel into the three-argument one, which substitutes PtrStyleDefault when styleId
 * is 0 and then builds the header. addContentView lets a content child be added after inflation.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.onepiece.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新框架
 */
public class SimplePtrFrameLayout extends PtrFrameLayout {

    public SimplePtrFrameLayout(final Context context) {
        this(context, null);
    }

    public SimplePtrFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePtrFrameLayout(final Context context, final AttributeSet attrs, final int styleId) {
        super(context, attrs, styleId == 0 ? R.style.PtrStyleDefault : styleId);
        initHeader();
    }

    private void initHeader() {
        disableWhenHorizontalMove(true);
        // One header object serves as the header view, as a registered UI handler and as the
        // source of the refresh-complete hook.
        final PtrPullRefreshHeader objHeader = new PtrPullRefreshHeader(getContext());
        objHeader.setPadding(0, in.srain.cube.views.ptr.util.PtrLocalDisplay.dp2px(15.0F), 0, 0);
        objHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.ptr_frame_layout_high)));
        setHeaderView(objHeader);
        addPtrUIHandler((PtrUIHandler) objHeader);
        setRefreshCompleteHook(objHeader.getCompleteRunnable());
    }

    public void addContentView(View container) {
        super.addView(container);
        // drop the cached content view so onFinishInflate picks up the new child
        mContent=null;
        // Calling onFinishInflate directly reruns the parent's child scan outside of inflation.
        onFinishInflate();
    }
}
