package com.yy.lpfm2.clientproto.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

/** The nano messages read back what they wrote: scalars, a nested message and a repeated field. */
public class NanoMessageTest {

    @Test
    public void aMessageReadsBackItsFields() throws Exception {
        Lpfm2ClientHeartbeat.ChannelHeartbeatResp sent = new Lpfm2ClientHeartbeat.ChannelHeartbeatResp();
        sent.baseResp = new Lpfm2ClientBase.BaseResp();
        sent.baseResp.code = 7;
        sent.baseResp.message = "ok";
        sent.baseResp.timestamp = 1L << 40;
        sent.interval = 30;
        Lpfm2ClientHeartbeat.ChannelHeartbeatResp read =
                Lpfm2ClientHeartbeat.ChannelHeartbeatResp.parseFrom(MessageNano.toByteArray(sent));
        assertEquals(7, read.baseResp.code);
        assertEquals("ok", read.baseResp.message);
        assertEquals(1L << 40, read.baseResp.timestamp);
        assertEquals(30, read.interval);

        Lpfm2ClientHeartbeat.ChannelHeartbeatReq req = new Lpfm2ClientHeartbeat.ChannelHeartbeatReq();
        req.sid = "100";
        req.inBackground = true;
        Lpfm2ClientHeartbeat.ChannelHeartbeatReq reqRead =
                Lpfm2ClientHeartbeat.ChannelHeartbeatReq.parseFrom(MessageNano.toByteArray(req));
        assertEquals("100", reqRead.sid);
        assertTrue(reqRead.inBackground);
    }

    @Test
    public void aRepeatedFieldKeepsEveryValue() throws Exception {
        Lpfm2ClientChannel.GetOnlineUserByUidReq sent = new Lpfm2ClientChannel.GetOnlineUserByUidReq();
        sent.sid = "9";
        sent.uid = new long[]{1L, 1L << 35, 3L};
        Lpfm2ClientChannel.GetOnlineUserByUidReq read =
                Lpfm2ClientChannel.GetOnlineUserByUidReq.parseFrom(MessageNano.toByteArray(sent));
        assertEquals("9", read.sid);
        assertArrayEquals(new long[]{1L, 1L << 35, 3L}, read.uid);
    }
}
