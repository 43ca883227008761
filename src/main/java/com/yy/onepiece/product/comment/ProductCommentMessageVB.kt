/*
 * Fills one comment row. It loads the buyer's avatar with Glide, using the app logo as placeholder
 * and fallback, and shows the nickname with every character but the last masked. It lights stars
 * according to descScore and shows the comment text, or a fixed default when there is none. The
 * list fragment registers it with its MultiTypeAdapter for ProductComment items.
 */
package com.yy.onepiece.product.comment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.bean.ProductComment
import kotlinx.android.synthetic.main.item_product_comment_message.view.*

class ProductCommentMessageVB : ItemViewBinder<ProductComment, ProductCommentMessageVB.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_product_comment_message, parent, false))

    // Rows are recycled, so every view state has to be set on each bind, or values left from an
    // earlier item would show.
    override fun onBindViewHolder(holder: ViewHolder, item: ProductComment){
        holder.itemView.apply {
            GlideUtils.getGlideRequests(context).load(item.buyerInfo.avator).
                    placeholder(R.drawable.ic_onepiece_logo).fallback(R.drawable.ic_onepiece_logo).dontAnimate().
                    into(comment_buyer_head)

            // Mask every character of the nickname except the last one
            val sbuff = StringBuffer(item.buyerInfo.nickname)
            // For example, "Alice" has 5 characters, so i runs from 0 to 3 and gives "****e". A
            // one-character name stays as it is, and for an empty name the range is empty.
            for (i in 0 until sbuff.length - 1 ){
                sbuff.setCharAt(i, '*')
            }

            tv_comment_custom_name.text = sbuff
            // All stars are hidden before any are shown, so a recycled row does not keep the
            // previous item's stars.
            iv_start5.visibility = View.GONE
            iv_start4.visibility = View.GONE
            iv_start3.visibility = View.GONE
            iv_start2.visibility = View.GONE
            iv_start1.visibility = View.GONE
            // The thresholds add up: a score of 3 shows stars 1 to 3, a score of 0 or below shows
            // none, and anything above 5 shows all five.
            if (item.descScore >= 5){
                iv_start5.visibility = View.VISIBLE
            }

            if (item.descScore >= 4){
                iv_start4.visibility = View.VISIBLE
            }

            if (item.descScore >= 3){
                iv_start3.visibility = View.VISIBLE
            }

            if (item.descScore >= 2){
                iv_start2.visibility = View.VISIBLE
            }

            if (item.descScore >= 1){
                iv_start1.visibility = View.VISIBLE
            }

            // Null or empty content falls back to fixed default text.
            if (TextUtils.isEmpty(item.content)){
                tv_comment_content.text = "好评"
            }else{
                tv_comment_content.text = item.content
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }
}
