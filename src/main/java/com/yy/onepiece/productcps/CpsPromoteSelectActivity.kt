/*
 * Lets the user pick products to promote by hosting CpsPromoteItemFragment in select mode. The
 * presenter reports the current selection size through updateCount, which enables the confirm
 * button only when at least one item is chosen and updates the "out of 20" label. Tapping confirm
 * hands the selection to presenter.confirmSelection.
 */
package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.View
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.productcps.presenter.CpsPromoteSelectPresenter
import kotlinx.android.synthetic.main.activity_cps_promote_select.*

class CpsPromoteSelectActivity : BaseMvpActivity<ICpsPromoteSelectView, CpsPromoteSelectPresenter>(), ICpsPromoteSelectView {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cps_promote_select)
    }

    override fun createPresenter() = CpsPromoteSelectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitleBar()
        initContent()

        // The button starts disabled and dimmed until updateCount reports a positive count.
        cpsPromoteAdd.isEnabled = false
        cpsPromoteAdd.alpha = 0.3f
        cpsPromoteAdd.setOnClickListener {
            presenter?.confirmSelection()
        }
    }

    override fun updateCount(count: Int) {
        // For example, count 0 disables the button at alpha 0.3, while count 3 enables it at full
        // alpha and sets the label to "已选择3/20个商品".
        if (count > 0) {
            cpsPromoteAdd.isEnabled = true
            cpsPromoteAdd.alpha = 1f
        } else {
            cpsPromoteAdd.isEnabled = false
            cpsPromoteAdd.alpha = 0.3f
        }
        cpsPromoteSelTxt.text = "已选择${count}/20个商品"
    }

    private fun initContent() {
        // The same guard as on the promote page, so that recreation does not add a second fragment
        // into contentRoot.
        if (supportFragmentManager.findFragmentById(R.id.contentRoot) != null) return
        supportFragmentManager
            .beginTransaction()
            .add(R.id.contentRoot, CpsPromoteItemFragment.newInstance(true))
            .commitAllowingStateLoss()
    }

    private fun initTitleBar() {
        titleBar.setTitle("设置推广商品")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finish()
        })
    }
}
