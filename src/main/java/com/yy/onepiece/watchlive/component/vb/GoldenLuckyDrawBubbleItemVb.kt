package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.i
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.common.util.MoneyFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.watchlive.component.bean.UploadFileInfo

/**
 * Binds an UploadFileInfo as a bubble: fileName is the label, filePath the image and fileSize the
 * discount value.
 */
class GoldenLuckyDrawBubbleItemVb : ItemViewBinder<UploadFileInfo, GoldenLuckyDrawBubbleItemVb.ViewHolder>() {
    var clickListener:((view:View)->Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
            inflater.inflate(com.yy.onepiece.R.layout.item_golden_lucky_draw_bubble, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UploadFileInfo) {
        val view = holder.itemView
        // A missing context or activity is treated as destroyed
        if (view.context?.asFragmentActivity()?.isDestroyed != false) {
            return
        }
        holder.showText.text = item.fileName
        // An empty filePath falls back to a bundled drawable, and only in that case is the
        // discount label shown below.
        val imageResUrl = if(item.filePath.isNotEmpty()) item.filePath else R.drawable.golden_coupon_no_text
        GlideUtils.getGlideRequests(view.context)
            .load(imageResUrl)
            .d(i(), RoundedCornersTransformation(2.toDp(), 0))
            .into(holder.srcImage)

        // Both branches set visibility because recycled holders keep the state of the last item
        // bound to them.
        if(item.filePath.isEmpty()){
            holder.discountText.visibility = View.VISIBLE
            holder.discountText.text = "${MoneyFormatter.formatThousands(item.fileSize)}折"
        }else{
            holder.discountText.visibility = View.GONE
        }

        // clickListener is read when the click happens, so a listener assigned after binding still
        // fires; while it is null, clicks do nothing.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val showText = view.findViewById<TextView>(R.id.itemText)
        val srcImage = view.findViewById<ImageView>(R.id.srcImg)
        var discountText = view.findViewById<TextView>(R.id.discountText)
    }
}
