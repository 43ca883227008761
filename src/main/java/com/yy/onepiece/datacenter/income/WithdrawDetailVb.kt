/*
 * Binds one day's withdrawal and service-fee records into a detail row. The date comes from the
 * withdrawal record when present, otherwise from the fee record, and stays empty if both are null.
 */
package com.yy.onepiece.datacenter.income

import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.centsToYuan
import com.yy.onepiece.datacenter.formatYyyymmdd
import com.yy.onepiece.datacenter.income.IncomeChartPresenter.DayDetail

class WithdrawDetailVb : AbsDetailItemVb<DayDetail>() {

    override fun onBindViewHolder(holder: ViewHolder, item: DayDetail) {
        val base = item.withdrawData
        val service = item.serviceFeeData
        holder.leftDesc.text = when {
            base != null -> {
                formatYyyymmdd(base.dt)
            }
            service != null -> {
                formatYyyymmdd(service.dt)
            }
            else -> {
                ""
            }
        }
        // When a record is null its amount text is blank, so the row shows only the "(元)" suffix,
        // not zero.
        holder.leftTitle.text = "${base?.let { centsToYuan(it.withdrawableAmount) } ?: ""}(元)"
        holder.rightTitle.text = "扣点${service?.let { centsToYuan(it.serviceFee) } ?: ""}(元)"
    }
}
