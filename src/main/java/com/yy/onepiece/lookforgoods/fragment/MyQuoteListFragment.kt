/*
 * Shows a paged list of the user's own quotes. requestQuoteList fetches 20 items per page: page 1
 * replaces the list, later pages append to it, and each success updates page and hasMorePage.
 * Pull-to-refresh and the empty-state tap both go through resetAndReload, and scrolling to the end
 * calls loadNextPage. A data observer switches stateLayout between the empty view and the content
 * after each notifyDataSetChanged.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.lookforgoods.vb.QuoteForGoodVb
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_my_quote_list.*

class MyQuoteListFragment : BaseFragment() {


    lateinit var adapter: MultiTypeAdapter
    // While this is non-null and not disposed, requestQuoteList treats a request as in flight and
    // ignores new calls.
    private var requestDisposable: Disposable? = null


    private val TAG:String="MyQuoteListFragment"
    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_my_quote_list, parent, false)
    }

    // This list is handed to the adapter in initViews. It is then changed in place and followed by
    // notifyDataSetChanged.
    private val quoteList = ArrayList<QuoteGoodInfo>()

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        UmengAnalytics.onEvent(AppUtils.getContext(), "")
        adapter = MultiTypeAdapter()
        val vb = QuoteForGoodVb(dialogManager, true)
        vb.isLiving = false
        adapter.register(QuoteGoodInfo::class.java, vb)
        adapter.setItems(quoteList)

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // A successful page-1 response with no items lands here and shows the empty view
                // with a tap-to-reload action.
                if (quoteList.isEmpty()) {
                    stateLayout.showErrorWithIconAndClick(R.drawable.ic_empty_my_quote, "您的报价会显示在这里，快去逛逛吧",
                            object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            stateLayout.showLoading()
                            resetAndReload()
                        }
                    })
                } else {
                    stateLayout.showContent()
                }


            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }

            override fun onLoadPrevious() {

            }

        })
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds a 5dp gap above every item, the first one included.
                outRect.set(0, SizeUtils.dpToPx(5f), 0, 0)
            }
        })

        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                resetAndReload()
            }
        })


        // page is still 1 here, so the first load is page 1.
        requestQuoteList(page)
    }

    private fun resetAndReload() {
        // The in-flight request must be dropped first. Otherwise the guard in requestQuoteList
        // would discard this page-1 request.
        disposeRequest()
        // Must be reset, because a last page earlier set it false and that would block the reload.
        hasMorePage = true
        requestQuoteList(1)
    }

    fun loadNextPage() {
        // page holds the last page loaded successfully. After page 2 this asks for 3, and a failed
        // load leaves page unchanged, so the next scroll retries the same page.
        requestQuoteList(page + 1)
    }


    private var hasMorePage: Boolean = true
    private var page: Int = 1

    private fun requestQuoteList(pageId: Int) {
        LogHelper.logVerbose(TAG, "requestQuoteList page:" + pageId + " hasMorePage:" + hasMorePage)
        // Once the server reports no more pages, loading stops until resetAndReload.
        if (!hasMorePage) return
        if (requestDisposable != null && !requestDisposable!!.isDisposed) return
        val request = LookForGoodCoreImpl.getInstance().getMyQuoteList(pageId, 20)
        requestDisposable = request.subscribe(
                Consumer {
                    if (it.code == 0) {
                        if (pageId == 1) {
                            // Clearing happens only on success, so a failed refresh keeps the old
                            // items on screen.
                            quoteList.clear()
                        }
                        page = pageId
                        // Taken straight from the response, so paging depends on the server's
                        // hasMore and not on the item count.
                        hasMorePage = it.hasMore

                        val quoteInfoList = it.quoteInfoList
                        if (quoteInfoList != null) {
                            quoteList.addAll(quoteInfoList)
                        }
                        // This triggers the observer's onChanged, which updates the empty or
                        // content state.
                        adapter.notifyDataSetChanged()
                    }
                }, Consumer<Throwable> {
                    // errors are ignored
                }, Action {
                    // Ends the pull-to-refresh indicator when the request stream completes.
                    ptrLayout.refreshComplete()
                }
        )
    }

    private fun disposeRequest() {
        if (requestDisposable != null) {
            if (!requestDisposable!!.isDisposed) {
                requestDisposable!!.dispose()
            }
            // Clearing the reference makes the guard in requestQuoteList see no request in flight.
            requestDisposable = null
        }
    }


}
