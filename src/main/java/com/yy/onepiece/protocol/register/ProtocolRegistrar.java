/*
 * Registers five message classes with ProtocolMapper under the application name OP_MOBILE_SRV,
 * each tied to a pair of numbers passed through as given, all within one static call.
 */
package com.yy.onepiece.protocol.register;

import com.cynelix.core.yyp.ProtocolMapper;
import com.yy.onepiece.redpacket.IngotRedPacketProtocol;
import com.yy.onepiece.test.BookAnchorListInfo;

/**
 * 协议注册
 */
public class ProtocolRegistrar {

    /**
     * Calls forAppName again for each registration rather than reusing one mapper; the five number
     * pairs are all distinct.
     */
    public static void registerProtocols() {

        // ========== OP_MOBILE_SRV ==========
        // 金豆红包通知
        ProtocolMapper.forAppName("OP_MOBILE_SRV")
                .register(IngotRedPacketProtocol.IngotRedPacket.class, 4500, 3004);
        // 金豆红包剩余数量通知
        ProtocolMapper.forAppName("OP_MOBILE_SRV")
                .register(IngotRedPacketProtocol.IngotRedPacketRemainCount.class, 4500, 3005);
        // 金豆红包结束通知
        ProtocolMapper.forAppName("OP_MOBILE_SRV")
                .register(IngotRedPacketProtocol.IngotRedPacketOver.class, 4500, 3006);

        // The request and response classes of BookAnchorListInfo share the first number 3110 and
        // differ only in the second, 205 versus 206.
        ProtocolMapper.forAppName("OP_MOBILE_SRV")
                .register(BookAnchorListInfo.BookAnchorListInfoReq.class, 3110, 205);
        ProtocolMapper.forAppName("OP_MOBILE_SRV")
                .register(BookAnchorListInfo.BookAnchorListInfoRsp.class, 3110, 206);
    }
}
