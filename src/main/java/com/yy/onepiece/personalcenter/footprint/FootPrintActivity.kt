/*
 * Shows a titled screen with two tabs, each page a FootPrintItemFragment created with type 1 or 2.
 * onCreate sets up the title bar, whose back button closes the activity. It then binds the lazily
 * built adapter to the pager and links the tabs to the pager.
 */
package com.yy.onepiece.personalcenter.footprint

import android.os.Bundle
import android.view.View
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import kotlinx.android.synthetic.main.activity_foot_println.*

class FootPrintActivity : BaseActivity() {
    // Built once, on first access from initViewPager; each TabInfo lambda creates the fragment for
    // its page.
    val adapter:TabFragmentPagerAdapter by lazy {
        val adapter = TabFragmentPagerAdapter(supportFragmentManager)
        adapter.let {
            it.setTabs(listOf(TabInfo(title = "直播"){
                FootPrintItemFragment.newInstance(1)
            }, TabInfo("商品"){
                FootPrintItemFragment.newInstance(2)
            }))
        }
        adapter
    }
    override fun onInit(bundle: Bundle?) {
        this.setContentView(R.layout.activity_foot_println)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initViewPager()
    }

    private fun initTitleBar() {
        titleBar.setTitle("足迹")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finish()
        })
    }

    private fun initViewPager() {
        viewPager.adapter = this.adapter
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom)
    }
}
