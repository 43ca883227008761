/*
 * Shows products taken off the shelf for violations. The layout is set in onInit, then onCreate
 * adds a ProductManagePagerFragment built by newViolateInstance with a new presenter, titles the
 * bar and makes the back button finish the activity.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.View
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.product.manage.presenter.ProductManagePagerPresenter

/**
 * @Description: 违规下架商品页
 *
 */
class PunishViolateActivity : BaseActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_punish_fail)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = ProductManagePagerFragment.newViolateInstance(ProductManagePagerPresenter())

        // Added only on first creation, since after a recreate the fragment manager restores the
        // existing fragment; commitAllowingStateLoss lets the commit go through even after state
        // is saved.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(com.prinoto.R.id.container, fragment)
            .commitAllowingStateLoss()

        findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("违规下架商品")
        findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor, object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
