/*
 * Entry point for runtime permission checks and requests. requestPermissions splits names into
 * required and optional and, by default, first reports what is already granted. It then may show a
 * rationale through PermissionDialogHelper before handing the missing names to requestEach.
 * requestEach subscribes to RxPermissions so that PermissionResultConsumer sorts each refusal into
 * two lists, which CompletionAction reads on completion to report success, refusal or a settings
 * prompt. PermissionCallback lets callers veto or observe each stage.
 */
package com.yy.onepiece.permission

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.autodispose.AutoDisposeHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Permission Utils
 */
object PermissionUtils {
    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    @JvmField
    val CALL_PHONE_PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)

    @JvmField
    val PHONE_STATE_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun isGranted(context: FragmentActivity, permission: String): Boolean {
        LogHelper.logVerbose("PermissionUtils", "isGranted $permission $context")
        val rxPermission = RxPermissions(context)
        return rxPermission.isGranted(permission)
    }

    @JvmStatic
    fun isGranted(context: Fragment, permission: String): Boolean {
        LogHelper.logVerbose("PermissionUtils", "isGranted $permission $context")
        val rxPermission = RxPermissions(context)
        return rxPermission.isGranted(permission)
    }

    @JvmStatic
    fun isAllGranted(context: FragmentActivity, permissions: Array<String>): Boolean {
        val permissionString = permissions.contentToString()
        LogHelper.logVerbose("PermissionUtils", "isGranted $permissionString $context")
        var isAll = true
        // The && short-circuits, so after the first refused permission the rest are not checked;
        // an empty array yields true.
        permissions.forEach { permission ->
            isAll = isAll && isGranted(context, permission)
        }
        return isAll
    }

    @JvmStatic
    fun getNotGrantedPermissions(
        context: FragmentActivity,
        permissions: Array<String>
    ): ArrayList<String> {
        LogHelper.logVerbose("PermissionUtils", "isNotGrantedList ${permissions.contentToString()} $context")
        val result = ArrayList<String>()
        // The result keeps the input order and holds only refused names; empty input gives an
        // empty list.
        permissions.forEach { permission ->
            if (!isGranted(context, permission)) {
                result.add(permission)
            }
        }
        LogHelper.logVerbose("PermissionUtils", "isNotGrantedList return ${permissions.contentToString()} $context")
        return result
    }

    @JvmStatic
    fun isAllGranted(context: Fragment, permissions: Array<String>): Boolean {
        val permissionString = permissions.contentToString()
        LogHelper.logVerbose("PermissionUtils", "isGranted $permissionString $context")
        var isAll = true
        // Same short-circuit as the activity overload, using a fragment-based RxPermissions for
        // each check.
        permissions.forEach { permission ->
            isAll = isAll && isGranted(context, permission)
        }
        return isAll
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        context: FragmentActivity,
        permissions: Array<String>,
        callback: PermissionCallback,
        initRequest: Boolean = true
    ) {
        // Delegates with no optional permissions; with initRequest false this means
        // CompletionAction never calls onComplete.
        requestPermissions(
            context,
            permissions,
            arrayOf(),
            callback,
            initRequest
        )
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        context: FragmentActivity,
        permissions: Array<String>,
        noForcePermissions: Array<String>,
        callback: PermissionCallback,
        initRequest: Boolean = true
    ) {
        val permissionString = permissions.contentToString()
        val noForcePermissionsString = noForcePermissions.contentToString()
        LogHelper.logVerbose(
            "PermissionUtils",
            "request $permissionString noForce $noForcePermissionsString $context"
        )

        val forceNotGranted = ArrayList<String>()
        val noForceNotGranted = ArrayList<String>()

        // Example: required all granted and optional missing gives onAllGranted now, and then only
        // the optional names are requested. Required missing and optional all granted gives
        // onComplete now, and then only the required names are requested.
        if (initRequest) {
            forceNotGranted.addAll(getNotGrantedPermissions(context, permissions))
            noForceNotGranted.addAll(getNotGrantedPermissions(context, noForcePermissions))

            if (forceNotGranted.isEmpty()) {
                callback.onAllGranted()
                if (noForceNotGranted.isEmpty()) {
                    callback.onComplete()
                    return
                }
            } else if (noForceNotGranted.isEmpty()) {
                callback.onComplete()
            }
        } else {
            // Skipping the pre-check requests every given name again and reports nothing early.
            forceNotGranted.addAll(permissions)
            noForceNotGranted.addAll(noForcePermissions)
        }
        // Lets the caller stop after the early callbacks, before any dialog or system request.
        if (!callback.shouldContinue()) {
            return
        }

        // Required names come first, then optional; shouldRequest sees this combined list and by
        // default returns true when it is non-empty.
        val total = ArrayList<String>()
        total.addAll(forceNotGranted)
        total.addAll(noForceNotGranted)
        if (callback.shouldRequest(total)) {
            // The system request is made only if the user confirms the rationale dialog, or at
            // once when no rationale text applies.
            PermissionDialogHelper.requestOrShowTip(context, total) {
                requestEach(
                    context,
                    forceNotGranted.toTypedArray(),
                    noForceNotGranted.toTypedArray(),
                    callback
                )
            }
        } else {
            requestEach(
                context,
                forceNotGranted.toTypedArray(),
                noForceNotGranted.toTypedArray(),
                callback
            )
        }
    }

    private fun requestEach(
        context: FragmentActivity,
        permissions: Array<String>,
        noForcePermissions: Array<String>,
        callback: PermissionCallback
    ) {
        // These lists are new for each request. PermissionResultConsumer writes them during the
        // stream and CompletionAction reads them after it, so results from separate requests do
        // not mix.
        val forceNotGranted = ArrayList<String>()
        val noForceNotGranted = ArrayList<String>()
        // Required and optional names go in one request; results are observed on the Android main
        // thread, where the callbacks and dialogs run.
        RxPermissions(context)
            .requestEach(*permissions, *noForcePermissions)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.quietAutoDispose(context))
            .subscribe(
                PermissionResultConsumer(permissions, forceNotGranted, noForceNotGranted),
                ErrorConsumer(callback),
                CompletionAction(permissions, forceNotGranted, noForceNotGranted, noForcePermissions, callback, context))
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        context: Fragment,
        permissions: Array<String>,
        callback: PermissionCallback,
        initRequest: Boolean = true
    ) {
        // A fragment with no activity returns without any callback.
        val activity = context.activity ?: return
        requestPermissions(
            activity,
            permissions,
            arrayOf(),
            callback,
            initRequest
        )
    }

    internal fun getSettingsMessage(permissions: List<String>): String {
        // Builds one line per permission group; with only READ_PHONE_STATE in the list the message
        // is just the header line.
        val message = StringBuilder("在系统设置-应用-一件-权限中")
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
            permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            message.append("\n开启存储空间权限，以正常使用一件功能")
        }
        if (permissions.contains(Manifest.permission.CAMERA)) {
            message.append("\n开启相机权限，以正常使用开播、拍照等功能")
        }
        if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            message.append("\n开启麦克风权限，以正常使用开播、连麦、聊天发送语音等功能")
        }
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            message.append("\n开启位置权限，以正常使用开播、获取源头产地主播等功能")
        }
        if (permissions.contains(Manifest.permission.CALL_PHONE)) {
            message.append("\n开启电话权限，以正常使用拨打卖家联系电话等功能")
        }
        return message.toString()
    }

    /**
     * The default implementation requests only non-empty lists, always continues and lets refusals
     * fall through to the settings dialog; subclasses override only the stages they need.
     */
    open class PermissionCallback {

        /**
         * 所有授权申请前的操作，如展示申请弹窗
         */
        open fun shouldRequest(permissions: List<String>): Boolean = permissions.isNotEmpty()

        /**
         * 所有非必须权限已授权
         */
        open fun onComplete() {}

        /**
         * 所有必须权限已授权
         */
        open fun onAllGranted() {}

        /**
         * 被拒绝的必须权限
         */
        open fun onDenied(deniedPermissions: Array<String>): Boolean {
            // Returning false lets CompletionAction show the settings dialog.
            return false
        }

        /**
         * 是否允许继续申请权限
         */
        open fun shouldContinue() = true

        /**
         * 权限设置提示弹窗关闭后回调，goSettings 表示是否跳转系统设置页
         */
        open fun onSettingsResult(goSettings: Boolean) {
        }

        /**
         * 权限申请请求异常
         */
        open fun onError(throwable: Throwable) {}
    }

}
