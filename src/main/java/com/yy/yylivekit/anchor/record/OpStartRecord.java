/*
 * Builds the packet that starts recording for an already known task id; YLKRecordManager sends it
 * once when the id arrives and then on every heartbeat tick. It uses the same header as the record
 * id request, followed by the program id, zero and empty fields, an empty uint32 list, the task
 * id, the CHANNEL mode byte and a trailing zero. The reply is not read.
 */
package com.yy.yylivekit.anchor.record;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.MarshalContainer;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint8;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.Collections;

public class OpStartRecord implements IRecord, Service.UriOperation {
    private Channel channel;
    private long uid;
    private String programId;
    private String taskId;

    public OpStartRecord(Channel channel, long uid, String programId, String taskId) {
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
        return 10502;
    }

    @Override
    public Service.Operation.PackType type() {
        return Service.Operation.PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // Without a channel both channel ids are written as zero.
        long sid = this.channel != null ? channel.sub : 0;
        long apid = this.channel != null ? channel.top : 0;
        int serviceType = Env.instance().appIDs().ent;
        // This local shadows the channel field, so below "channel" is this empty string, and that
        // empty string is what gets written.
        String channel = "";
        int type = 0;
        int RecorderMode = RECORDMODE.CHANNEL.ordinal();

        // Kept as the first push; the final size replaces it at offset 0.
        pack.push(new Uint32(0x000A));           // Len
        pack.push(new Uint32(0x290602));       // ServiceData
        pack.push(new Uint16(200));               // ProtocolVersion
        pack.push(new Uint32(uid));
        pack.push(new Uint32(apid));
        pack.push(new Uint32(sid));
        pack.push(new Uint32(serviceType));
        pack.pushFromByteString(programId);
        pack.push(new Uint32(type));//type
        pack.push(new Uint16(0));
        pack.push(new Uint16(0));
        pack.pushFromByteString(channel);//channel
        // An empty list still takes its place in the layout, between the empty channel string and
        // the task id.
        MarshalContainer.marshalColUint32(pack, Collections.emptyList());
        pack.pushFromByteString(taskId);//taskid


        // Mode byte follows the task id; with CHANNEL it is ordinal 1.
        pack.push(new Uint8(RecorderMode));
        pack.push(new Uint32(0));
        final int paclLen = pack.size();
        // the length field is filled in once the whole packet is known
        pack.replaceUint32(0, new Uint32(paclLen));
        YLKLog.i("YLK", "OpStartRecord packRequest length:" + paclLen);
    }

    @Override
    public void processResponse(int code, ProtocolUnpacker payload) {
    }

    @Override
    public int uriOpId() {
        return 0x290602;//2688514
    }

    @Override
    public int serviceNumber() {
        return 2;
    }
}
