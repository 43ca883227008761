/*
 * Holds the state of the bind-bank-card form: the bank list from MobBaseConfig, the account types
 * fetched at construction, and the chosen bank, region and account type as LiveData. The outcome
 * of the bind request lands in bindSuccess. The view should submit through bindBankCard only after
 * validateBindInput returns null, because bindBankCard unwraps the selections with !!. Both
 * network subscriptions deliver on the main thread and are disposed in onCleared.
 */
package com.yy.onepiece.withdraw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.config.Config
import com.cynelix.core.config.bean.BankInputInfo
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.http.body.RequestBodies
import com.yy.common.mLog.LogHelper
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.withdraw.bean.UserBankTypeInfo
import com.yy.onepiece.withdraw.http.WithDrawHttpApi
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.Collections
import java.util.Comparator

class BindBankCardViewModel : BaseViewModel() {
    private val tag = "BindBankCardViewModel"
    /**
     * Region names picked by the user, joined for display by joinRegionPath; bankAddressCode is
     * sent separately and is the value that validation checks.
     */
    val regionPath = MutableLiveData<ArrayList<String>>()
    val bankAddressCode = MutableLiveData<String>()
    val selectedBank = MutableLiveData<BankInputInfo>()
    val bankList = ArrayList<BankInputInfo>()

    private var queryDisposable: Disposable? = null
    /**
     * Replaced only by storeBankTypeInfo after a successful query, so buildAccountTypeButtons
     * reflects the server list only once loadBankTypes has stored a response.
     */
    private var bankTypeInfo = UserBankTypeInfo()
    val selectedAccountType = MutableLiveData<UserBankTypeInfo.BankType>()

    val bindSuccess = MutableLiveData<Boolean>()
    private var bindDisposable: Disposable? = null

    init {
        MobBaseConfig.getInstance().bindBankInfo.bankInfo?.let { info -> bankList.addAll(info) }
        MobBaseConfig.getInstance().addConfigListener { config: Config?, updated: Boolean ->
            if (bankList.isEmpty()) {
                MobBaseConfig.getInstance().bindBankInfo.bankInfo?.let { info -> bankList.addAll(info) }
            }
        }
        loadBankTypes()
    }

    private fun storeBankTypeInfo(bankTypeInfo: UserBankTypeInfo) {
        bankTypeInfo.accountTypeList?.let { list ->
            if (list.size > 1) {
                // Collections.sort is stable, so non-business types keep their server order while
                // business ones move to the end.
                Collections.sort(list, AccountTypeComparator())
            }
        }
        this.bankTypeInfo = bankTypeInfo
    }

    /**
     * Linear search by name that returns the first matching position. It returns 0 both when
     * nothing is selected and when no bank matches.
     */
    fun getBankIndex(): Int {
        selectedBank.value?.let { selectedBank ->
            bankList.forEachIndexed { index, bankInputInfo ->
                if (selectedBank.name == bankInputInfo.name) {
                    return index
                }
            }
        }
        return 0
    }

    fun selectBankByName(bankName: String){
        // Scans the whole list, so with duplicate names the last match wins; an unknown name
        // leaves the selection unchanged.
        bankList.forEach {
            if(it.name == bankName) {
                selectedBank.value = it
            }
        }
    }

    fun joinRegionPath(): String {
        val paths = regionPath.value ?: return ""
        val result = StringBuilder("")
        // Joins the names with '-', leaving out the separator for empty entries: ["A", "", "B"]
        // gives "A-B", and a null value gives "".
        paths.forEachIndexed { index, s ->
            if (index == 0 || s.isEmpty()) {
                result.append(s)
            } else {
                result.append("-" + s)
            }
        }
        return result.toString()
    }

