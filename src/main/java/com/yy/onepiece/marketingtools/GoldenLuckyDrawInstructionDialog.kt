/*
 * Shows a centred instruction dialog for the golden lucky draw, whose rule text depends on a rate
 * fetched from the server. When the views are set up it asks BigFansCoreImpl for the seller's
 * golden income rate on an io thread. Once the rate arrives on the main thread, setTipAmount
 * writes five numbered rule lines into tipText, with the formatted rate in the third. If the
 * request fails, the dialog closes instead. The learn-more button opens a web page from AppUrls
 * and then closes the dialog, and the other button only closes it.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.consts.AppUrls
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.SpanUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoldenLuckyDrawInstructionDialog : BaseDialogFragment() {

    /**
     * Every lookup below uses requireView(), so this must run after the content view exists. The
     * rate request starts first, but its result only lands later through the main-thread callback.
     */
    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        loadGoldenIncomeRate()
        requireView().findViewById<TextView>(R.id.learnMore)
            .setOnClickListener {
                // The page opens only when the context resolves to a FragmentActivity. The dialog
                // is dismissed either way.
                context?.asFragmentActivity()?.let {
                    NavigationUtils.openWebPageSimple(it, AppUrls.getSpecialBlockSixUrl())
                }
                dismissAllowingStateLoss()
            }
        requireView().findViewById<TextView>(R.id.dismiss)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
    }

    /**
     * The query runs off the main thread and is observed on it, because setTipAmount touches
     * views. On error the dialog is dismissed, so the rules are never shown without a percentage.
     */
    private fun loadGoldenIncomeRate() {
        BigFansCoreImpl.instance.querySellerGoldenIncomeRate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                {
                    setTipAmount(it)
                },
                {
                    dismissAllowingStateLoss()
                }
            )
    }

    /**
     * MoneyFormatter.formatPercent turns ratio into the percentage in item 3. setForegroundColor
     * comes right after that append, so it highlights the percentage.
     */
    private fun setTipAmount(ratio: Long) {
        val tipText = requireView().findViewById<TextView>(R.id.tipText)
        // Each "\r\n" append ends a rule, giving five rows. The whole text is rebuilt on every
        // call rather than patched.
        tipText.text = SpanUtils()
            .append("1.粉丝支付元宝参与拼手气抽奖，运气好获得幸运奖，其他获得无门槛抵扣券奖")
            .append("\r\n")
            .append("2.幸运奖与优惠券奖内容由商家设置")
            .append("\r\n")
            .append("3.粉丝支付的元宝平台会奖励")
            .append(MoneyFormatter.formatPercent(ratio))
            .setForegroundColor("#FE4F32".parseColorOrDefault())
            .append("给商户")
            .append("\r\n")
            .append("4.粉丝参与大哥团活动可获平台赠元宝")
            .append("\r\n")
            .append("5.仅对已开通大哥团的商家提供此功能 ")
            .create()
    }

    /**
     * The first apply strips the title bar and allows closing by back press or an outside touch.
     * The second styles the window with a transparent background, an animation, centred placement,
     * 280 dp width and a height that wraps the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }
            .apply {
                window?.apply {
                    setBackgroundDrawableResource(R.color.transparent)
                    setWindowAnimations(R.style.DialogAnimation)
                    setGravity(Gravity.CENTER)
                    setLayout(280.toDp(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater?.inflate(R.layout.dialog_golden_lucky_draw_instruction, parent, false)

    /**
     * The style is set here because setStyle must be called before the dialog is created in
     * onCreateDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }
}
