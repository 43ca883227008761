/*
 * Hosts the promote list as a single CpsPromoteItemFragment in non-select mode, under a titled bar
 * with a back button and a collapsible app bar. The add button opens the product-select screen. An
 * offset listener on the same app bar shows fillBackground only while the bar is fully collapsed,
 * and the fragment reads that bar by id to gate its pull-to-refresh.
 */
package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.productcps.presenter.CpsPromotePagePresenter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.activity_cps_promote_page.*

class CpsPromotePageActivity : BaseMvpActivity<ICpsPromotePageView, CpsPromotePagePresenter>(), ICpsPromotePageView {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cps_promote_page)
    }

    override fun createPresenter() = CpsPromotePagePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initContent()

    }

    private fun initContent() {
        // After the activity is recreated, the FragmentManager restores the old fragment into
        // containerRoot, so a new one is added only when the container is empty, which avoids
        // stacked duplicates.
        if (supportFragmentManager.findFragmentById(R.id.containerRoot) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.containerRoot,
                CpsPromoteItemFragment.newInstance(false)
            ).commitAllowingStateLoss()
        }

        jumpAddPromote.setOnClickListener {
            NavigationUtils.openCpsPromoteSelect(this)
        }
        appBarLayout?.let {
            it.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                    // The offset runs from 0 (expanded) to minus totalScrollRange; for example,
                    // with a range of 300, an offset of -300 gives scroll 300 and shows the fill,
                    // while -150 hides it.
                    val scroll = Math.abs(verticalOffset)
                    val totalScroll = appBarLayout.totalScrollRange
                    // fill the background once the app bar is fully collapsed
                    if (scroll == totalScroll) {
                        fillBackground.visibility = View.VISIBLE
                    } else {
                        fillBackground.visibility = View.GONE
                    }
                }
            })
        }

    }

    private fun initTitleBar() {
        titleBar.setTitle(getString(R.string.explosion_supply))
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finish()
        })

    }
}
