package com.yy.onepiece.datacenter.income

internal object WithdrawComparator : Comparator<IncomeChartPresenter.DayDetail> {
    override fun compare(p0: IncomeChartPresenter.DayDetail, p1: IncomeChartPresenter.DayDetail): Int {

        // Sorts by index descending, e.g. 5 before 3.
        return p1.index - p0.index
    }
}
