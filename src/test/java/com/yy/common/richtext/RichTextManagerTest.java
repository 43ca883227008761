package com.yy.common.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.yy.common.R;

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

    @Test
    public void aResourceImageFilterLoadsItsResourceAtItsOwnSize() {
        ResourceImageFilter filter = new ResourceImageFilter(R.drawable.feijipiao_bg) {
            @Override
            public void applyFilter(Context context, Spannable spannable, int iconWidth) {
            }
        };
        Rect bounds = filter.loadDrawable(RuntimeEnvironment.getApplication()).getBounds();
        assertTrue(bounds.toString(), bounds.width() > 0 && bounds.height() > 0);
    }
}
