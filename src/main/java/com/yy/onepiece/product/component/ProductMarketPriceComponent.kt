/*
 * Lets a product's market price be set from outside or edited by the user. setMarketPrice fills
 * the field and the label, and a tap on the price row opens a numeric keyboard popup whose confirm
 * callback updates both. getMarketPrice returns the stored value. Views are looked up through a
 * per-fragment cache that is emptied in onDestroyView.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.common.util.PriceUtils
import com.yy.common.util.toPrice
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductMarketPriceVIew
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent

class ProductMarketPriceComponent : BaseFragment(), IProductMarketPriceVIew {
    /**
     * Stored separately from the label; getMarketPrice reads only this field.
     */
    var marketPriceCents = 0L //市场价

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_product_market_price, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        bindMarketPriceClick()
    }

    override fun setMarketPrice(price: Long) {
        marketPriceCents = price

        findViewCached<TextView>(R.id.tvMarketPrice)!!.also {
            // Shown with "¥" like the keyboard path. 12345 is shown as "¥123.45", 12300 as "¥123".
            it.text = "¥${PriceUtils.formatYuanTrimmed(price)}"
        }
    }
    override fun getMarketPrice(): Long {
        return marketPriceCents
    }

    private fun bindMarketPriceClick() {
        findViewCached<FrameLayout>(R.id.layoutMarketPrice)!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val marketPrice = findViewCached<TextView>(R.id.tvMarketPrice)
                    NumberKeyBoardPopupComponent.Companion.newInstance(
                        arrayListOf(
                            InputInfo().apply {
                                title = "市场价(元)"
                                isInteger = true
                                // Whole yuan up to 200000; unlike the other popups, the limit
                                // message is a fixed string, not built from maxNumber.
                                maxNumber = 200000.0
                                beyondNumberNotify = "不能超过 200000元"
                            }
                        )
                    ).apply {
                        confirmListener = object : ConfirmListener {
                            override fun confirm(texts: List<String>) {
                                // The raw input is shown after ¥, with an empty entry shown as ¥0,
                                // so this label is not formatted the way setMarketPrice formats
                                // it.
                                marketPrice!!.text = "¥${if (texts[0].isEmpty()) 0 else texts[0]}"
                                // toPrice converts the same text for the stored value, so the
                                // label and the field come from one input.
                                marketPriceCents = texts[0].toPrice()
                            }
                        }
                    }.show(childFragmentManager, "")
                }
            }
        )

    }


    /**
     * Lazily created; a null getView returns null without touching the cache, and null lookups are
     * retried on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <V : View> findViewCached(id: Int): V? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()

        var view = viewCache!![id]
        if (view == null) {
            view = (getView() ?: return null).findViewById(id)
            viewCache!![id] = view
        }
        return view as V?
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
