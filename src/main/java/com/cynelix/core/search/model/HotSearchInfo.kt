/*
 * Decodes a hot-search entry: a name, then a string map. The jump content, jump type and style are
 * lifted from that map into typed properties.
 */
package com.cynelix.core.search.model

import com.yy.common.util.toIntOrZero
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class HotSearchInfo : Marshallable {

    var name: String = ""
        private set
    private var extend: HashMap<String, String> = HashMap()

    //// 跳转类型
    var jumpType = 1
        private set

    //// 跳转内容
    var jumpContent: String = ""
        private set

    //// 样式
    var style: Int = 0
        private set

    override fun marshall(pack: ProtocolPacker) {
    }

    override fun unmarshall(up: ProtocolUnpacker) {
        name = up.popString()
        // The name must be popped before the map, because that is the order they appear in the
        // stream.
        ProtocolMapReader.readStringMap(up, extend)

        jumpContent = (extend["jumpContent"] ?: "")

        // A missing "jumpType" key gives 1. A present key goes through toIntOrZero instead.
        jumpType = extend["jumpType"]?.toIntOrZero() ?: 1

        style = extend["style"]?.toIntOrZero() ?: 0
    }

    override fun toString(): String {
        // Prints only the name and the raw map, not the lifted fields.
        return "HotSearchInfo(name='$name', extend=$extend)"
    }
}
