/*
 * Describes a user badge: whether it is shown, its colour attributes and codes, its icon and final
 * image URLs, and its name. The companion object parses one fixed JSON text into a shared default
 * badge, and empty() builds a fresh blank one.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.json.JsonParser

@ProguardKeepClass
class UserBadgeInfo {

    companion object {

        /**
         * The JSON keys match the property names below, so the parser can fill each field by name.
         */
        const val DEFAULT_RESPONSE = " {\n" +
                "    \"iconCode\": \"URL4\",\n" +
                "    \"iconUrl\": \"https://cdn.example/6buY6K6k5b6956ugLTYweDYwMTYyMTUwMzkzMTk5OQ.png\",\n" +
                "    \"colorCode\": \"COLOR4\",\n" +
                "    \"colorAttr\": {\n" +
                "      \"bgTop\": \"#798A8F\",\n" +
                "      \"bgBottom\": \"#070915\",\n" +
                "      \"bgLineTop\": \"#FFFFDB\",\n" +
                "      \"bgLineBottom\": \"#B18360\"\n" +
                "    },\n" +
                "    \"name\": \"大哥团\",\n" +
                "    \"finalUrl\": \"https://cdn.example/782986251621505504103.png\",\n" +
                "    \"badge\": false\n" +
                " }"

        /**
         * This is parsed once, when the companion object is first initialised, and every caller of
         * getDefaultInfo then shares the result.
         */
        private val DEFAULT_INFO = JsonParser.fromJson(DEFAULT_RESPONSE, UserBadgeInfo::class.java)

        /**
         * This returns the shared instance, not a copy, so changing its var fields also changes
         * what later callers receive.
         */
        fun getDefaultInfo(): UserBadgeInfo {
            return DEFAULT_INFO
        }

        /** A badge with no name and no picture: nothing to show. */
        fun empty(): UserBadgeInfo = UserBadgeInfo()
    }

    var badge: Boolean = false
    var colorAttr: BadgeColorInfo? = BadgeColorInfo()
    var colorCode: String? = ""
    var iconUrl: String? = ""
    var iconCode: String? = ""
    var name: String? = ""
    var finalUrl: String? = ""

    override fun toString(): String {
        return "UserBadgeInfo(badge=$badge, colorAttr=$colorAttr, colorCode=$colorCode, iconUrl=$iconUrl, iconCode=$iconCode, name=$name, finalUrl=$finalUrl)"
    }

}
