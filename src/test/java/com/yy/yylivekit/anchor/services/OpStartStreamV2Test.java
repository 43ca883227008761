package com.yy.yylivekit.anchor.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.livekit.anchor.protocol.nano.StreamAnchor;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.LiveMeta;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpStartStreamV2Test {

    @Test
    public void anAudioStartCarriesTheAnchorTheVersionAndTheGroupedAudioStream() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
        YLKEngine.init(context, "app", "biz", 77, 5, "lib");
        LiveMeta meta = new LiveMeta(1, new LiveMeta.VideoMeta("v1", null),
                new LiveMeta.AudioMeta("a1", "g0"), "grp");
        OpStartStreamV2 op = new OpStartStreamV2(9, 3, false, true, true, new Channel(100, 200), meta,
                null, null, true, Collections.emptyList(), null, new HashMap<String, Object>(), null);

        ProtocolPacker pack = new ProtocolPacker();
        op.packRequest(pack);
        StreamAnchor.a req = MessageNano.mergeFrom(new StreamAnchor.a(), pack.toBytes());
        assertEquals(9, req.g);
        assertEquals(3, req.h);
        assertEquals(100, req.e_3);
        assertEquals(200, req.f_3);
        assertEquals(1, req.l.length);
        assertEquals("a1", req.l[0].b_3);
        assertEquals(1, req.l[0].c);
        assertEquals("grp", req.l[0].d);
        assertEquals(35, req.l[0].e_3);
        assertEquals(0, req.m.length);
    }
}
