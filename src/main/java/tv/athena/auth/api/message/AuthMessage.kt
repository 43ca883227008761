/*
 * SlyMessage carrying an auth result code and description; userId stays private.
 */
package tv.athena.auth.api.message

import tv.athena.core.sly.SlyMessage

class AuthMessage(
    private val userId: Long,
    val code: Int,
    val description: String
) : SlyMessage
