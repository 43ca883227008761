package com.yy.onepiece.watchlive.component.util

import org.json.JSONObject

/**
 * Turns one speech recognition result (RESULT_TYPE "json") into plain text: the first candidate
 * word of each entry of "ws", joined in order.
 */
object ResultTextFormatter {

    @JvmStatic
    fun format(json: String?): String {
        if (json.isNullOrEmpty()) return ""
        val text = StringBuilder()
        try {
            val words = JSONObject(json).optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.getJSONObject(i).optJSONArray("cw") ?: continue
                if (candidates.length() > 0) text.append(candidates.getJSONObject(0).optString("w"))
            }
        } catch (e: Exception) {
            return ""
        }
        return text.toString()
    }
}
