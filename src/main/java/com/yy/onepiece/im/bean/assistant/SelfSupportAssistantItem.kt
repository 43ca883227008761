/*
 * Wraps a SelfSupportAssistant so it can serve as an ICareUserInfo and be serialized.
 */
package com.yy.onepiece.im.bean.assistant

import com.cynelix.core.assistant.bean.SelfSupportAssistant
import com.yy.onepiece.im.bean.ICareUserInfo
import java.io.Serializable

class SelfSupportAssistantItem(val info: SelfSupportAssistant)  : ICareUserInfo, Serializable {
}
