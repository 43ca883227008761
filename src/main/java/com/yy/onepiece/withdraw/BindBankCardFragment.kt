/*
 * Collects the details for binding a withdrawal bank card: account type, opening bank, region and
 * card number. The region and bank pickers read their options from MobBaseConfig's bindBankInfo
 * and write the choices into the shared BindBankCardViewModel. The bankCity row then redraws
 * itself by observing regionPath. Submitting validates the typed number through the view model,
 * shows a progress dialog and asks the view model to bind. The bindSuccess observer closes that
 * dialog and finishes the activity only on a true result.
 */
package com.yy.onepiece.withdraw

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.config.bean.BankInputInfo
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.NumberPickerView
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.leftandright.setViewProperty
import com.yy.onepiece.withdraw.viewmodel.BindBankCardViewModel
import kotlinx.android.synthetic.main.fragment_bind_bank_card.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class BindBankCardFragment : BaseMvvmFragment<BindBankCardViewModel>() {

    private val tag = "BindBankCardFragment"

    override fun getBindingVariable(): Pair<Int, BindBankCardViewModel>? {
        // The view model is scoped to this fragment through ViewModelProviders.of(this), so the
        // pickers and observers below all share one instance.
        return Pair(7, ViewModelProviders.of(this).get(BindBankCardViewModel::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initViews()

        // The progress dialog from bindCard is dismissed on every result, but only true closes the
        // screen. False or null leaves the user on the form to retry.
        viewModel?.bindSuccess?.observe(this, Observer<Boolean> { result ->
            getDialogManager().dismissDialog()
            if (result == true) {
                activity?.finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_bank_card
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("添加提现银行卡")
        titleBar.centerTitleTextView.paint.isFakeBoldText = true
    }

    private fun initViews() {
        // Every regionPath change re-renders the bankCity right text from joinRegionPath, so the
        // pickers only have to update the LiveData.
        viewModel?.regionPath?.observe(this, Observer<ArrayList<String>> {
            bankCity.setViewProperty(rightText = viewModel?.joinRegionPath())
        })
        bankCity.onClick {
            showChooseLocation()
        }
        bankType.onClick {
            showBankPicker()
        }
        commitBind.onClick {
            submitBind()
        }
        selectType.onClick {
            showAccountTypePicker()
        }
    }

    /**
     * 账户类型
     */
    private fun showAccountTypePicker() {
        // Null means either no view model or no account-type data, and both fall through to the
        // toast.
        val buttons = viewModel?.buildAccountTypeButtons()
        if (buttons != null) {
            getDialogManager().showPopupDialogWithTitle("账户类型", buttons)
            return
        }
        showToast("数据异常，请稍后重试")
    }

    /**
     * 开户地址
     */
    private fun showChooseLocation() {
        val bankLocationInfo: String? = MobBaseConfig.getInstance().bindBankInfo.getBankLocationInfo()
        // A null or empty config string means the region data has not arrived yet, so parsing is
        // skipped.
        if (bankLocationInfo.isNullOrEmpty()) {
            showToast("资源准备中，请稍后重试")
            return
        }
        try {
            // A malformed config string is caught by the outer catch and only logged, and no
            // picker is shown.
            val locationJson = JSONObject(bankLocationInfo)

            // The current regionPath is passed so the picker can open on the previous selection.
            getDialogManager().showMultiPickerWithList(locationJson.toString(), viewModel?.regionPath?.value, object : DialogManager.OnMultiPickerCallback {
                override fun onSelected(jsonSelected: String?) {
                    try {
                        // The callback JSON carries a "title" array of the chosen names and an
                        // "index" array of their positions in each level.
                        var json = JSONObject(jsonSelected)
                        val selectLocations = ArrayList<String>()

                        val titleJson = json.optJSONArray("title")
                        if (titleJson != null) {
                            for (i in 0 until titleJson.length()) {
                                selectLocations.add(titleJson.getString(i))
                            }
                        }

                        // The config tree has three levels, each nested under "content". For
                        // example, index [2,0,5] resolves content[2].content[0].content[5], and
                        // that leaf's "id" becomes bankAddressCode. optInt returns 0 for a missing
                        // position.
                        val indexJson = json.optJSONArray("index")
                        val contentArray = locationJson.getJSONArray("content")
                        if (contentArray != null) {
                            var first = contentArray.optJSONObject(indexJson.optInt(0))
                            if (first != null) {
                                var second = first.optJSONArray("content")
                                if (second != null) {
                                    var third = second.optJSONObject(indexJson.optInt(1))
                                    if (third != null) {
                                        var forth = third.optJSONArray("content")
                                        if (forth != null) {
                                            var selectLocationBean = forth.optJSONObject(indexJson.optInt(2))
                                            // Path and code are set together only when the leaf
                                            // exists, so they never disagree. On any miss, the
                                            // previous selection stays.
                                            if (selectLocationBean != null) {
                                                viewModel?.regionPath?.value = selectLocations
                                                viewModel?.bankAddressCode?.value = selectLocationBean.optString("id", "")
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        LogHelper.logError(tag, "showChooseLocation parseCallBack error", e)
                    }
                }
            })
        } catch (e: Throwable) {
            LogHelper.logError(tag, "showChooseLocation error", e)
        }
    }

    /**
     * 开户银行
     */
    private fun showBankPicker() {
        // A null bank list makes the tap do nothing, with no toast.
        val bankInfos = MobBaseConfig.getInstance().bindBankInfo.bankInfo
        bankInfos?.let {
            getDialogManager().showMultiPickerDialog(BankPickerControl(bankInfos, this), DialogManager.OnMultiPickerCallback {
                // The picker hands back the bank name from getSelectedJson, and the view model
                // matches on that name.
                viewModel?.selectBankByName(it)
            })
        }
    }

    /**
     * Adapts the bank list to a single-column picker dialog. It keeps the picker view so the
     * selection can be read when the dialog confirms.
     */
    class BankPickerControl(private val bankInfos: ArrayList<BankInputInfo>, private val fragment: BindBankCardFragment) : DialogManager.IMultiPickerControl {
        private var pickerView: NumberPickerView? = null

        override fun setPickerView(pickerView: NumberPickerView?, hiddenPicker1: NumberPickerView?, hiddenPicker2: NumberPickerView?) {
            this.pickerView = pickerView
            // Only one column is needed, so the two extra pickers are hidden.
            hiddenPicker1?.visibility = View.GONE
            hiddenPicker2?.visibility = View.GONE

            val titles = mutableListOf<NumberPickerView.Item>()
            for (i in 0 until bankInfos.size) {
                titles.add(object : NumberPickerView.Item {
                    override fun name(): String {
                        return bankInfos[i].name
                    }
                })
            }

            pickerView?.setDisplayedValues(titles.toTypedArray())
            pickerView?.setMinAndMaxValue(0, titles.size - 1)
            // Opens on the currently selected bank, or on index 0 when there is no view model.
            pickerView?.setPickedIndexRelativeToRaw(fragment.viewModel?.getBankIndex() ?: 0)
        }

        /**
         * Returns a plain bank name rather than JSON, or an empty string if setPickerView was
         * never called.
         */
        override fun getSelectedJson(): String {
            pickerView?.let {
                return it.contentByCurrValue.name()
            }
            return ""
        }

        /**
         * Any picked entry is accepted.
         */
        override fun checkDataValid(): Boolean {
            return true
        }
    }

    /**
     * 保存提交绑定输入的内容
     */
    private fun submitBind() {
        // bankNum is a composite row, and the text lives in its child etInput.
        val editText = bankNum.findViewById<EditText>(R.id.etInput)
        val bankNumber = editText.text.toString().trim()
        // validateBindInput returns an error message or null. A message is shown and the bind is
        // not attempted.
        viewModel?.validateBindInput(bankNumber)?.let {
            showToast(it)
            return
        }
        bindCard(bankNumber)
    }

    private fun bindCard(bankNumber: String) {
        // The dialog stays up until the bindSuccess observer dismisses it.
        getDialogManager().showPayingDialogDefault("绑定中...")
        viewModel?.bindBankCard(bankNumber)
    }
}
