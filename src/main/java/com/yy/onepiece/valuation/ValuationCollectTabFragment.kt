/*
 * Shows one tab of valuation collection statistics for the product type and collection type that
 * newInstance puts in the arguments. A presenter built from those two values reports back through
 * the view callbacks. List pages fill the MultiTypeAdapter, the totals fill two counters, and the
 * missing-data count drives a badge. Scrolling to the end asks for more items, while the refresh
 * notification and the retry action reload. A SimpleStateLayout switches between loading, content,
 * error and empty-with-retry states.
 */
package com.yy.onepiece.valuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.api.StatisticsRes
import com.yy.onepiece.valuation.presenter.StatisticsPresenter
import com.yy.onepiece.valuation.presenter.ValuationCollectView
import com.yy.onepiece.valuation.vb.CollectItemVb

import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationCollectTabFragment : BaseMvpFragment<StatisticsPresenter, ValuationCollectView>(), ValuationCollectView {

    private var collectionType: CollectionType? = null
    private var productType: ProductType? = null

    private val adapter = MultiTypeAdapter()

    /**
     * Both fields must already be set from the arguments, which onCreate does. If a fragment has
     * no such arguments, the !! turns that into an exception.
     */
    override fun createPresenter(): StatisticsPresenter = StatisticsPresenter(productType!!, collectionType!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so both fields are set before the base
        // class setup runs, because createPresenter relies on them.
        collectionType = arguments?.getSerializable(KEY_COLLECTION_TYPE) as CollectionType?
        productType = arguments?.getSerializable(KEY_PRODUCT_TYPE) as ProductType?

        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val KEY_PRODUCT_TYPE = "key_product_type"
        private const val KEY_COLLECTION_TYPE = "key_collection_type"

        /**
         * Stores both values in the arguments bundle, where onCreate reads them back; arguments
         * also survive the system re-creating the fragment.
         */
        fun newInstance(productType: ProductType, collectionType: CollectionType): ValuationCollectTabFragment {
            val fragment = ValuationCollectTabFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRODUCT_TYPE, productType)
            bundle.putSerializable(KEY_COLLECTION_TYPE, collectionType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_valuation_collect_nephrite_tab, parent, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // Every InnerData item is rendered by CollectItemVb, which gets the same product and
        // collection types as the presenter.
        adapter.register(StatisticsRes.Page.InnerData::class.java, CollectItemVb(productType!!, collectionType!!))

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : OnLoadMoreScrollListener() {
            // Reaching the end of the list requests more items with loadData(false), while the
            // refresh and retry paths use loadData(true).
            override fun onLoadMore() {
                super.onLoadMore()
                (presenter as StatisticsPresenter).loadData(false)
            }
        })

        // The loading state stays until onDataLoaded, showError or hideState switches the layout.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()

        initMissView()
    }

    private fun initMissView() {
        var title = ""
        // Picks the missing-data title for video, photo or size; any other collection type leaves
        // the title empty.
        collectionType?.let {
            when (it) {
                CollectionType.VIDEO -> title = "缺失视频数据"
                CollectionType.PHOTO -> title = "缺失照片数据"
                CollectionType.SIZE -> title = "缺失尺寸数据"
                else -> {
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_miss_title).text = title
        requireView().findViewById<ShapeLinearLayout>(R.id.ll_miss).onClick {
            NavigationUtils.openValuationMissList(context, productType, collectionType!!)
        }
    }

    override fun onDataLoaded(list: List<Any>) {
        // An empty result shows the error state and leaves the adapter's previous items in place.
        if (list.isEmpty()) {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showError()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError() {
        // Content is shown first, so an existing list stays visible. Only when the adapter holds
        // no items is it replaced by an empty state whose click retries with loadData(true);
        // otherwise a toast reports the failure.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
        if (adapter.getItems().size == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showEmptyWithClick("网络异常") {
                (presenter as StatisticsPresenter).loadData(true)
            }
        } else {
            ToastUtil.show("网络异常")
        }
    }

    override fun hideState() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
    }

    override fun onTotalStatisticsLoaded(allDate: StatisticsRes.Page.InnerData) {
        requireView().findViewById<TextView>(R.id.person_number).text = allDate.my.toString()
        requireView().findViewById<TextView>(R.id.total_number).text = allDate.all_user.toString()
    }

    override fun onGetMissTotalNum(missTotalNum: Int) {
        // For example, a count of 3 shows the badge with the text 3, and zero or a negative count
        // hides the whole frame.
        if (missTotalNum > 0){
            requireView().findViewById<FrameLayout>(R.id.fl_miss_size).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_miss_num).text = missTotalNum.toString()
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_miss_size).visibility = View.GONE
        }
    }

    /**
     * Runs when an IRefreshNotify notification is observed: it shows loading again, reloads the
     * list with true and fetches the missing count again.
     */
    @Observe(cls = IRefreshNotify::class)
    fun onRefreshNotify() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
        (presenter as StatisticsPresenter).loadData(true)
        (presenter as StatisticsPresenter).loadMissTotalNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
