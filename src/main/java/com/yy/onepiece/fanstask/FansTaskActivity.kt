/*
 * Hosts the fans task screen: onInit sets the layout, whose titleBar and flContent views onCreate
 * then uses for a back button that finishes the activity, the title, and a FansTaskFragment.
 */
package com.yy.onepiece.fanstask

import android.os.Bundle
import android.view.View

import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

import kotlinx.android.synthetic.main.activity_fans_task.*

class FansTaskActivity : BaseActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_fans_task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (titleBar as SimpleTitleBar).setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finish()
        })
        titleBar.setTitle("粉丝任务")


        // Allowing state loss keeps the commit from throwing if the activity's state was already
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, FansTaskFragment()).commitAllowingStateLoss()
    }
}
