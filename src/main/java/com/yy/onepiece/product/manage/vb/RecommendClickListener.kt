/*
 * Handles taps on the hot-push button. An already recommended product is unrecommended; otherwise
 * a recommend request goes out unconfirmed. A reply with returnType 7 opens a dialog whose OK
 * resends the request confirmed, and that second reply is toasted by RecommendSaveConsumer. Errors
 * from both requests go to RecommendErrorConsumer.
 */
package com.yy.onepiece.product.manage.vb

import android.annotation.SuppressLint
import android.view.View
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.yyp.util.isSuccess
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

/**
 * <p> 点击 热推 按钮
 */
internal class RecommendClickListener(val info: ProductManageInfo, val holder: FixedPriceProductVb.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // isRecommend is read at click time, and nothing here updates it or the button label, so
        // both change only when the row is rebound with new data.
        if (info.isRecommend) {
            // 取消
            ProductCore.getInstance().removeRecommendProduct(info.productSeq, AuthCore.getInstance().userId, info.isAuction)

        } else {
            // 设为热推
            ProductCore.getInstance().recommendProductWithConfirm(AuthCore.getInstance().userId, info.productSeq, false)
                    .subscribe(Consumer<ProductProtocols.RecommendProductRsp> {
                        // Apart from the confirm prompt, the first reply is toasted the same way
                        // RecommendSaveConsumer does it.
                        if (it.code.isSuccess()) {
                            ToastHelperHolder.showToast("保存成功")
                        } else if(it.returnType == 7) {
                            // 已有热推商品时弹框，确认后强制替换
                            val context = holder.itemView.context
                            val dialogManager = DialogManager(context)
                            val message = if (it.msg.isNotEmpty()) (it.msg) else ("当前有热推商品,是否替换?")
                            dialogManager.showOkCancelDialog(message, object : DialogManager.OkCancelDialogListener {
                                @SuppressLint("CheckResult")
                                override fun onOk() {
                                    ProductCore.getInstance().recommendProductWithConfirm(AuthCore.getInstance().userId, info.productSeq, true)
                                            .subscribe(RecommendSaveConsumer.instance, RecommendErrorConsumer.instance)
                                }

                                // Cancel sends no request.
                                override fun cancel() {
                                }
                            }, true)
                        } else {
                            ToastHelperHolder.showToast(it.msg, "热推失败 " + it.code)
                        }
                    }, RecommendErrorConsumer.instance)
        }
    }
}
