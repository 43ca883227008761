/*
 * Dropdown action that shares one product through ProductEditLauncher; context must be an
 * Activity, because the cast is unchecked and any other context throws.
 */
package com.yy.onepiece.product.manage.vb

import android.app.Activity
import android.content.Context
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.onepiece.product.ProductEditLauncher
import com.yy.onepiece.ui.widget.dialog.ButtonItem

/**
 * <p> 点击分享按钮
 */
internal class ShareClickListener(val context: Context, val info: ProductManageInfo) : ButtonItem.OnClickListener {
    override fun onClick() {
        ProductEditLauncher.shareProduct(context as Activity, info, "", 0L)
    }
}
