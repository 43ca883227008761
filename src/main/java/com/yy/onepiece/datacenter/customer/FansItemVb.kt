/*
 * Binds one daily fan record into a detail row: the formatted date, the new-fan count as the left
 * title, and the net fan increase with a label on the right.
 */
package com.yy.onepiece.datacenter.customer

import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.customer.FansConfig

class FansItemVb : AbsDetailItemVb<FansConfig.FansConfigData>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FansConfig.FansConfigData) {
        holder.leftDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.leftTitle.text = item.newFansNum.toString()
        holder.rightTitle.text = "净增" + item.increaseFansNum
    }

}
