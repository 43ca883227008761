package com.syroren.im.model.chat.contents;

import com.syroren.im.model.chat.Content;

import org.json.JSONException;
import org.json.JSONObject;

public class Text extends Content {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    protected int type() {
        return 0;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", text);
    }

    @Override
    public String toString() {
        return "Text{" + text + "}";
    }
}
