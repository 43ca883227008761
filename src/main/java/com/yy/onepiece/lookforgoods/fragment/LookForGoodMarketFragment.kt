/*
 * Shows a paged list of look-for-good requirements, either the user's own or the general market
 * depending on the is_self argument. initViews wires a LookForGoodVb, pull-to-refresh and
 * load-more scrolling, and then starts an automatic refresh. Every load goes through requestList,
 * which fetches pages of 20. A load is skipped when no more pages remain or when a request is
 * still active. Page 1 replaces the items and later pages append, and each completed request
 * switches the state layout between the empty state and the content. refreshList and the
 * ILookForGoodNotify observer restart from page 1.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.lookforgood.ILookForGoodNotify
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.cynelix.core.lookforgood.bean.LookForGoodListResult
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.lookforgoods.RequestRefreshListener
import com.yy.onepiece.lookforgoods.vb.LookForGoodVb
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LookForGoodMarketFragment : BaseFragment() {

    private val tag = "LookForGoodMarketFragment"

    /**
     * Sent to getRequirementList, sets the binder's divider, and in onCreate triggers an analytics
     * event when true.
     */
    private var isSelf = false
    /**
     * The backing list handed to the adapter in initViews; requestList clears it or appends to it,
     * then notifies the adapter.
     */
    private var items: ArrayList<LookForGoodInfo> = ArrayList()

    lateinit var adapter: MultiTypeAdapter

    /**
     * The one tracked request; a new request is started only when this is null or disposed.
     */
    private var requestDisposable: Disposable? = null
    /**
     * The last page loaded successfully; it changes only when a response has code 0.
     */
    private var page: Int = 1
    /**
     * Taken from result.hasMore and reset to true by refreshList, so a finished list can be
     * reloaded.
     */
    private var hasMorePage = true

    companion object {

        /**
         * Stores isSelf under "is_self", which onCreate reads back.
         */
        fun newInstance(isSelf: Boolean): LookForGoodMarketFragment {
            val fragment = LookForGoodMarketFragment()
            val args = Bundle()
            args.putBoolean(
                "is_self",
                isSelf
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("is_self")) {
                isSelf = it.getBoolean("is_self", false)
            }
        }
        if (isSelf) {
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_look_for_good_market, container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)

        adapter = MultiTypeAdapter()
        val lookForGoodVb = LookForGoodVb()
        lookForGoodVb.dialogManager = dialogManager
        // Lets the binder ask for a full reload that also shows the loading state.
        lookForGoodVb.refreshListener = (object : RequestRefreshListener {
            override fun requestFresh() {
                reloadFromStart()
            }
        })
        lookForGoodVb.showDivider = isSelf
        adapter.register(LookForGoodInfo::class.java, lookForGoodVb)
        adapter.setItems(items)

        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(activity)

        // A pull-down reloads from page 1 without switching the state layout to loading.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                refreshList()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }

            override fun onLoadPrevious() {}
        })

        // First load: shows the loading view, then autoRefresh starts the pull-to-refresh handler,
        // which calls refreshList.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).autoRefresh()
    }

    private fun reloadFromStart() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        refreshList()
    }

    /**
     * Resets hasMorePage and cancels any active request, so the page-1 request is not blocked by
     * either guard.
     */
    private fun refreshList() {
        hasMorePage = true
        cancelRequest()
        requestList(1)
    }

    /**
     * After page 2 has loaded this asks for page 3. Because page moves only on success, a failed
     * load retries the same page next time.
     */
    fun loadNextPage() {
        requestList(page + 1)
    }

    private fun requestList(requestPage: Int) {
        LogHelper.logVerbose(tag, "requestQuoteList page:$requestPage  hasMorePage:$hasMorePage")
        if (hasMorePage) {
            // 有新的需要加载，且当前没有在请求
            if (requestDisposable == null || requestDisposable!!.isDisposed) {
                requestDisposable = LookForGoodCoreImpl.getInstance()
                    .getRequirementList(isSelf, requestPage, 20)
                    .subscribe(Consumer<LookForGoodListResult> { result ->
                        if (result.code == 0) {
                            page = requestPage
                            hasMorePage = result.hasMore
                            // A page-1 response replaces the old items instead of appending to
                            // them.
                            if (page == 1) {
                                items.clear()
                            }
                            result.lookForGoodInfoList?.let {
                                items.addAll(it)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }, Consumer<Throwable> { }, Action {
                        if (items.isEmpty()) {
                            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorWithIconAndClick(R.drawable.ic_empty_quote, "发布您的求购需求，让专业的人帮你找货", View.OnClickListener {
                                reloadFromStart()
                            })
                        } else {
                            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
                        }
                        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
                    })
            }
        }
    }

    private fun cancelRequest() {
        // Disposes and clears the request only while it is active; otherwise the field is left
        // unchanged.
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
            requestDisposable = null
        }
    }

    /**
     * Runs for ILookForGoodNotify notifications and reloads from page 1 without showing the
     * loading view.
     */
    @Observe(cls = ILookForGoodNotify::class)
    fun onQuoteChanged() {
        refreshList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
