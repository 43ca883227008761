/*
 * Shows one income tab, chosen by the index that newInstance stores in the arguments: 0 for total,
 * 1 for direct and 2 for indirect. The activity may pass a bean through setIncomeBean before the
 * views exist, and initViews then binds that cached bean. Later updates arrive by direct calls to
 * bindIncome, which writes straight to the views.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.union.bean.LockFansIncomeBean
import kotlinx.android.synthetic.main.layout_lock_fans_income_frag.*

class LockFansIncomeFragment : BaseFragment() {

    // Read from the arguments in onCreate. It stays 0, the total tab, when no arguments bundle is
    // set.
    private var index: Int = 0
    // Holds the bean for the first bind only. bindIncome does not update it, so a view rebuilt
    // later binds whatever setIncomeBean last stored.
    private var incomeBean: LockFansIncomeBean? = null

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // parent itself.
        return inflater!!.inflate(R.layout.layout_lock_fans_income_frag, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            index = bundle.getInt(ARG_INDEX)
        }
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        applyCachedIncome()
    }

    // Only stores the bean and touches no views, so it can be called before the view is created.
    fun setIncomeBean(bean: LockFansIncomeBean?) {
        this.incomeBean = bean
    }

    private fun applyCachedIncome() {
        // A local copy lets the null check smart-cast the mutable property.
        val bean = incomeBean
        if (bean != null) {
            bindIncome(bean)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Writes the synthetic view fields, so it needs the fragment's view to exist. Each index maps
    // its group of four fields: settled total, settled this month, predicted total and predicted
    // this month. An index outside 0..2 leaves every text unchanged.
    fun bindIncome(lockFansIncomeBean: LockFansIncomeBean) {
        if (index == 0) {
            tv_all_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.allTotalSettleIncome)
            tv_monthly_settlement_desc.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.allCurrSettleIncome)
            tv_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.allTotalPredictIncome)
            tv_monthly_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.allCurrPredictIncome)
        } else if (index == 1) {
            tv_all_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.directTotalSettleIncome)
            tv_monthly_settlement_desc.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.directCurrSettleIncome)
            tv_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.directTotalPredictIncome)
            tv_monthly_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.directCurrPredictIncome)
        } else if (index == 2) {
            tv_all_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.indirectTotalSettleIncome)
            tv_monthly_settlement_desc.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.indirectCurrSettleIncome)
            tv_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.indirectTotalPredictIncome)
            tv_monthly_to_be_settlement.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.indirectCurrPredictIncome)
        }
    }

    companion object {

        private val TAG = "LockFansIncomeFragment"

        private val ARG_INDEX = "index"

        /**
         * Exposes the argument key under which newInstance stores the index.
         */
        fun getArgKey(): String {
            return ARG_INDEX
        }

        /**
         * The index goes into the arguments bundle, so a fragment recreated by the framework keeps
         * it, and onCreate reads it back.
         */
        fun newInstance(index: Int): LockFansIncomeFragment {
            val fragment = LockFansIncomeFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
