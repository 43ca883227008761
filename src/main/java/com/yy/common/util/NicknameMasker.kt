/*
 * Keeps only the last character behind "***": "abcd" becomes "***d", while shorter input,
 * including empty, is appended whole.
 */
package com.yy.common.util

object NicknameMasker {

    fun maskNickname(nickname: String): String {
        if (nickname.length < 2) {
            return "***$nickname"
        }
        val suffix = nickname.substring(nickname.lastIndex, nickname.length)
        return "***$suffix"
    }
}
