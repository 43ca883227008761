/*
 * Turns a map of integer keys to byte arrays into a JSON object string: each key becomes its
 * decimal text and each value single-line Base64.
 */
package tv.athena.live.hmr.chatroom

import android.util.Base64

import org.json.JSONObject

fun encode(map: Map<Int, ByteArray>): String {
    return toJson(map)
}

private fun toJson(
    map: Map<Int, ByteArray>
): String {
    val jsonObject = JSONObject()
    map.forEach { (key, value) ->
        jsonObject.put(key.toString(), Base64.encodeToString(value, Base64.NO_WRAP))
    }
    return jsonObject.toString()
}
