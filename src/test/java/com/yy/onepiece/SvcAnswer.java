package com.yy.onepiece;

import com.cynelix.core.yyp.MobileServers;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.ent.EntCore;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.protos.PMobcli;
import com.cynelix.core.yypTest.SvcTestCoreImpl;
import com.elretec.outlet.SvcMessage;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.Uint16;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A server's answer on the app's main service as the test environment's connection hands it in
 * ({@link SvcTestCoreImpl#onSvcData}): a packet of the answer's max/min type around its body.
 */
public final class SvcAnswer {

    private SvcAnswer() {
    }

    public static void deliver(int maxType, int minType, ProtocolPacker body) {
        PMobcli.MobPacket packet = new PMobcli.MobPacket();
        packet.head.maxType = new Uint16(maxType);
        packet.head.minType = new Uint16(minType);
        packet.body = body.toBytes();
        ProtocolStream stream = new ProtocolStream();
        packet.toString(stream);
        SvcMessage.ServiceResultEvent answer = new SvcMessage.ServiceResultEvent();
        answer.appId = MobileServers.opMobileServer.getAppId();
        answer.data = stream.getData();
        SvcTestCoreImpl.getInstance().onSvcData(answer);
    }

    /** The main service's requests still waiting for their answer, by their key, as the app holds them. */
    @SuppressWarnings("unchecked")
    public static Map<String, PendingRequest> pendingRequests() throws Exception {
        Field pending = EntCore.class.getDeclaredField("pendingContexts");
        pending.setAccessible(true);
        return (Map<String, PendingRequest>) pending.get(EntCoreManager.getMainEntCore());
    }
}
