/*
 * Binds one UnExplosionProductInfo to a selectable row showing its sequence text, first picture,
 * name and a checkbox. The checkbox mirrors item.isCheck. Tapping anywhere on the row flips both
 * the checkbox and the item's flag, so the selection is kept on the data and survives recycling.
 * The ViewHolder is a LayoutContainer, so synthetic view lookups resolve against its own itemView.
 */
package com.yy.onepiece.product.explsion.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_choose_to_be_explosion.*

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * Description: 选中要爆款
 */
class ChooseToBeExplosionItemVb : ItemViewBinder<UnExplosionProductInfo, ChooseToBeExplosionItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_choose_to_be_explosion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UnExplosionProductInfo) {
        // Formats skuSeq through the shared short sequence string resource, using the application
        // context.
        holder.tvProductSeq.text =
                AppUtils.getApp().getString(R.string.str_product_seq_format_short, item.skuSeq)

        // Only the first picture is shown; with none, the cover is cleared.
        if (!item.pics.isNullOrEmpty()) {
            // Centre-crops first, then applies the rounded-corner transform, so the corners are
            // cut on the final cropped bitmap.
            GlideUtils.withView(holder.ivProductCover)
                    .load(item.pics!![0])
                    .transform(CenterCrop(),
                            RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
                    .into(holder.ivProductCover)
        } else {
            // Clearing drops any image left over from a previously bound item in this recycled
            // holder.
            GlideUtils.withView(holder.ivProductCover).clear(holder.ivProductCover)
        }
        holder.tvProductName.text = item.productName
        holder.checkBox.isChecked = item.isCheck
        // Taps go to the row listener instead of the checkbox, so toggling always goes through the
        // path that updates item.isCheck.
        holder.checkBox.isClickable=false
        // The listener is set again on every bind so it captures the current item; a recycled
        // holder would otherwise toggle an earlier item's flag.
        holder.itemView.onClick {
            holder.checkBox.isChecked=!holder.checkBox.isChecked
            item.isCheck=holder.checkBox.isChecked
        }
    }

    class ViewHolder constructor(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
