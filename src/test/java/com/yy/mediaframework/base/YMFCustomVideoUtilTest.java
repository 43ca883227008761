package com.yy.mediaframework.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.mediaframework.Constant;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YMFCustomVideoUtilTest {

    @Test
    public void portraitPublishGetsAnEvenLowStreamAndWeakNetStepsBelowItsOwnSetting() {
        YMFCustomVideoUtil util = new YMFCustomVideoUtil();
        util.setCustomVideoConfig(new HashMap<String, String>());
        VideoPublisheParam publish = new VideoPublisheParam();
        publish.mCameraCaptureStrategy = Constant.CaptureStrategy.AutoMode.ordinal();
        publish.mDegradationStrategy = Constant.DegradationStrategy.Quality.ordinal();
        publish.encodeResolutionWidth = 720;
        publish.encodeResolutionHeight = 1280;
        publish.encodeFrameRate = 24;
        publish.encodeBitrate = 1000000;

        util.getEncodedVideoConfig(publish);

        assertEquals(720, publish.captureResolutionWidth);
        assertEquals(1280, publish.captureResolutionHeight);
        YMFLowStreamEncoderConfig low = publish.lowStreamConfigs.get(0);
        assertEquals(144, low.mEncodeWidth);
        assertEquals(256, low.mEncodeHeight);
        // The default steps of 103680, 235520 and 522240 pixels lie below 720x1280; the 921600 one
        // does not, and the last step is the publish's own setting.
        assertEquals(4, publish.weakNetConfigs.size());
        assertEquals(242, publish.weakNetConfigs.get(0).width);
        assertEquals(VideoEncoderType.SOFT_ENCODER_X264, publish.weakNetConfigs.get(0).encoderType);
        assertEquals(VideoEncoderType.HARD_ENCODER_H264, publish.weakNetConfigs.get(1).encoderType);
        assertEquals(1000000, publish.weakNetConfigs.get(3).maxBitrate);
    }
}
