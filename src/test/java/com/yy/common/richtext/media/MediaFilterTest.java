package com.yy.common.richtext.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFilterTest {

    @Test
    public void anImageMessageCarriesItsPictureFromLocalPathToUploadedAddress() {
        String local = ImageFilter.buildContent("/sdcard/DCIM/a.jpg");
        assertTrue(ImageFilter.isImage(local));
        assertFalse(VoiceFilter.isVoice(local));
        List<MediaFilter.MediaInfo> images = ImageFilter.parseImages(local);
        assertEquals("/sdcard/DCIM/a.jpg", images.get(0).content);
        assertFalse(MediaFilter.isUrl(images.get(0).content));
        assertTrue(MediaFilter.isUrl(ImageFilter.parseImages(MediaFilter.filter("HTTPS://cdn/x.png?w=1")).get(0).content));

        SpannableString shown = new SpannableString("look " + local);
        new ImageFilter().applyFilter(RuntimeEnvironment.getApplication(), shown, Integer.MAX_VALUE);
        ReplacementSpan[] spans = shown.getSpans(0, shown.length(), ReplacementSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, shown.getSpanStart(spans[0]));
        assertEquals(shown.length(), shown.getSpanEnd(spans[0]));
    }

    @Test
    public void aVoiceClipKeepsItsLengthAndIsUploadedOnlyOnceItHasAnAddress() {
        VoiceFilter.VoiceInfo recorded = VoiceFilter.parse(VoiceFilter.toText(new VoiceFilter.VoiceInfo(7, "/data/v.aac", "", "")));
        assertEquals(7, recorded.getSeconds());
        assertEquals("/data/v.aac", recorded.path);
        assertFalse(recorded.isUploaded());
        assertTrue(VoiceFilter.parse(VoiceFilter.toText(new VoiceFilter.VoiceInfo(7, "http://oss/v.aac", "", ""))).isUploaded());

        VoiceFilter.VoiceInfo none = VoiceFilter.parse("just words");
        assertEquals(0, none.duration);
        assertFalse(none.isUploaded());
    }

    @Test
    public void imageFilesAreToldByTheirExtension() {
        assertTrue(MediaFilter.isImage("/a/b/PIC.JPEG"));
        assertTrue(MediaFilter.isImage("http://x/y.webp?size=2"));
        assertFalse(MediaFilter.isImage("/a/b/clip.mp4"));
        assertFalse(MediaFilter.isImage(null));
    }
}
