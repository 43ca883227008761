package com.yy.yylivekit.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.livekit.protocol.nano.StreamCliMsg2C;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaDataFactoryV2Test {

    static StreamCliMsg2C.Stream stream(int uid, int mix, int type, String metadata) {
        StreamCliMsg2C.Stream s = new StreamCliMsg2C.Stream();
        s.uid = uid;
        s.mix = mix;
        s.type = type;
        s.metadata = metadata;
        return s;
    }

    @Test
    public void metaDataComesFromMixedType2StreamsByUnsignedUidWithBooleansAsOneOrZero() {
        StreamCliMsg2C.ChannelStreamInfo info = new StreamCliMsg2C.ChannelStreamInfo();
        info.streams = new StreamCliMsg2C.Stream[]{
                stream(-1, 1, 2, "{\"7\":true,\"8\":\"12\"}"),
                stream(5, 0, 2, "{\"1\":1}"),
                stream(6, 2, 1, "{\"1\":1}"),
                stream(7, 2, 2, "{}")};

        Map<Long, Map<Short, Long>> metas = MetaDataFactoryV2.make(info);

        assertEquals(1, metas.size());
        Map<Short, Long> meta = metas.get(4294967295L);
        assertEquals(Long.valueOf(1), meta.get((short) 7));
        assertEquals(Long.valueOf(12), meta.get((short) 8));
    }
}
