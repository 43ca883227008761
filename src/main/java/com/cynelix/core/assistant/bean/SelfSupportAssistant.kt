/*
 * Serializable, read-only pair of a uid and a content string.
 */
package com.cynelix.core.assistant.bean

import java.io.Serializable

class SelfSupportAssistant(
    val uid: Long = 0L,
    val content: String = ""

): Serializable
