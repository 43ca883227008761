package com.yy.common.richtext.media;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Voice clips in a chat message's text: {@code [voice]{"duration":..,"path":..,...}[/voice]}, the path
 * being a local file until the clip is uploaded and its address after.
 */
public class VoiceFilter extends MediaFilter {

    private static final String TAG = "voice";
    private static final Pattern PATTERN = patternOf(TAG);

    public static class VoiceInfo {
        /** Length in seconds. */
        public int duration;
        public String path;
        public String extra1;
        public String extra2;

        public VoiceInfo(int duration, String path, String extra1, String extra2) {
            this.duration = duration;
            this.path = path;
            this.extra1 = extra1;
            this.extra2 = extra2;
        }

        public int getSeconds() {
            return duration;
        }

        public boolean isUploaded() {
            return MediaFilter.isUploaded(path);
        }
    }

    public VoiceFilter() {
        super(TAG, "[语音]");
    }

    public static String toText(VoiceInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", info.duration).put("path", info.path)
                    .put("extra1", info.extra1).put("extra2", info.extra2);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return wrap(TAG, json.toString());
    }

    /** The first voice clip of the text; one of no length and no path when there is none. */
    public static VoiceInfo parse(String text) {
        List<MediaInfo> found = find(PATTERN, text);
        if (!found.isEmpty()) {
            try {
                JSONObject json = new JSONObject(found.get(0).content);
                return new VoiceInfo(json.optInt("duration"), json.optString("path"),
                        json.optString("extra1"), json.optString("extra2"));
            } catch (JSONException ignored) {
                // not a clip this filter wrote: treated as none
            }
        }
        return new VoiceInfo(0, "", "", "");
    }

    public static boolean isVoice(String text) {
        return text != null && PATTERN.matcher(text).find();
    }
}
