/*
 * Holds the publish button and forwards each bt_save click to the callback the host registers
 * through publishOnClick.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductPublishView
import kotlinx.android.synthetic.main.component_product_publish.*

class ProductPublishComponent : BaseFragment(),IProductPublishView {

    // Stays null until publishOnClick is called; a click before that does nothing.
    var publishCallback: (() -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_publish, container, false)
    }

    override fun initViews(view: View?, arguments: Bundle?) {
        super.initViews(view, arguments)
        // The listener reads publishCallback at click time, so a callback set after initViews
        // still takes effect.
        bt_save.setOnClickListener(View.OnClickListener {
            publishCallback?.invoke()
        })
    }

    override fun publishOnClick(callback: () -> Unit) {
        publishCallback = callback
    }

}
