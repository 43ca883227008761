/*
 * Shows a dialog with up to 20 bargain ranking entries for a product, plus a panel with the
 * viewer's own rank. `initViews` reads the arguments and registers binders for JSONObject entries
 * and String rows before loading. The reply becomes a mixed list: a header string first, a
 * separator string after the first `stock` entries when more exist, then the entries themselves.
 * The user's own rank is bound separately from `selfRankInfo`. `onCreateDialog` sizes the window
 * to 310dp wide and dims what lies behind it.
 */
package com.yy.onepiece.bargainproduct

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.product.ProductCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.medal.MedalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_my_bargain.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

/**
 * Popup listing the full ranking, opened from BargainListFragment with the same product sequence
 * and stock.
 */
class BargainListPopup : PopupComponent<Nothing?>() {
    companion object {
        fun newInstance(productSeq: String, stock: Int): BargainListPopup {
            val popup = BargainListPopup()
            popup.arguments = bundleOf("PRODUCT_SEQ" to productSeq, "STOCK" to stock)
            return popup
        }
    }

    private var productSeq: String = ""
    var stock: Int = 0
        private set

    /**
     * The type argument is `Nothing?`, so null is the only value this method can return.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        productSeq = arguments?.getString("PRODUCT_SEQ") ?: ""
        // Stock must be set before `setupRecyclerView`, which passes it to the row binder.
        stock = arguments?.getInt("STOCK") ?: 0

        setupRecyclerView()
        loadRankList()
        tv_title.text = "砍价榜"
        iv_close.onClick {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_my_bargain, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.4f)
            window.setLayout(SizeUtils.dpToPx(310f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun loadRankList() {
        // Requests up to 20 entries, whereas the preview card requests 3.
        ProductCore.getInstance().getBargainRankList(productSeq, 20, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                val result = JSONObject(it.string())
                // A missing flag counts as failure, so the message branch runs.
                if (result.optBoolean("success", false)) {
                    val list = result.optJSONObject("data").optJSONArray("list")
                    val dataList = mutableListOf<Any>()
                    for (i in 0 until (list?.length() ?: 0)) {
                        dataList.add(list.optJSONObject(i))
                    }
                    // With no entries, the empty state is shown instead of rows, and the own-rank
                    // panel is not bound.
                    if (dataList.isEmpty()) {
                        state_layout.showErrorWithIcon(R.drawable.bg_default_3_bor, "试试手气狠砍一刀")
                    } else {
                        state_layout.showContent()

                        // separator row after the first `stock` entries
                        if (dataList.size > stock) {
                            // Example: with stock 2 and five entries, the list becomes e1, e2,
                            // separator, e3, e4, e5. If there are no more entries than `stock`, no
                            // separator is added.
                            dataList.add(stock, "")
                        }
                        // The header is inserted after the separator, so the separator index
                        // counts entries only. The earlier example becomes header, e1, e2,
                        // separator, e3, e4, e5.
                        dataList.add(0, "当前领先")
                        (recycler_view.adapter as MultiTypeAdapter).setItems(dataList)
                        recycler_view.adapter?.notifyDataSetChanged()

                        // This runs only when the list is non-empty, after the rows are set.
                        bindSelfRank(result.optJSONObject("data").optJSONObject("selfRankInfo"))
                    }
                } else {
                    ToastUtil.show(result.optString("message"))
                }
            }, PopupNetworkErrorConsumer)
    }


    private fun setupRecyclerView() {
        with(recycler_view) {
            val adapter = MultiTypeAdapter()
            val itemAdapter = BargainListVb(stock, true)
            adapter.register(JSONObject::class.java, itemAdapter)
            // String rows, meaning the header and separator, go through a separate binder from the
            // ranking entries.
            adapter.register(String::class.java, BargainStringAdapter())
            recycler_view.adapter = adapter
            recycler_view.layoutManager = LinearLayoutManager(this@BargainListPopup.context)
        }
    }

    /**
     * Returns early for a null object or a rank of zero or less, leaving `ll_self` as it was.
     */
    private fun bindSelfRank(selfRankInfo: JSONObject?) {
        if (selfRankInfo == null) {
            return
        }
        val rank = selfRankInfo.optInt("rank", 0)
        if (rank > 0) {
            ll_self.visibility = View.VISIBLE


            val level = selfRankInfo.optInt("level")
            // A positive level shows its medal icon at the start of the name. Otherwise any icon
            // is cleared so an earlier one does not linger.
            if (level > 0) {
                val levelIcon = MedalUtil.getUserLevelIcon(level)
                tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    levelIcon,
                    0, 0, 0
                )
            } else {
                tv_name.setCompoundDrawables(null, null, null, null)
            }


            // Example: rank 42 shows "42", and rank 150 shows "99+".
            tv_rank.text = if (rank > 99) "99+" else rank.toString()
            // `getString` and `getLong` below throw when a key is missing. That exception reaches
            // `PopupNetworkErrorConsumer`, and the panel stays partly filled.
            GlideUtils.withView(iv_avatar)
                .load(selfRankInfo.getString("avatar"))
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .into(iv_avatar)

            tv_name.text = selfRankInfo.optString("nickname")
            tv_bargain_price.visibility = View.VISIBLE
            tv_bargain_price.text = "最多一刀砍去¥${PriceUtils.formatYuanTrimmed(selfRankInfo.getLong("maxReducePrice"))}"
            tv_price.visibility = View.VISIBLE
            tv_price.text = "已砍\n¥${PriceUtils.formatYuanTrimmed(selfRankInfo.getLong("totalReducePrice"))}"
            tv_price.setTextColor(Color.parseColor("#ff331f"))
        }
    }

    /**
     * Receives request errors and exceptions thrown in the success consumer, and shows the same
     * toast for both.
     */
    private object PopupNetworkErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.showNetworkError()
        }

        private fun Throwable.showNetworkError() {
            ToastUtil.show("网络异常")
        }
    }
}
