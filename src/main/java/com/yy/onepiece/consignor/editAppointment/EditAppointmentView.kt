/*
 * Presenter for the edit-appointment form: it holds the picked category id, bill date, rate and
 * region, fills them from the store query started in attachView, and sends them with the typed
 * text through updateShopInfo on submit. Picker listeners and the shared textWatcher update this
 * state and call refreshCommitButton, which enables the button only when every required field is
 * set. Submit repeats those checks, adds length limits, and shows a toast for the first failure.
 * Results come back through the @Observe methods, which refill the category list, fill the form or
 * close the screen.
 */
package com.yy.onepiece.consignor.editAppointment

import android.text.Editable
import android.text.TextWatcher
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.Category
import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.VendorProtocol
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.provincecity.ProvinceCityPicker
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener
import org.json.JSONObject

class EditAppointmentView : BasePresenter<IEditAppointment>() {

    /**
     * Zero in categoryId and billDate, and a negative deductionIndex, mean nothing has been chosen
     * yet; both refreshCommitButton and submit test exactly these values.
     */
    var categoryId: Long = 0
    var billDate: Int = 0
    val categoryList = ArrayList<Category>()
    var deductionIndex: Int = -1

    var province = ""
    var city = ""
    var district = ""

    /**
     * Becomes false only when the 不展示 rate row is picked or the loaded rate status is 1; it is
     * passed as the last updateShopInfo argument.
     */
    var shown = true

    override fun attachView(view: IEditAppointment?) {
        super.attachView(view)
        loadCategories()
        VendorCore.getVendorCore().queryStoreInfo()
    }

    private fun loadCategories() {
        // Uses the cached list when it has entries; otherwise it requests the categories and waits
        // for onCategoryListChanged to fill categoryList, so the picker may be empty until then.
        if (ProductCore.getInstance().categoryListCache == null || ProductCore.getInstance().categoryListCache.size == 0) {
            ProductCore.getInstance().getProductCategory()
        } else {
            categoryList.clear()
            categoryList.addAll(ProductCore.getInstance().categoryListCache)
        }
    }

    val categoryListener = object : CategorySelectorListener {
        override fun onSelected(category: String?, index: Int) {
            categoryId = categoryList[index].categoryId
            view.showCategoryString(categoryList[index].categoryDeplayName)
            refreshCommitButton()
        }
    }

    val billDateListener = object : CategorySelectorListener {
        override fun onSelected(category: String?, index: Int) {
            billDate = index + 1
            view.showBillDate(category ?: "")
            refreshCommitButton()
        }
    }

    val rateListener = object : CategorySelectorListener {
        override fun onSelected(category: String?, index: Int) {
            // Percent rows map to their value, e.g. index 4 (5%) gives 5; 无扣点 at index 30 becomes
            // 0, and 不展示 keeps index + 1 but clears shown.
            deductionIndex = index + 1
            shown = true
            // "无扣点" means a zero rate, "不展示" hides the rate
            if (category == "无扣点") {
                deductionIndex = 0
            } else if (category == "不展示") {
                shown = false
            }
            view.showRate(category ?: "")
            refreshCommitButton()
        }
    }

    val locationCallback = object : DialogManager.OnMultiPickerCallback {
        override fun onSelected(callback: String?) {
            // Expects the picker result as a JSON object holding province, city and area under the
            // ProvinceCityPicker keys; the three parts are joined without separators for display.
            val json = JSONObject(callback)
            province = json.getString(ProvinceCityPicker.provinceKey)
            city = json.getString(ProvinceCityPicker.cityKey)
            district = json.getString(ProvinceCityPicker.expAreaKey)
            view.showLocation(province + city + district)
        }

    }

