/*
 * Pairs an optional permission with flags; a null permission counts as not shown.
 */
package com.cynelix.core.assistant.bean

class PermissionState {

    var permission: AcctPermission? = null
    var enabled = false
    var title: String? = null

    fun hasVisiblePermission(): Boolean {
        return this.permission?.show ?: false
    }

}
