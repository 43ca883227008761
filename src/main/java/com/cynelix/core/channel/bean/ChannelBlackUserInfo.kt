/*
 * Decodes one user record from a protocol unpacker: the id, nickname and avatar, then a string map
 * of extra fields. Encoding is left empty.
 */
package com.cynelix.core.channel.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class ChannelBlackUserInfo : Marshallable {

    var uid: Long = 0
        private set

    var nickname: String = ""
        private set

    var avatar: String = ""
        private set

    private var extend: HashMap<String, String> = hashMapOf()

    /**
     * This does nothing, so writing an instance to a packer sends none of its fields.
     */
    override fun marshall(pack: ProtocolPacker) {
        // Unsupported
    }

    /**
     * Values are popped in a fixed order: a long, two strings, then the map. Reading in any other
     * order misreads the stream.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        this.uid = up.popLong().toLong()
        this.nickname = up.popString()
        this.avatar = up.popString()
        ProtocolMapReader.readStringMap(up, this.extend)
    }

    override fun toString(): String {
        return "ChannelBlackUserInfo(uid=$uid, nickname='$nickname', avatar='$avatar', extend=$extend)"
    }
}
