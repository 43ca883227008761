package com.syroren.im.model.chat;

import com.syroren.im._internals.log.Log;
import com.syroren.im.model.chat.contents.Audio;
import com.syroren.im.model.chat.contents.CustomContent;
import com.syroren.im.model.chat.contents.Image;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.chat.contents.Video;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a message holds. Each kind has its type code (text 0, image 1, audio 3, video 4, custom 5,
 * the app's own from 10000) and is stored as JSON; a text is stored as its text.
 */
public abstract class Content {
    private ContentProgress progress;

    public ContentProgress getProgress() {
        return progress;
    }

    public void setProgress(ContentProgress progress) {
        this.progress = progress;
    }

    protected abstract int type();

    protected abstract JSONObject toJson() throws JSONException;

    public static int getDataType(Content content) {
        return content == null ? -1 : content.type();
    }

    public static String makeString(Content content) {
        if (content == null) {
            return "";
        }
        if (content instanceof Text) {
            return ((Text) content).getText();
        }
        try {
            return content.toJson().toString();
        } catch (JSONException e) {
            Log.e("Content", "makeString: " + e.getMessage());
            return "";
        }
    }

    public static Content makeContent(int type, String json) {
        if (type == 0) {
            return new Text(json);
        }
        try {
            JSONObject o = new JSONObject(json);
            switch (type) {
                case 1:
                    return Image.fromJson(o);
                case 3:
                    return Audio.fromJson(o);
                case 4:
                    return Video.fromJson(o);
                case 5:
                    return CustomContent.fromJson(o);
                default:
                    return type >= 10000 ? AppContent.fromJson(type, o) : null;
            }
        } catch (JSONException e) {
            Log.e("Content", "makeContent type " + type + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The older column held a text message's text as it is.
     */
    public static Content makeStringContent(int type, String content) {
        return type == 0 ? new Text(content) : makeContent(type, content);
    }
}
