/*
 * Shows a paged list of valuation entries for one PHOTO, VIDEO or SIZE collection type and one
 * product type, both taken from the fragment arguments. The fragment asks its
 * ValuationMissListPresenter for data through loadMissList: true restarts the list on
 * pull-to-refresh, retry or an update event, and false fetches more on scroll. The presenter
 * answers through onDataLoaded, showError or hideState, and each of these closes the
 * pull-to-refresh frame and sets the SimpleStateLayout.
 */
package com.yy.onepiece.valuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.valuation.api.MissListBean
import com.yy.onepiece.valuation.presenter.IValuationMissListView
import com.yy.onepiece.valuation.presenter.ValuationMissListPresenter
import com.yy.onepiece.valuation.vb.ValuationMissListVb
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class ValuationMissListFragment : BaseMvpFragment<ValuationMissListPresenter, IValuationMissListView>(), IValuationMissListView {
    companion object {}

    /**
     * Both !! throw NullPointerException if the arguments lacked either key, so the presenter can
     * only be built after onCreate has read them.
     */
    override fun createPresenter() = ValuationMissListPresenter(productType!!, collectionType!!)

    private var collectionType: CollectionType? = null
    private var productType: ProductType? = null
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are read before super.onCreate so both fields are already set if the base class
        // builds the presenter during its own onCreate.
        collectionType = arguments?.getSerializable("key_collection_type") as CollectionType?
        productType = arguments?.getSerializable("key_product_type") as ProductType?
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.layout_valuation_miss_list, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        setupTitleBar()
        // Rows of type MissListBean.InnerData are drawn by ValuationMissListVb, which gets the
        // same collection and product types.
        adapter.register(MissListBean.InnerData::class.java, ValuationMissListVb(collectionType!!, productType!!))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                super.onLoadMore()
                presenter.loadMissList(false)
            }
        })

        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter.loadMissList(true)
            }
        })

        // The loading state stays until the first presenter callback replaces it.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
    }

    private fun setupTitleBar() {
        // A null collection type leaves the title empty.
        val title = when (collectionType) {
            CollectionType.PHOTO -> "缺失照片数据"
            CollectionType.VIDEO -> "缺失视频数据"
            CollectionType.SIZE -> "缺失尺寸数据"
            else -> ""
        }
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle(title)
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
        })
    }

    override fun onDataLoaded(list: List<Any>) {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        // An empty result shows the error state instead of the list, and the adapter keeps its
        // previous items.
        if (list.isEmpty()) {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showError()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
            // The whole item list is replaced rather than appended to, so each result must carry
            // every row to show.
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        // With no rows yet, the error fills the screen with a retry that reloads from the start.
        // With rows present, the rows stay visible and only a toast appears.
        if (adapter.items.size == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showEmptyWithClick("网络异常", View.OnClickListener {
                presenter.loadMissList(true)
            })
        } else {
            ToastUtil.show("网络异常")
        }
    }

    override fun hideState() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
    }

    /**
     * Delivered by the event bus when a ValuationUpdatedEvent is posted, and reloads the list from
     * the start.
     */
    @BusEvent
    fun onConfirmEvent(event: ValuationConfirmFragment.ValuationUpdatedEvent) {
        presenter.loadMissList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
