/*
 * Holds one live anchor's search result, filled by reading fields in a fixed order from a binary
 * protocol unpacker. unmarshall reads ids, text, counts, a flag and a string map, then copies the
 * map's "search_token" entry into searchTokenExt. avatar, orderCount and keyword are never read by
 * unmarshall, so they keep their defaults unless assigned directly. marshall writes nothing.
 */
package com.cynelix.core.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

@ProguardKeepClass
open class LiveAnchorInfo : Marshallable {
    /**
     * 主播uid
     */
    var uid: Long = 0
    /**
     * 频道sid
     */
    var sid: Long = 0
    /**
     * 子频道ssid
     */
    var ssid: Long = 0
    /**
     * 直播间标题
     */
    var title: String = ""
    /**
     * 主播封面
     */
    var cover: String = ""
    /**
     * 主播头像
     */
    var avatar: String = ""
    /**
     * 观看人数
     */
    var count: Long = 0
    /**
     * 订阅数
     */
    var subscribe: Long = 0
    /**
     * 主播yyno
     */
    var yyno: Long = 0
    /**
     * 主播昵称
     */
    var nickname: String = ""
    /**
     * 下播时间距离当前日期天数
     */
    @SerializedName("start_time")
    var startTime: Long = 0
    /**
     * 是否在播
     */
    @SerializedName("is_living")
    var isLiving: Boolean = false
    /**
     * 接单数
     */
    @SerializedName("order_count")
    var orderCount = 0L

    /**
     * 扩展字段
     */
    @Expose
    var extend: HashMap<String, String> = HashMap()

    /**
     * 对应搜索词
     */
    @Expose
    var keyword: String = ""

    var searchTokenExt: String = ""

    /**
     * Read order must match the sender's layout exactly, because reading any field out of place
     * shifts every later read.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        uid = up.popUint32().toLong()
        sid = up.popUint32().toLong()
        ssid = up.popUint32().toLong()
        title = up.popString()
        cover = up.popString()
        count = up.popUint64().toLong()
        subscribe = up.popUint64().toLong()
        yyno = up.popUint32().toLong()
        nickname = up.popString()
        startTime = up.popUint32().toLong()
        isLiving = up.popBoolean()
        ProtocolMapReader.readStringMap(up, extend)
        // A missing "search_token" key yields an empty string, so searchTokenExt is never null.
        searchTokenExt = extend["search_token"] ?: ""
    }

    /**
     * The body is empty, so packing this object writes no bytes.
     */
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * startTime is printed under the label "day".
     */
    override fun toString(): String {
        return "LiveAnchorInfo(uid=$uid, sid=$sid, ssid=$ssid, title='$title', cover='$cover', avatar='$avatar', count=$count, subscribe=$subscribe, yyno=$yyno, nickname='$nickname', day=$startTime, isLiving=$isLiving, orderCount=$orderCount, extend=$extend, keyword='$keyword')"
    }


}
