/*
 * Copies the item's SKU sequence to the clipboard on long press, then confirms with a toast.
 */
package com.yy.onepiece.product.vb

import android.view.View
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.product.bean.ProductSkuSelection

class CopyProductIdListener(val item:ProductSkuSelection) : View.OnLongClickListener{
    override fun onLongClick(v: View): Boolean {
        // An empty sequence returns false, which leaves the press unconsumed and copies nothing.
        if(item.getSkuSeq().isEmpty()){
            return false
        }
        AppUtils.copyToClipboard(v.getContext(),item.getSkuSeq())
        ToastUtil.showToast("已复制商品编号")
        return true
    }
}
