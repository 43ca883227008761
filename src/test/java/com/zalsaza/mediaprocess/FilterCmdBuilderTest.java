package com.zalsaza.mediaprocess;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterCmdBuilderTest {

    @Test
    public void effectTextAndOverlayChainThroughNumberedLabelsAndTheLastLabelIsDropped() {
        FilterChainConfig config = new FilterChainConfig(RuntimeEnvironment.getApplication());
        config.selectedIndex = 3;
        config.text = "hflip";
        FilterChainConfig.TimedSegment segment = config.new TimedSegment();
        segment.path = "/a.png";
        segment.x = 10;
        segment.y = 20;
        segment.startTime = 1;
        segment.endTime = 3;
        config.segments.add(segment);

        assertEquals("[in]filterseffect=mode=3[out1];[out1]hflip[out2];movie=/a.png [watermark];"
                + "[out2][watermark] overlay=10:20:enable=between(t\\,1\\,3)", config.describe());
    }
}
