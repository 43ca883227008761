package com.yy.yylivekit.model;

/**
 * The video qualities, lowest first; a gear is ordinal + 1 and its seq (ordinal + 1) * 100.
 */
public enum VideoQuality {
    Standard("标清"),
    HD("高清"),
    Super("超清"),
    BlueRay("蓝光");

    private final String description;

    VideoQuality(String description) {
        this.description = description;
    }

    public static String description(VideoQuality quality) {
        return quality.description;
    }
}