    fun submit() {
        // Checks run in this order and stop at the first failure, so only one toast appears; the
        // description may be empty and only its length is limited.
        if (view.getNameInput().isEmpty()) {
            ToastUtil.showToast("请输入直播间名称")
            return
        }
        if (view.getNameInput().length > 12) {
            ToastUtil.showToast("直播间名称不能超过12字")
            return
        }
        if (categoryId == 0L) {
            ToastUtil.showToast("请选择主营品类")
            return
        }
        if (billDate == 0) {
            ToastUtil.showToast("请选择账期")
            return
        }
        if (deductionIndex < 0) {
            ToastUtil.showToast("请选择扣点")
            return
        }
        if (province.isEmpty() || city.isEmpty()) {
            ToastUtil.showToast("请选择所在地区")
            return
        }
        if (view.getAddressInput().isEmpty()) {
            ToastUtil.showToast("请正确填写地址")
            return
        }
        if (view.getAddressInput().length > 30) {
            ToastUtil.showToast("送货地址不能超过30字")
            return
        }
        if (view.getDesc().length > 50) {
            ToastUtil.showToast("主播简介不能超过50字")
            return
        }
        VendorCore.getVendorCore().updateShopInfo(view.getNameInput(), categoryId, billDate, deductionIndex.toLong(), province, city, district, view.getAddressInput(), "", view.getDesc(), shown)
    }

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            refreshCommitButton()
        }
    }

    fun refreshCommitButton() {
        // Disabling first means any early return leaves the button off; length limits are not
        // checked here, so submit can still reject a form whose button is enabled.
        view.setCommitButtonEnable(false)
        if (view.getNameInput().isEmpty()) {
            return
        }
        if (categoryId == 0L) {
            return
        }
        if (billDate == 0) {
            return
        }
        if (deductionIndex < 0) {
            return
        }
        if (province.isEmpty() || city.isEmpty()) {
            return
        }
        if (view.getAddressInput().isEmpty()) {
            return
        }
        view.setCommitButtonEnable(true)
    }

    @Observe(cls = IProductNotify::class)
    fun onCategoryListChanged(code: Int, msg: String,
                              categoryList: List<Category>,
                              extend: Map<String, String>) {
        // Non-zero codes leave the current list untouched.
        if (code == 0) {
            this.categoryList.clear()
            this.categoryList.addAll(categoryList)
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onUpdateShopResult(code: Int, msg: String) {
        // On success the screen closes; on failure the server message is shown, with a generic
        // text used when the message is empty.
        if (code == 0) {
            ToastUtil.showToast("修改成功")
            view.finish()
        } else {
            ToastUtil.showToast(if (msg.isEmpty()) "修改失败" else msg)
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onShopInfoLoaded(code: Int, msg: String, flag: Boolean, presenter: Map<String, String>) {
        if (code == 0) {
            // Calling setText on the name fires the textWatcher before the fields below are
            // loaded, so that refresh sees the old state; the later showAddress call refreshes
            // again after province and city are set.
            view.showShopName(presenter[VendorProtocol.QueryStoreRes.keys.shopNameKey] ?: "")
            categoryId = NumberParser.parseLong(presenter[VendorProtocol.QueryStoreRes.keys.mainCategoryKey])
            view.showCategoryString(presenter[VendorProtocol.QueryStoreRes.keys.mainCategoryNameKey] ?: "")
            billDate = NumberParser.parseInt(presenter[VendorProtocol.QueryStoreRes.keys.accountingPeriodKey])
            view.showBillDate(billDate.toString() + "天")
            val rateStatus = NumberParser.parseInt(presenter[VendorProtocol.QueryStoreRes.keys.rateStatusKey])
            // Status 1 hides the rate; every other status keeps it shown.
            shown = rateStatus != 1
            deductionIndex = NumberParser.parseNumber(presenter[VendorProtocol.QueryStoreRes.keys.rateKey]).toInt()
            // Status 0 shows 无扣点, 1 shows 不展示 and 2 shows the rate as a percent, e.g. a rate of 15
            // gives 15%; any other status leaves the row blank.
            view.showRate(when (rateStatus) {
                0 -> "无扣点"
                1 -> "不展示"
                2 -> deductionIndex.toString() + "%"
                else -> ""
            })
            province = presenter[VendorProtocol.QueryStoreRes.keys.addrProvinceKey] ?: ""
            city = presenter[VendorProtocol.QueryStoreRes.keys.addrCityKey] ?: ""
            district = presenter[VendorProtocol.QueryStoreRes.keys.addrDistrictKey] ?: ""
            view.showLocation(province + city + district)
            view.showAddress(presenter[VendorProtocol.QueryStoreRes.keys.addrDescKey] ?: "")
            view.showDesc(presenter[VendorProtocol.QueryStoreRes.keys.presenterDescKey] ?: "")
        }
    }
}
