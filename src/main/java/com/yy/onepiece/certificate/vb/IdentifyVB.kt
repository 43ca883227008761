/*
 * Binds one selectable appraisal-option row in a multi-type list. Each row shows a price, dims
 * itself and explains why when unavailable, shows a check mark through a caller-supplied test, and
 * opens help content. The price, availability flag and both callbacks live on the binder, so every
 * row it binds shares them. Callers should set them before the list binds or rebinds rows.
 */
package com.yy.onepiece.certificate.vb

import com.yy.common.util.PriceUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.consts.UriProvider
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.certificate.bean.BaseSelectItem
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class IdentifyVB : ItemViewBinder<IdentifyBean, IdentifyVB.ViewHolder>() {

    /**
     * Receives the bound IdentifyBean when an available row is tapped; while null, taps do
     * nothing.
     */
    var onSelectListener: ((BaseSelectItem) -> Unit)? = null
    /**
     * Decides per item whether the check mark shows; a null checker or a false result hides it.
     */
    var selectedChecker: ((IdentifyBean) -> Boolean)? = null

    /**
     * Shown on every row through Price.toMoneyText; it comes from the binder, not from the item.
     */
    var price: Long = 0
    var available = true

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view: View = inflater.inflate(R.layout.item_identify_vb, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: ViewHolder, item: IdentifyBean) {
        bind(holder, item)
    }

    protected fun bind(holder: ViewHolder, item: IdentifyBean) {
        holder.itemView.findViewById<TextView>(R.id.identifyPriceTxt).setText("鉴定宝(" + Price.toMoneyText(price) + "元)")
        // The lambda reads available at tap time, so changing it affects taps at once, while the
        // dimming only changes on the next bind.
        holder.itemView.onClick {
            if (available) {
                onSelectListener?.invoke(item)
            }
        }
        // Each branch resets every view it shares with the other branch, because recycled holders
        // keep the previous row's alpha and visibility.
        if(available){
            holder.itemView.findViewById<View>(R.id.identifyBg).setAlpha(1.0f)
            holder.itemView.findViewById<TextView>(R.id.identifyPriceTxt).setAlpha(1.0f)
            holder.itemView.findViewById<TextView>(R.id.identify_tip).setAlpha(1.0f)
            holder.itemView.findViewById<TextView>(R.id.errorTip).setVisibility(View.GONE)

        }else{
            holder.itemView.findViewById<View>(R.id.identifyBg).setAlpha(0.3f)
            holder.itemView.findViewById<TextView>(R.id.identifyPriceTxt).setAlpha(0.3f)
            holder.itemView.findViewById<TextView>(R.id.identify_tip).setAlpha(0.3f)
            // Example: needPrice 500 with sellerPrice 300 shows the minimum-price message with
            // 500; equal or lower needPrice shows the not-yet-offered text instead.
            if( item.needPrice > item.sellerPrice){
                //商品价格不足xx元
                holder.itemView.findViewById<TextView>(R.id.errorTip).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.errorTip).setText("商品价格不足"+ PriceUtils.formatYuan(item.needPrice)+"元")
            }else{
                //暂未提供
                holder.itemView.findViewById<TextView>(R.id.errorTip).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.errorTip).setText("暂未提供")
            }

        }
        if (selectedChecker?.invoke(item) == true) {
            holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility = View.GONE
        }

        //认证说明
        holder.itemView.findViewById<TextView>(R.id.instructionEntranceTv).onClick {
            // Inside a channel, help opens as a popup over the hosting activity; elsewhere it
            // opens UriProvider.specialBlockUrl2 as a web page.
            if(ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
                PopupWebViewUtils.openHelpPopup(holder.itemView.context.asFragmentActivity())
            }else{
                NavigationUtils.openWebPageSimple(holder.itemView.context, UriProvider.specialBlockUrl2)
            }

        }

    }



    /**
     * Holds no view references; each bind looks views up by id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
