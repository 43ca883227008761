/*
 * Builds a bottom-sheet dialog in which the user picks one option: an identify item, an optional
 * valuation item, or a paid certificate. A user can also create a new paid certificate from a
 * typed price. Arguments from newInstance are read in initViews and configure three view binders
 * that share one MultiTypeAdapter and one items list. Items arrive in three steps: the identify
 * item synchronously, the valuation item from a user-service query, and certificates through
 * IProductNotify callbacks. Every path that makes a choice ends in finishWithSelection, which
 * reports the item and dismisses the dialog.
 */
package com.yy.onepiece.certificate

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.certificate.bean.BaseSelectItem
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.certificate.bean.ValuationBean
import com.yy.onepiece.certificate.vb.CertificateVB
import com.yy.onepiece.certificate.vb.IdentifyVB
import com.yy.onepiece.certificate.vb.ValuationVB
import com.yy.onepiece.ui.widget.dialog.DialogManager

class SelectCertificateAndIdentifyDialog : BaseDialogFragment() {
    private var userSetMoney: Long = 0
    private var identifyMoney: Long = 0
    private var identifyEnabled = false
    /**
     * Starts as the selection passed in through arguments, and may be null. The binders' filter
     * and selectedChecker lambdas read it to mark which row is currently chosen.
     */
    var selectItem: BaseSelectItem? = null
        private set
    private var secKill = false
    private var identifyShowMoney: Long = 0

    /**
     * Invoked once per selection, just before the dialog dismisses itself.
     */
    var onSelectListener: ((BaseSelectItem) -> Unit)? = null

    val adapter = MultiTypeAdapter()
    /**
     * Backing list shared with the adapter. The identify item always sits at index 0, and
     * certificates are appended after it.
     */
    val items = mutableListOf<Any>()
    private var certificateEnabled = true

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_select_certificate_and_identify, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun initViews(mainView: View?, savedInstanceState: Bundle?) {
        super.initViews(mainView, savedInstanceState)
        // readArguments must run first, because initRecycler copies flags and prices into the
        // binders when they are created. addIdentifyItem must run before the async loads so that
        // index 0 is filled before anything is inserted at index 1.
        readArguments()
        initRecycler()
        initDismissButton()
        addIdentifyItem()
        requestCertificates()
        queryValuationOwner()
    }

