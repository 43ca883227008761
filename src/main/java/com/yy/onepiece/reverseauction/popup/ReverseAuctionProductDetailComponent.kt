/*
 * Shows the detail of one reverse-auction product in a centred 300×440 dp dialog. The product
 * sequence is read from the "PRODUCT_SEQ" argument and fetched through ProductCore. The result is
 * bound to the views on the main thread. A failure shows a toast and closes the dialog. The
 * request is kept in infoDisposable and disposed in onDestroyView, so it ends with the view.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ReverseAuctionListInfo
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_reverse_auction_product_detail.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ReverseAuctionProductDetailComponent: PopupComponent<Nothing?>() {

    companion object {}

    /**
     * Holds the pending info request so onDestroyView can dispose it.
     */
    private var infoDisposable: Disposable? = null

    override fun createPresenter() = providePresenter()

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_reverse_auction_product_detail, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // Null if the argument is absent, and passed on to the request as it is.
        val productSeq = arguments?.getString("PRODUCT_SEQ")
        infoDisposable = ProductCore.getInstance().getInLiveCutPriceProductInfo(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showInfo(it)
                }, {
                    // Failure shows the throwable's toString and closes the dialog.
                    ToastUtil.show(it.toString())
                    dismiss()
                }
                )

        iv_close.onClick {
            dismiss()
        }
    }

    private fun showInfo(info: ReverseAuctionListInfo) {
        // Shows only the first picture, so pics must hold at least one entry or this index throws.
        GlideUtils.withView(iv_pic).load(info.pics[0]).centerCrop().into(iv_pic)
        tv_name.text = info.productName
        tv_start_auction_price.text = PriceFormatter.formatPriceWithSymbol(info.productPrice)
        // An express fee of 0 shows the free-shipping label; any other value is formatted as a
        // price.
        tv_express_fee.text = if (info.expressFee == 0L) "包邮" else PriceUtils.formatYuanWithSymbolShared(info.expressFee)
        // End-time types 1 to 3 map to three time-range labels; any other value leaves the field
        // blank.
        tv_end_time.text = when (info.endTimeType) {
            1 -> "5~10分钟内"
            2 -> "10~15分钟内"
            3 -> "20~25分钟内"
            else -> ""
        }
        tv_desc.text = info.productDesc
        // Refund policies 100 and 200 map to two return periods; every other value shows the
        // no-return label.
        tv_refund.text = when (info.refundPolicy) {
            100 -> "7天退货"
            200 -> "2天退货"
            else -> "不退货"
        }

        iv_pic.onClick {
            context?.let {ctx ->
                NavigationUtils.openPhotoPreview(ctx, arrayListOf<String>().apply { addAll(info.pics) }, 0, bundleOf())
            }
        }

        // The certified label is hidden only when certificateType is 1.
        tv_certified.visibility = if (info.certificateType == 1)
            View.GONE
        else
            View.VISIBLE
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.setGravity(Gravity.CENTER)
        // The dp sizes are converted to pixels, because setLayout takes pixel values.
        dialog.window.setLayout(SizeUtils.dpToPx(300f), SizeUtils.dpToPx(440f))
        return dialog
    }

    protected fun providePresenter(): Nothing? = null

    override fun onDestroyView() {
        // Disposing before the view is torn down stops a late result from reaching destroyed
        // views, and clearing the field drops the finished subscription.
        infoDisposable?.dispose()
        infoDisposable = null
        super.onDestroyView()
    }
}
