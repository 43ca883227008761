/*
 * Shows a three-row preview of a product's bargain ranking, and opens the full ranking popup when
 * the root view is tapped. `newInstance` stores the product sequence and stock as arguments.
 * `initViews` reads them back before building the list, because the row binder receives `stock`
 * when it is constructed. The list starts with three empty rows, and the ranking response replaces
 * them with real entries.
 */
package com.yy.onepiece.bargainproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.product.ProductCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_bargain_list.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

/**
 * Fragment card whose list always keeps its three placeholder rows until a successful response
 * arrives.
 */
class BargainListFragment : BaseFragment() {
    companion object {

        fun newInstance(productSeq: String, stock: Int): BargainListFragment {
            val fragment = BargainListFragment()
            fragment.arguments = bundleOf("KEY_PRODUCT_SEQ" to productSeq, "STOCK" to stock)
            return fragment
        }
    }

    var productSeq: String = ""
        private set
    var stock: Int = 0
        private set

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_bargain_list, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // These keys must match the ones written by `newInstance`. Missing values fall back to an
        // empty sequence and zero stock.
        productSeq = arguments?.getString("KEY_PRODUCT_SEQ") ?: ""
        stock = arguments?.getInt("STOCK") ?: 0
        setupRecyclerView()
        loadBargainRankList()
        // A tap anywhere on the card opens the full list, carrying the same product and stock.
        view?.onClick {
            BargainListPopup.newInstance(productSeq, stock).show(fragmentManager!!, "")
            StatisticReporter.reportEvent0901Third(14)
        }
    }

    private fun setupRecyclerView() {
        with(recycler_view) {
            val adapter = MultiTypeAdapter()
            val itemAdapter = BargainListVb(stock, false)
            adapter.register(JSONObject::class.java, itemAdapter)
            // Three empty objects keep the card at its final height before the request returns.
            adapter.setItems(listOf(JSONObject(), JSONObject(), JSONObject()))
            recycler_view.adapter = adapter
            // Vertical scrolling is disabled so the short list never scrolls inside its parent.
            recycler_view.layoutManager = object : LinearLayoutManager(this@BargainListFragment.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
    }

    private fun loadBargainRankList() {
        // The 3 matches the three rows this card has room for.
        ProductCore.getInstance().getBargainRankList(productSeq, 3, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    val result = JSONObject(it.string())
                    // If `success` is missing, `getBoolean` throws inside the consumer. RxJava
                    // then routes that to the error consumer, so a malformed reply shows the
                    // network toast.
                    if (result.getBoolean("success")) {
                        val list = result.optJSONObject("data").optJSONArray("list")
                        val dataList = mutableListOf<Any>()
                        for (i in 0 until (list?.length() ?: 0)) {
                            dataList.add(list.optJSONObject(i))
                        }
                        // outside the top three: the user's own rank takes the third row
                        if ((result.optJSONObject("data").optJSONObject("selfRankInfo")?.optInt("rank") ?: 0) > 3) {
                            if (dataList.size > 2) {
                                dataList.removeAt(2)
                            }
                            dataList.add(result.optJSONObject("data").optJSONObject("selfRankInfo"))
                        }
                        // Pads short results back to three rows with empty objects. When three or
                        // more rows are present, the count is zero or negative and `repeat` adds
                        // nothing.
                        val count = 3 - dataList.size
                        repeat(count) {
                            dataList.add(JSONObject())
                        }
                        (recycler_view.adapter as MultiTypeAdapter).setItems(dataList)
                        recycler_view.adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtil.show(result.getString("message"))
                    }
                }, NetworkErrorConsumer)
    }

    /**
     * Handles request failures and any exception thrown while parsing in the success consumer.
     */
    private object NetworkErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.showNetworkError()
        }

        private fun Throwable.showNetworkError() {
            ToastUtil.show("网络异常")
        }
    }
}
