/*
 * Binds each UnExplosionProductInfo row in a multitype list: it shows the sequence number, cover,
 * name, supply price and suggested price, and lets the user edit both prices through a numeric
 * keyboard popup. onBindViewHolder fills the views from the item and attaches tap handlers through
 * the setKeyboardWithDot extension. That extension builds an InputInfo and shows the popup through
 * the view interface's fragment manager. On confirm, it writes the rounded cent value back into
 * the item and reformats the price text. Prices live on the item as Long cents, and the bound item
 * is changed in place.
 */
package com.yy.onepiece.product.explsion.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.explsion.ICreateOrEditExplosionView
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_create_explosion_item.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CreateOrEditExplosionItemVb(val iCreateOrEditExplosionView: ICreateOrEditExplosionView) : ItemViewBinder<UnExplosionProductInfo, CreateOrEditExplosionItemVb.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_create_explosion_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UnExplosionProductInfo) {
        val context = holder.itemView.context

        //货号
        holder.tvProductSeq.text = AppUtils.getApplication().getString(R.string.str_product_seq_format_short, item.skuSeq)
        //封面
        if (!item.pics.isNullOrEmpty()) {
            // Only the first picture is used, center-cropped with 5dp rounded corners.
            GlideUtils.withView(holder.ivProductCover).load(item.pics!![0]).transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0)).into(holder.ivProductCover)
        } else {
            // Clearing stops a recycled holder from still showing the previous row's cover.
            GlideUtils.withView(holder.ivProductCover).clear(holder.ivProductCover)
        }
        //sku名称
        holder.tvProductName.text = item.productName
        //sku价格
        if (item.supplyPrice == 0L) {
            // A zero supply price counts as unset, so it shows the hint string in light grey
            // instead of a formatted amount.
            holder.tv_suply_price.text = context.getString(R.string.str_explosion_price_hint)
            holder.tv_suply_price.setTextColor(Color.parseColor("#D5D5D5"))
        } else {
            holder.tv_suply_price.text = PriceUtils.formatYuanWithSymbolShared(item.supplyPrice)
            holder.tv_suply_price.setTextColor(Color.parseColor("#303030"))
        }

        // The suggested price has no hint text, so even zero is formatted, and only the grey color
        // marks it as unset.
        if (item.suggestPrice == 0L) {
            holder.tv_suggest_price.setTextColor(Color.parseColor("#D5D5D5"))
        } else {
            holder.tv_suggest_price.setTextColor(Color.parseColor("#303030"))
        }
        holder.tv_suggest_price.text = PriceUtils.formatYuanWithSymbolShared(item.suggestPrice)

        // The hint lambda runs on each tap, so it reflects the latest edited value, e.g. 1999
        // cents becomes "19.99" via BigDecimal scale 2. The maximum is the config productPrice
        // divided by 100, e.g. 500000 gives 5000.0.
        holder.ll_suply.setKeyboardWithDot(holder.tv_suply_price, holder.tv_suply_title.text.toString() + ":",
                {
                    if (item.supplyPrice == 0L) context.getString(R.string.str_explosion_price_hint) else java.math.BigDecimal.valueOf(item.supplyPrice, 2).toPlainString()
                },
                context.getString(R.string.str_price_format), MobBaseConfig.getInstance().productPrice / 100.0,
                {
                    // rounded so that inputs like 0.29 are not stored one cent short
                    item.supplyPrice = Math.round(it * 100.0)
                    // The color only turns dark here and is never reset to grey. Returning true
                    // tells the listener to rewrite the text with the entered price.
                    if (item.supplyPrice != 0L)
                        holder.tv_suply_price.setTextColor(Color.parseColor("#303030"))
                    true
                }, false)

        holder.ll_suggest.setKeyboardWithDot(holder.tv_suggest_price, holder.tv_suggest_title.text.toString() + ":",
                {
                    java.math.BigDecimal.valueOf(item.suggestPrice, 2).toPlainString()
                },
                context.getString(R.string.str_price_format), MobBaseConfig.getInstance().productPrice / 100.0,
                {
                    // Converts the entered amount to cents, e.g. 12.34 gives 1234.
                    item.suggestPrice = Math.round(it * 100.0)
                    if (item.suggestPrice != 0L)
                        holder.tv_suggest_price.setTextColor(Color.parseColor("#303030"))
                    true
                }, false)

    }

    /**
     * Makes a tap on this view open a decimal keyboard limited to two decimal places. When
     * allowEmptyAndZero is false, a minimum of 0.001 rejects empty or zero input. Both callers
     * pass false.
     */
    private fun View.setKeyboardWithDot(textView: TextView, name: CharSequence, hintText: () -> CharSequence, textViewFormat: String, inputMaxDouble: Double, confirmCallback: (Double) -> Boolean, allowEmptyAndZero: Boolean) {
        onClick {
            val inputInfo = InputInfo()
            inputInfo.isInteger = false
            inputInfo.title = name.toString()
            inputInfo.hint = hintText().toString()
            inputInfo.maxNumber = inputMaxDouble
            if (!allowEmptyAndZero) {
                inputInfo.minNumber = 0.001
                inputInfo.lessThanNumberNotify = "输入不能为空和0"
            }
            inputInfo.isRequstFocus = true
            inputInfo.numberPrecision = 2
            // The popup holds a single input, so texts[0] in the listener is that input's value.
            NumberKeyBoardPopupComponent.newInstance(arrayListOf(inputInfo)).run {
                confirmListener = (object : ConfirmListener {
                    override fun confirm(texts: List<String>) {
                        val price = NumberParser.parseDouble(texts[0])
                        if (confirmCallback(price)) {
                            // The text is only updated when the callback accepts the price, and it
                            // is formatted with the given format string.
                            textView.text = String.format(textViewFormat, price)
                        }
                    }
                })
                // If the view interface returns no fragment manager, the popup is never shown.
                iCreateOrEditExplosionView.getFragmentMgr()?.let { show(it, "") }
            }
        }
    }

    /**
     * LayoutContainer lets the synthetic view accessors used above resolve against containerView.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer{

    }



}
