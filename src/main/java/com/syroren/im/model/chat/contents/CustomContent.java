package com.syroren.im.model.chat.contents;

import android.util.Base64;

import com.syroren.im.model.chat.Content;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomContent extends Content {
    private final byte[] data;

    public CustomContent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    protected int type() {
        return 5;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("data", Base64.encodeToString(data, Base64.NO_WRAP));
    }

    public static CustomContent fromJson(JSONObject o) {
        return new CustomContent(Base64.decode(o.optString("data"), Base64.NO_WRAP));
    }
}
