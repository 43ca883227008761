/*
 * Holds four process-wide float values that any code can read or change.
 */
package com.cynelix.core.config.bean

/**
 * @description ：可调整的浮点参数
 */
object FloatSettings {
    var firstValue: Float = 0.0f

    var secondValue: Float = 0.88f

    var thirdValue: Float = 0.21f

    var fourthValue:Float = -0.02f
}
