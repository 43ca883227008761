package com.yy.common.richtext.media;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Images in a chat message's text: {@code [img]url-or-path[/img]}.
 */
public class ImageFilter extends MediaFilter {

    private static final String TAG = "img";
    private static final Pattern PATTERN = patternOf(TAG);

    public ImageFilter() {
        super(TAG, "[图片]");
    }

    public static String buildContent(String uri) {
        return wrap(TAG, uri);
    }

    /** The images of a message text, in order. */
    public static List<MediaInfo> parseImages(String text) {
        return find(PATTERN, text);
    }

    /** True when the message text holds an image. */
    public static boolean isImage(String text) {
        return text != null && PATTERN.matcher(text).find();
    }
}
