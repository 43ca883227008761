/*
 * Drives a coupon-pack selection screen for a fan group. On attach it adopts the view's shared
 * coupon view model when there is one, fetches the coupon configuration unless that model is
 * flagged as edit data, and fills a MultiTypeAdapter with title strings and coupon rows.
 * Plus/minus taps on coupon rows edit viewModel.select, the chosen coupons keyed by settingSeq,
 * and refresh the displayed total. On submit it validates the selection. In create mode it then
 * uploads the icon and opens the group; otherwise it asks for confirmation and saves the coupon
 * setting. Either success reloads the anchor's fan-group data.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.yy.common.util.PriceUtils
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.BigFansCoupon
import com.cynelix.core.bigfans.model.BigFansCouponSelect
import com.cynelix.core.channel.ChannelCore
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.price.Price
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.component.presenter.viewmodel.CouponBigFansViewModel
import com.yy.onepiece.watchlive.component.presenterapi.ICouponBigFansView
import com.yy.onepiece.watchlive.component.vb.BigFanCouponVb
import com.yy.onepiece.watchlive.component.vb.BigFansCouponTitleVb
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class CouponBigFansPresenter : BasePresenter<ICouponBigFansView>() {
    /**
     * Set by loadCouponList to the list position of the high-price title: with 3 low-price coupons
     * the list is title, 3 coupons, title, so this becomes 4.
     */
    var highPriceStart = 0
    /**
     * Progress dialog for a network submit; recreated on each submit and dismissed in both the
     * success and error callbacks.
     */
    private var dialog: DialogManager? = null

    /**
     * Replaced in initViewModel by the view's couponViewModel when it exists, so selections are
     * read from and written to that shared object.
     */
    private var viewModel: CouponBigFansViewModel = CouponBigFansViewModel()
    private val adapter = MultiTypeAdapter()

    companion object {
        private const val TAG = "CouponBigFansPresenter"
    }

    /**
     * Both steps read the attached view, so they must run after super.attachView.
     */
    override fun attachView(view: ICouponBigFansView?) {
        super.attachView(view)
        initViewModel()
        setupAdapter()
    }

    fun onSubmitClick() {
        view?.let {
            if (it.getIsCreate()) {
                openBigFans()
            } else {
                saveCouponSetting()
            }
        }
    }

    private fun isSelectionValid(): Boolean {
        // Requires at least one selected coupon from each price area, identified by the isLowPrice
        // flag set in loadCouponList.
        if (viewModel.select.firstOrNull { it.isLowPrice } == null || viewModel.select.firstOrNull { !it.isLowPrice } == null) {
            ToastUtil.showToast("每个价格区间至少选择一张优惠券")
            return false
        }
        // Total is the sum of number × couponValue, e.g. 2 × 500 + 1 × 1000 = 2000; only a total
        // strictly below minimumTotalDiscount is rejected, so an equal total passes.
        if (viewModel.select.fold(0L, { acc, data -> acc + data.number * data.couponValue }) < viewModel.couponSetting.minimumTotalDiscount) {
            ToastUtil.showToast("已经选劵总优惠金额需高于${PriceUtils.formatYuan(viewModel.couponSetting.minimumTotalDiscount)}元")
            return false
        }
        return true
    }

    private fun saveCouponSetting() {
        val view = view ?: return

        if (!isSelectionValid()) return

        // In edit mode the save runs only after the user confirms the dialog in confirmThenRun.
        confirmThenRun {
            dialog = DialogManager(view.context)
            dialog?.showPayingDialogDefault("")
            BigFansCoreImpl.getInstance()
                    .saveCouponSetting(viewModel.select)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer {
                        // On success both the progress dialog and the view's own dialog close
                        // before fan-group data is reloaded.
                        dialog?.dismissDialog()
                        view.dimissDialog()
                        ChannelCore.getInstance().bigFansController.loadBigFans(ChannelCore.getInstance().currentChannelAnchorUid, true)
                    }, Consumer {
                        // On failure only the progress dialog closes, leaving the screen open with
                        // the error message toasted.
                        dialog?.dismissDialog()
                        LogHelper.logVerbose(TAG, "error is " + it.message)
                        ToastUtil.showToast(it.message)
                    })
        }
    }

    private fun openBigFans() {
        val view = view ?: return

        if (!isSelectionValid()) return

        // Returns before any dialog is shown when no icon model exists.
        val iconViewModel = view.getBigFansUtils().iconViewModel ?: return
        dialog = DialogManager(view.context)
        dialog?.showPayingDialogDefault("")

        // The string emitted by the upload is passed as an argument to openBageSetting; selectIcon
        // and selectColor must already hold values with non-null codes, or the `!!` calls throw.
        view.getBigFansUtils().uploadImage(File(iconViewModel.localIconImagePath))
                .flatMap(Function<String, SingleSource<Boolean>> {
                    BigFansCoreImpl.getInstance().openBageSetting(iconViewModel.selectIcon.value!!.code!!,
                            iconViewModel.selectColor.value!!.code!!,
                            iconViewModel.name, it, viewModel.select)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    dialog?.dismissDialog()
                    view.dimissDialog()
                    ToastUtil.showToast("快喊直播间老铁开通大哥团吧")
                    // Reads the presenter's current view rather than the captured one, and opens
                    // the fans homepage only when its context resolves to a FragmentActivity.
                    this@CouponBigFansPresenter.view?.let { view -> view.context.asFragmentActivity()?.let { PopupWebViewUtils.openFansHomepageDirect(it, "") } }
                    ChannelCore.getInstance().bigFansController.loadBigFans(ChannelCore.getInstance().currentChannelAnchorUid, true)
                }, Consumer {
                    dialog?.dismissDialog()
                    LogHelper.logVerbose(TAG, "error is " + it.message)
                    ToastUtil.showToast(it.message)
                })
    }

    /**
     * A shared model is rendered at once; unless it is edit data, the server configuration is then
     * fetched and rendered again over it.
     */
    private fun initViewModel() {
        view?.let {
            it.getBigFansUtils()?.couponViewModel?.let {
                viewModel = it
                refreshCoupons()
            }
        }
        if (!viewModel.isEditData) {
            loadCouponConfigure()
        }
    }

    private fun loadCouponConfigure() {
        BigFansCoreImpl.getInstance()
                .getCouponConfigure()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // Replacing couponSetting and rebuilding the list also resets the selection to
                    // the configuration's own counts.
                    viewModel.couponSetting = it
                    refreshCoupons()
                }, Consumer {
                    LogHelper.logVerbose(TAG, "queryCouponSetting " + it.message)
                })
    }

    private fun refreshCoupons() {
        loadCouponList()
    }

    private fun updateSelectedCouponValue() {
        LogHelper.logVerbose("strong", "couponViewModel.select is " + viewModel.select.size)
        val totalMoney = viewModel.select.fold(0L, { acc, data -> acc + data.number * data.couponValue })
        // The second argument is the amount still missing, e.g. minimum 3000 minus total 2000
        // gives 1000; it goes negative once the total exceeds the minimum.
        view?.showSelectCouponValue(totalMoney, viewModel.couponSetting.minimumTotalDiscount - totalMoney)
    }

    /**
     * Rebuilds both the adapter items and viewModel.select from couponSetting, so any selection
     * held only in memory is replaced.
     */
    private fun loadCouponList() {
        Single.just(viewModel.couponSetting)
                .map {
                    val list = mutableListOf<Any>()
                    list.add("中低价区")
                    it.lowPriceList.forEach {
                        // The flag is copied into each selection here and by the row listener, and
                        // isSelectionValid groups selections by it.
                        it.isLowPrice = true
                    }
                    // Clearing first keeps one selection entry per settingSeq when the list is
                    // rebuilt.
                    viewModel.select.clear()
                    viewModel.select.addAll(it.lowPriceList
                            .filter { it.number > 0 }
                            .map {
                                BigFansCouponSelect().apply {
                                    this.isLowPrice = it.isLowPrice
                                    this.number = it.number
                                    this.settingSeq = it.settingSeq
                                    this.couponValue = it.discount
                                }
                            })
                    // One title precedes the low-price coupons, hence the +1.
                    highPriceStart = it.lowPriceList.size + 1
                    it.highPriceList.forEach {
                        it.isLowPrice = false
                    }
                    viewModel.select.addAll(it.highPriceList
                            .filter { it.number > 0 }
                            .map {
                                BigFansCouponSelect().apply {
                                    this.isLowPrice = it.isLowPrice
                                    this.number = it.number
                                    this.settingSeq = it.settingSeq
                                    this.couponValue = it.discount
                                }
                            })
                    list.addAll(it.lowPriceList)
                    list.add("高价区")
                    list.addAll(it.highPriceList)
                    list
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    adapter.setItems(it)
                    adapter.notifyDataSetChanged()
                    updateTipText()
                    updateSelectedCouponValue()
                })
    }

    private fun updateTipText() {
        view?.setTipText(viewModel.couponSetting.minimumTotalDiscount)
    }

    private fun setupAdapter() {
        adapter.register(BigFansCoupon::class.java, BigFanCouponVb().apply {
            // Selections are matched by settingSeq. On plus, an existing entry's count is
            // incremented; otherwise a new entry copying the row's number is added, since the let
            // block returns Unit and the elvis runs only when nothing matches.
            listener = { isPlus, data ->
                if (isPlus) {
                    viewModel.select.firstOrNull { data.settingSeq == it.settingSeq }?.let {
                        it.number = it.number + 1
                    }?: viewModel.select.add(BigFansCouponSelect().apply {
                        this.settingSeq = data.settingSeq
                        this.number = data.number
                        this.couponValue = data.discount
                        this.isLowPrice = data.isLowPrice
                    })
                } else {
                    viewModel.select.firstOrNull { data.settingSeq == it.settingSeq }?.let {
                        // On minus, a count of 2 drops to 1, a count of 1 removes the entry, and a
                        // row with no entry is ignored.
                        if (it.number > 1) {
                            it.number = it.number - 1
                        } else {
                            // Same key as the lookup above, so this index points at the entry just
                            // matched.
                            viewModel.select.removeAt(viewModel.select.indexOfFirst { data.settingSeq == it.settingSeq })
                        }
                    }
                }
                updateSelectedCouponValue()
            }
        })
        // String items, such as the two price-area titles added in loadCouponList, are bound as
        // section headers.
        adapter.register(String::class.java, BigFansCouponTitleVb())
        view?.setAdapter(adapter)
    }

    /**
     * Does nothing when there is no view context or it is not a FragmentActivity. In create mode
     * it runs the action directly. Otherwise the action runs only from the dialog's OK button, and
     * cancel does nothing.
     */
    private fun confirmThenRun(function: () -> Unit) {
        val context = view?.context ?: return
        val activity = context.asFragmentActivity() ?: return
        view?.let {
            if (it.getIsCreate()) {
                function()
            } else {

                DialogManager(activity).showOkCancelTwoButtonDialog("1.修改券包配置后，新开通的大哥团将享有新券包权益\r\n2.修改前已开通大哥团的用户可选择是否更新待发放券包配置\r\n3.券包配置30内最多修改一次\r\n",
                        "确定修改", "取消", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        function()
                    }

                    override fun cancel() {

                    }
                }, false)
            }
        }
    }
}
