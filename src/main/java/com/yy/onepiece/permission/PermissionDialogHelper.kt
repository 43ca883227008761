/*
 * Helpers used before a runtime permission request. The first builds a rationale dialog from the
 * requested permission names, and the real request waits on that dialog. The second keeps a
 * persisted counter that returns true once every three calls.
 */
package com.yy.onepiece.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.ui.widget.dialog.DialogManager

object PermissionDialogHelper {

    /**
     * 弹出通用权限申请提示
     * @param permissions 权限
     * @param callBack 确认回调
     */
    fun requestOrShowTip(context: FragmentActivity, permissions: MutableList<String>, callBack: () -> Unit) {
        val message = buildRationale(permissions)
        // An empty message means no listed permission is present, for example only CALL_PHONE, so
        // the callback runs at once without a dialog.
        if (message.isNotEmpty()) {
            showPermissionDialog(message, context, callBack)
        } else {
            callBack()
        }
    }

    /**
     * 每调用三次返回一次 true
     */
    fun checkPhoneStateCycle(): Boolean {
        // Starts from -1 when unset: successive calls read -1, 0, 1, 2 and store 0, 1, 2, 0,
        // returning true on the first and fourth call, then on every third call after.
        val count = CommonPreferences.getInstance().getInt("phone_state_record", -1)
        val record = (count + 1) % 3
        CommonPreferences.getInstance().putInt("phone_state_record", record)
        return (count + 1) % 3 == 0
    }

    private fun buildRationale(permissions: MutableList<String>): String {
        val camera = permissions.contains(Manifest.permission.CAMERA)

        val phoneState = permissions.contains(Manifest.permission.READ_PHONE_STATE)

        val readSdcard = permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)


        val writeSdcard = permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val audio = permissions.contains(Manifest.permission.RECORD_AUDIO)
        val location = permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Each matching permission adds one line prefixed by a newline, so a non-empty message
        // starts with a line break; both location permissions share one line.
        val result = StringBuffer()
        if (camera) {
            result.append("\n一件需要获取您的相机权限,用于修改头像,开直播,创建商品图")
        }
        if (phoneState) {
            result.append("\n一件需要获取您的设备信息权限,用于保障网络安全和运营安全")
        }
        if (readSdcard) {
            result.append("\n一件需要获取您的读取手机存储权限,用于上传图片,视频")
        }
        if (writeSdcard) {
            result.append("\n一件需要获取您的写入手机存储权限,用于保存图片")
        }
        if (audio) {
            result.append("\n一件需要获取您的录制音频权限,用于语音连麦,开直播,拍摄视频")
        }
        if (location) {
            result.append("\n一件需要获取您的设备位置信息权限,用于获取开播源产地,收货地址信息填充")
        }
        return result.toString()
    }

    private fun showPermissionDialog(message: String, activity: FragmentActivity, function: () -> Unit) {
        // A finishing activity gets no dialog and the callback is never invoked, so the request
        // stops here.
        if (activity.isFinishing) {
            return
        }
        DialogManager(activity).showOkCloseDialog("权限申请",
            message, "确定", true, object : DialogManager.OkDialogListener {
                // Only the OK button continues the request; closing the dialog drops it.
                override fun onOk() {
                    function.invoke()
                }
            })
    }
}
