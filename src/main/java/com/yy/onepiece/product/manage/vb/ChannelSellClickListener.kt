/*
 * Forwards taps on the channel-sell frame to the row's cbChannelSell checkbox, toggling it as if
 * it were tapped directly.
 */
package com.yy.onepiece.product.manage.vb

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.yy.onepiece.R

/**
 * <p> 点击 CheckBox
 */
internal class ChannelSellClickListener(val holder: FixedPriceProductVb.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.containerView.findViewById<AppCompatCheckBox>(R.id.cbChannelSell).performClick()
    }
}
