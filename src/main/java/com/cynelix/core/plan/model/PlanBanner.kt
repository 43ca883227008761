/*
 * Wraps a list of banner entries decoded from a protocol unpacker. PlanBanner.unmarshall hands the
 * work to readMarshallableList and passes BannerInfo::class.java as the element type. Each
 * BannerInfo then reads its name, thumb and link, followed by its own extension map, in that
 * order.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class PlanBanner : Marshallable {
    var banners: ArrayList<BannerInfo> = ArrayList()
        private set

    override fun unmarshall(up: ProtocolUnpacker) {
        ProtocolMapReader.readMarshallableList(up, banners, BannerInfo::class.java)
    }

    override fun marshall(pack: ProtocolPacker) {}
    override fun toString(): String {
        return "PlanBanner(banners=$banners)"
    }

    /**
     * One banner entry. Its name is private and appears only in toString, while thumb and link are
     * exposed read-only.
     */
    class BannerInfo : Marshallable {
        /**
         * 名称
         */
        private var name = ""

        /**
         * 缩略图
         */
        var thumb = ""
            private set

        /**
         * 跳转链接
         */
        var link = ""
            private set

        private var extend: HashMap<String, String> = HashMap()
        override fun unmarshall(up: ProtocolUnpacker) {
            name = up.popString()
            thumb = up.popString()
            link = up.popString()
            ProtocolMapReader.readStringMap(up, extend)
        }

        override fun marshall(pack: ProtocolPacker) {}
        override fun toString(): String {
            return "BannerInfo(name='$name', thumb='$thumb', link='$link', extend=$extend)"
        }


    }
}
