/*
 * Decodes a broadcast group type and its id list from a protocol unpacker. Equality and hashing
 * cover both fields, so two decoded groups with the same type and ids compare equal and hash
 * alike.
 */
package com.cynelix.core.broadcast.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint64

/**
 * A broadcast group type with its group ids.
 */
class BroadcastGroup(
    var groupType: Long = 0L,
    var groupIds: List<Long> = ArrayList()
) : Marshallable {
    override fun marshall(pack: ProtocolPacker) {
    }

    override fun unmarshall(up: ProtocolUnpacker) {
        // Fields are popped in wire order: the uint64 type first, then the uint64 id collection.
        groupType = up.popUint64().toLong()
        val list = ArrayList<Uint64>()
        ProtocolMapReader.readUint64Collection(up, list)
        // Each unsigned id becomes a Long, and the new list replaces any earlier groupIds rather
        // than adding to them.
        groupIds = list.map { it.toLong() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastGroup) return false

        if (groupType != other.groupType) return false
        // List equality is element by element and depends on order, so ids [1, 2] and [2, 1] make
        // the groups unequal.
        if (groupIds != other.groupIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupType.hashCode()
        result = 31 * result + groupIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "BroadcastGroup(groupType=$groupType, groupIds=$groupIds)"
    }
}
