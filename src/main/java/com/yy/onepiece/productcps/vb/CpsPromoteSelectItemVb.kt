/*
 * Binds ProductManageInfo rows that carry a checkbox for picking products to promote. The binder
 * owns a single set of product seqs and hands it to every holder, so the checked state follows the
 * product rather than the recycled view. Each checkbox change updates that set and informs
 * CpsProductPromoteLogic, which can refuse a new pick through canAddProduct. Tapping anywhere on
 * the row flips the box and goes through the same path.
 */
package com.yy.onepiece.productcps.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.productcps.logic2.CpsProductPromoteLogic
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.synthetic.main.item_cps_promote_vb.view.*

/**
 *@desc
 * Item binder for choosing CPS products to promote; selections are kept by product seq.
 */
class CpsPromoteSelectItemVb(private val mSelectListener: CpsProductPromoteLogic?)
     : ItemViewBinder<ProductManageInfo, CpsPromoteSelectItemVb.CpsItemSelectBinder>() {

    // Keyed by productSeq and passed by reference to each holder, so all rows read and write one
    // selection.
    private val mSelectedPos = mutableSetOf<String>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CpsItemSelectBinder {
        val view = inflater.inflate(R.layout.item_cps_promote_vb, parent, false)
        // Every holder receives this same set instance, so a pick made in one row is seen when
        // another holder later binds that product.
        return CpsItemSelectBinder(view, mSelectListener, mSelectedPos)
    }

    override fun onBindViewHolder(holder: CpsItemSelectBinder, item: ProductManageInfo) {
        holder.bind(item)
    }


    class CpsItemSelectBinder(itemView: View ,private val selectListener: CpsProductPromoteLogic? ,private  val recordSelect : MutableSet<String>) : RecyclerView.ViewHolder(itemView) {
        fun bind(info: ProductManageInfo){
            itemView.checkBox.visibility = View.VISIBLE
            // The listener is replaced before isChecked is set below. That assignment runs it for
            // this item whenever the recycled box state differs, and it returns early when the
            // box already matches the shared set.
            itemView.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == recordSelect.contains(info.productSeq)) return@setOnCheckedChangeListener
                if (isChecked){
                    // With no listener there is no limit, and the pick is accepted.
                    if (selectListener != null && !selectListener.canAddProduct()) {
                        // Reverting the box runs this listener again with false, which returns
                        // early since the item is not in the set.
                        itemView.checkBox.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    recordSelect.add(info.productSeq)
                    // Reached only after canAddProduct agreed, or when no listener is present.
                    selectListener?.addProduct(info)
                }else{
                    // The seq leaves the set even when there is no listener to notify.
                    recordSelect.remove(info.productSeq)
                    selectListener?.removeFromList(info)
                }
            }
            itemView.checkBox.isChecked = recordSelect.contains(info.productSeq)
            itemView.tvProductSeq.text = "商品编号：${info.productSeq}"
            // A null or empty pics list falls back to a local placeholder drawable, so url holds
            // either a resource id or the first picture.
            val url: Any = if (info.pics.isNullOrEmpty()) R.drawable.ic_no_data_750x750 else info.pics[0]
            GlideUtils.getGlideRequests(itemView.context).load(url)
                .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5F), 0))
                .into(itemView.ivProductCover)
            itemView.tvProductName.text = info.productName
            itemView.tvProductPrice.text =
                PriceFormatter
                    .formatPriceWithSymbol(info.productPrice)
            itemView.tvStock.text = info.canSaleStockCount.toString()
            itemView.tvSells.text = info.soldStockCount.toString()
            // The commission and bottom function areas stay hidden in this selection list.
            itemView.commissionPrecent.visibility = View.GONE
            itemView.bottomFunctionsLayout.visibility = View.GONE
            // Setting isChecked here fires the listener above, so a tap on the row is checked
            // against canAddProduct just like a tap on the box.
            itemView.setOnClickListener {
                //点击整项即切换勾选状态
                itemView.checkBox.isChecked = !itemView.checkBox.isChecked
            }
        }
    }

}
