/*
 * A home-page tab view that inflates its layout, builds a presenter and list controller from a
 * Bundle, and switches a status layout between loading, no-data, error and content. Call
 * bindArguments first: setUserSelected dereferences the presenter with !! and throws without it.
 * Visibility is tracked by a global-layout listener registered through addViewVisiableListener. On
 * the first change to visible, the presenter is told and the listener is removed. Selecting the
 * tab shows the adapter, refreshes when idle and reloads the first page once the presenter is
 * initialized. release destroys the presenter, drops the listener and frees the controller.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.SubTabInfo
import com.yy.onepiece.home.control.LivingHomeViewControl
import com.yy.onepiece.home.presenter.LivingHomePresenter
import com.yy.onepiece.trace.TraceLogClient
import com.yy.onepiece.ui.widget.ScrollableHelper
import kotlinx.android.synthetic.main.layout_living_home_view.view.*

class LivingHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ILivingHomeViewApi,
    ScrollableHelper.ScrollableContainer {
    private var presenter: LivingHomePresenter? = null

    // Last computed visibility, so updateVisibility only acts when the value actually changes.
    private var visible: Boolean = false

    private val TAG = "LivingHomeView"

    private var listController: LivingHomeViewControl? = null;

    private var selected: Boolean = false

    private var arguments: Bundle? = null

    init {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.layout_living_home_view, this)
    }

    private fun updateVisibility() {
        if (this.visible != isVisibleToUser()) {
            // Flipping is enough here, because this branch runs only when the cached value differs
            // from isVisibleToUser.
            this.visible = !this.visible
            if (visible) {
                presenter?.onVisibleToUser()
                // Once visible, layout changes are no longer watched, so a later hide goes unseen
                // until addViewVisiableListener registers the listener again.
                viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            }
            LogHelper.checkNonNullQuiet(TAG, "isVisibleToUser change to $visible ${presenter?.pageKey}")
        }
    }

    fun bindArguments(args: Bundle?) {
        this.arguments = args
        // Each call creates a fresh presenter and list controller.
        presenter = LivingHomePresenter(this)

        initRecyclerView()
        // The safe cast yields null for a missing key or a value of another type, and then no sub
        // tab is bound.
        val data = args?.getSerializable("sub_tab_data") as? SubTabInfo?
        if (data != null) {
            // args!! cannot fail here, since a non-null data could only come from a non-null args.
            presenter!!.bindSubTab(data, args!!.getBoolean("login_relative", false))
        }
    }

    private fun initRecyclerView() {
        listController = LivingHomeViewControl(homepageRecyclerview)
        homepageRecyclerview.addOnScrollListener(
            object : OnLoadMoreScrollListener(
                2,
                0
            ) {
                override fun onLoadMore() {
                    // After release the presenter is null, so a late load-more callback does
                    // nothing.
                    presenter?.loadMore()
                }
            })
    }

    /**
     * 监听view是否可见
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateVisibility()
        }
    }

    fun setUserSelected(it: Boolean) {
        // Only a real change toggles the adapter and may reload; repeated calls with the same
        // value skip this block.
        if (selected != it) {
            selected = it
            listController?.setAdapterVisible(selected)
            if (selected) {
                listController?.refreshIfIdle()
                // Throws if bindArguments was never called or release already ran.
                if (presenter!!.isInitialized) {
                    reload()
                }
            }
        }
        // Tracing runs on every call, including repeats with an unchanged value.
        TraceLogClient.getInstance().traceViewScreen(this, arguments, it)
    }

    fun getRecycyclerView(): FixScrollStateRecyclerView {
        // The cast assumes the layout's list view is a FixScrollStateRecyclerView; anything else
        // throws ClassCastException.
        return homepageRecyclerview as FixScrollStateRecyclerView
    }

    private fun reload() {
        presenter?.loadFirstPage()
        statusLayout.showLoading()
    }

    override fun showNoDataPage() {
        // Both retry pages, here and in showError, call reload, which requests the first page and
        // shows loading again.
        statusLayout.showErrorTextWithClick(
            "暂无数据"
        ) { v: View? ->
            reload()
        }
    }

    override fun showError() {
        statusLayout.showEmptyWithClick(
            "网络异常"
        ) { v: View? ->
            reload()
        }
    }

    override fun getAdapter(): MultiTypeAdapter? {
        return listController?.adapter;
    }

    override fun completeRefresh() {
        // The content is shown before the list controller is started.
        statusLayout.showContent()
        listController?.start();
    }

    override fun showLoading() {
        statusLayout?.showLoading();
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogHelper.logVerbose(TAG, "onAttachedToWindow ${hashCode()}");
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogHelper.logVerbose(TAG, "onDetachedFromWindow ${hashCode()}");
    }

    fun release() {
        presenter?.destroy()
        presenter = null;
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        listController?.release()
        listController = null
    }

    override fun isVisibleToUser(): Boolean {
        // True only when the view is shown and fully on screen.
        return isShown && !isPartiallyHidden()
    }

    protected fun isPartiallyHidden(): Boolean {
        val rect = Rect()
        val globalVisibleRect = getGlobalVisibleRect(rect)
        // Example: measured 1080x600 with a visible rect of 1080x300 gives partially hidden, so
        // the view counts as not visible.
        return !(globalVisibleRect && rect.width() >= measuredWidth && rect.height() >= measuredHeight)
    }

    override fun addViewVisiableListener() {
        // Removing before adding keeps repeated calls from registering the listener twice.
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }


    // Hands the inner list to ScrollableHelper as the view that scrolls.
    override fun getScrollableView(): View? {
        return getRecycyclerView()
    }

    override fun dispatchDisplayHint(hint: Int) {
        super.dispatchDisplayHint(hint)
        LogHelper.logVerbose(TAG, "dispatchDisplayHint ${hashCode()}");
    }

    override fun onDisplayHint(hint: Int) {
        super.onDisplayHint(hint)
        LogHelper.logVerbose(TAG, "onDisplayHint ${hashCode()}");
    }
}