    fun loadBankTypes() {
        queryDisposable =
            WithDrawHttpApi.api().queryUsserBankAccountType().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ response ->
                    LogHelper.logVerbose(tag, "queryData $response")
                    // A response without data, or an error, is only logged. Otherwise the first
                    // entry of the sorted list becomes the default selection, which is a
                    // non-business type whenever one exists.
                    response.data?.let {
                        storeBankTypeInfo(it)
                        bankTypeInfo.accountTypeList?.let { list ->
                            if (list.size > 0) {
                                selectAccountType(list[0])
                            }
                        }
                    }
                }, { t ->
                    LogHelper.logError(tag, "queryData error", t)
                })
    }

    fun buildAccountTypeButtons(): List<ButtonItem> {
        val ret = mutableListOf<ButtonItem>()
        bankTypeInfo.accountTypeList?.forEach { bankType ->
            val desc = bankType.desc ?: ""
            // Each button captures its own bankType and selects it on click; a null desc shows as
            // an empty label.
            ret.add(ButtonItem(desc, object : ButtonItem.OnClickListener {
                override fun onClick() {
                    selectAccountType(bankType)
                }
            }))
        }
        return ret
    }

    fun selectAccountType(bankType: UserBankTypeInfo.BankType) {
        selectedAccountType.value = bankType
    }

    /**
     * Returns the user-facing message of the first check that fails, or null when the input can be
     * submitted. The checks run in order, and the !! unwraps below rely on the account-type and
     * bank checks above having passed.
     */
    fun validateBindInput(accountNumber: String?): String? {
        val typeCode = selectedAccountType.value?.code
        if (typeCode.isNullOrBlank()) {
            return "请选择账户类型";
        }
        if(selectedBank.value?.name.isNullOrBlank()) {
            return "请选择开户银行"
        }
        if(bankAddressCode.value.isNullOrBlank()) {
            return "请选择开户银行省市"
        }
        if (accountNumber.isNullOrBlank()) {
            return "请输入银行账号"
        }
        // The card-length rule comes from the selected bank's config and depends on the account
        // type code.
        if (!selectedBank.value!!.isMatchedCardLength(selectedAccountType.value!!.code, accountNumber.length)) {
            return "请输入正确的银行卡号"
        }
        // The pattern must match the whole string, so this check rejects only numbers made
        // entirely of CJK ideographs.
        if (accountNumber.matches("^[\u4e00-\u9fa5]+$".toRegex())) {
            return "银行账号包含中文"
        }
        // Symbols are rejected only for banks whose enableSymbol returns false.
        if (!selectedBank.value!!.enableSymbol() && !NumberParser.isSymbolFree(accountNumber)) {
            return "银行账号包含符号"
        }
        return null
    }

    /**
     * Precondition: validateBindInput returned null. Otherwise a missing account type, bank or
     * address code throws at the !! unwraps.
     */
    fun bindBankCard(accountNumber: String) {
        val json = JSONObject()
        json.put("accountType", selectedAccountType.value!!.code!!)
        json.put("accountBank", selectedBank.value!!.name)
        json.put("bankAddressCode", bankAddressCode.value!!)
        json.put("accountNumber", accountNumber)
        // The token field carries AuthCoreImpl's international cookie along with the form fields.
        json.put("token", AuthCoreImpl.getInternationalCookie())
        bindDisposable = WithDrawHttpApi.api().bindBankCard(RequestBodies.jsonBody(json.toString())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ response ->
                LogHelper.logVerbose(tag, "bandBankCard response $response")
                // A server rejection shows the server's message, or a generic failure text when
                // that message is blank; transport errors use a separate retry text. Every branch
                // sets bindSuccess.
                if (response.success()) {
                    ToastUtil.showToast("绑定成功")
                    bindSuccess.value = true
                } else {
                    bindSuccess.value = false
                    var msg = response.message
                    if(msg.isNullOrBlank()) {
                        msg = "绑定失败"
                    }
                    ToastUtil.showToast(msg)
                }
            }, { t ->
                bindSuccess.value = false
                ToastUtil.showToast("绑定失败, 请稍后重试")
                LogHelper.logError(tag, "bandBankCard error", t)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending callbacks from writing LiveData or showing toasts after the view
        // model is gone.
        queryDisposable?.dispose()
        bindDisposable?.dispose()
    }

    // Business account types are ordered after the other account types.
    class AccountTypeComparator : Comparator<UserBankTypeInfo.BankType> {
        override fun compare(o1: UserBankTypeInfo.BankType?, o2: UserBankTypeInfo.BankType?): Int {
            val b1 = if (o1?.code == "ACCOUNT_TYPE_BUSINESS") 1 else 0
            val b2 = if (o2?.code == "ACCOUNT_TYPE_BUSINESS") 1 else 0
            // The result is -1, 0 or 1: [BUSINESS, X, Y] sorts to [X, Y, BUSINESS].
            return b1 - b2
        }
    }
}
