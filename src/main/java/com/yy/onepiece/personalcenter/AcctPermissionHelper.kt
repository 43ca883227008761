/*
 * Gates seller-account actions on permission records looked up through AssistantCore, and returns
 * results through callback interfaces or shows dialogs when an action is blocked. The
 * channel-scoped entry points first check that the current channel's anchor is the account's
 * relateUid. If not, they answer with a fresh PermissionState or an empty map and look nothing up.
 * In scope, a permission is wrapped in a PermissionState and passed to the caller, or, when its
 * code is not HAS_PERMISSION, handled by handleValidateCode, which shows a dialog or toast instead
 * of calling back. Wallet protection runs an async Rx check and can add an identity-check popup
 * before reporting; the companion keeps no state between calls.
 */
package com.yy.onepiece.personalcenter

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAcctPermissionCheckShowCallBack
import com.cynelix.core.assistant.IAcctPermissionListCallBack
import com.cynelix.core.assistant.IAcctPermissonCallBack
import com.cynelix.core.assistant.bean.AcctPermission
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.assistant.bean.PermissionState
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.util.rest.NavHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.personalcenter.storemem.BaseIdentityCheckPopup
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 账号权限管理模块
 */
class AcctPermissionHelper {

    companion object {

        /**
         * 判断权限是否显示
         */
        @JvmStatic
        fun isPermissionShown(permissionType: AcctPermissionType): Boolean {
            // A type with no permission record counts as hidden rather than raising an error.
            val acctPermission = AssistantCore.getInstance().getAcctPermission(permissionType)
                    ?: return false
            return acctPermission.show
        }

        /**
         * 在直播间频道中，当前主播与关联账号为同一人时才校验权限，否则返回默认结果
         */
        @JvmStatic
        fun checkPermissionForChannel(permissionType: AcctPermissionType, activity: Context, back: IAcctPermissonCallBack) {
            // Scope check shared with checkSellerPermission and checkPermissionList: a channel
            // must be open, the anchor uid must be positive, and it must equal the is2Seller
            // relateUid. An anchor uid of 0 fails even if relateUid is also 0.
            if (ChannelCore.getInstance().channelState != ChannelState.No_Channel &&
                    ChannelCore.getInstance().currentChannelAnchorUid > 0L
                    && ChannelCore.getInstance().currentChannelAnchorUid == AssistantCore.getInstance().`is2Seller`.`is2Seller`.relateUid) {
                // checkPermissionCallback answers synchronously, so this anonymous callback runs
                // before checkPermissionForChannel returns.
                checkPermissionCallback(permissionType, object : IAcctPermissonCallBack {
                    override fun onCheckPermisson(permissonRet: PermissionState) {
                        // If the permission or its validateCode is null, neither branch runs, so
                        // back is never called and no dialog appears.
                        permissonRet.permission?.run {
                            validateCode?.run {
                                //校验码为300时弹出提示，其余直接回调
                                if (permissonRet.permission?.validateCode != 300) {
                                    back.onCheckPermisson(permissonRet)
                                } else {
                                    showValidateMessageDialog(permissonRet, activity)
                                }
                            }
                        }

                    }
                })
            } else {
                // Out of scope the caller gets a new PermissionState with no permission attached,
                // whatever its defaults are.
                back.onCheckPermisson(PermissionState())
            }
        }

        /**
         * Passes the caller's callback and activity straight to AssistantCore, so the timing and
         * thread of the callback depend on that method.
         */
        @JvmStatic
        fun checkPermissionSynchronized(permissionType: AcctPermissionType, activity: FragmentActivity, back: IAcctPermissonCallBack) {
            AssistantCore.getInstance().getAcctPermissionSynchronize(permissionType, back, activity)
        }

        /**
         * 获取权限并直接回调
         */
        @JvmStatic
        fun checkPermissionCallback(permissionType: AcctPermissionType, back: IAcctPermissonCallBack) {
            // The lookup can return null; the caller is still called back, with a state whose
            // permission is null.
            val d = PermissionState()
            d.permission = AssistantCore.getInstance().getAcctPermission(permissionType)
            back.onCheckPermisson(d)
        }

        /**
         * 带有Activity上下文的权限校验
         */
        @JvmStatic
        fun checkPermissionWithActivity(permissionType: AcctPermissionType, back: IAcctPermissonCallBack, activity: FragmentActivity) {
            checkPermissionCallback(permissionType, back)
        }

        /**
         * 校验主播权限，无权限时弹出提示
         */
        @JvmStatic
        fun checkSellerPermission(permissionType: AcctPermissionType, activity: Context, back: IAcctPermissonCallBack) {
            // Same scope test as checkPermissionForChannel, but a blocked permission goes through
            // checkPermissionWithDialog and its per-code dialogs instead of the single code-300
            // dialog.
            if (ChannelCore.getInstance().channelState != ChannelState.No_Channel && ChannelCore.getInstance().currentChannelAnchorUid > 0L
                    && ChannelCore.getInstance().currentChannelAnchorUid == AssistantCore.getInstance().`is2Seller`.`is2Seller`.relateUid) {
                checkPermissionWithDialog(permissionType, activity, back)
            } else {
                back.onCheckPermisson(PermissionState())
            }
        }

        /**
         * 批量校验权限，结果以Map返回
         */
        @JvmStatic
        fun checkPermissionList(list: List<AcctPermissionType>, activity: Context, callBack: IAcctPermissionListCallBack) {
            // In scope every requested type is looked up; out of scope the callback gets an empty
            // map, which callers cannot tell apart from a list where no type has a record.
            if (ChannelCore.getInstance().channelState != ChannelState.No_Channel && ChannelCore.getInstance().currentChannelAnchorUid > 0L
                    && ChannelCore.getInstance().currentChannelAnchorUid == AssistantCore.getInstance().`is2Seller`.`is2Seller`.relateUid) {
                collectPermissionMap(list, activity, callBack)
            } else {
                //否则返回默认
                callBack.onCheckPermisson(LinkedHashMap<AcctPermissionType, PermissionState>())
            }
        }

        /**
         * Null state, null permission or null code all collapse to NO_PERMISSION, so callers can
         * compare against ValidateCodeType codes without null checks.
         */
        @JvmStatic
        fun getValidateCode(d: PermissionState?): Int {
            return d?.permission?.validateCode ?: AcctPermission.ValidateCodeType.NO_PERMISSION.code
        }

        /**
         * Falls back to an empty message when the state, permission or message is missing.
         */
        @JvmStatic
        fun getValidateMessage(d: PermissionState?): String {
            return d?.permission?.validateMessage ?: ""
        }

        @JvmStatic
        fun collectPermissionMap(list: List<AcctPermissionType>, activity: Context, callBack: IAcctPermissionListCallBack) {
            // LinkedHashMap keeps the order of the input list; a repeated type keeps its first
            // position but holds the state from its last lookup.
            val map = LinkedHashMap<AcctPermissionType, PermissionState>()
            list.forEach {
                val acctPermission = AssistantCore.getInstance().getAcctPermission(it)
                // Types with no permission record are left out of the map rather than stored with
                // a null permission; an empty list gives an empty map.
                if (acctPermission != null) {
                    val d = PermissionState()
                    d.permission = acctPermission
                    map.put(it, d)
                }
            }
            callBack.onCheckPermisson(map)
        }

        /**
         * Both callers reach this only inside permission?.run, which is why the !! on permission
         * below holds.
         */
        private fun showValidateMessageDialog(d: PermissionState, context: Context) {
            // An empty message is treated the same as null here, unlike showConfirmDialog, which
            // only replaces null.
            val message = if (d.permission!!.validateMessage.isNullOrEmpty()) {
                "请缴纳年审费，获取商品发布及售卖权限"
            } else {
                d.permission!!.validateMessage
            }
            val api = AssistantCore.getInstance().`is2Seller`
            val api1 = api
                    .`is2Seller`
            // Owners get a two-button dialog whose OK opens the annual-review payment page; anyone
            // else gets a single acknowledge dialog with no navigation.
            if (api1.isOwner) {
                DialogManager(context).showOkCancelTwoButtonDialog(message, "去缴费", "知道了", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        NavigationUtils.openWebPageSimple(context,  ApiUrls.shopExaminedHomeUrl)
                    }

                    override fun cancel() {
                    }
                }, false)
            } else {
                DialogManager(context)
                        .showOkMsgCenterDialog(message, "知道了", 0, false, object : DialogManager.OkDialogListener {
                            override fun onOk() {
                            }
                        })
            }
        }

        /**
         * CheckResult is suppressed because the subscription is ended through AutoDisposeHelper
         * when the activity's lifecycle ends, not through a kept Disposable.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun checkWalletProtect(back: IAcctPermissonCallBack, activity: FragmentActivity) {
            // The progress dialog is dismissed in both the success and error consumers; if the
            // activity is disposed first, neither runs.
            val manager = DialogManager(activity)
            manager.showPayingDialogDefault("")
            // The protection query runs on the io scheduler and its result is handled on the main
            // thread, so the dialogs and popup below are shown from the UI thread.
            AssistantCore.getInstance().isProtect.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDispose(activity)).subscribe(Consumer { ret ->
                manager.dismissDialog()
                // An unsuccessful response or missing data ends silently: the dialog is closed but
                // back is never called.
                if (!ret.success) return@Consumer
                ret.data ?: return@Consumer
                // When protection is on, back is called only from the identity popup's callback,
                // with its status as enabled and its face string as title; otherwise enabled is
                // set to true right away.
                val d = PermissionState()
                //是否防护
                if (ret.data!!.isProtect) {
                    //防护认证
                    BaseIdentityCheckPopup.show(activity) { status, faceString ->
                        d.enabled = status
                        d.title = faceString
                        back.onCheckPermisson(d)
                    }
                } else {
                    d.enabled = true
                    back.onCheckPermisson(d)
                }
            }, Consumer { e ->
                LogHelper.logInfo("devuser", "AcctPermissonCore.checkPermissionWallet " + e.message)
                // On error the failure is only logged; the caller gets no callback.
                manager.dismissDialog()
            })
        }

        /**
         * Output keeps input order and keeps duplicates; a type is dropped when it has no record
         * or its show flag is false.
         */
        @JvmStatic
        fun filterShownPermissions(permissionTypeList: List<AcctPermissionType>, callBack: IAcctPermissionCheckShowCallBack) {
            val list = ArrayList<AcctPermissionType>()
            permissionTypeList.forEach {
                val acctPermission = AssistantCore.getInstance().getAcctPermission(it)
                if (acctPermission != null && acctPermission.show) {
                    list.add(it)
                }
            }
            callBack.onCheckPermission(list)
        }

        // 需要防护时先进行身份校验，再回调结果
        private class FundProtectCallback(private val back: IAcctPermissonCallBack, private val activity: FragmentActivity) : IAcctPermissonCallBack {
            /**
             * Wraps another callback: when the permission asks for protection, the identity popup
             * runs first and its result is written into the same PermissionState before it is
             * forwarded.
             */
            override fun onCheckPermisson(permissonRet: PermissionState) {
                if (permissonRet.permission != null && permissonRet.permission!!.needProtect) {
                    BaseIdentityCheckPopup.show(activity) { status, faceString ->
                        permissonRet.enabled = status
                        permissonRet.title = faceString
                        back.onCheckPermisson(permissonRet)
                    }
                } else {
                    back.onCheckPermisson(permissonRet)
                }
            }
        }

        /**
         * Only HAS_PERMISSION reaches back; any other code ends in a dialog or toast from
         * handleValidateCode, and a missing permission or code returns without any callback.
         */
        @JvmStatic
        fun checkPermissionWithDialog(permissionType: AcctPermissionType, activity: Context, back: IAcctPermissonCallBack) {
            checkPermissionCallback(permissionType, object : IAcctPermissonCallBack {
                override fun onCheckPermisson(permissonRet: PermissionState) {
                    val validate = permissonRet.permission?.validateCode ?: return
                    if (validate == AcctPermission.ValidateCodeType.HAS_PERMISSION.code) {
                        //有权限
                        back.onCheckPermisson(permissonRet)
                    } else {
                        handleValidateCode(permissonRet, activity)
                    }
                }
            })
        }

        private fun handleValidateCode(d: PermissionState, context: Context) {
            d.permission?.run {

                // Each known code maps to its own dialog; a code not listed falls to the toast
                // branch.
                when (validateCode) {
                    AcctPermission.ValidateCodeType.NOT_PAY_ANNUAL_FEE.code -> {
                        showValidateMessageDialog(d, context)
                    }

                    AcctPermission.ValidateCodeType.SELLER_PENALIZED.code -> {
                        DialogManager(context).showDefaultOkDialog(d.permission!!.validateMessage, object : DialogManager.OkDialogListener {
                            override fun onOk() {
                            }
                        })
                    }

                    // Owners are offered a renewal that links to the renew page; others only see
                    // the expiry notice.
                    AcctPermission.ValidateCodeType.PACKAGE_EXPIRES.code -> {
                        val api = AssistantCore.getInstance().`is2Seller`
                        val api1 = api
                                .`is2Seller`
                        if (api1.isOwner) {
                            showRenewDialog(d, context)
                        } else {
                            showExpiredDialog(d, context)
                        }
                    }

                    AcctPermission.ValidateCodeType.ANNUAL_FEE_398.code -> {
                        showNoPermissionDialog(d, context)
                    }

                    AcctPermission.ValidateCodeType.NOT_SECOND_PAY_SELLER.code -> {
                        showUpgradeDialog(d, context)
                    }
                    else -> {
                        // Empty or null server messages are replaced by a fixed no-permission
                        // text.
                        ToastUtil.showToast(if (d.permission!!.validateMessage.isNullOrEmpty()) "无权限" else d.permission!!.validateMessage)
                    }
                }
            }

        }

        /**
         * The fixed text is used only when the server's validateMessage is null; the cancel action
         * does nothing.
         */
        private fun showNoPermissionDialog(d: PermissionState, context: Context) {
            showConfirmDialog(d, context,
                    "您还没有开播权限,升级到998套餐后,可拥有开播权限,并能享受8大平台的权益",
                    "去缴费", "知道了", {
                NavigationUtils.openWebPageSimple(context,  ApiUrls.shopExaminedHomeLevelUrl)
            }, {

            })
        }

        /**
         * Title, message, button label and pay URL all come from the noAuthInfo remote config; the
         * PermissionState argument is not read.
         */
        private fun showUpgradeDialog(d: PermissionState, context: Context) {
            val f = MobBaseConfig.getInstance().noAuthInfo
            DialogManager(context)
                    .showOkCloseDialog(f.title, f.message, f.detailsLabel, true, object : DialogManager.OkDialogListener {
                        override fun onOk() {
                            // Navigation happens only when the context resolves to a
                            // FragmentActivity; otherwise tapping OK just closes the dialog.
                            context.asFragmentActivity()?.let {
                                NavHandler.getInstance().handleNavString(it, f.payUrl)
                            }
                        }
                    })
        }

        /**
         * Same pattern as showNoPermissionDialog, but the OK button opens the renewal page.
         */
        private fun showRenewDialog(d: PermissionState, context: Context) {
            showConfirmDialog(d, context,
                    "您的年费已到期，续费后可恢复年费权限",
                    "去续费", "知道了", {
                NavigationUtils.openWebPageSimple(context,  ApiUrls.shopExaminedRenewUrl)
            }, {

            })
        }

        /**
         * With no permission attached, no dialog is shown at all.
         */
        private fun showExpiredDialog(d: PermissionState, context: Context) {
            d.permission?.run {
                DialogManager(context).showOkDialogColored(validateMessage
                        ?: "您的年费已到期，续费后可恢复年费权限",
                        "知道了", 0, true, object : DialogManager.OkDialogListener {
                    override fun onOk() {

                    }
                })
            }
        }

        /**
         * Shared two-button dialog: when d.permission is null nothing is shown; a null
         * validateMessage uses the given message, but an empty one is shown as it is, for example
         * "" stays "".
         */
        private fun showConfirmDialog(d: PermissionState, context: Context,
                                      message: String, okBtnLabel: String, cancelBtnLabel: String,
                                      okFun: () -> Unit, cancelFun: () -> Unit) {
            d.permission?.run {
                DialogManager(context).showOkCancelTwoButtonDialog(validateMessage
                        ?: message, okBtnLabel, cancelBtnLabel, object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        okFun()
                    }

                    override fun cancel() {
                        cancelFun()
                    }
                }, false)
            }
        }
    }
}