    private fun initDismissButton() {
        requireView().findViewById<TextView>(R.id.dismissBtn).setOnClickListener {
            dismissAllowingStateLoss()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun readArguments() {
        arguments?.apply {
            userSetMoney = getLong("USER_SET_MONEY", 0)
            identifyMoney = getLong("IDENTIFY_MONEY", 0)
            identifyEnabled = getBoolean("IDENTIFY_ENABLE", false)
            certificateEnabled = getBoolean("CERTIFICATE_ENABLE", true)
            selectItem = getSerializable("SELECT_ITEM") as? BaseSelectItem
            secKill = getBoolean("SEC_KILL", false)
            identifyShowMoney = getLong("IDENTIFY_SHOW_MONEY", 0)
        }
    }

    private fun initRecycler() {
        CertificateVB().apply {
            this.enabled = certificateEnabled
            this.price = identifyMoney
            // When enabled is false and an item is present, that item is returned directly. In
            // every other case, including a null item, the custom price prompt opens instead.
            this.selectListener = { item, enabled ->
                if (!enabled && item != null) {
                    finishWithSelection(item)
                } else {
                    showCustomPriceDialog()
                }
            }
            // True only when the current selection is a CertificateBean whose certificateId equals
            // this row's. A null or non-certificate selection yields false.
            this.filter = {
                (selectItem as? CertificateBean)?.run {
                    if (certificateId == it.certificateId) true else false
                } ?: false
            }
            adapter.register(ProductCertificate::class.java, this)
        }
        IdentifyVB().apply {
            this.available = identifyEnabled
            this.price = identifyShowMoney
            this.onSelectListener = {
                finishWithSelection(it)
            }
            this.selectedChecker = { selectItem is IdentifyBean }
            adapter.register(IdentifyBean::class.java, this)
        }
        ValuationVB().apply {
            this.price = identifyMoney
            this.enabled = certificateEnabled
            this.onSelectListener = {
                finishWithSelection(it)
            }
            this.selectedChecker = {
                selectItem is ValuationBean
            }
            adapter.register(ValuationBean::class.java, this)
        }
        requireView().findViewById<RecyclerView>(R.id.certificateList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.certificateList).adapter = adapter
    }

    /**
     * The prices are copied in here, so the identify row shows the values that were passed to
     * newInstance.
     */
    private fun addIdentifyItem() {
        IdentifyBean().apply {
            sellerPrice = userSetMoney
            needPrice = identifyMoney
        }.let(items::add)
        adapter.setItems(items)
        adapter.notifyItemRangeChanged(0, items.size)
    }

    private fun queryValuationOwner() {
        // In sec-kill mode the valuation query is skipped, so no valuation row is ever added.
        if (secKill) {
            return
        }
        val userId = AuthCoreImpl.getInstance().userId
        val uids = arrayListOf(userId)
        // The subscription is bound to the fragment lifecycle, so results are not delivered after
        // the dialog is destroyed. The result is keyed by user id; a missing key counts the same
        // as false.
        UserCoreImpl.getInstance().queryIsValuationServiceOwner(uids).`as`(bindToLifecycle())
                .subscribe({
                    if (it[userId] == true) {
                        // Inserted at index 1, directly after the identify item. This holds
                        // whether or not certificates have already arrived, because
                        // addIdentifyItem has already filled index 0.
                        items.add(1, ValuationBean())
                        adapter.setItems(items)
                        adapter.notifyItemRangeChanged(0, items.size)
                    }
                }, {
                    // Failures are only logged, and the list stays without a valuation row.
                    LogHelper.logVerbose("SelectCertificateAndIdentifyDialog",
                            "getValuationEntrance error is ${it.message}")
                })
    }

    private fun requestCertificates() {
        ProductCore.getInstance().queryProductCertificate()
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateListLoaded(code: Int, msg: String?, certificates: List<ProductCertificate>) {
        // Only code 0 adds rows. Any other code leaves the list unchanged and shows no message.
        if (code == 0) {
            items.addAll(certificates)
            // Trailing entry with id -1 for creating a new certificate
            items.add(ProductCertificate().apply {
                certificateId = -1
                certificateName = "新建付费证书"
            })
            adapter.setItems(items)
            adapter.notifyItemRangeChanged(0, items.size)
        }
    }

    private fun showCustomPriceDialog() {
        DialogManager(context).showVerificationDialog(object : DialogManager.EditTextDialogListener {
            override fun onOk(text: String) {
                // The parsed number is multiplied by 100 before it is compared with
                // certificatePrice. For example, typing 25 gives 2500.
                val price = NumberParser.parseLong(text) * 100
                // Reuses the first certificate whose stored price equals the entered one, instead
                // of creating a duplicate.
                val exists = items.find {
                    it is ProductCertificate && it.certificatePrice == price
                }
                if (exists == null) {
                    // Nothing is selected here. The outcome comes back asynchronously through
                    // onCertificateAdded.
                    ProductCore.getInstance()
                            .productCertificateAdd(price)
                } else {
                    (exists as? ProductCertificate)?.let { certificate ->
                        finishWithSelection(CertificateBean().apply {
                            certificateId = certificate.certificateId
                            certificateName = certificate.certificateName
                            certificatePrice = certificate.certificatePrice
                            type = certificate.type
                        })
                    }
                }
            }

            override fun cancel() {
            }
        })
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateAdded(code: Int, msg: String, certificate: ProductCertificate?) {
        if (code == 0) {
            ToastUtil.show("新增证书成功")
            finishWithSelection(CertificateBean().apply {
                certificateId = certificate?.certificateId ?: 0
                certificateName = certificate?.certificateName ?: "不提供证书"
                certificatePrice = certificate?.certificatePrice ?: 0
                type = certificate?.type ?: 1
            })
        } else {
            ToastUtil.show(if (msg.isEmpty()) "新增证书失败" else msg)
        }
    }

    /**
     * The listener is called first and dismissAllowingStateLoss second, so the caller receives the
     * item even if dismissal happens after state is saved.
     */
    private fun finishWithSelection(item: BaseSelectItem) {
        onSelectListener?.invoke(item)
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The bundle keys must match those in readArguments. A null selection is simply not
         * stored, so readArguments reads it back as null, and booleans and longs left unset fall
         * back to the defaults there.
         */
        @JvmStatic
        fun newInstance(userSetMoney: Long,
                        identifyMoney: Long,
                        identifyShowMoney: Long,
                        identifyEnabled: Boolean,
                        certificateEnabled: Boolean,
                        selected: BaseSelectItem?,
                        secKill: Boolean): SelectCertificateAndIdentifyDialog {
            return SelectCertificateAndIdentifyDialog().apply {
                arguments = Bundle().apply {
                    putLong("USER_SET_MONEY", userSetMoney)
                    putLong("IDENTIFY_MONEY", identifyMoney)
                    putBoolean("IDENTIFY_ENABLE", identifyEnabled)
                    putBoolean("CERTIFICATE_ENABLE", certificateEnabled)
                    putLong("IDENTIFY_SHOW_MONEY", identifyShowMoney)
                    if (selected != null) {
                        putSerializable("SELECT_ITEM", selected)
                    }
                    putBoolean("SEC_KILL", secKill)
                }
            }
        }
    }
}
