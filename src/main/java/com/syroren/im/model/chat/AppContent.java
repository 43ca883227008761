package com.syroren.im.model.chat;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A content of the app's own kind (type 10000 and up), as bytes.
 */
public class AppContent extends Content {
    private final int type;
    private final byte[] data;

    public AppContent(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    protected int type() {
        return type;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("data", Base64.encodeToString(data, Base64.NO_WRAP));
    }

    static AppContent fromJson(int type, JSONObject o) {
        return new AppContent(type, Base64.decode(o.optString("data"), Base64.NO_WRAP));
    }
}
