/*
 * Decodes a reply as a PacketHeader followed by a SvcResponse. It rebuilds the reply as a
 * MobPacket, whose serialized bytes become a ServiceResultEvent. marshall writes nothing.
 */
package com.cynelix.core.yypTest.protocol;

import androidx.annotation.NonNull;

import com.elretec.outlet.SvcMessage.ServiceResultEvent;
import com.cynelix.core.yyp.protos.PMobcli;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;

public class SvcDataMessage implements Marshallable {

    PacketHeader header = new PacketHeader();

    SvcResponse response = new SvcResponse();

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        header.unmarshall(p);
        response.unmarshall(p);
    }

    /**
     * Call after unmarshall: code and subCode become the max and min type, props the extend map
     * and body the body. The event gets the response's appId and the stream's bytes.
     */
    public ServiceResultEvent toSvcData() {
        PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
        ProtocolStream stream = new ProtocolStream();
        mobPacket.head.maxType = new Uint16(response.resultHeader.code);
        mobPacket.head.minType = new Uint16(response.resultHeader.subCode);
        mobPacket.head.extend = response.props;
        mobPacket.body = response.body;
        mobPacket.toString(stream);

        ServiceResultEvent svcData = new ServiceResultEvent();
        svcData.appId = response.header.appId;
        svcData.data = stream.getData();
        return svcData;
    }

    @Override
    public void marshall(@NonNull ProtocolPacker p) {

    }
}
