/*
 * Shows the user's subscribed shops as a paged list and offers an unsubscribe action for each one.
 * loadShops is the single load path: the first load in onViewCreated, pull-to-refresh and
 * scroll-triggered load-more all go through it. On the main thread it updates page, hasNext and
 * the binder's count type, then replaces the list for page 1 or appends only unseen shops for
 * later pages. Success and failure both end in onLoadFinished, which resets the refresh indicator
 * and shows the empty text when no rows remain. shopList is handed to the adapter once and then
 * changed in place, so every change to it has to be followed by an adapter notify call.
 */
package com.yy.onepiece.personalcenter.view.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.subscribe.SubscribedShopInfo
import com.cynelix.core.subscribe.SubscribedShopResult
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.NetworkUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_subscribed_shop.*

class SubscribedShopFragment : BaseFragment(), SubscribedShopInfoVb.Handler {

    private val adapter = MultiTypeAdapter()

    // The adapter's backing list, changed in place by loadShops.
    private val shopList = ArrayList<SubscribedShopInfo>()

    private val shopInfoVb = SubscribedShopInfoVb(this)

    // Last page number that loaded successfully; load-more asks for page + 1.
    private var page = 1

    private var pageSize = 20

    // Stays false until a response arrives, so load-more does nothing before the first page has
    // loaded.
    private var hasNext = false


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_subscribed_shop, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        initRecyclerView()
        initPtrLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When offline no request is made; onLoadFinished then shows the empty-state text because
        // the list is still empty.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onLoadFinished()
        } else {
            stateLayout.showLoading()
            loadShops(1, pageSize)
        }
    }

    private fun initRecyclerView() {
        adapter.register(SubscribedShopInfo::class.java, shopInfoVb)
        adapter.setItems(shopList)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(VISIBLE_THRESHOLD, 0) {
            override fun onLoadMore() {
                // Asks for the next page only while the last successful response reported more
                // pages.
                if (hasNext) {
                    loadShops(page + 1, pageSize)
                }
            }

            override fun onLoadPrevious() {

            }
        })
    }

    private fun initPtrLayout() {
        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Refresh always reloads page 1, which replaces the whole list on success.
                loadShops(1, pageSize)
            }
        })
    }

    private fun loadShops(pageNum: Int, size: Int) {
        // pageSize is set when the request starts; page only when its answer arrives, so a failed
        // page is asked for again by the next load-more.
        pageSize = size
        // Results are observed on the main thread because the success callback changes shopList
        // and the adapter.
        SubscribeCore.getInstance().querySubscribedShop(pageNum, size)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<SubscribedShopResult> {
                    page = pageNum
                    hasNext = it.hasNext

                    // The count type is passed to the binder before the adapter is notified, so
                    // rows bound in this pass already use it.
                    shopInfoVb.setCountType(it.showField)

                    if (pageNum == 1) {
                        shopList.clear()
                        shopList.addAll(it.shopList)
                        adapter.notifyDataSetChanged()
                    } else {
                        // itemCount before appending is the start of the inserted range. If 20
                        // rows exist and 20 shops arrive, 2 of them already listed, then 18 are
                        // added and notifyItemRangeInserted(20, 18) is called.
                        val start = adapter.itemCount

                        it.shopList.forEach {
                            // Duplicate detection uses SubscribedShopInfo equality through
                            // contains.
                            if (!shopList.contains(it)) {
                                shopList.add(it)
                            }
                        }

                        adapter.notifyItemRangeInserted(start, adapter.itemCount - start)
                    }
                    onLoadFinished()
                }, Consumer<Throwable> {
                    // On failure, page, hasNext and the list are left as they were; only the
                    // loading UI is reset.
                    onLoadFinished()
                })
    }

    private fun onLoadFinished() {
        ptrLayout.refreshComplete()
        stateLayout.showContent()
        // showContent comes first, so the empty-state text replaces the list only when there are
        // no rows.
        if (adapter.itemCount == 0) {
            stateLayout.showErrorText("您还未关注过店铺")
        }
    }

    // Opens a popup with a single unsubscribe button, which then asks for OK or cancel. The
    // network is checked only on OK, returning early when checkNetToast() is false. This method
    // does not remove the shop from shopList.
    override fun onMoreClick(position: Int, item: SubscribedShopInfo) {
        val items = ArrayList<ButtonItem>().apply {
            add(ButtonItem("取消关注", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    dialogManager.showOkCancelDialog(getString(R.string.str_unsubscribe_dialog_msg), object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            if (!checkNetToast()) {
                                return
                            }
                            SubscribeCore.getInstance().unsubscribe(item.uid)
                        }

                        override fun cancel() {
                        }

                    }, true)
                }

            }))
        }

        dialogManager.showPopupDialogWithFooter(items, getString(R.string.cancel))
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 2
    }
}
