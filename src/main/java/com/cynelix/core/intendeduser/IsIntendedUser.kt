/*
 * Per-uid result from the intended-user check, defaulting to not intended.
 */
package com.cynelix.core.intendeduser

import java.io.Serializable

data class IsIntendedUser(
    var userId: Long = 0L,
    var isIntentionUser: Boolean = false
) : Serializable
