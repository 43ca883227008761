/*
 * Shows a centered lucky-draw win dialog in one of two modes, a product award or a coupon, chosen
 * by a SHOW_TYPE code that newAwardInstance or newCouponInstance stores in the arguments.
 * onCreateDialog fixes the window to 280dp wide, dims what is behind it and lets an outside tap
 * close it. initViews reads the arguments, shows the container for the chosen mode and hides the
 * other, and dismisses when the arguments are missing or the code is unknown. In award mode the
 * bottom button asks GoldenLuckyDrawController to request the award and then closes the dialog.
 * Coupon mode instead offers the win list for the same task and a coupon profile web page, and
 * leaves the dialog open.
 */
package com.yy.onepiece.marketingtools

import com.yy.common.util.PriceUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.ApiUrls
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter

class GoldenLuckyDrawAwardDialogFragment : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_fragment_golden_lucky_draw_win, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)

        // The window can be null, and then no flags or layout are applied. The width is 280
        // converted by toDp, while the height wraps the content.
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.CENTER)
            setLayout(280.toDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // When the arguments are unusable this only requests a dismiss and returns, so initViews
        // still goes on to attach the close listener.
        showAwardFromArguments()

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    private fun showAwardFromArguments() {
        val arg = arguments
        if (arg == null) {
            dismissAllowingStateLoss()
            return
        }

        // Reading the type returns 0 when the key is absent, which matches neither SHOW_COUPON (1)
        // nor SHOW_AWARD (2), so the else branch dismisses the dialog.
        when(arg.getInt(SHOW_TYPE)){
            SHOW_AWARD -> {
                // A missing URL becomes an empty string so the parameter stays non-null. The longs
                // read here default to 0 when absent, just as the explicit defaults in the coupon
                // branch do.
                showAwardContent(arg.getString(AWARD_URL) ?: ""
                    , arg.getLong(UNDERLINE_PRICE), arg.getLong(TASK_ID), arg.getLong(AWARD_PRICE))
            }
            SHOW_COUPON -> {
                showCouponContent(arg.getLong(COUPON_DIS, 0), arg.getLong(MAX_AMOUNT, 0)
                    , arg.getLong(PAY_AMOUNT, 0), arg.getLong(TASK_ID, 0))
            }
            else -> dismissAllowingStateLoss()
        }

    }

    private fun showAwardContent(awardUrl: String, underlinePrice: Long, taskId: Long,
                                 awardPrice: Long) {
        requireView().findViewById<ConstraintLayout>(R.id.couponContainer).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.awardContainer).visibility = View.VISIBLE

        // Image loading is skipped while the fragment has no context, and the placeholder shows
        // until the cover arrives.
        context?.let { GlideUtils.getGlideRequests(it)
            .load(awardUrl)
            .placeholder(R.drawable.ic_image_default)
            .into(requireView().findViewById<ImageView>(R.id.ivProductCover)) }

        requireView().findViewById<TextView>(R.id.tvPrice).text = "中奖价:${PriceFormatter.formatPriceWithSymbol(awardPrice)}"
        // The underline price is formatted with the same helper as the award price, so both show
        // the same symbol and style.
        val tvOriginPrice = requireView().findViewById<TextView>(R.id.tvMarketPrice)
        tvOriginPrice.text = "${PriceFormatter.formatPriceWithSymbol(underlinePrice)}"
        // Strike-through is or-ed into the existing paint flags. It marks the underline price as
        // the crossed-out original.
        tvOriginPrice.paint.run {
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        requireView().findViewById<TextView>(R.id.btnBottom).setOnClickListener {
            // Both the award request and the dismiss happen only while a context exists, so a tap
            // without one does nothing at all.
            context?.let {
                GoldenLuckyDrawController.requestLuckyDrawAward(taskId, it)
                dismissAllowingStateLoss()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showCouponContent(couponDiscount: Long, maxAmount: Long, payAmount: Long, taskId: Long) {
        requireView().findViewById<ConstraintLayout>(R.id.couponContainer).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.awardContainer).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTitle).text = "恭喜您获得无门槛券奖"
        // The coupon value goes through MoneyFormatter.formatThousands, while the per-order cap
        // goes through PriceUtils.formatYuan. Changing one formatter therefore does not change the
        // other.
        requireView().findViewById<TextView>(R.id.couponValue).text = MoneyFormatter.formatThousands(couponDiscount)
        requireView().findViewById<TextView>(R.id.maxAmountTxt).text = "单笔最高优惠${PriceUtils.formatYuan(maxAmount)}元"
        // payAmount is shown unformatted as a count, so 3 displays as "X3张".
        requireView().findViewById<TextView>(R.id.amountTxt).text = "X${payAmount}张"

        requireView().findViewById<TextView>(R.id.viewAwardList).setOnClickListener {
            // The win list is opened for the same taskId, and this dialog stays open behind it.
            context?.let { GoldenLuckyDrawController.showWinList(it, taskId) }
        }

        requireView().findViewById<TextView>(R.id.viewCoupon).setOnClickListener {
            // The remote config flag only chooses between the two navigation helpers, and both
            // open the same coupon profile URL.
            if (MobBaseConfig.getInstance().isWebBoosterOpen) {
                NavigationUtils.openWebPageWithOption(context, ApiUrls.couponProfileUrl)
            } else {
                NavigationUtils.openWebPageSimple(context, ApiUrls.couponProfileUrl)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        private const val SHOW_TYPE = "SHOW_TYPE"

        /**
         * The type codes are stored under SHOW_TYPE. Neither code is 0, so a bundle without the
         * key never selects a mode.
         */
        private const val SHOW_AWARD = 2

        private const val AWARD_URL = "AWARD_URL"
        private const val AWARD_PRICE = "AWARD_PRICE"
        private const val UNDERLINE_PRICE = "UNDERLINE_PRICE"

        private const val SHOW_COUPON = 1

        private const val TASK_ID = "TASK_ID"
        private const val COUPON_DIS = "COUPON_DIS"
        private const val MAX_AMOUNT = "MAX_AMOUNT"
        private const val PAY_AMOUNT = "PAY_AMOUNT"


        /**
         * awardPics is stored under AWARD_URL and later loaded as a single image URL into the
         * cover view.
         */
        fun newAwardInstance(taskId: Long, awardPics: String, awardPrice: Long
                         , underlinePrice: Long): GoldenLuckyDrawAwardDialogFragment {
            val fragment = GoldenLuckyDrawAwardDialogFragment()
            val bundle = Bundle()
            bundle.putInt(SHOW_TYPE, SHOW_AWARD)
            bundle.putLong(AWARD_PRICE, awardPrice)
            bundle.putLong(UNDERLINE_PRICE, underlinePrice)
            bundle.putString(AWARD_URL, awardPics)
            bundle.putLong(TASK_ID, taskId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These are the coupon-mode arguments. showAwardFromArguments reads all four back with 0
         * as the fallback.
         */
        fun newCouponInstance(couponDiscount: Long, maxAmount: Long
                                 , payAmount: Long, taskId: Long): GoldenLuckyDrawAwardDialogFragment {
            val fragment = GoldenLuckyDrawAwardDialogFragment()
            val bundle = Bundle()
            bundle.putInt(SHOW_TYPE, SHOW_COUPON)
            bundle.putLong(COUPON_DIS, couponDiscount)
            bundle.putLong(MAX_AMOUNT, maxAmount)
            bundle.putLong(PAY_AMOUNT, payAmount)
            bundle.putLong(TASK_ID, taskId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
