package com.yy.yylivekit.audience.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpQueryStreamInfoV2Test {

    static StreamCliMsg2C.Stream stream(int streamType, int mediaType, int uid, int type, String json) {
        StreamCliMsg2C.Stream s = new StreamCliMsg2C.Stream();
        s.streamType = streamType;
        s.mediaType = mediaType;
        s.uid = uid;
        s.type = type;
        s.json = json;
        return s;
    }

    @Test
    public void theQueryCarriesTheChannelAndItsAnswerBecomesAnchorViewerAndGroupLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
        YLKEngine.init(context, "app", "biz", 77, 5, "lib");

        final Object[] got = new Object[3];
        OpQueryStreamInfoV2 op = new OpQueryStreamInfoV2(7, new Channel(3000000000L, 20), false, true,
                (avp, hash, channel, rules, anchors, audience, groups, metas, trans) -> {
                    got[0] = anchors;
                    got[1] = audience;
                    got[2] = groups;
                });

        ProtocolPacker pack = new ProtocolPacker();
        op.packRequest(pack);
        StreamCliMsg2C.StreamsQueryRequest req =
                MessageNano.mergeFrom(new StreamCliMsg2C.StreamsQueryRequest(), pack.toBytes());
        assertEquals(77, req.appId);
        assertEquals(7, req.uid);
        assertEquals(-1294967296, req.topSid);
        assertEquals(1, req.clientAttribute.supportH265);
        assertNull(req.avpRequest);

        StreamCliMsg2C.StreamsQueryResponse rsp = new StreamCliMsg2C.StreamsQueryResponse();
        rsp.channelStreamInfo = new StreamCliMsg2C.ChannelStreamInfo();
        rsp.channelStreamInfo.version = 9;
        StreamCliMsg2C.Stream anchorAudio = stream(1, 1, 42, 77, "{\"source\":3}");
        anchorAudio.micNo = 2;
        StreamCliMsg2C.Stream group = stream(0, 3, 0, 77, "");
        group.description = "g1";
        rsp.channelStreamInfo.streams = new StreamCliMsg2C.Stream[]{
                anchorAudio, stream(3, 1, 0, 77, "{\"source\":1}"), group};
        op.processResponse(0, new ProtocolUnpacker(MessageNano.toByteArray(rsp)));

        assertEquals(9, Env.instance().currentStreamVersion);
        List<LiveInfo> anchors = (List<LiveInfo>) got[0];
        assertEquals(1, anchors.size());
        assertEquals(42, anchors.get(0).uid);
        assertEquals(2, anchors.get(0).micNo);
        assertEquals(3, anchors.get(0).source);
        Set<LiveInfo> audience = (Set<LiveInfo>) got[1];
        assertEquals(1, audience.size());
        assertEquals(1, audience.iterator().next().source);
        assertEquals(new GroupInfo(77, "g1", 3), ((List<GroupInfo>) got[2]).get(0));
    }
}
