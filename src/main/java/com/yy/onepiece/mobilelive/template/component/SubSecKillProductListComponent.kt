/*
 * Lists products inside the live template and uses the SecKillProductPresenter's adapter directly,
 * with load-more on scroll and pull-to-refresh. A pull first checks the network, then the login
 * state. It then schedules emptyCheckTask for 10 seconds later and asks the presenter to refresh.
 * The presenter calls back hideStatus, showEmptyState and showProductNumber, and the product count
 * is passed on to the template's IMobileLiveShelfComponentBehavior. Every presenter access casts
 * it to a non-null SecKillProductPresenter, so the presenter must exist whenever these paths run.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.NetworkUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveShelfComponentBehavior
import com.yy.onepiece.mobilelive.template.component.presenter.SecKillProductPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISubSecKillProductListView
import com.yy.onepiece.ui.widget.PtrPullRefreshHeader
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.util.PtrLocalDisplay
import org.jetbrains.anko.sdk19.coroutines.onClick

public class SubSecKillProductListComponent : Component<SecKillProductPresenter>(), ISubSecKillProductListView {

    /**
     * Shows an icon with fixed text in the state layout. Tapping it switches to loading and asks
     * the presenter to refresh.
     */
    override fun showEmptyState() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout)
                .showErrorWithIconAndClick(R.drawable.bg_product_empty, "暂无数据", View.OnClickListener {
                    requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
                    (presenter as SecKillProductPresenter).refresh()
                })
        // Reports a count of 0, so the template's displayed count matches the empty list.
        showProductNumber(0)
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_sub_sec_kill_product, container, false)
    }

    override fun createPresenter(): SecKillProductPresenter {
        return SecKillProductPresenter()
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The adapter belongs to the presenter, so the presenter's data changes reach this list
        // without any copying here.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = (presenter as SecKillProductPresenter).adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener(1, 0) {
            // Each load-more trigger from the scroll listener asks the presenter for more
            // products.
            override fun onLoadMore() {
                super.onLoadMore()
                (presenter as SecKillProductPresenter).loadProducts()
            }

        })
        requireView().findViewById<ShapeTextView>(R.id.tvCreateProduct).onClick {
            // Opens MobileSendOrderPopupComponent at page index 2. If the template or the
            // component is missing, the safe calls make the click do nothing.
            getTemplate()?.getComponent(MobileSendOrderPopupComponent::class.java)?.showWithPageIndex(2)
        }
        initPtrLayout()
    }

    private fun initPtrLayout() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).isEnabled = true
        val header = PtrPullRefreshHeader(context)
        // Adds 15 dp of top padding to the header.
        header.setPadding(0, PtrLocalDisplay.dp2px(15f), 0, 0)
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).headerView = header
        // Registering the header as a UI handler lets it follow the pull and refresh states.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).addPtrUIHandler(header)
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Without a strict network connection, the refresh is ended after 500 ms and a
                // toast is shown. The view may be gone by then, so the layout is looked up again
                // through the nullable view.
                if (!NetworkUtils.isNetworkStrictlyAvailable(context)) {
                    handler.postDelayed({
                        if (view?.findViewById<SimplePtrFrameLayout>(R.id.ptrLayout) != null) {
                            view?.findViewById<SimplePtrFrameLayout>(R.id.ptrLayout)?.refreshComplete()
                        }
                        toast(AppUtils.getAppContext().getString(R.string.str_network_not_capable))
                    }, 500)
                    return
                }
                // When not logged in, the pull ends with a toast and no refresh request is made.
                if (!AuthCore.getInstance().isLogined) {
                    frame.refreshComplete()
                    toast(getString(R.string.str_login_not_yet))
                    return
                }
                // Removing any pending check first means repeated pulls keep only one check, timed
                // 10 s (10,000 ms) from the latest pull.
                handler.removeCallbacks(emptyCheckTask)
                handler.postDelayed(emptyCheckTask, TimeFormatter.secondsToMillis(10.toLong()))

                (presenter as SecKillProductPresenter).refresh()
            }
        })
    }

    /**
     * Shows the list content and also ends any pull refresh still running.
     */
    override fun hideStatus() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
    }

    override fun showProductNumber(number: Int) {
        // Without a template the count is dropped. With one, the shelf behavior receives it, for
        // example 0 from showEmptyState.
        if (getTemplate() != null) {
            getTemplate().getBehavior(IMobileLiveShelfComponentBehavior::class.java).refreshSecKillCount(number)
        }
    }

    // Ends the refresh and shows the empty state when no products were loaded.
    private val emptyCheckTask: Runnable = Runnable {
        hideStatus()
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        // A product list of size 0 counts as empty. The empty state then replaces the content that
        // hideStatus just showed, and the count is reset to 0.
        if ((presenter as SecKillProductPresenter).products.size <= 0) {
            showEmptyState()
        }
    }

}
