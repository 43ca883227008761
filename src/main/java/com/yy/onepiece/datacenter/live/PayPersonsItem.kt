/*
 * Binds one daily paying-user row into a detail cell. The left title shows the count as plain
 * text, the date is shown on the right, and the left description is hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.PayPersonsConfig

class PayPersonsItem : AbsDetailItemVb<PayPersonsConfig.PayPersonsConfigData>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PayPersonsConfig.PayPersonsConfigData) {
        holder.leftTitle.text = item.payPersons.toString()
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
