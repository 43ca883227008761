/*
 * Shows one product from a list as a row and lets the user start editing it. When a holder is
 * needed, the item layout is inflated. On each bind, the row is filled with the product's
 * sequence, promotion status, cover image, name, supply price, stock and sold count. The edit
 * button copies the row's product into a one-element UnExplosionProductInfo list. It then passes
 * that list to NavigationUtils.openCreateExplosion with false as the last argument.
 */
package com.yy.onepiece.product.explsion.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.ExplosionProductInfo
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_explosion_list_item.*

import org.jetbrains.anko.sdk19.coroutines.onClick

class ExplosionListItemVb : ItemViewBinder<ExplosionProductInfo, ExplosionListItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ExplosionProductInfo) {
        bindProductItem(holder, item)
    }

    protected  fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here would add it twice.
        val itemView = inflater.inflate(R.layout.item_explosion_list_item, parent, false)
        return ViewHolder(itemView)
    }

    protected  fun bindProductItem(holder: ViewHolder, item: ExplosionProductInfo) {
        holder.tvProductSeq.text = AppUtils.getContext().getString(R.string.str_product_seq_format, item.skuSeq)

        // Both branches set the status text, enabled flag and alpha because holders are reused. A
        // row bound after a promoted item would otherwise keep a disabled, 0.3-alpha button.
        if (item.promoteState == 1) {
            holder.tvStatus.text= "平台推广中"
            holder.btnEdit.isEnabled = false
            holder.btnEdit.alpha = 0.3f
        } else {
            holder.tvStatus.text= ""
            holder.btnEdit.isEnabled = true
            holder.btnEdit.alpha = 1f
        }

        // Only the first picture URL is loaded. When the list is null or empty, no load is
        // started. The image is center-cropped, then given 5dp rounded corners.
        if (!item.picUrl.isNullOrEmpty()) {
            GlideUtils.withView(holder.ivProductCover).load(item.picUrl!![0])
                    .transform(CenterCrop(),
                            RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
                    .into(holder.ivProductCover)
        }
        holder.tvProductName.text = item.productName
        // The formatted supply price, with its symbol, is appended to a fixed label.
        holder.tvProductPrice.text = "供货价" + PriceFormatter.formatPriceWithSymbol(item.supplyPrice)
        holder.tvStock.text = item.stockNum.toString()
        holder.tvSells.text = item.soldNum.toString()
        // The listener is set again on every bind so the click uses the product currently bound to
        // this holder.
        holder.btnEdit.onClick {
             val list = arrayListOf<UnExplosionProductInfo>()
            // toMutableList gives the new object its own copy of the URL list, and a null list
            // stays null. The suggest and supply prices are copied after construction because the
            // constructor does not take them.
            val pi =  UnExplosionProductInfo(item.productName, item.productSeq, item.skuSeq, item.picUrl?.toMutableList(), item.stockNum)
                    .apply {
                this.suggestPrice = item.suggestPrice
                this.supplyPrice = item.supplyPrice
            }
            list.add(pi)
            NavigationUtils.openCreateExplosion(holder.itemView.context, list, false)
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
