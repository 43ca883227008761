/*
 * Requests a record task id from the recording service and hands the id from the reply to an
 * optional Completion. packRequest writes a fixed-order binary packet: a length slot, the common
 * header, then ids, strings, the mode byte and a timestamp. processResponse reads the reply
 * strings and passes the third on. The business id is fixed when the object is built, so sending
 * one instance twice repeats the same id.
 */
package com.yy.yylivekit.anchor.record;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.common.yyp.Uint8;
import com.yy.common.yyp.ProtocolUnpacker;

public class OpGetRecordId implements IRecord, Service.UriOperation {
    public interface Completion {
        /**
         * Receives the third string popped from the reply, which may be empty if the reply carried
         * an empty string.
         */
        void didGetRecordId(String taskId);
    }

    private final Completion completion;
    private long uid;
    private Channel channel;
    private String programId;
    private String businessId;

    public OpGetRecordId(Channel channel, long uid, String programId, Completion completion) {
        this.channel = channel;
        this.uid = uid;
        this.programId = programId;
        // Example: a clock reading of 1234 ms gives "android-1234"; operations created at
        // different milliseconds get different ids.
        this.businessId = "android-" + System.currentTimeMillis();
        this.completion = completion;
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
        return 11502;
    }

    @Override
    public Service.Operation.PackType type() {
        return Service.Operation.PackType.Normal;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // A null channel writes zero for both channel ids instead of failing.
        long sid = this.channel != null ? channel.sub : 0;
        long apid = this.channel != null ? channel.top : 0;
        int serviceType = Env.instance().appIDs().ent;
        // Converted to whole seconds before going into a 32-bit field; a millisecond count would
        // not fit in that width.
        long currentTime = System.currentTimeMillis() / 1000L;
        String yypid = "";
        long taskid = 0;
        String plexName = "";//目前写空

        // CHANNEL is the second constant, so this is ordinal 1, written below as one byte;
        // reordering the enum changes the byte sent.
        int recorderMode = RECORDMODE.CHANNEL.ordinal();

        // This slot must be the first push, because the size is later written back at offset 0.
        pack.push(new Uint32(0x0A));           // Len
        pack.push(new Uint32(0x2CEE02));       // ServiceData
        pack.push(new Uint16(200));               // ProtocolVersion
        // From here each push appends in sequence, so the line order is the wire layout; moving a
        // line shifts every later field.
        pack.push(new Uint32(uid));
        pack.push(new Uint32(apid));
        pack.push(new Uint32(sid));
        pack.push(new Uint32(serviceType));

        pack.pushFromByteString(yypid);
        pack.pushFromByteString(businessId);
        pack.push(new Uint8(recorderMode));
        pack.push(new Uint64(0));

        pack.pushFromByteString(programId);
        pack.push(new Uint32(currentTime));
        pack.pushFromByteString(plexName);//目前写空
        pack.push(new Uint32(taskid));// taskid 目前插0

        final int paclLen = pack.size();
        // the length field is filled in once the whole packet is known
        pack.replaceUint32(0, new Uint32(paclLen));
        YLKLog.i("YLK", "OpGetRecordId packRequest length:" + paclLen);
    }

    @Override
    public void processResponse(int code, ProtocolUnpacker payload) {
        // Reads in wire order: two strings are skipped, the third is the task id, and a trailing
        // 32-bit value is read and dropped.
        payload.popByteString();
        payload.popByteString();
        String taskId = payload.popByteString();
        payload.popUint32().longValue();

        // The code argument is not consulted; a null completion only skips the callback.
        if (completion != null) {
            completion.didGetRecordId(taskId);
        }
        YLKLog.i("YLK", "OpGetRecordId processResponse taskId:" + taskId);
    }


    @Override
    public int uriOpId() {
        return 0x2CEF02;
    }

    @Override
    public int serviceNumber() {
        return 2;
    }
}
