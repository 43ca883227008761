package com.syroren.im.model.chat;

import android.text.TextUtils;
import android.util.Base64;

import com.syroren.im._internals.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the offline push of a message shows.
 */
public class PushContent {
    private final String title;
    private final String content;
    private final byte[] extra;
    private final String payload;

    public PushContent(String title, String content, byte[] extra, String payload) {
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.payload = payload;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public byte[] getExtra() {
        return extra;
    }

    public String getPayload() {
        return payload;
    }

    public static String makeString(PushContent push) {
        if (push == null) {
            return "";
        }
        try {
            return new JSONObject()
                    .put("title", push.title)
                    .put("content", push.content)
                    .put("payload", push.payload)
                    .put("extra", push.extra == null ? "" : Base64.encodeToString(push.extra, Base64.NO_WRAP))
                    .toString();
        } catch (JSONException e) {
            Log.e("PushContent", "makeString: " + e.getMessage());
            return "";
        }
    }

    public static PushContent makeContent(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new PushContent(o.optString("title"), o.optString("content"),
                    Base64.decode(o.optString("extra"), Base64.NO_WRAP), o.optString("payload"));
        } catch (JSONException e) {
            Log.e("PushContent", "makeContent: " + e.getMessage());
            return null;
        }
    }
}
