/*
 * Decodes a live seller search entry from a binary protocol packet. Nine fixed fields are popped
 * in order, then a string map is read. Known keys in that map fill the remaining display and
 * search fields, and the companion constants are those keys. isAccurateMatch tests the flag taken
 * from the map.
 */
package com.cynelix.core.search.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

import java.io.Serializable

class LiveSellerVo : Marshallable,Serializable {
    var cover: String = ""
    var uid: Long = 0
    var lastOrderCreateTime:Long = 0
    var hitOrderCount: Long = 0
    var nickname: String = ""
    var title: String = ""
    var avatar: String = ""
    var sid: Long = 0
    var ssid: Long = 0
    var streamPic: String = ""
    var userCount: String = ""
    var monthlyOrderCount: String = ""
    var searchToken: String = ""
    var categoryName: String = ""
    var isAccurate:String = ""
    /**
     * Receives every map entry from the packet, including keys that are not copied into named
     * fields.
     */
    var extend: HashMap<String,String> = HashMap()
    override fun toString(): String {
        // Leaves out streamPic, userCount, monthlyOrderCount, searchToken, categoryName and
        // isAccurate, though their raw values appear inside extend.
        return "LiveSellerVo(cover='$cover', uid=$uid, lastOrderCreateTime=$lastOrderCreateTime, hitOrderCount=$hitOrderCount, nickname='$nickname', title='$title', avatar='$avatar', sid=$sid, ssid=$ssid, extend=$extend)"
    }
    override fun unmarshall(up: ProtocolUnpacker) {
        // The pop order must match the packet layout exactly; reordering these lines shifts every
        // later value into the wrong field.
        cover = up.popString()
        uid = up.popNumber().toLong()
        lastOrderCreateTime = up.popNumber().toLong()
        hitOrderCount = up.popNumber().toLong()
        nickname = up.popString()
        title = up.popString()
        avatar = up.popString()
        sid = up.popNumber().toLong()
        ssid = up.popNumber().toLong()
        // The map comes last, after ssid, and it must be filled before the lookups below run.
        ProtocolMapReader.popMap(up,extend)
        // A missing key yields an empty string: for example, extend {user_count=12} gives
        // userCount "12" and streamPic "".
        streamPic = extend[EXTEND_KEY_STREAM_PIC] ?: ""
        userCount = extend[USER_COUNT] ?: ""
        monthlyOrderCount = extend[MONTHLY_ORDER_COUNT] ?: ""
        searchToken = extend[SEARCH_TOKEN] ?: ""
        categoryName = extend[CATEGORY_NAME] ?: ""
        isAccurate = extend[IS_ACCURATE] ?: ""
    }

    fun isAccurateMatch(): Boolean {
        // True only for the exact string "1"; a packet without is_accurate leaves "" and gives
        // false.
        return "1" == isAccurate
    }

    companion object {
        const val EXTEND_KEY_STREAM_PIC = "streamPicture"
        const val USER_COUNT = "user_count"
        const val MONTHLY_ORDER_COUNT = "monthly_order_count"
        const val SEARCH_TOKEN = "search_token"
        const val CATEGORY_NAME = "category_name"
        const val IS_ACCURATE = "is_accurate"


    }
    override fun marshall(pack: ProtocolPacker) {
    }
}
