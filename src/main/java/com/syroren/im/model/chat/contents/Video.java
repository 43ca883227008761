package com.syroren.im.model.chat.contents;

import com.syroren.im.model.chat.Content;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends Content {
    private final String url;
    private final int height;
    private final int width;
    private final int fileSize;
    private final int duration;
    private final String coverUrl;
    private final int coverHeight;
    private final int coverWidth;
    private String coverThumbUrl;

    private Video(String url, int height, int width, int fileSize, int duration, String coverUrl,
                  int coverHeight, int coverWidth) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.fileSize = fileSize;
        this.duration = duration;
        this.coverUrl = coverUrl;
        this.coverHeight = coverHeight;
        this.coverWidth = coverWidth;
    }

    public static Video create(String url, int height, int width, int fileSize, int duration,
                               String coverUrl, int coverHeight, int coverWidth) {
        return new Video(url, height, width, fileSize, duration, coverUrl, coverHeight, coverWidth);
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    @Override
    protected int type() {
        return 4;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("url", url).put("height", height).put("width", width)
                .put("fileSize", fileSize).put("duration", duration).put("coverUrl", coverUrl)
                .put("coverThumbUrl", coverThumbUrl).put("coverHeight", coverHeight).put("coverWidth", coverWidth);
    }

    public static Video fromJson(JSONObject o) {
        Video video = create(o.optString("url"), o.optInt("height"), o.optInt("width"), o.optInt("fileSize"),
                o.optInt("duration"), o.optString("coverUrl"), o.optInt("coverHeight"), o.optInt("coverWidth"));
        video.setCoverThumbUrl(o.optString("coverThumbUrl", null));
        return video;
    }
}
