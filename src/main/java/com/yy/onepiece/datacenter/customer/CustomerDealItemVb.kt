/*
 * Binds one daily deal record into a detail row: the formatted date, the deal quantity as the left
 * title, and the per-customer price converted from cents to yuan on the right.
 */
package com.yy.onepiece.datacenter.customer

import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig

class CustomerDealItemVb : AbsDetailItemVb<CustomerDealConfig.CustomerDealConfigData>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CustomerDealConfig.CustomerDealConfigData) {
        holder.leftDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.leftTitle.text = item.quantity.toString()
        holder.rightTitle.text = "客单价" + Formats.centsToYuan(item.customerPrice) + "元"
    }

}
