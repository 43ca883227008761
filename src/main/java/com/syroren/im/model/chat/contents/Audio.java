package com.syroren.im.model.chat.contents;

import com.syroren.im.model.chat.Content;

import org.json.JSONException;
import org.json.JSONObject;

public class Audio extends Content {
    private final String url;
    private final int duration;

    private Audio(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }

    public static Audio create(String url, int duration) {
        return new Audio(url, duration);
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    protected int type() {
        return 3;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("url", url).put("duration", duration);
    }

    public static Audio fromJson(JSONObject o) {
        return create(o.optString("url"), o.optInt("duration"));
    }
}
