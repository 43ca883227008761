/*
 * Decodes one marquee entry from a protocol unpacker: icon, text, color and action strings, then
 * an extra string map. The public fields can be read outside the class but are set only by
 * decoding.
 */
package com.cynelix.core.broadcast.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class MarqueeContent : Marshallable {
    var icon: String = ""
        private set
    var text: String = ""
        private set
    var color: String = ""
        private set
    var action: String = ""
        private set
    private var extend: Map<String, String> = HashMap()

    override fun marshall(pack: ProtocolPacker) {
    }

    override fun unmarshall(up: ProtocolUnpacker) {
        // The four strings must be popped in this fixed order, before the map, to match the wire
        // layout.
        icon = up.popString()
        text = up.popString()
        color = up.popString()
        action = up.popString()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "MarqueeContent(icon='$icon', text='$text', color='$color', action='$action', extend=$extend)"
    }
}
