/*
 * Sorts detail rows by index descending, e.g. 5 before 3.
 */
package com.yy.onepiece.datacenter.income

internal object WithdrawComparator : Comparator<IncomeChartPresenter.DayDetail> {
    override fun compare(o1: IncomeChartPresenter.DayDetail, o2: IncomeChartPresenter.DayDetail): Int {

        return o2.index - o1.index
    }
}
