package com.cynelix.core.yypTest.protocol;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.yyp.protos.PMobcli;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * The order of the statements in marshall is the wire layout. Moving or inserting a field breaks
 * the receiver's decoding.
 */
public class SvcRequest implements Marshallable {

    public PacketHeader header = new PacketHeader();

    public Uint16 clientType = new Uint16(0);

    public Uint16 clientVersion = new Uint16(0);

    public Map<Uint16, String> params = new HashMap<>();

    public byte[] payload;

    public Uint32 userId = new Uint32(0);

    public Uint32 channelId = new Uint32(0);

    public Uint32 sequence = new Uint32(0);

    public Uint32 flags = new Uint32(0);

    public Uint32 retryCount = new Uint32(0);

    public Uint32 appVersion = new Uint32(0);

    public Uint32 sdkVersion = new Uint32(0);

    public Uint32 requestIndex = new Uint32(0);

    /**
     * These maps are empty by default, but both are still written as the last two fields of every
     * request.
     */
    Map<String, String> headers = new HashMap<>();

    Map<String, String> extraHeaders = new HashMap<>();

    @Override
    public void marshall(ProtocolPacker p) {
        header.marshall(p);
        p.pushUint16(clientType);
        p.pushUint16(clientVersion);
        ProtocolMapWriter.writeUint16StringMap(p, params);
        p.pushBytes(payload);
        p.pushUint32(userId);
        p.pushUint32(channelId);
        p.pushUint32(sequence);
        p.pushUint32(flags);
        p.pushUint32(retryCount);
        p.pushUint32(appVersion);
        p.pushUint32(sdkVersion);
        p.pushUint32(requestIndex);
        ProtocolMapWriter.writeStringStringMap(p, headers);
        ProtocolMapWriter.writeStringStringMap(p, extraHeaders);
    }

    @Override
    public void unmarshall(ProtocolUnpacker p) {
    }

    /**
     * Takes clientType, clientVersion, params and payload from the packet (its max and min type and
     * its extend map); the packet's header has no sequence, so sequence stays 0. params and
     * payload refer to the packet's own map and array and are not copies. channelId and userId are
     * read from the current channel and login state at the moment of the call.
     */
    public static SvcRequest fromProto(PMobcli.MobPacket req, int requestIndex) {
        SvcRequest r = new SvcRequest();
        r.clientType = req.head.maxType;
        r.clientVersion = req.head.minType;
        r.params = req.head.extend;
        r.payload = req.body;
        r.channelId = new Uint32(ChannelCore.getInstance().getChannelInfo().topSid);
        r.userId = new Uint32(AuthCoreImpl.getInstance().getUserId());
        r.requestIndex = new Uint32(requestIndex);
        return r;
    }

}
