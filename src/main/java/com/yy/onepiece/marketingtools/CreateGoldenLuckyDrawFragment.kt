/*
 * Builds a full-screen dialog for creating a golden lucky draw. It collects a discount, a product
 * count and a product name. Each tap is handed to CreateGoldenWithDrawPresenter, which writes
 * values back through the ICreateGoldenWithDrawView setters. A title flag stored by newInstance is
 * read twice: once in onCreateDialog to pick the dialog height, and once in initUI to pick between
 * the title bar and the instruction tip. Closing goes through dismissGone, which uses the callback
 * from setDismissCallback when one is set.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.yy.common.ui.widget.image.RecycleImageView
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDecimalFormat
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.presenter.CreateGoldenWithDrawPresenter
import com.yy.onepiece.marketingtools.presenterview.ICreateGoldenWithDrawView
import com.yy.onepiece.ui.widget.leftandright.CommonPlusMinusView

import java.io.File

class CreateGoldenLuckyDrawFragment : BaseMvpFullDialogFragment<CreateGoldenWithDrawPresenter, ICreateGoldenWithDrawView>(), ICreateGoldenWithDrawView {

    companion object Factory {
        @JvmStatic
        fun newInstance(showTitle: Boolean): CreateGoldenLuckyDrawFragment {
            val instance = CreateGoldenLuckyDrawFragment()
            val args = Bundle()
            // This key must match the one read in shouldShowTitle, or the flag silently falls back
            // to true.
            args.putBoolean("SHOW_TITLE", showTitle)
            instance.arguments = args
            return instance
        }
    }

    /**
     * This is an optional hook that replaces the default dismissal in dismissGone; while it is
     * null, the fragment dismisses itself.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_golden_lucky_draw, container, false)
    }

    override fun createPresenter(): CreateGoldenWithDrawPresenter {
        return CreateGoldenWithDrawPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The width fills the parent, and the height depends on the title flag: 560 with the
        // title, 466.5 without, both passed through toDp.
        dialog.window?.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            if (shouldShowTitle()) {
                560.toDp()
            } else {
                466.5.toDp()
            }
        )
        return dialog
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Listeners and control ranges are set up before loadData, so values the presenter writes
        // back land on already configured controls.
        initUI()
        loadData()
    }

    private fun shouldShowTitle(): Boolean {
        // This returns true when there are no arguments or the key is absent, for example when the
        // fragment was built with the plain constructor instead of newInstance.
        return arguments?.getBoolean("SHOW_TITLE", true) ?: true
    }

    private fun initUI() {
        // set title visibility
        val titleContainer = requireView().findViewById<ShapeRelativeLayout>(R.id.titleContainer)
        titleContainer.visibility = if (shouldShowTitle()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val tipInstruction = requireView().findViewById<TextView>(R.id.tipInstruction)
        // The title container and tipInstruction never show together; whichever one is VISIBLE,
        // the other is GONE.
        tipInstruction.visibility = if (shouldShowTitle()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tipInstruction).setOnClickListener {
            context?.asFragmentActivity()?.let {
                // The dialog opens only when the context resolves to a FragmentActivity; otherwise
                // the tap does nothing.
                GoldenLuckyDrawInstructionDialog().show(it.supportFragmentManager, "")
            }
        }

        requireView().findViewById<ImageView>(R.id.ivPreviewPic).setOnClickListener {
            // Every tap goes through presenterOf, so while the presenter is null the click is
            // ignored.
            presenterOf(this)?.previewCover()
        }

        requireView().findViewById<RelativeLayout>(R.id.goldenNumberContainer).setOnClickListener {
            presenterOf(this)?.showTaskPayGoldInput()
        }

        requireView().findViewById<RelativeLayout>(R.id.marketPriceContainer).setOnClickListener {
            presenterOf(this)?.showMarketPriceInput()
        }

        requireView().findViewById<RelativeLayout>(R.id.payMoneyContainer).setOnClickListener {
            presenterOf(this)?.showAwardSalesPriceInput()
        }

        requireView().findViewById<RelativeLayout>(R.id.discountPriceContainer).setOnClickListener {
            presenterOf(this)?.showCouponDiscountInput()
        }

        requireView().findViewById<RecycleImageView>(R.id.goldenCover).setOnClickListener {
            presenterOf(this)?.showCoverOptions()
        }

        val goldenDiscount = requireView().findViewById<CommonPlusMinusView>(R.id.goldenDiscount)
        // The raw integer from the control is formatted for display through toDecimalFormat.
        goldenDiscount.handleData = { it.toDecimalFormat() }
        // setGoldenDiscount, setDiscountValue and getDiscount all read or write this control on
        // the same integer scale, converting between Long and Int.
        goldenDiscount.setRange(5000, 9900, 100, true, true, "折")

        val layoutAmount = requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount)
        // This control's value is read back as a Long by getProductCount.
        layoutAmount.setRange(1, 200, 1, true, true, "")

        requireView().findViewById<ShapeTextView>(R.id.createSubmit).setOnClickListener {
            presenterOf(this)?.submit()
        }

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            // Unlike dismissGone, the back button ignores dismissCallback and always dismisses the
            // fragment directly.
            dismissAllowingStateLoss()
        }
    }

    private fun loadData() {
        presenter?.takeScreenShot()
    }

    /**
     * This overload is empty; only the path overload below changes the cover.
     */
    override fun setCover(bitmap: Bitmap) {
    }

    override fun setCover(path: String) {
        // The path is treated as a local file and loaded as a file Uri into goldenCover, and the
        // label text is then changed.
        GlideUtils.withView(requireView().findViewById<RecycleImageView>(R.id.goldenCover))
            .load(Uri.fromFile(File(path)))
            .into(requireView().findViewById<RecycleImageView>(R.id.goldenCover))
        requireView().findViewById<TextView>(R.id.tv_change_cover).text = "修改图片"
    }

    override fun setGoldenNumber(num: String) {
        requireView().findViewById<TextView>(R.id.goldenNumber).text = num
    }

    override fun setGoldenDiscount(percent: Long) {
        // toInt keeps only the low 32 bits, so a Long outside the Int range reaches the control as
        // a different number.
        requireView().findViewById<CommonPlusMinusView>(R.id.goldenDiscount).setInputValue(percent.toInt())
    }

    override fun getDiscount(): Long {
        return requireView().findViewById<CommonPlusMinusView>(R.id.goldenDiscount).getValue().toLong()
    }

    override fun getProductCount(): Long {
        return requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).getValue().toLong()
    }

    override fun setMarketPrice(price: String) {
        requireView().findViewById<TextView>(R.id.marketPrice).text = price
    }

    override fun setPayPrice(price: String) {
        requireView().findViewById<TextView>(R.id.payPrice).text = price
    }

    override fun setDiscountPrice(price: String) {
        requireView().findViewById<TextView>(R.id.discountPrice).text = price
    }

    override fun getProductName(): String {
        return requireView().findViewById<EditText>(R.id.et_order_name).text.toString()
    }

    override fun dismissGone() {
        // 如果有自定义的消失回调，优先调用回调
        dismissCallback?.invoke() ?: dismissAllowingStateLoss()
    }

    /**
     * This does the same thing as setGoldenDiscount.
     */
    override fun setDiscountValue(value: Long) {
        requireView().findViewById<CommonPlusMinusView>(R.id.goldenDiscount).setInputValue(value.toInt())
    }

    override fun getJoinUserLimit(): Int {
        // This always reports 0, whatever the inputs.
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the given fragment's presenter, which may be null, so callers use safe calls.
     */
    private fun presenterOf(fragment: CreateGoldenLuckyDrawFragment): CreateGoldenWithDrawPresenter? {
        return fragment.presenter
    }
}
