package com.syroren.im.model.chat.contents;

import com.syroren.im.model.chat.Content;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends Content {
    private final String url;
    private final int width;
    private final int height;
    private String thumbUrl;

    private Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public static Image create(String url, int width, int height) {
        return new Image(url, width, height);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    protected int type() {
        return 1;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("url", url).put("thumbUrl", thumbUrl).put("width", width).put("height", height);
    }

    public static Image fromJson(JSONObject o) {
        Image image = create(o.optString("url"), o.optInt("width"), o.optInt("height"));
        image.setThumbUrl(o.optString("thumbUrl", null));
        return image;
    }
}
