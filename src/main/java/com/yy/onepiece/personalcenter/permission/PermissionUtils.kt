/*
 * Runs the open-live permission check. requestLivePermission asks AcctPermissionHelper to check
 * OPEN_LIVE with a dialog on the given activity, then opens mobile live from the callback.
 */
package com.yy.onepiece.personalcenter.permission

import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.IAcctPermissonCallBack
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.assistant.bean.PermissionState
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.utils.NavigationUtils
import kotlin.jvm.JvmStatic

class PermissionUtils {

    companion object{

        @JvmStatic
        fun requestLivePermission(activity: FragmentActivity) {
            AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.OPEN_LIVE, activity, object : IAcctPermissonCallBack {
                override fun onCheckPermisson(permissonRet: PermissionState) {
                    // Runs for whatever PermissionState is passed in; AcctPermissionHelper decides
                    // when the callback fires.
                    NavigationUtils.openMobileLive(activity)
                }
            })

        }


    }



}
