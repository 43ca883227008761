/*
 * Picks the user-facing text for a failed profile edit from a result code and a server message,
 * through one stateless companion function that needs no instance.
 */
package com.cynelix.core.user.bean

class ProfileEditErrors {
    companion object {
        // Uses the server message if present, otherwise a default tip for the result code
        fun getErrorMessage(
            code: Int,
            errorMsg: String
        ): String {
            val errorRet = errorMsg
            val errorTip: String
            // A whitespace-only message also counts as blank, so the code's default tip is used
            // instead.
            errorTip = if (errorRet.isBlank()) {
                when (code) {
                    -3 ->
                        "当前不支持修改个人信息，请稍后再试"
                    -2 ->
                        "字段包含敏感字符，请重新输入！"
                    -1 ->
                        "您操作过于频繁，请稍后再试！"
                    1 ->
                        "您曾修改违规内容，被秩序组处罚，请稍后再试"
                    2 ->
                        "您不能自定义修改资料，请联系80088申请修改"
                    // Code 3 shares the tip for -1, and unlisted codes such as 0 get the generic
                    // tip.
                    3 ->
                        "您操作过于频繁，请稍后再试！"
                    else ->
                        "修改资料失败，请稍后重试"
                }
            } else {
                errorRet
            }
            return errorTip
        }
    }

}
