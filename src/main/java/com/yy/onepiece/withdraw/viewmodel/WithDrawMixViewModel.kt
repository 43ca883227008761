/*
 * Backs the withdraw entry screen: it shows three wallet amounts and routes the user either to
 * WeChat withdraw or to card withdraw. refreshWallet fires two OrderManager requests whose results
 * arrive through the @Observe methods, which NotificationCenter calls because init registers this
 * instance. onCleared unregisters the instance. The card route depends on hasBoundCard, so it
 * follows the bind-card notifications received so far.
 */
package com.yy.onepiece.withdraw.viewmodel

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cynelix.core.consts.H5Provider
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.AccountBalance
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.price.Price
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.withdraw.WeChatWithDrawFragment
import com.yy.onepiece.withdraw.WithDrawActivity

class WithDrawMixViewModel : BaseViewModel() {
    private val tag = "WithDrawMixViewModel"
    val balance = MutableLiveData<Price>()
    val pendingAmount = MutableLiveData<Price>()
    val availableAmount = MutableLiveData<Price>()

    /**
     * Only onBindCardChanged sets this, and only to true; nothing resets it. Until a positive
     * notification arrives, openWithDraw sends users to the bind page.
     */
    private var hasBoundCard = false


    init {
        // Zero defaults let the UI render before the first wallet notification.
        balance.value = Price(0)
        pendingAmount.value = Price(0)
        availableAmount.value = Price(0)
        NotificationCenter.addObserver(this)
    }

    fun refreshWallet() {
        OrderManager.getInstance().getMyWalletData("")
        OrderManager.getInstance().isBindCreditCard()
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderChanged(cmd: Int, data: AccountBalance?) {
        // Only cmd 1 with a non-null balance updates the amounts: availableWithdraw goes to
        // balance, wxAvailableBalance to pendingAmount and onePieceAvailableBalance to
        // availableAmount.
        if (cmd == 1 && data != null) {
            balance.value = Price(data.availableWithdraw)
            pendingAmount.value = Price(data.wxAvailableBalance)
            availableAmount.value = Price(data.onePieceAvailableBalance)
        }
    }

    fun openWeChatWithDraw(view: View?) {
        view?.context?.asFragmentActivity()?.let { activity ->
            val intent = Intent(activity, OneFragmentActivity::class.java)
            // Passes the WeChatWithDrawFragment class to OneFragmentActivity under the
            // fragment_class_name extra; nothing opens when no activity can be resolved from the
            // view.
            intent.putExtra("fragment_class_name", WeChatWithDrawFragment::class.java)
            activity.startActivity(intent)
        }
    }

    fun openWithDraw(view: View?) {
        view?.context?.asFragmentActivity()?.let { activity ->
            if (!hasBoundCard) {
                NavigationUtils.openWebPageSimple(activity, H5Provider.BIND_CARD_PAGE)
            } else {
                activity.startActivity(Intent(activity, WithDrawActivity::class.java))
            }
        }
    }

    @Observe(cls = IOrderNotify::class)
    fun onBindCardChanged(cmd: Int, data: Boolean?, update: Boolean?) {
        // The true == data comparison treats a null flag as not bound.
        if (cmd == 1 && true == data) {
            hasBoundCard = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        NotificationCenter.removeObserver(this)
    }

}
