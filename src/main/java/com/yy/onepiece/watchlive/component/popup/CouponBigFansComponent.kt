/*
 * Shows a bottom-anchored dialog with a coupon list for joining big fans, in either create or edit
 * mode chosen by a boolean argument. newInstance stores the flag, onCreate sets the theme,
 * onCreateDialog styles the window, and initViews reads the flag before building the mode-specific
 * title bar, the price-tab indicator and the submit button. The presenter drives content through
 * the view callbacks: it installs the list adapter, exposes highPriceStart, and pushes the
 * selected value and the tip text. The indicator and the list's scroll listener use highPriceStart
 * to keep each other in step, and every dismissal ends in onDismiss, which calls setEditing on the
 * shared JoinBigFansUtils.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.mLog.LogHelper
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpDialogFragment
import com.yy.onepiece.watchlive.component.popup.util.JoinBigFansUtils
import com.yy.onepiece.watchlive.component.presenter.CouponBigFansPresenter
import com.yy.onepiece.watchlive.component.presenterapi.ICouponBigFansView
import kotlinx.android.synthetic.main.component_coupon_big_fans.*

class CouponBigFansComponent : BaseMvpDialogFragment<CouponBigFansPresenter, ICouponBigFansView>(), ICouponBigFansView {

    // The property getter would be named getBigFansUtils and clash on the JVM with the overridden
    // getBigFansUtils() below, so the getter is renamed.
    @get:JvmName("bigFansUtilsLazy")
    private val bigFansUtils: JoinBigFansUtils by lazy {
        // Reads IS_CREATE on its own rather than using isCreate, so it is correct even if first
        // touched before initViews; Bundle.getBoolean returns false for a missing key, so true is
        // used only when arguments is null.
        return@lazy JoinBigFansUtils(JoinBigFansUtils.JoinTab.COUPON, arguments?.getBoolean(IS_CREATE) ?: true, this)
    }
    // Returns the same lazily built instance as getJoinUtils, so the presenter and this fragment
    // share one object.
    override fun getBigFansUtils(): JoinBigFansUtils=getJoinUtils()

    // Runs only from dimissDialog, not when the user dismisses by back, outside touch or the title
    // buttons.
    private var dismissCallback: (() -> Unit)? = null

    override fun getIsCreate() = isCreate

    // Stays true until readArguments runs in initViews, so getIsCreate called earlier reports
    // create mode.
    private var isCreate: Boolean = true

    fun setDismissCallback(dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
    }



    fun getJoinUtils(): JoinBigFansUtils = bigFansUtils


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_coupon_big_fans, container)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Must run before setupTitleView, which picks the title layout from isCreate.
        readArguments()
        setupTitleView()
        setupTabIndicator()
        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        bigFanSubmit.setOnClickListener {
            presenter?.onSubmitClick()
        }
    }

    private fun setupTabIndicator() {
        // true scrolls to the first row, false to the first high-price row; both casts rely on
        // setAdapter having installed a LinearLayoutManager.
        bigFansIndicate.callBack = {
            if (it) {
                val mLayoutManager: LinearLayoutManager = couponList.layoutManager as LinearLayoutManager
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                val mLayoutManager: LinearLayoutManager = couponList.layoutManager as LinearLayoutManager
                // With highPriceStart 5, row 5 is placed flush with the top of the list; it falls
                // back to row 0 when there is no presenter.
                mLayoutManager.scrollToPositionWithOffset(presenter?.highPriceStart ?: 0, 0)
            }
        }
    }

    private fun readArguments() {
        isCreate = arguments?.getBoolean(IS_CREATE) ?: true
    }

    private fun setupTitleView() {
        if (isCreate) {
            bigFanTitle.showCreateContainer(false)
            // Create mode: going back closes this dialog and reopens the icon dialog on the host
            // activity, skipped if the fragment is already detached.
            bigFanTitle.backOnclickListener = {
                dismissAllowingStateLoss()
                val act = activity
                if (act != null) {
                    bigFansUtils?.showIconDialog(act)
                }
            }
        } else {
            bigFanTitle.showEditContainer(false)
            // Edit mode has no back step; closing only dismisses.
            bigFanTitle.closeListener = {
                dismissAllowingStateLoss()
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches cancel the dialog, which still reaches onDismiss and setEditing.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setBackgroundDrawableResource(R.color.transparent)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.DialogAnimation)
            // Together with MATCH_PARENT width and WRAP_CONTENT height this makes the dialog a
            // full-width sheet at the bottom of the screen.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }

    // Runs on every dismissal path, so setEditing happens however the dialog closes.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        getJoinUtils().setEditing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }


    override fun createPresenter(): CouponBigFansPresenter {
        return CouponBigFansPresenter()
    }

    // Called by the presenter once it has built its adapter; until then the list has no layout
    // manager.
    override fun setAdapter(adapter: MultiTypeAdapter) {
        couponList.adapter = adapter
        couponList.layoutManager = LinearLayoutManager(couponList.context)
        couponList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Skips syncing when there is no presenter or no high-price start.
                val priceStart = presenter?.highPriceStart
                if (priceStart != null) {
                    val findFirstCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Uses the first even partly visible row: with priceStart 5, first visible row
                    // 4 selects the low tab and row 5 selects the high tab.
                    if (findFirstCompletelyVisibleItemPosition < priceStart) {
                        bigFansIndicate.selectLowPrice()
                    } else {
                        bigFansIndicate.selectHighPrice()
                    }
                }

            }
        })
    }

    override fun dimissDialog() {
        // The callback runs before the dismiss so the caller sees it while the fragment is still
        // attached.
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    override fun showSelectCouponValue(value: Long, stillNeed: Long) {
        LogHelper.logVerbose("strong", "showSelectCouponValue value is $value")
        // Amounts are formatted by Price.toMoneyText; the still-needed amount is appended only
        // when it is above zero.
        couponValueTxt.text = "${Price.toMoneyText(value)}元${if (stillNeed > 0) "${Price.toMoneyText(stillNeed)}" else ""}"
    }

    override fun setTipText(total: Long) {
        bigFansTip.text = "请在以下不同价格区间选择，券包总优惠高于${Price.toMoneyText(total)}"
    }

    companion object {
        private const val IS_CREATE = "IS_CREATE"

        @JvmStatic
        fun newInstance(isCreate: Boolean): CouponBigFansComponent {
            // The flag travels in arguments, so it is still available when the fragment is
            // recreated.
            return CouponBigFansComponent().apply {
                arguments = Bundle().apply { putBoolean(IS_CREATE, isCreate) }
            }
        }
    }
}
