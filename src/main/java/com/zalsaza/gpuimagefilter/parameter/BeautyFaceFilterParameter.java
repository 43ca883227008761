/*
 * Carries one beauty-face level through JSON and between parameter objects, each method running
 * the base class step before the extra field. marshall logs a write failure instead of throwing,
 * while unmarshall lets a missing or non-numeric key throw.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.gpuimagefilter.utils.FilterJsonKeys;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyFaceFilterParameter extends FilterParameter {

    /**
     * Starts at -1.0f, and marshall writes that value as is if neither assign nor unmarshall has
     * set a level.
     */
    public float beautyFaceLevel = -1.0f;

    public BeautyFaceFilterParameter() {

    }


    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            parentObject.put(FilterJsonKeys.BEAUTY_FACE_PARAM, beautyFaceLevel);

        } catch (JSONException ec) {
            YYLog.error(this, "[exception] BeautyFaceFilterParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        beautyFaceLevel = (float) parentObject.getDouble(FilterJsonKeys.BEAUTY_FACE_PARAM);

    }

    @Override
    public void assign(FilterParameter filterParam){
        super.assign(filterParam);
        // The cast throws ClassCastException unless filterParam is a BeautyFaceFilterParameter or
        // a subclass of it.
        beautyFaceLevel = ((BeautyFaceFilterParameter)filterParam).beautyFaceLevel;

        YYLog.debug(this, "BeautyFaceFilterParameter assgine, mBeautyFaceParam:" + beautyFaceLevel);
    }
}
