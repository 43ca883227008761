/*
 * Shows a bottom-anchored, full-width dialog for a lucky draw: participant count, the gold payment
 * needed to join, a join button, and a two-page award banner with a matching dot indicator.
 * newInstance puts the LuckyDrawInfo into the arguments bundle, and initViews reads it back before
 * filling the views, so readArguments must run before populateViews. The join button dismisses the
 * dialog and then runs joinCallback, which the caller assigns on the instance. The banner's
 * indicator callback marks the current page in a dot view.
 */
package com.yy.onepiece.watchlive

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.SellerGoldenLuckyItemBean
import com.cynelix.core.consts.AppUrls
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.marketingtools.vb.UserGoldenLuckyDrawTaskVb
import com.yy.onepiece.marketingtools.view.banner.BannerLayoutManager
import com.yy.onepiece.marketingtools.view.banner.BannerState
import com.yy.onepiece.marketingtools.view.banner.GoldenBannerView
import com.yy.onepiece.marketingtools.view.banner.Indicator
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.GoldenLuckyIndicateView

class ShowUserLuckyJoinDialogFragment : BaseDialogFragment() {

    companion object {
        private const val LUCKY_DRAW_INFO = "LUCKY_DRAW_INFO"

        @JvmStatic
        fun newInstance(info: LuckyDrawInfo): ShowUserLuckyJoinDialogFragment {
            return ShowUserLuckyJoinDialogFragment().also {
                // The info is carried as a Serializable argument, so it survives fragment
                // recreation; joinCallback is a plain field, is not in the bundle, and is null on
                // a recreated instance until assigned again.
                it.arguments = Bundle().apply { putSerializable(LUCKY_DRAW_INFO, info) }
            }
        }
    }

    private var luckyDrawInfo: LuckyDrawInfo? = null

    /**
     * Runs only from the join button's click, after the dismiss request, and only when the
     * fragment's context resolves to a FragmentActivity.
     */
    var joinCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so the fullscreen style is in place when the base
        // class builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent background, bottom gravity and MATCH_PARENT width with WRAP_CONTENT height
        // make the dialog a full-width panel at the bottom of the screen, sized to its content.
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_show_user_lucky_join, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        readArguments()
        populateViews()
    }

    private fun readArguments() {
        // The safe cast yields null if the key is missing or holds another type; populateViews
        // then does nothing and the layout keeps its defaults.
        arguments?.let { luckyDrawInfo = it.getSerializable(LUCKY_DRAW_INFO) as? LuckyDrawInfo }
    }

    private fun populateViews() {
        // Every view update below depends on the info; when it is null, none of the listeners are
        // set either.
        luckyDrawInfo?.apply {
            requireView().findViewById<TextView>(R.id.joinMember).text = "${buyerNum}人参与"
            requireView().findViewById<TextView>(R.id.requestGolden).text = "支付${taskPayGold}元宝可参与抽奖"
            //抽奖按钮的文字变化
            requireView().findViewById<ShapeTextView>(R.id.joinBtn).text =
                 if (myDrawNum > 0L) {
                     "已参与${myDrawNum}份,再次参与"
                 } else {
                    "参与抽奖"
                 }

            // For example, myDrawNum = 2 shows "已参与2份,再次参与"; zero or below shows "参与抽奖".
            requireView().findViewById<ShapeTextView>(R.id.joinBtn).run {
                setOnClickListener {
                    dismissAllowingStateLoss()
                    // the fragment's context, not the button's
                    val context = this@ShowUserLuckyJoinDialogFragment.context
                    if (context != null && context.asFragmentActivity() != null) {
                        joinCallback?.invoke()
                    }
                }
            }

            // The banner gets two items built from the same award fields, and only the url
            // differs: the first uses awardPics and the second an empty string.
            val adapter = MultiTypeAdapter().apply {
                register(SellerGoldenLuckyItemBean::class.java, UserGoldenLuckyDrawTaskVb())
                setItems(arrayOf(SellerGoldenLuckyItemBean().also {
                            it.url = awardPics
                            it.awardStock = awardStock
                            it.awardName = awardName
                            it.awardSalesPrice = awardSalesPrice
                            it.awardUnderlinedPrice = awardUnderlinedPrice
                            it.couponDiscountMaxAmount = couponDiscountMaxAmount
                            it.couponDiscountNum = couponDiscountNum
                }, SellerGoldenLuckyItemBean().also {
                        it.url = ""
                        it.awardStock = awardStock
                        it.awardName = awardName
                        it.awardSalesPrice = awardSalesPrice
                        it.awardUnderlinedPrice = awardUnderlinedPrice
                        it.couponDiscountMaxAmount = couponDiscountMaxAmount
                        it.couponDiscountNum = couponDiscountNum
                }).asList())
            }

            requireView().findViewById<GoldenBannerView>(R.id.goldenBanner).apply {
                layoutManager = BannerLayoutManager()
            }.setup(BannerState().apply {
                timestamp = 5000L
                count = 1000
                run = true
                locked = true
                manualScroll = true
            }, adapter)

            // The indicator is assigned after setup. The lookup goes through the fragment's
            // nullable view, so a selection arriving after the view is destroyed updates nothing.
            requireView().findViewById<GoldenBannerView>(R.id.goldenBanner).indicator = object : Indicator {
                override fun onViewSelected(selected: Int) {
                    this@ShowUserLuckyJoinDialogFragment.view?.findViewById<GoldenLuckyIndicateView>(R.id.indicate)?.setCheck(selected)
                }

                override fun onScrolled(selected: Int, fraction: Float) {

                }
            }
            // The count of 2 matches the two items given to the adapter, so the setCheck(selected)
            // indices line up with the pages.
            requireView().findViewById<GoldenLuckyIndicateView>(R.id.indicate).createIndicators(2, 4.toDp(), 4.toDp())

            requireView().findViewById<TextView>(R.id.tvFinished).setOnClickListener (TvFinishedClickListener)
        }
    }

    /**
     * A stateless singleton with no reference to the fragment; it finds the activity through the
     * clicked view's context and opens nothing if that is not a FragmentActivity.
     */
    private object TvFinishedClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            view.context.asFragmentActivity()?.let {
                NavigationUtils.openWebPageSimple(it, AppUrls.getSpecialBlockFiveUrl())
            }
        }
    }
}
