/*
 * Describes an anchor badge: icon code and URL, color code, nested color attributes, name and
 * final image URL. Every string is nullable and defaults to empty. A built-in fallback instance is
 * parsed from a JSON literal in the companion.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.json.JsonParser

@ProguardKeepClass
open class AnchorBadgeInfo {
    //主播头衔类型
    var iconCode: String? = ""
    var iconUrl: String? = ""

    //主播头衔项目颜色类型
    var colorCode: String? = ""
    var colorAttr: BadgeColorInfo? = BadgeColorInfo()
    var name: String? = ""
    var finalUrl: String? = ""

    override fun toString(): String {
        return "BadgeColorInfo(iconCode=$iconCode, iconUrl=$iconUrl, colorCode=$colorCode, colorAttr=$colorAttr, name=$name, finalUrl=$finalUrl)"
    }

    companion object {
        const val DEFAULT_RESPONSE = " {\n" +
                "    \"iconCode\": \"URL4\",\n" +
                "    \"iconUrl\": \"https://static.example/6buY6K6k5b6956ugLTYweDYwMTYyMTUwMzkzMTk5OQ.png\",\n" +
                "    \"colorCode\": \"COLOR4\",\n" +
                "    \"colorAttr\": {\n" +
                "      \"bgTop\": \"#798A8F\",\n" +
                "      \"bgBottom\": \"#070915\",\n" +
                "      \"bgLineTop\": \"#FFFFDB\",\n" +
                "      \"bgLineBottom\": \"#B18360\"\n" +
                "    },\n" +
                "    \"name\": \"大哥团\",\n" +
                "    \"finalUrl\": \"https://static.example/782986251621505504103.png\" \n" +
                " }"

        /**
         * Built once, when the companion is first initialised, by parsing DEFAULT_RESPONSE. Its
         * keys match the property names, so every field is filled, including the nested colorAttr
         * object.
         */
        val DEFAULT_INFO = JsonParser.fromJson(
            DEFAULT_RESPONSE,
            AnchorBadgeInfo::class.java
        )
    }
}
