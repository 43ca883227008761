/*
 * Counts the selected CPS promote items and sends them on for batch commission setting. On
 * attachView it looks up the activity-scoped SelectCpsPromoteViewModel, but only when the view is
 * a FragmentActivity. It then pushes the size of the selected list to the view each time that list
 * changes. confirmSelection reads the current selection and passes it to
 * CpsProductPromoteLogic.setBatchCommission.
 */
package com.yy.onepiece.productcps.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.product.bean.CpsPromoteSelectBean
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.ICpsPromoteSelectView
import com.yy.onepiece.productcps.logic2.CpsProductPromoteLogic
import com.yy.onepiece.productcps.viewmodel.SelectCpsPromoteViewModel

class CpsPromoteSelectPresenter : BasePresenter<ICpsPromoteSelectView>() {
    companion object {
    }

    private var viewModel: SelectCpsPromoteViewModel? = null

    override fun attachView(view: ICpsPromoteSelectView?) {
        super.attachView(view)

        observeViewModel(view)
    }

    private fun observeViewModel(view: ICpsPromoteSelectView?) {
        val fragmentActivity = (view as? FragmentActivity)
        fragmentActivity?.let {
            // Scoping to the activity means every fragment of that activity shares the same
            // selection list.
            viewModel = ViewModelProviders
                .of(it)[SelectCpsPromoteViewModel::class.java]

            viewModel?.selectBeans?.observe(it, Observer { list: List<CpsPromoteSelectBean> ->
                view?.updateCount(list.size)
            })
        }
    }

    fun confirmSelection(){
        // Returns silently when there is no view model or value, when the view is not a
        // BaseActivity, or when the selection is empty.
        val value = viewModel?.selectBeans?.value ?: return

        val activity = view as? BaseActivity ?: return

        if(value.isEmpty()) return

        CpsProductPromoteLogic.setBatchCommission(activity, value)
    }
}
