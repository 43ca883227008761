/*
 * Holds the voice message translation switches and two integer settings, with translation closed
 * by default.
 */
package com.cynelix.core.config.bean

import java.io.Serializable

/**
 * @Description 语音消息翻译配置
 */
class VoiceTranslateConfigInfo: Serializable {

    var open = false // 总开关, 是否开放翻译

    var openValue: Int = 1

    var useNewSdk = false // 是否启用sdk自带的语音翻译

    var randomValue: Int = 2
}
