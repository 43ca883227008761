/*
 * Builds a streamer's plan overview in one pass over the unpacker. It reads type, then a nested
 * PlanBanner block, then a PlanInfo list, then the taken-down count, the create permission, the
 * blocked reason and the extension map.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class PlanSummary : Marshallable {
    /**
     * 主播推广计划状态
     */
    var type = 1
        private set
    var banners = PlanBanner()
        private set
    var plans = ArrayList<PlanInfo>()
        private set

    /**
     * 主播已下架计划数量
     */
    var offCount = 0
        private set

    /**
     * 是否可以创建新计划
     */
    var canCreate = false
        private set

    /**
     * 不能创建的原因
     */
    var blockedReason = ""
        private set
    private var extend: HashMap<String, String> = HashMap()

    override fun unmarshall(unpack: ProtocolUnpacker) {
        type = unpack.popInt().toInt()
        // The nested banner object reads its own fields from the same unpacker, so its layout must
        // sit exactly between type and the plan list.
        banners.unmarshall(unpack)
        ProtocolMapReader.readMarshallableList(unpack, plans, PlanInfo::class.java)
        offCount = unpack.popInt().toInt()
        // canCreate is true only when the wire value is exactly 1.
        canCreate = unpack.popInt().toInt() == 1
        blockedReason = unpack.popString()
        ProtocolMapReader.readStringMap(unpack, extend)
    }

    override fun marshall(pack: ProtocolPacker) {}
    override fun toString(): String {
        return "PlanSummary(type=$type, banners=$banners, plans=$plans, offCount=$offCount, canCreate=$canCreate, blockedReason='$blockedReason', extend=$extend)"
    }


}
