package com.yy.yylivekit.audience.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.model.LiveInfo;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveInfoFactoryV2Test {

    static StreamCliMsg2C.Stream viewerAudio(int type, int pair, int source) {
        StreamCliMsg2C.Stream s = new StreamCliMsg2C.Stream();
        s.streamType = 3;
        s.mediaType = 1;
        s.type = type;
        s.pair = pair;
        s.json = "{\"source\":" + source + "}";
        return s;
    }

    static Set<Integer> viewerSources(StreamCliMsg2C.FieldRegion typeRegion) {
        StreamCliMsg2C.VisibilityRule rule = new StreamCliMsg2C.VisibilityRule();
        rule.typeRegion = typeRegion;
        StreamCliMsg2C.ChannelStreamInfo info = new StreamCliMsg2C.ChannelStreamInfo();
        info.streams = new StreamCliMsg2C.Stream[]{viewerAudio(5, 1, 1), viewerAudio(6, 2, 2), viewerAudio(7, 3, 3)};
        Set<LiveInfo> viewer = (Set<LiveInfo>) LiveInfoFactoryV2.make(
                new AcceptanceRulesV2(new StreamCliMsg2C.VisibilityRule[]{rule}, 0), info).get("AudienceStream");
        Set<Integer> sources = new HashSet<>();
        for (LiveInfo i : viewer) sources.add(i.source);
        return sources;
    }

    @Test
    public void aVisibilityRuleKeepsViewerStreamsByWhiteListFirstElseByInclusiveRange() {
        StreamCliMsg2C.FieldRegion region = new StreamCliMsg2C.FieldRegion();
        region.intRegion = new StreamCliMsg2C.IntegerRegion();
        region.intRegion.range = new StreamCliMsg2C.IntegerRange();
        region.intRegion.range.min = 6;
        region.intRegion.range.max = 7;
        assertEquals(new HashSet<>(java.util.Arrays.asList(2, 3)), viewerSources(region));

        region.intRegion.valueSet = new StreamCliMsg2C.IntegerSet();
        region.intRegion.valueSet.values = new int[]{5};
        assertEquals(new HashSet<>(java.util.Arrays.asList(1)), viewerSources(region));
    }

    @Test
    public void aJsonRuleSkipsAFieldThatTheStreamHoldsAsNull() {
        StreamCliMsg2C.FieldRegion level = new StreamCliMsg2C.FieldRegion();
        level.intRegion = new StreamCliMsg2C.IntegerRegion();
        level.intRegion.range = new StreamCliMsg2C.IntegerRange();
        level.intRegion.range.min = 1;
        level.intRegion.range.max = 3;
        StreamCliMsg2C.VisibilityRule rule = new StreamCliMsg2C.VisibilityRule();
        rule.jsonRegion = new StreamCliMsg2C.ObjectRegion();
        rule.jsonRegion.fields = java.util.Collections.singletonMap("level", level);
        StreamCliMsg2C.ChannelStreamInfo info = new StreamCliMsg2C.ChannelStreamInfo();
        info.streams = new StreamCliMsg2C.Stream[]{viewerAudio(5, 1, 1)};
        info.streams[0].json = "{\"source\":1,\"level\":null}";
        Set<LiveInfo> viewer = (Set<LiveInfo>) LiveInfoFactoryV2.make(
                new AcceptanceRulesV2(new StreamCliMsg2C.VisibilityRule[]{rule}, 0), info).get("AudienceStream");
        assertEquals(1, viewer.size());
    }
}
