/*
 * Serializable task id and type, both nullable but defaulting to zero.
 */
package com.cynelix.core.product.bean

import java.io.Serializable

data class ZeroPurchaseTask(
    var taskId: Long? = 0,
    var taskType: Int? = 0
) : Serializable
