/*
 * Shows the seller's red-packet bonus figures fetched from RedPacketApi, and lets the seller
 * recharge, share, refresh and switch bonus issuance on or off. loadSellerBonus fills every figure
 * and also sets the share button's activated state and the switch's selected state, so those two
 * flags follow server data after each load. It runs once from initViews, again on refresh behind a
 * loading dialog, and again after a recharge notification, which also opens the share dialog.
 * Turning the switch off goes through a stop popup whose outcome returns through
 * onStopBonusResult. Turning it back on calls the API directly.
 */
package com.yy.onepiece.games.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.auth.AuthCore
import com.yy.common.rx.RxUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.games.redpacket.popup.RedPacketStopBonusPopupFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_red_packet_main_bonus_tab.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * activityStyle is only forwarded to the recharge dialog so it opens in the same style as this
 * tab.
 */
class RedPacketBonusTabFragment(private val activityStyle: Boolean = false) : BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {

    /**
     * Shown only by the refresh button but dismissed by both callbacks of every loadSellerBonus
     * call, so it must be assigned before the first load starts.
     */
    private lateinit var loading: DialogManager

    /**
     * No presenter is used; every request is made straight from this fragment.
     */
    override fun createPresenter(): BasePresenter<PresenterView>? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_red_packet_main_bonus_tab, container, false)

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        /* 充值按钮 */
        balance_recharge.onClick {
            RedPacketRechargeDialogFragment().display(context, activityStyle)

            EventStatisticReporter.reportChannelKey("4")
        }

        /* 分享引流按钮 */
        share.isActivated = false
        share.onClick {
            if (share.isActivated) {
                RedPacketShareDialog(1).display(context)
            } else {
                ToastUtil.showToast("充值后即可分享引流")
            }

            EventStatisticReporter.reportChannelKey("5")
        }

        loading = DialogManager(context)

        /* 刷新 */
        refresh.onClick {
            loading.showPayingDialogDefault("")
            loadSellerBonus()
        }

        // Starts as on until loaded data sets the real state.
        open_switch.isSelected = true
        open_switch.setOnClickListener {
            if (open_switch.isSelected) {
                // The switch is not changed here; it only turns off when IStopBonusResultNotify
                // calls onStopBonusResult.
                RedPacketStopBonusPopupFragment().show(fragmentManager!!, "")
            } else {
                // Sends 0, the same allowStatus value that loadSellerBonus shows as selected, so a
                // success marks the switch on without reloading.
                RedPacketApi.createApi().updateSellerBonusAllowStatus(AuthCore.getToken(), 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindToLifecycle())
                        .subscribe({
                            if (it.success) {
                                open_switch.isSelected = true
                            } else {
                                ToastUtil.showToast(it.message)
                            }
                        }, RxUtils.errorConsumer())
            }

            RedPacketStatistics.reportPacketClick()
        }

        loadSellerBonus()
    }

    @Observe(cls = IStopBonusResultNotify::class)
    fun onStopBonusResult() {
        open_switch.isSelected = false
    }

    private fun loadSellerBonus(dispayShareDialogOnSuccess: Boolean = false) {
        RedPacketApi.createApi().querySellerBonus(AuthCore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    loading.dismissDialog()
                    // If the response has no data, the dialog is still dismissed but every view
                    // keeps its previous values.
                    it.data?.let { data ->
                        balance_num.text = data.sellerAccountBalance.toMoneyTextWithTag()
                        balance_desc.text = data.chargeWord
                        total_bonus_num.text = data.platBonus.toMoneyTextWithTag()
                        today_amount_num.text = data.sumAmount.toMoneyTextWithTag()
                        today_count_num.text = data.grantNum.toString()
                        total_new_fans_num.text = data.fansNumber.toString()
                        total_lock_fans_num.text = data.lockFansNumber.toString()
                        // allowStatus 0 means on; any other value shows the switch off.
                        open_switch.isSelected = data.allowStatus == 0
                        // A balance price of 0 leaves sharing inactive; any positive amount, such
                        // as 1, enables it.
                        share.isActivated = data.sellerAccountBalance.price > 0L

                        if (dispayShareDialogOnSuccess) {
                            RedPacketShareDialog(1).display(context)
                        }
                    }
                }, {
                    // The error is reported through the shared consumer, then the dialog is
                    // dismissed so a failed refresh does not leave it showing.
                    RxUtils.errorConsumer().accept(it)
                    loading.dismissDialog()
                })
    }

    @Observe(cls = IRechargeNotify::class)
    fun onRechargeNotify(orderId: String) {
        // orderId is not used; the reload passes true so the share dialog opens once the new
        // balance has loaded.
        loadSellerBonus(true)
    }
}
