/*
 * Builds the packet that ends recording for a task id: the common header, then the program id, the
 * task id and a trailing zero. The reply is ignored. YLKRecordManager sends it once per stop, and
 * only when a task id is set.
 */
package com.yy.yylivekit.anchor.record;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.ProtocolUnpacker;

public class OpStopRecord implements IRecord, Service.UriOperation {
    private Channel channel;
    private long uid;
    private String programId;
    private String taskId;


    public OpStopRecord(Channel channel, long uid, String programId, String taskId) {
        this.channel = channel;
        this.uid = uid;
        this.programId = programId;
        this.taskId = taskId;
    }

    @Override
    public Channel channel() {
        return channel;
    }

    @Override
    public int serviceType() {
        return RECORDAPPID;
    }

    @Override
    public int jobNumber() {
        return 10503;
    }

    @Override
    public Service.Operation.PackType type() {
        return Service.Operation.PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // A missing channel gives zero for both channel ids.
        long sid = this.channel != null ? channel.sub : 0;
        long apid = this.channel != null ? channel.top : 0;

        int serviceType = Env.instance().appIDs().ent;

        // Must stay first, since the size is written back at offset 0 after all fields are pushed.
        pack.push(new Uint32(0x000A));           // Len
        pack.push(new Uint32(0x290702));       // ServiceData
        pack.push(new Uint16(200));               // ProtocolVersion
        pack.push(new Uint32(uid));
        pack.push(new Uint32(apid));
        pack.push(new Uint32(sid));
        pack.push(new Uint32(serviceType));
        // Program id, then task id; unlike the start packet there is no mode byte and no list.
        pack.pushFromByteString(programId);
        pack.pushFromByteString(taskId);
        pack.push(new Uint32(0));

        final int paclLen = pack.size();
        // the length field is filled in once the whole packet is known
        pack.replaceUint32(0, new Uint32(paclLen));
        YLKLog.i("YLK", "OpStopRecord packRequest length:" + paclLen);
    }

    @Override
    public void processResponse(int code, ProtocolUnpacker payload) {

    }

    @Override
    public int uriOpId() {
        return 0x290702;
    }

    @Override
    public int serviceNumber() {
        return 2;
    }
}
