/*
 * Binds a list of product certificates to rows that show name, price, default flag and a delete
 * button. setData replaces the whole list and redraws it. Each row's click handlers call
 * ProductCore directly to set the default or delete by certificate id, and no local list change
 * follows those calls here. A stored preference flag makes an explanatory dialog appear only the
 * first time a default is set.
 */
package com.yy.onepiece.certificate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.jetbrains.anko.find

class CertificateAdapter(val context: Context) : RecyclerView.Adapter<CertificateAdapter.ViewHolder>() {
    companion object {
        /**
         * Preference key under which the one-time default-tip flag is stored, read through key.
         */
        private var firstCertificateKey = "first_certificate"

        val key: String
            get() = firstCertificateKey
    }



    private var certificates = listOf<ProductCertificate>()
    fun setData(data: List<ProductCertificate>) {
        this.certificates = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val certificate = certificates[pos]
        holder.titleView.text = certificate.certificateName
        val drawable: Drawable
        if (certificate.defaultSelected) {
            holder.defaultView.text = "默认选项"
            drawable = context.resources.getDrawable(R.drawable.ico_address_selected)
        } else {
            holder.defaultView.text = "设为默认"
            drawable = context.resources.getDrawable(R.drawable.ico_address_unselected)
        }
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // dimensions before it is placed left of the text.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        holder.defaultView.setCompoundDrawables(drawable, null, null, null)
        // A price of 0 hides the price label; otherwise the Long price is divided by 100 with
        // integer division, so 1250 shows as ¥12.
        if (certificate.certificatePrice == 0L) {
            holder.priceView.visibility = View.GONE
        } else {
            holder.priceView.visibility = View.VISIBLE
            holder.priceView.text = "¥${certificate.certificatePrice / 100}"
        }

        holder.deleteView.setOnClickListener(DeleteClickListener(certificate))

        holder.defaultView.setOnClickListener {
            ProductCore.getInstance().setDefaultCertificate(certificate.certificateId)
            // The flag reads as true when it was never stored, so the first tap shows the dialog
            // and writes false, and later taps skip it.
            val flag = CommonPreferences.getInstance().getBoolean(CertificateAdapter.key, true)
            if (flag) {
                CommonPreferences.getInstance().putBoolean(CertificateAdapter.key, false)
                DialogManager(context).showDefaultOkDialog("用户在购买时可选择是否需要证书，并提示用户证书制作可能会延长发货等相关问题", null)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_certificate, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return certificates.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.find<TextView>(R.id.tvTitle)!!
        val priceView = view.find<TextView>(R.id.tvPrice)!!
        val defaultView = view.find<TextView>(R.id.tvDefault)!!
        val deleteView = view.find<View>(R.id.llDelete)!!
    }

    /**
     * Holds the certificate given at bind time, so the delete request uses that row's id.
     */
    private class DeleteClickListener(val certificate: ProductCertificate) : View.OnClickListener {
        override fun onClick(v: View?) {
            ProductCore.getInstance().productCertificateDel(certificate.certificateId)
        }
    }


}
