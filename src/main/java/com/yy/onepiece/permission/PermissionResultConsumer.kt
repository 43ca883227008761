/*
 * Collects each refused permission from the request stream into one of two lists shared with
 * CompletionAction. A name goes in the required list if it is in the required array and in the
 * optional list otherwise; granted results are ignored.
 */
package com.yy.onepiece.permission

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer(
    private val permissions: Array<String>,
    private val forceDenied: ArrayList<String>,
    private val noForceDenied: ArrayList<String>
) : Consumer<PermissionResult> {

    override fun accept(permissionResult: PermissionResult) {
        LogHelper.logVerbose("PermissionUtils", "request each $permissionResult")
        if (!permissionResult.granted) {
            if (permissions.contains(permissionResult.name)) {
                forceDenied.add(permissionResult.name)
            } else {
                noForceDenied.add(permissionResult.name)
            }
        }
    }

}
