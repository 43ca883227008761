package com.yy.onepiece.games.redpacket.buyer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ShopAllProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.games.redpacket.buyer.presenter.RedPacketShoppingPresenter
import com.yy.onepiece.games.redpacket.buyer.viewapi.RedPacketShoppingApi
import com.yy.onepiece.product.vb.ShopProductAllVb
import com.yy.onepiece.ui.widget.SimpleStateLayout

/**
 * The "browse products to get a red packet" tab: the anchor's products, with a countdown that runs
 * while the tab is shown; when it ends the red packet opens.
 */
class RedPacketShoppingTabFragment : BaseMvpFragment<RedPacketShoppingPresenter, RedPacketShoppingApi>(), RedPacketShoppingApi {

    private val productAdapter = MultiTypeAdapter()

    companion object {
        fun newInstance(hasBalance: Boolean) = RedPacketShoppingTabFragment().apply {
            arguments = bundleOf(
                "HAS_BALANCE" to hasBalance
            )
        }
    }

    override fun createPresenter(): RedPacketShoppingPresenter {
        return RedPacketShoppingPresenter(arguments?.getBoolean("HAS_BALANCE", false) ?: false)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_shopping, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: android.os.Bundle?) {
        super.initViews(view, savedInstanceState)
        productAdapter.register(ShopAllProductInfo::class.java, ShopProductAllVb())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@RedPacketShoppingTabFragment.context, RecyclerView.VERTICAL, false)
            adapter = productAdapter
            addOnScrollListener(object : OnLoadMoreScrollListener() {
                override fun onLoadMore() {
                    super.onLoadMore()
                    (presenter as RedPacketShoppingPresenter).loadNextPage()
                }
            })
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter?.onVisibilityChanged(isVisibleToUser)
    }

    override fun onShoppingTaskFinished() {
        activity?.let {
            OpenRedPacketDialog().show(it.supportFragmentManager, "")
        }
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showLoading()
    }

    override fun showNoData() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showErrorText("主播还没有上架商品哦")
    }

    override fun hideStatus() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showContent()
    }

    override fun adapterDataChange(infos: ArrayList<Any>) {
        productAdapter.items = infos
        productAdapter.notifyDataSetChanged()
    }

    override fun showShoppingTomorrowTip() {
        showTip("今天的浏览红包已领过，明天再来吧")
    }

    override fun showHasNoBalance() {
        showTip("红包已经被领完了")
    }

    override fun showShoppingCountdown(time: Long) {
        showTip("再浏览${time}秒即可领取红包")
    }

    private fun showTip(text: CharSequence) {
        requireView().findViewById<TextView>(R.id.tvShoppingTip).apply {
            visibility = View.VISIBLE
            this.text = text
        }
    }
}
