package com.yy.onepiece.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.shelves.ProductInfoView
import com.yy.onepiece.ui.widget.ScrollableHelper
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The auction tab of a shop: the seller's auctions on show, 20 a page, each opening its product
 * detail.
 */
class AuctionListFragment : BaseFragment(), ScrollableHelper.ScrollableContainer {

    companion object {
        fun newInstance(uid: Long): AuctionListFragment {
            return AuctionListFragment().apply {
                arguments = Bundle().apply { putLong("UID", uid) }
            }
        }
    }

    private val adapter = MultiTypeAdapter()
    private val auctions = arrayListOf<ShelvesAuctionProductInfo>()
    private var page = 1
    private var hasMore = false
    private var loading = false

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_shop_auction_list, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        adapter.register(ShelvesAuctionProductInfo::class.java, AuctionVb())
        adapter.items = auctions
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                if (hasMore) loadPage(page + 1)
            }
        })
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        loadPage(1)
    }

    override fun getScrollableView(): View? = view?.findViewById(R.id.recyclerView)

    private fun loadPage(pageNum: Int) {
        if (loading) return
        loading = true
        val uid = arguments?.getLong("UID") ?: 0L
        ProductCore.getInstance().queryAuctionShowcaseList(uid, 0L, System.currentTimeMillis(), pageNum, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<com.cynelix.core.product.ProductProtocols.QueryAuctionShowcaseListRes>())
            .subscribe({ res ->
                loading = false
                if (res.result.toInt() == 0) {
                    if (pageNum == 1) auctions.clear()
                    auctions.addAll(res.productList)
                    page = pageNum
                    hasMore = res.hasNextPage
                    adapter.notifyDataSetChanged()
                }
                showState()
            }, {
                loading = false
                showState()
            })
    }

    private fun showState() {
        val stateLayout = view?.findViewById<SimpleStateLayout>(R.id.stateLayout) ?: return
        if (auctions.isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
    }

    private class AuctionVb : ItemViewBinder<ShelvesAuctionProductInfo, AuctionVb.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val productInfoView: ProductInfoView = view.findViewById(R.id.product_info_view)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_shop_auction, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
            holder.productInfoView.bind(item, false)
            holder.itemView.setOnClickListener {
                NavigationUtils.openProductDetailBasic(it.context, item.productSeq, item.skuSeq, "", 0)
            }
        }
    }
}
