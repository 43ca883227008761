/*
 * Screen for withdrawing a user's red-packet balance. On view creation it wires the buttons,
 * starts three independent loads (user verification state, the withdrawable list, and whether
 * withdrawal is allowed) and shows a privacy notice. Real-name and Alipay state arrive in the two
 * @Observe handlers, and the allowed flag arrives in the queryCanWithdraw subscriber. Each of
 * these writes one of the three state fields and then calls updateWithdrawUi, so the button and
 * alert reflect whatever is known so far, in any arrival order. Both the withdraw button and the
 * alert link send the user to certification first, then to Alipay binding, and only then to the
 * server withdrawal.
 */
package com.yy.onepiece.games.redpacket

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.common.mLog.MLog
import com.yy.common.rx.RxUtils
import com.yy.common.util.ToastUtil
import com.yy.common.yyp.Uint64
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.games.redpacket.bean.WithdrawListRes
import com.yy.onepiece.games.redpacket.bean.WithdrawRes
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.splash.PrivacyNoticeTexts
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_red_packet_withdraw.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.net.URLEncoder
import org.json.JSONObject

class RedPacketWithdrawFragment : BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {
    private val logTag = "RedPacketWithdrawFragment"
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_withdraw, container, false)
    }

    /**
     * The Rx requests here use bindToLifecycle, so their results are dropped if the fragment's
     * lifecycle ends before they answer.
     */
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        withdraw_btn.onClick {
            withdraw()
        }
        alert_jump.onClick {
            jumpToVerification()
        }
        title_bar.apply {
            setTitle("红包提现")
            setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                activity?.onBackPressed()
            })
            setRightEnabled(true)
            setRightTextWithListener("提现记录", View.OnClickListener {
                NavigationUtils.openRedPacketWithdrawRecord(this@RedPacketWithdrawFragment.context)
            })
        }

        styleDescriptions()
        refreshUserStatus()
        loadWithdrawList()

        GetRedPacketHttpApi.create().queryCanWithdraw()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<BaseHttpRespBody<Boolean>> {
                    MLog.verbose(logTag, "queryCanWithdraw $it")
                    // A response with null data counts as allowed. This flag only takes effect in
                    // the final branch of updateWithdrawUi, once the user is both verified and
                    // bound.
                    withdrawEnabled = it.data ?: true
                    updateWithdrawUi()
                }, RxUtils.getErrorConsumer())

        PrivacyNoticeTexts.showRedPacketWithdrawNotice()
    }

    /**
     * Forces the paint colour to black after the normal underline setup, so the spanned text and
     * its underline draw black whatever colour the TextView uses.
     */
    private class BlackUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.BLACK
        }
    }

    // Underlines fixed character ranges of the description texts in black.
    private fun styleDescriptions() {
        val desc1Builder = SpannableStringBuilder(getString(R.string.str_red_packet_withdraw_desc1))
        // Covers characters 48 and 49. setSpan throws if the string is shorter than 50 characters.
        desc1Builder.setSpan(BlackUnderlineSpan(), 48, 50, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        desc1.text = desc1Builder

        val descString = getString(R.string.str_red_packet_withdraw_desc4)
        val desc4Builder = SpannableStringBuilder(descString)
        // Offsets count back from the end. For length L, the two spans are [L-52, L-1), which is
        // 51 characters and leaves the last one plain, and [L-67, L-60), which is 7 characters. L
        // must be at least 67.
        desc4Builder.setSpan(BlackUnderlineSpan(), descString.length - 52, descString.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        desc4Builder.setSpan(BlackUnderlineSpan(), descString.length - 67, descString.length - 60, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        desc4.text = desc4Builder
    }

    private fun refreshUserStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCore.getInstance().userId)
        OrderManager.getInstance().getCreditCard()
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so changes made on the certification or binding screens
        // opened from here show up on return.
        refreshUserStatus()
    }

    private fun loadWithdrawList() {
        RedPacketApi.createApi().queryWithdrawList(AuthCore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(WithdrawListConsumer(), RxUtils.getErrorConsumer())
    }

    private fun jumpToVerification() {
        // Null counts as not verified. When both flags are true the alert link does nothing.
        if (realNameVerified != true) {
            NavigationUtils.openCertifyFromActivity(activity, AuthCore.getInstance().userId)
        } else if (alipayBound != true) {
            openBindWebPage()
        }
    }

    private inner class WithdrawListConsumer : Consumer<WithdrawListRes> {
        override fun accept(res: WithdrawListRes) {
            onListLoaded(res)
        }

        /**
         * With null data or an empty list, the tip stays hidden and the amount text is left as it
         * was.
         */
        fun onListLoaded(res: WithdrawListRes) {
            val data = res.data
            data?.let {
                if (it.list.isEmpty()) {
                    return
                }
                amount_tip_jump.apply {
                    visibility = View.VISIBLE
                    onClick {
                        RedPacketWithdrawableDialogFragment(data.list).display(this@RedPacketWithdrawFragment.context)
                    }
                }
                amount_number.text = data.total.toMoneyText()
            }
        }
    }

    /**
     * Uses the same gating order as jumpToVerification, and only reaches the server once both
     * flags are true.
     */
    private fun withdraw() {
        if (realNameVerified != true) {
            NavigationUtils.openCertifyFromActivity(activity, AuthCore.getInstance().userId)
            return
        }
        if (alipayBound != true) {
            openBindWebPage()
            return
        }
        RedPacketApi.createApi().withdrawUserBonus(AuthCore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<WithdrawRes> { res ->
                    res.data?.let {
                        // Pops this screen before opening the result page. Null data instead shows
                        // the server's message as a toast.
                        activity?.onBackPressed()
                        NavigationUtils.openRedPacketWithdrawResult(context, it.periodId)
                    } ?: ToastUtil.showToast(res.message)
                }, RxUtils.getErrorConsumer())
    }

    /**
     * Both flags stay null until their first callback. Every check treats null the same as false.
     */
    private var realNameVerified: Boolean? = null
    private var alipayBound: Boolean? = null
    /**
     * Stays false until queryCanWithdraw answers, so a verified and bound user sees a disabled
     * button until then.
     */
    private var withdrawEnabled: Boolean = false

    private fun openBindWebPage() {
        // The JSON object is URL-encoded and appended as a path segment after boundAlipayUrl.
        val json = JSONObject()
        json.put("fallback", "close")
        json.put("sourceFrom", "13")
        val urlEncodedJson = URLEncoder.encode(json.toString(), "UTF-8")
        NavigationUtils.openWebPageSimple(activity, "${ApiUrls.boundAlipayUrl}/$urlEncodedJson")
    }

    @Observe(cls = IOrderNotify::class)
    fun onAlipayAccountChanged(cardType: Int, account: String) {
        // Only cardType 1 counts as bound. Any other value marks the account unbound and shows
        // placeholder text instead of the account.
        alipayBound = cardType == 1

        if (alipayBound != true) {
            alipay_account.text = "未绑定支付宝账户"
        } else {
            alipay_account.text = account
        }

        updateWithdrawUi()
    }

    @Observe(cls = IShopNotify::class)
    fun onShopStatusChanged(statuses: Map<Uint64, BindPhoneAndRealNameStatus>?) {
        // Only the entry whose key matches the current user id is used. A null map or no match
        // leaves realNameVerified unchanged, but the UI is still refreshed.
        statuses?.forEach { current ->
            if (current.key.toLong() == AuthCore.getInstance().userId) {
                val stat = statuses[current.key]
                stat?.let {
                    realNameVerified = it.realNameStatus
                }
            }
        }

        updateWithdrawUi()
    }

    /**
     * Branch priority is real-name, then Alipay, then withdrawal. In the first two branches the
     * button stays enabled so that a tap routes through withdraw() to the missing step. Example:
     * realNameVerified true and alipayBound null picks the second branch. Only the last branch
     * uses withdrawEnabled.
     */
    private fun updateWithdrawUi() {
        if (realNameVerified != true) {
            withdraw_btn.isEnabled = true
            alert_msg.text = "实名认证通过后方可提现"
            alert_container.visibility = View.VISIBLE
            alert_jump.text = "去认证"
            withdraw_btn.text = "去实名认证"
        } else if (alipayBound != true) {
            withdraw_btn.isEnabled = true
            alert_msg.text = "绑定支付宝后方可提现"
            alert_container.visibility = View.VISIBLE
            alert_jump.text = "去绑定"
            withdraw_btn.text = "去绑定支付宝"
        } else {
            alert_container.visibility = View.GONE
            withdraw_btn.text = "提现至该账号"
            withdraw_btn.isEnabled = withdrawEnabled
        }
    }

    /**
     * No presenter is used. All requests and state handling live in the fragment itself.
     */
    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }
}
