/*
 * Controls whether gold withdrawal is allowed. The default model is 2, which closes withdrawal and
 * pairs it with a toast message.
 */
package com.cynelix.core.config.bean

import java.io.Serializable

/**
 * @Description <pre>提现控制类，对提现页面进行开放控制
 *
 * </pre>
 */
class GoldenWithDrawControlBean : Serializable {

    enum class Model(val type: Int) {
        CAN_NOT_WITH_DRAW(2),
        NORMAL_PROCESS(1),
    }

    var controlModel: Int = Model.CAN_NOT_WITH_DRAW.type // 提现控制总开关：1，正常处理，2，关闭

    var toastMessage: String = "暂不支持元宝提现"

}
