/*
 * Drives the product screen's title bar: createTabBar's left button calls the back callback
 * registered through setBackLisnter, and setTitleTxt passes text to the bar.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductTitleView
import kotlinx.android.synthetic.main.component_product_title.*

class ProductTitleComponent : BaseFragment(),IProductTitleView {

    // Stays null until setBackLisnter is called; a tap before that does nothing.
    var backCallback: (() -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_title, container, false)
    }

    override fun initViews(view: View, arguments: Bundle?) {
        super.initViews(view, arguments)
        // The listener reads backCallback at tap time, so a callback registered after initViews
        // still works.
        createTabBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor,View.OnClickListener {
           backCallback?.invoke()
        })
    }

    override fun setBackLisnter(back: () -> Unit) {
        backCallback = back
    }

    override fun setTitleTxt(txt: String) {
        createTabBar.setTitle(txt)
    }
}
