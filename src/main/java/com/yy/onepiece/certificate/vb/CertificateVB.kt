/*
 * Binds each ProductCertificate to a list row, showing its name, dimming the row when the binder
 * is disabled, greying the entry whose id is -1 and showing a check mark when the filter accepts
 * it. A click on an enabled row reports through selectListener: the -1 entry sends null with true,
 * any other entry sends a CertificateBean copy with false. When disabled, a click shows a toast
 * built from price and reports nothing. The public fields are shared by every row this binder
 * binds, so changing them affects rows bound afterwards.
 */
package com.yy.onepiece.certificate.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.product.bean.ProductCertificate
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ToastUtil
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.certificate.bean.BaseSelectItem
import com.yy.onepiece.certificate.bean.CertificateBean

class CertificateVB : ItemViewBinder<ProductCertificate, CertificateVB.ViewHolder>() {
    /**
     * The Boolean is true only for the -1 entry, which comes with a null item.
     */
    public var selectListener: ((BaseSelectItem?, Boolean) -> Unit)? = null
    /**
     * Decides the check mark; it receives a bean with only certificateId and showName filled in.
     */
    public var filter: ((CertificateBean) -> Boolean)? = null
    /**
     * Read only for the toast text shown when a disabled row is clicked.
     */
    public var price: Long = 0
    public var enabled: Boolean = true


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_certificate_vb, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductCertificate) {
        val certificateTxt = holder.itemView.findViewById<TextView>(R.id.certificateTxt)
        certificateTxt.text = if (!item.defaultSelected) {
            item.certificateName
        } else {
            item.certificateName + ""
        }
        if (enabled) {
            holder.itemView.findViewById<TextView>(R.id.certificateTxt).alpha = 1f
        } else {
            holder.itemView.findViewById<TextView>(R.id.certificateTxt).alpha = 0.3f
        }
        // The -1 entry is drawn in a lighter grey than real certificates.
        if (item.certificateId != -1L) {
            holder.itemView.findViewById<TextView>(R.id.certificateTxt).setTextColor(Color.parseColor("#FF333333"))
        } else {
            holder.itemView.findViewById<TextView>(R.id.certificateTxt).setTextColor(Color.parseColor("#FF999999"))
        }
        var selected = false;
        filter?.let {
            // Type and price stay at their defaults here, so a filter can only rely on id and
            // name.
            val certificate = CertificateBean().apply {
                certificateId = item.certificateId
                showName = item.certificateName
            }
            if (it.invoke(certificate))
                selected = true
        }
        // With no filter, or when the filter rejects the item, the check mark is hidden.
        holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility = if (selected) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                if (enabled) {
                    // an id of -1 is the entry without a certificate
                    if (item.certificateId == -1L) {
                        selectListener?.invoke(null, true)
                    } else {
                        val bean = CertificateBean()
                        bean.certificateId = item.certificateId
                        bean.certificateName = item.certificateName
                        bean.certificatePrice = item.certificatePrice
                        bean.type = item.type
                        selectListener?.invoke(bean, false)
                    }
                } else {
                    // No selection is reported while disabled; the toast shows price converted by
                    // Price.toMoneyText.
                    ToastUtil.show("商品价格高于" + Price.toMoneyText(price) + "")
                }
                // The click is tracked whether or not the row is enabled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
