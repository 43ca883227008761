/*
 * Holds the server-driven trace configuration and fills it from JSON. parse treats 1 as on and any
 * other number as off, and it keeps the current interval when that key is missing. It replaces a
 * list only when its array is present. When a section object is absent, that whole section keeps
 * its previous values, so parsing into an existing instance merges rather than resets. AutoTrace,
 * SceneTrace and TraceOption.Option answer role, scene and URI-blacklist queries against these
 * values. TraceApi reads the Option switches and blacklist.
 */
package com.yy.onepiece.trace

import android.text.TextUtils
import com.yy.common.proguard.ProguardKeepClass
import org.json.JSONObject
import java.io.Serializable

@ProguardKeepClass
class TraceConfigInfo: Serializable {

    // 日志上报总开关
    var enable = false

    @ProguardKeepClass
    class AutoTrace: Serializable {
        // 全量上报开关
        var switch_on_all = false
        // 角色上报开关
        // 目前包含： "staff" - 员工, "owner" - 工会长, 及 各种角色code
        var switch_on_roles = HashSet<String>()
        // 日志上报间隔(秒)
        var interval_secs = 600 // 10min

        /**
         * Any matching clause enables tracing; e.g. isOwner true with roles {"owner"} gives true,
         * while a null or empty roleCode never matches.
         */
        fun isRoleOn(isStaff: Boolean, isOwner: Boolean, roleCode: String?): Boolean {
            return (isStaff && switch_on_roles.contains("staff"))
                    || (isOwner && switch_on_roles.contains("owner"))
                    || (!TextUtils.isEmpty(roleCode) && switch_on_roles.contains(roleCode))
        }
    }

    @ProguardKeepClass
    class SceneTrace: Serializable {
        //场景上报开关
        var switch = false
        //1分钟
        var interval_secs = 60
        /**
         * Holds UploadScene.num values, not enum names.
         */
        var scene_list= HashSet<Int>()

        fun isInSceneList(scene: UploadScene): Boolean {
            // e.g. scene_list {1, 2} matches SCENE_VIDEO_PUBLISH_FAIL (2) but not SCENE_AUTO (-1).
            return scene_list.contains(scene.num)
        }
    }

    var auto_trace = AutoTrace()
    var scene_trace= SceneTrace()

    @ProguardKeepClass
    class TraceOption: Serializable {
        @ProguardKeepClass
        class Option: Serializable {
            var switch_metrics = false
            var switch_trace = false
            /**
             * Entries are matched as substrings of the URI, not as whole URIs.
             */
            var metrics_ignore_uri_contains = ArrayList<String>()
            fun isInBlackList(str: String): Boolean {
                metrics_ignore_uri_contains.forEach {
                    // Returns on the first fragment found, e.g. "/api/report/x" with ["report"] is
                    // true.
                    if (str.contains(it)) {
                        return true
                    }
                }
                return false
            }
        }

        var yyp = Option()
        var http = Option()
    }

    var trace_option = TraceOption()

    fun parse(jsonObject: JSONObject) {
        // e.g. "enable": 1 gives true, while 2 or a missing key gives false.
        enable = jsonObject.optInt("enable", 0) == 1

        // 全局自动上报设置
        val opt_auto_trace = jsonObject.optJSONObject("auto_trace")
        opt_auto_trace?.let {
            // A missing switch_on_all inside a present auto_trace resets the switch to false,
            // whereas the interval keeps its previous value.
            auto_trace.switch_on_all = opt_auto_trace.optInt("switch_on_all", 0) == 1
            auto_trace.interval_secs = opt_auto_trace.optInt("interval_secs", auto_trace.interval_secs)

            // A present array, even an empty one, clears and refills the set; a missing array
            // leaves the old roles.
            opt_auto_trace.optJSONArray("switch_on_roles")?.let { array ->
                auto_trace.switch_on_roles.clear()
                for (i in 0 until array.length()) {
                    auto_trace.switch_on_roles.add(array.optString(i))
                }
            }
        }

        val opt_scene_trace = jsonObject.optJSONObject("scene_trace")
        opt_scene_trace?.let {
            scene_trace.switch = opt_scene_trace.optInt("switch", 0) == 1
            scene_trace.interval_secs = opt_scene_trace.optInt("interval_secs", scene_trace.interval_secs)
            // Scene numbers are read with optInt, so they compare directly against
            // UploadScene.num.
            opt_scene_trace.optJSONArray("scene_list")?.let { array ->
                scene_trace.scene_list.clear()
                for (i in 0 until array.length()) {
                    scene_trace.scene_list.add(array.optInt(i))
                }
            }
        }

        val opt_trace_option = jsonObject.optJSONObject("trace_option")
        opt_trace_option?.let {
            // yyp and http are parsed the same way; a missing sub-object leaves that Option
            // untouched.
            opt_trace_option.optJSONObject("yyp")?.let {
                trace_option.yyp.switch_trace = it.optInt("switch_trace", 0) == 1
                trace_option.yyp.switch_metrics = it.optInt("switch_metrics", 0) == 1
                it.optJSONArray("metrics_ignore_uri_contains")?.let { array ->
                    trace_option.yyp.metrics_ignore_uri_contains.clear()
                    for (i in 0 until array.length()) {
                        trace_option.yyp.metrics_ignore_uri_contains.add(array.optString(i))
                    }
                }
            }
            opt_trace_option.optJSONObject("http")?.let {
                trace_option.http.switch_trace = it.optInt("switch_trace", 0) == 1
                trace_option.http.switch_metrics = it.optInt("switch_metrics", 0) == 1
                it.optJSONArray("metrics_ignore_uri_contains")?.let { array ->
                    trace_option.http.metrics_ignore_uri_contains.clear()
                    for (i in 0 until array.length()) {
                        trace_option.http.metrics_ignore_uri_contains.add(array.optString(i))
                    }
                }
            }
        }
    }
}
