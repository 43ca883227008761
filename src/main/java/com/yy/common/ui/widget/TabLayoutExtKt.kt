/*
 * Extensions that give every current TabLayout tab the same custom layout and then set the
 * background of the tab_container view inside it.
 */
package com.yy.common.ui.widget

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.yy.common.R

/**
 * 使用自定义的指示器布局
 * @param customView 自定义指示器布局文件
 */
fun TabLayout.setupCustomIndicator(@LayoutRes customView: Int = R.layout.layout_tablayout_custom_view){
    // This covers only the tabs present now; tabs added later keep their default view.
    for (i in 0 until tabCount){
        getTabAt(i)?.setCustomView(customView)

    }
}

/**
 * 设置自定义指示器布局中 tab_container 的背景
 * @param backgroundResId 容器背景资源
 */
fun TabLayout.setCustomContainerBg(@DrawableRes backgroundResId: Int = R.drawable.tablayout_custom_view_round_bg_ededed){
    for (i in 0 until tabCount){
        val tab = getTabAt(i)
        // Tabs without a custom view, or without a tab_container in it, are skipped.
        val container = tab?.customView?.findViewById<ConstraintLayout>(R.id.tab_container)
        container?.setBackgroundResource(backgroundResId)
    }
}
