/*
 * Loads one effect's settings from a directory, first unzipping it when given a .zip path. The
 * constructor derives effectPath, reads uiinfo.conf as JSON, and overwrites the placement,
 * editability, frame and duration fields from it. It also parses an optional colon-separated list
 * of integers into textFilterParams. Any failure to unzip, read, parse JSON or parse an integer is
 * thrown out of the constructor.
 */
package com.yy.onepiece.smallvideo.bean;

import android.text.TextUtils;

import com.yy.common.util.CommonFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

public class EffectConfig {

    public String effectPath;

    /**
     * These defaults hold only until the constructor runs. optDouble returns NaN for a missing
     * key, so an absent "width" sets width to NaN, not 0.5.
     */
    public float width = 0.5f;
    public float aspect = 1.0f;
    public float centerPointX = 0.5f;
    public float centerPointY = 0.5f;
    public float rotate;
    /**
     * Also overwritten: optBoolean gives false for a missing key, so the true default does not
     * survive an absent "editable".
     */
    public boolean editable = true;
    public boolean textEditable;


    /**
     * These fields are not read from the config by this constructor.
     */
    public float opacity;
    public int layer;
    public long startTime;
    public long endTime;
    public float speed;
    public float scale;
    public int mode;
    public int order;


    /**
     * Unlike the float defaults, frames and duration are passed as fallbacks to optInt, so 1 and
     * 2000 stay when the keys are missing.
     */
    public int frames = 1;
    public int duration = 2000;
    public float volume = 1.0f;

    public String[] textValues = {"", "", ""};
    public int[] textFilterParams;

    public EffectConfig(String path) throws Exception {
        // replace removes every ".zip" substring, not only the suffix: "/a/b.zip" unzips into
        // "/a/b".
        if(path.endsWith(".zip")) {
            String paths = path.replace(".zip", "");
            CommonFileUtils.unzip(path, paths, null);
            path = paths;
        }
        // Both names are fixed and resolved inside the (possibly unzipped) directory.
        effectPath = path + File.separator + "effect0.ofeffect";
        String jsonConfigFile = path + File.separator + "uiinfo.conf";

        StringBuilder stringBuilder = new StringBuilder();
        // Lines are joined without separators, which is harmless for JSON since newlines are only
        // whitespace there.
        BufferedReader reader = new BufferedReader(new FileReader(new File(jsonConfigFile)));
        String string = null;
        try {
            while ((string = reader.readLine()) != null) {
                stringBuilder.append(string);
            }
        } finally {
            reader.close();
        }
        JSONObject jsonObject = new JSONObject(stringBuilder.toString());

        width = (float) jsonObject.optDouble("width");
        aspect = (float) jsonObject.optDouble("aspect");
        centerPointX = (float) jsonObject.optDouble("centerPointX");
        centerPointY = (float)jsonObject.optDouble("centerPointY");
        rotate = (float)jsonObject.optDouble("rotate");
        editable = jsonObject.optBoolean("editable");
        textEditable = jsonObject.optBoolean("textEditable");
        frames = jsonObject.optInt("frames", 1);
        duration = jsonObject.optInt("duration", 2000);

        // optString returns an empty string for a missing key, so textFilterParams stays null in
        // that case.
        String textFilterParamsStr = jsonObject.optString("textFilterParams");
        if(!TextUtils.isEmpty(textFilterParamsStr)) {
            // Example: "3:10:255" becomes {3, 10, 255}. A non-numeric part makes Integer.parseInt
            // throw NumberFormatException.
            String[] arrays = textFilterParamsStr.split(":");
            textFilterParams = new int[arrays.length];
            for(int i = 0; i < textFilterParams.length; i++) {
                textFilterParams[i] = Integer.parseInt(arrays[i]);
            }
        }
    }
}
