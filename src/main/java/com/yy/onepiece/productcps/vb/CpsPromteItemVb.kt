/*
 * Renders one promoted-product row in a multitype list: it shows the cover, name, price, stock and
 * sales, then reads the commission for the row's sku from the optional CpsProductPromoteLogic. The
 * binder hands that logic to the holder on every bind. The holder decides from promoteState and
 * the commission entry whether the edit and remove buttons are active. When they are active, taps
 * go back to the logic to open the remove dialog or to edit the commission. The logic may be null:
 * the row still renders with a zero commission, but the buttons then do nothing beyond click
 * tracking.
 */
package com.yy.onepiece.productcps.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.CpsPromoteProduct
import com.cynelix.core.product.bean.CpsPromoteSelectBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.productcps.logic2.CpsProductPromoteLogic
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter

/**
 * The same commissionLogic instance, possibly null, is passed to every row bound by this binder.
 */
class CpsPromteItemVb(private val commissionLogic: CpsProductPromoteLogic?) : ItemViewBinder<CpsPromoteProduct, CpsPromteItemVb.CpsItemBinder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CpsItemBinder {
        val view = inflater.inflate(R.layout.item_cps_promote_vb, parent, false)
        return CpsItemBinder(view)
    }

    override fun onBindViewHolder(holder: CpsItemBinder, item: CpsPromoteProduct) {
        holder.bind(item, commissionLogic)
    }

    class CpsItemBinder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        fun bind(info: CpsPromoteProduct, promoteLogic: CpsProductPromoteLogic?) {
            itemView.findViewById<CheckBox>(R.id.checkBox).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvProductSeq).text = "商品编号：${info.productSeq}"
            // picUrl is either the first URL string or a drawable resource id, so Glide's load
            // receives one of two types; an empty or null list falls back to the placeholder
            // image.
            val picUrl = if (!info.picUrl.isNullOrEmpty()) {
                info.picUrl!![0]
            } else {
                R.drawable.ic_no_data_750x750
            }
            // CenterCrop runs before the rounding transform so the corners are cut on the
            // already-cropped image.
            GlideUtils.getGlideRequests(itemView.context).load(picUrl)
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
                    .into(itemView.findViewById<ImageView>(R.id.ivProductCover))
            itemView.findViewById<TextView>(R.id.tvProductName).text = info.productName
            itemView.findViewById<TextView>(R.id.tvProductPrice).text = PriceFormatter.formatPriceWithSymbol(info.productPrice)
            itemView.findViewById<TextView>(R.id.tvStock).text = info.stockNum.toString()
            itemView.findViewById<TextView>(R.id.tvSells).text = info.soldNum.toString()
            // Stays 0 when there is no logic or no commission entry for this skuSeq, so the label
            // then shows the percent formatting of 0.
            var commission = 0L
            itemView.findViewById<TextView>(R.id.commissionPrecent).visibility = View.GONE
            if (promoteLogic != null) {
                // The commission map is keyed by skuSeq, not productSeq, so the lookup is per sku.
                val commissionInfo = promoteLogic.commissionInfos[info.skuSeq]
                if (commissionInfo != null) {
                    commission = commissionInfo.distributionProportion
                }
            }
            itemView.findViewById<TextView>(R.id.commissionPrice).text = "佣金比例:${MoneyFormatter.formatPercent(commission)}"
            itemView.findViewById<ShapeTextView>(R.id.btnEdit).visibility = View.VISIBLE
            itemView.findViewById<ShapeTextView>(R.id.btnRemove).visibility = View.VISIBLE
            // A tap opens the product detail for this product and sku, then reports the click to
            // the Sensors auto-track helper.
            itemView.findViewById<ConstraintLayout>(R.id.productInfoContainer).setOnClickListener {
                NavigationUtils.openProductDetailBasic(it.context, info.productSeq, info.skuSeq, "", 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Editing needs promoteState 0 and then either no logic, no entry for the sku, or an
            // entry with canModify true. For example, state 0 with canModify false gives false;
            // state 1 gives false whatever the entry holds.
            val canEdit = if (info.promoteState == 0) {
                val commissionInfo = promoteLogic?.let { promoteLogic.commissionInfos[info.skuSeq] }
                promoteLogic == null || (commissionInfo == null || commissionInfo.
                canModify == true)
            } else {false}
            if (canEdit) {
                // Holders are recycled, so the status text, alpha and enabled flags are reset
                // here; otherwise a row that was disabled earlier would stay dimmed.
                itemView.findViewById<TextView>(R.id.tvStatus).text = ""
                itemView.findViewById<ShapeTextView>(R.id.btnRemove).alpha = 1f
                itemView.findViewById<ShapeTextView>(R.id.btnEdit).alpha = 1f
                itemView.findViewById<ShapeTextView>(R.id.btnRemove).isEnabled = true
                itemView.findViewById<ShapeTextView>(R.id.btnEdit).isEnabled = true
                itemView.findViewById<ShapeTextView>(R.id.btnRemove).setOnClickListener {
                    if (promoteLogic != null) {
                        promoteLogic.showRemoveDialog(info.productSeq)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                itemView.findViewById<ShapeTextView>(R.id.btnEdit).setOnClickListener {
                    if (promoteLogic != null) {
                        val bean = CpsPromoteSelectBean()
                        bean.productSeq = info.productSeq
                        // Long integer division drops the remainder: a commission of 1550 is sent
                        // as 15.
                        bean.distributeProportion = commission / 100
                        promoteLogic.editCommission(bean, info.skuSeq)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                // The promotion label appears only for a non-zero promoteState; a zero state with
                // a locked commission shows no text.
                if (info.promoteState != 0) {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = "团活动推广中"
                } else {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = ""
                }
                // In this branch both buttons are dimmed to 0.3 alpha and disabled, and no new
                // click listeners are set.
                itemView.findViewById<ShapeTextView>(R.id.btnRemove).alpha = 0.3f
                itemView.findViewById<ShapeTextView>(R.id.btnEdit).alpha = 0.3f

                itemView.findViewById<ShapeTextView>(R.id.btnRemove).isEnabled = false
                itemView.findViewById<ShapeTextView>(R.id.btnEdit).isEnabled = false

            }
        }
    }

}
