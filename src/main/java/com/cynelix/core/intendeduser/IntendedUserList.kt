/*
 * One page of intended users, its version, and whether another page follows.
 */
package com.cynelix.core.intendeduser

import java.io.Serializable

data class IntendedUserList(
    var hasNext: Boolean = false,
    var version: String = "",
    var list: List<IntendedUser>? = ArrayList()
) : Serializable
