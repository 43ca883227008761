/*
 * Parses the "ai" JSON string from the config map and keeps the fields of its "text" object: model
 * name, on/off switch, version, filter flag, channel id list and score threshold. The setters are
 * private, so these values change only through parse.
 */
package com.cynelix.core.ai

import com.cynelix.core.config.Config
import org.json.JSONObject

class AiConfig : Config.Data {
    var model: String = ""
        private set
    var enabled = false
        private set
    var version = -1
        private set
    var filter = false
        private set
    var channelList: List<Long> = ArrayList()
        private set
    var threshold = 100.0f
        private set

    override fun parse(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        val s = configs["ai"]
        val ai = JSONObject(s)
        val text = ai.getJSONObject("text")
        model = text.optString("model")
        // switch and filter are true only for the value 1; optInt gives 0 for an absent key, so a
        // missing key means off.
        enabled = text.optInt("switch") == 1
        version = text.optInt("version")
        filter = text.optInt("filter") == 1
        val jsonArray = text.optJSONArray("channellist")
        val list = ArrayList<Long>()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getLong(i))
        }
        channelList = list
        // A missing threshold gives 100.
        threshold = text.optDouble("threshold", 100.0).toFloat()
    }
}
