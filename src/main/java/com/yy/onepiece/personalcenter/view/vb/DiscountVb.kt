/*
 * Binds commission-rule rows: the rule name, the deduction rate, an optional per-order cap, the
 * validity period and a status badge. Each field is either set or hidden in every branch, so a
 * recycled row keeps nothing from its previous item. Only rows with rule type 0 open the signing
 * help page; the others get a no-op listener.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.personal.bean.CommistionItemBean
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat

class DiscountVb : ItemViewBinder<CommistionItemBean, DiscountVb.ViewHolder>() {

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_discount_vb, parent, false))
    }

    protected override fun onBindViewHolder(holder: ViewHolder, item: CommistionItemBean) {
        if (item.ruleType != 0) {
            holder.itemView.setOnClickListener(NoOpClickListener)
        } else {
            holder.itemView.setOnClickListener(OpenSigningHelpClick(holder))
        }
        if (item.ruleTypeStr == null || item.ruleTypeStr.isEmpty()) {
            holder.nameText.setText("")
        } else {
            holder.nameText.setText(item.ruleTypeStr)
        }
        // rakeProportion is divided by 100 before formatting, so 550 shows as 5.50%. The channel
        // rate is appended only when yyProportion is positive.
        if (item.yyProportion > 0) {
            holder.scaleText.setText(
                "扣点比例: " + formatPercent(item.rakeProportion / 100.0) + "%,QX通道扣点：" + MoneyFormatter.formatAmount(
                    item.getYYRealProportion()
                ).toString() + "%"
            )
        } else {
            holder.scaleText.setText("扣点比例: " + formatPercent(item.rakeProportion / 100.0) + "%")
        }
        // A cap of 0 hides the limit line entirely.
        if (item.rakeMaxAmount == 0L) {
            holder.limitText.setVisibility(View.GONE)
        } else {
            holder.limitText.setText("单笔上限:" + Price(item.rakeMaxAmount).toMoneyTextWithTag())
            holder.limitText.setVisibility(View.VISIBLE)
        }
        holder.dateText.setText(formatDate(item.startTime) + "～" + formatDate(item.endTime))
        var statusStr = ""
        var textColor = "#4CCD83"
        val visibility: Boolean
        // Only 400 (amber) and 500 (green) show a badge, and any other status hides it. The
        // initial text and color are therefore never displayed.
        when (item.status) {
            400 -> {
                visibility = true
                statusStr = "待生效"
                textColor = "#FBBC45"
            }
            500 -> {
                visibility = true
                statusStr = "生效中"
                textColor = "#4CCD83"
            }
            else -> visibility = false
        }
        if (visibility) {
            holder.stateText.setText(statusStr)
            holder.stateText.setTextColor(Color.parseColor(textColor))
            holder.stateText.setVisibility(View.VISIBLE)
        } else {
            holder.stateText.setVisibility(View.GONE)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.discountName)
        val scaleText: TextView = view.findViewById(R.id.discountScale)
        val limitText: TextView = view.findViewById(R.id.discountLimit)
        val dateText: TextView = view.findViewById(R.id.discountDate)
        val stateText: TextView = view.findViewById(R.id.discountState)

    }

    fun formatDate(value: Long): String {
        // A new SimpleDateFormat is made on each call, using the default locale and time zone. The
        // Long is read as epoch milliseconds.
        val format0 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return format0.format(value)
    }

    fun formatPercent(value: Double): String {
        // Uses the default locale, so the grouping and decimal marks follow it. The result always
        // has two decimals, rounded half up: 0.125 gives 0.13 and 3 gives 3.00.
        val nf = NumberFormat.getNumberInstance()
        nf.maximumFractionDigits = 2
        // 保留两位
        nf.minimumFractionDigits = 2
        nf.roundingMode = RoundingMode.HALF_UP
        return nf.format(value)
    }


}
