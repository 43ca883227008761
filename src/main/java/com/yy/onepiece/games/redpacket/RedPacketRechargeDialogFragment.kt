/*
 * Presents a full-width recharge dialog where the user picks a charge amount from a three-column
 * grid and a payment way from a vertical list, then starts a payment. On setup it fetches the
 * charge config, preselects the amount at index 1 and the way at index 0, and fills both adapters.
 * The item binders report taps back through the two onRefresh overloads, which update the
 * selection and redraw. Tapping start creates an order from the selected amount's gear id and
 * passes the returned pay URL to PayCore. The observed pay result shows a toast, and on code 1 it
 * also forwards the saved orderSeq to IRechargeNotify and closes the dialog.
 */
package com.yy.onepiece.games.redpacket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.pay.IPayCore
import com.cynelix.core.pay.IPayNotify
import com.cynelix.core.pay.PayCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.games.redpacket.bean.ChargeConfigRes
import com.yy.onepiece.games.redpacket.bean.RechargeOrderRes
import com.yy.onepiece.games.redpacket.vb.AmountItemVB
import com.yy.onepiece.games.redpacket.vb.PayItemVB
import com.yy.onepiece.splash.PrivacyNoticeTexts
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class RedPacketRechargeDialogFragment : BaseFullDialogFragment(), AmountItemVB.OnRefreshListener,
    PayItemVB.OnRefreshListener {

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_recharge, group, false)
    }

    private val amountAdapter = MultiTypeAdapter()
    private val payAdapter = MultiTypeAdapter()
    /**
     * Current amount choice. It is null until the config loads, and stays null when the config has
     * fewer than two gears; while null, tapping start creates no order.
     */
    private var selectedAmount: ChargeConfigRes.Data.Amount? = null
    private var selectedPay: ChargeConfigRes.Data.Pay? = null
    /**
     * The same index is given to AmountItemVB and used in loadChargeConfig, so the highlighted
     * cell and selectedAmount agree after loading. With gears [a, b, c], b is preselected.
     */
    private val amountDefaultIndex = 1
    private var payDefaultIndex = 0
    /**
     * Set only when an order response succeeds, and read in onPayResult. It therefore holds the
     * last successfully created order, or null if none succeeded.
     */
    private var orderSeq: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Sets the window to full width and a fixed height of 563 dp, converted to pixels by
            // toDp.
            it.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 563.toDp())
            }
        }
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        requireView().findViewById<RecyclerView>(R.id.amountRecyclerView).apply {
            layoutManager = GridLayoutManager(this@RedPacketRechargeDialogFragment.context, 3, GridLayoutManager.VERTICAL, false)
            amountAdapter.register(
                ChargeConfigRes.Data.Amount::class.java,
                AmountItemVB(amountDefaultIndex, this@RedPacketRechargeDialogFragment)
            )
            adapter = amountAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.payRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@RedPacketRechargeDialogFragment.context, RecyclerView.VERTICAL, false)
            payAdapter.register(
                ChargeConfigRes.Data.Pay::class.java,
                PayItemVB(payDefaultIndex, this@RedPacketRechargeDialogFragment)
            )
            adapter = payAdapter
        }
        requireView().findViewById<TextView>(R.id.start).onClick {
            // Runs only when both an amount and a payment way are selected, but only the amount's
            // chargeGearsId goes into the order body. The statistics report after this block is
            // sent on every tap, even when no order is made.
            selectedAmount?.let { amount ->
                selectedPay?.let { pay ->
                    RedPacketApi.createSecondaryApi().createAndPayRechargeOrder(
                        RedPacketApi.buildPayBody(amount.chargeGearsId.toString())
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindToLifecycle())
                        .subscribe({

                            val rechargeRes = it as RechargeOrderRes
                            rechargeRes.data?.let { data ->
                                rechargeRes.let {
                                    // Payment starts only when the response has data and success
                                    // is true; any other response ends the tap with no feedback.
                                    if (it.success) {
                                        // Saved before payment starts so that onPayResult can
                                        // report this order on success.
                                        orderSeq = data.orderSeq
                                        PayCore.getInstance().payByAliaAppPay(
                                            data.payUrl,
                                            activity,
                                            null
                                        )
                                    }
                                }
                            }
                        }, {
                            // Any request error goes to the shared error consumer first, then a
                            // fixed toast is shown.
                            RxUtils.getErrorConsumer().accept(it)
                            ToastUtil.show("网络状态不佳")
                        })
                }
            }
            // 充值提交
            EventStatisticReporter.instance.reportChannelKey("10")
        }

        requireView().findViewById<ImageView>(R.id.ivClose).onClick {
            goBack()
        }

        // 首次加载数据
        loadChargeConfig()

        EventStatisticReporter.instance.reportChannelKey("9")

        PrivacyNoticeTexts.showRedPacketPayNotice()
    }

    @Observe(cls = IPayNotify::class)
    fun onPayResult(
        type: IPayCore.PayType?,
        resultCode: Int,
        payOrderId: String?,
        payMessage: String?,
        payExtra: String?
    ) {
        // Code 1 takes the success path and code 0 the failure path. Any other value only shows a
        // third toast and leaves the dialog open.
        when (resultCode) {
            1 -> {
                ToastUtil.show("充值成功")
                orderSeq?.let {
                    // Observers such as the record tab are told which order was paid. Nothing is
                    // sent if orderSeq is still null.
                    NotificationCenter.getObserver(IRechargeNotify::class.java).onPaySuccess(it)
                }
                // The dialog closes only on success, so after a failure the user can pick again
                // and retry.
                goBack()
            }
            0 -> {
                ToastUtil.show("充值失败")
            }
            else -> {
                ToastUtil.show("充值异常，请稍等")
            }
        }
    }

    private fun loadChargeConfig() {
        // The config request is made with the current auth token. Errors are only passed to the
        // shared error consumer, so the lists stay empty.
        RedPacketApi.createApi().queryChargeConfig(AuthCore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                (it as ChargeConfigRes).data?.let { data ->
                    data.chargeGears.let {
                        // Preselects by index only when the list is long enough. With a single
                        // gear, selectedAmount becomes null.
                        selectedAmount = if (it.size > amountDefaultIndex) {
                            it[amountDefaultIndex]
                        } else {
                            null
                        }
                        // The adapter's items are replaced wholesale and redrawn; the same pattern
                        // is repeated for the payment ways.
                        amountAdapter.items = it
                        amountAdapter.notifyDataSetChanged()
                    }
                    data.chargeWays.let {
                        selectedPay = if (it.size > payDefaultIndex) {
                            it[payDefaultIndex]
                        } else {
                            null
                        }
                        payAdapter.items = it
                        payAdapter.notifyDataSetChanged()
                    }
                }
            }, RxUtils.getErrorConsumer())
    }

    /**
     * Called from AmountItemVB when an amount is tapped. The whole list is redrawn so the
     * previously selected cell loses its highlight; the Pay overload below does the same for
     * payment ways.
     */
    override fun onRefresh(selected: ChargeConfigRes.Data.Amount) {
        selectedAmount = selected
        amountAdapter.notifyDataSetChanged()
    }

    override fun onRefresh(selected: ChargeConfigRes.Data.Pay) {
        selectedPay = selected
        payAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
