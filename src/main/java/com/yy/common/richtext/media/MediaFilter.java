package com.yy.common.richtext.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import com.yy.common.richtext.BaseRichTextFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Media in a chat message's text. A medium is written as {@code [tag]content[/tag]} (an image
 * {@code [img]url-or-path[/img]}, a voice clip {@code [voice]...[/voice]}); in rich text each one is
 * shown as its label, such as "[图片]".
 */
public abstract class MediaFilter extends BaseRichTextFilter {

    /** One medium found in a text: where it stands and what it holds. */
    public static class MediaInfo {
        public int start;
        public int end;
        public String content;

        public MediaInfo(int start, int end, String content) {
            this.start = start;
            this.end = end;
            this.content = content;
        }
    }

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final Pattern pattern;
    private final String label;

    protected MediaFilter(String tag, String label) {
        this.pattern = patternOf(tag);
        this.label = label;
    }

    static Pattern patternOf(String tag) {
        return Pattern.compile("\\[" + tag + "\\](.*?)\\[/" + tag + "\\]", Pattern.DOTALL);
    }

    static String wrap(String tag, String content) {
        return "[" + tag + "]" + content + "[/" + tag + "]";
    }

    static List<MediaInfo> find(Pattern pattern, CharSequence text) {
        List<MediaInfo> found = new ArrayList<>();
        if (text == null) {
            return found;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            found.add(new MediaInfo(matcher.start(), matcher.end(), matcher.group(1)));
        }
        return found;
    }

    /** True for an http or https address, as an uploaded medium has; false for a local path. */
    public static boolean isUrl(String uri) {
        return uri != null && (uri.regionMatches(true, 0, "http://", 0, 7) || uri.regionMatches(true, 0, "https://", 0, 8));
    }

    public static boolean isUploaded(String uri) {
        return isUrl(uri);
    }

    /** True when the path or address names an image file by its extension. */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** The message text of an image reply that shows the picture at the address. */
    public static String filter(String imageUri) {
        return ImageFilter.buildContent(imageUri);
    }

    @Override
    public void applyFilter(Context context, Spannable spannable, int iconWidth) {
        for (MediaInfo info : find(pattern, spannable)) {
            setSpan(new LabelSpan(label), spannable, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Draws a label in place of the text it covers. */
    static class LabelSpan extends ReplacementSpan {
        private final String label;

        LabelSpan(String label) {
            this.label = label;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(label));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(label, x, y, paint);
        }
    }
}
