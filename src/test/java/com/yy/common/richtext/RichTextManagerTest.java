package com.yy.common.richtext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spannable;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextManagerTest {

    @Test
    public void emoticonKeysBecomePicturesAndCanBeStripped() {
        String key = EmoticonFilter.getEmoticons(RuntimeEnvironment.getApplication()).get(0).key;
        String message = "hi" + key + "there" + key;

        Spannable shown = RichTextManager.getInstance().applyEmoticons(RuntimeEnvironment.getApplication(), message);
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);

        assertEquals(2, spans.length);
        assertEquals(message.length() - key.length(), Math.max(shown.getSpanStart(spans[0]), shown.getSpanStart(spans[1])));
        assertEquals("hi there ", EmoticonFilter.filter(message, " "));
    }
}
