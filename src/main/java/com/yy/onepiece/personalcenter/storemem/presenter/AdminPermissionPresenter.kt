/*
 * Drives the admin permission screen. Attaching a view starts two independent loads: the
 * wallet-protection status query and a phone number request. The status result is written into the
 * single fundProtectPermission entry, and then the view is handed permissionList to redraw. The
 * phone number arrives separately through the IShopNotify observer and is forwarded only when its
 * code is 0. Status query errors are dropped.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IAdminPermissionView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AdminPermissionPresenter : BasePresenter<IAdminPermissionView>() {
  private val permissionList = ArrayList<StorePermission>()
  /**
   * loadFundProtectStatus overwrites needProtect on this entry. getFundProtectPermission returns
   * this same instance, so holders of it see the new value after the query returns.
   */
  private val fundProtectPermission = StorePermission(
    false,
    "需要验证进入钱包页面进行钱包提现，保证金管理以及提现记录，提现金额和交易数据查看",
    false,
    "",
    "钱包权限设置",
    true)

  override fun attachView(view: IAdminPermissionView?) {
    super.attachView(view)
    // Both requests start on every attach. Neither one waits for the other, so the view may
    // receive the phone number and the permission update in either order.
    loadFundProtectStatus()
    requestUserPhoneNumber()
  }

  fun getPermissionList(): ArrayList<StorePermission> {
    return permissionList
  }
  fun getFundProtectPermission() : StorePermission {
    return fundProtectPermission
  }

  fun requestUserPhoneNumber() {
    ShopCore.getInstance().getUserPhoneNumber()
  }

	fun loadFundProtectStatus() {
    // init protect status
    AssistantCore.getInstance().isProtect()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(bindToLifecycle())
      .subscribe(Consumer {
        // If success is false or data is null, the view is not updated and needProtect keeps its
        // previous value.
        if (it.success) {
          it.data?.apply {
            fundProtectPermission.needProtect = isProtect
            view.updatePermissonList(permissionList)
          }
        }
      }, FundProtectErrorIgnorer.instance)
  }
  
  @Observe(cls = IShopNotify::class)
  fun onPhoneNumberChanged(code: Int, phone: String) {
    // A non-zero code means the number lookup did not succeed, so the view keeps whatever phone
    // number it already shows.
    if (code != 0) {
      return
    }
		view.updatePhoneNum(phone)
  }
}
