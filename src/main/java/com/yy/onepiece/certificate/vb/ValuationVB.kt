/*
 * Binds each valuation option row in a multitype list, with its look and behaviour set by
 * binder-level fields rather than by the item. On bind, the texts are dimmed when the binder is
 * disabled, and the selected mark follows selectedChecker. A tap either passes the item to
 * onSelectListener or shows a toast quoting price. A separate entrance opens an explanatory
 * dialog.
 */
package com.yy.onepiece.certificate.vb

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ToastUtil
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.certificate.bean.BaseSelectItem
import com.yy.onepiece.certificate.bean.ValuationBean
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationVB : ItemViewBinder<ValuationBean, ValuationVB.ViewHolder>() {

    /**
     * Returns true for the item that should show the selected mark; when null, no row is marked,
     * because null == true is false.
     */
    var selectedChecker: ((ValuationBean) -> Boolean)? = null
    var onSelectListener: ((BaseSelectItem) -> Unit)? = null
    var price: Long = 0L
    /**
     * Shared by every row of this binder, not set per item: false dims both texts to 0.3 alpha and
     * turns row taps into a toast.
     */
    var enabled: Boolean = true

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_valuation_vb, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ValuationBean) {
        if (enabled) {
            holder.itemView.findViewById<TextView>(R.id.valuationTip).alpha = 1.0F
            holder.itemView.findViewById<TextView>(R.id.valuationTxt).alpha = 1.0F
        } else {
            holder.itemView.findViewById<TextView>(R.id.valuationTip).alpha = 0.3F
            holder.itemView.findViewById<TextView>(R.id.valuationTxt).alpha = 0.3F
        }
        if (selectedChecker?.invoke(item) == true) {
            holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility = View.GONE
        }
        // Set again on every bind, so a recycled view's handler captures the current item and
        // replaces the previous handler.
        holder.itemView.onClick {
            if (enabled) {
                onSelectListener?.invoke(item)
            } else {
                ToastUtil.showToast("商品价格高于${Price.toMoneyText(price)}元必须支持鉴定宝")
            }
        }
        holder.itemView.findViewById<TextView>(R.id.instructionEntranceTv).onClick {
            // The dialog body is the first tip text followed by the second, and only the second is
            // drawn red; the span runs from 0 to the second part's own length before it is
            // appended.
            val spannableStringBuilder = SpannableStringBuilder().apply {
                append(holder.itemView.context.resources.getString(R.string.valuation_service_tips))
                append(SpannableString(holder.itemView.context.resources.getString(R.string.valuation_service_tips_2)).apply {
                    setSpan(ForegroundColorSpan(Color.RED), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            }
            DialogManager(holder.itemView.context).showOkCloseDialog(
                    holder.itemView.context.resources.getString(R.string.str_product_valuation),
                    spannableStringBuilder,
                    "我知道了",
                    false,
                    null
            )
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
