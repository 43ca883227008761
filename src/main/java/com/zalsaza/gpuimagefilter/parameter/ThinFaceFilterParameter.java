/*
 * Carries one thin-face level, defaulting to -1.0f, through JSON and between parameter objects,
 * always handling the base fields first.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinFaceFilterParameter extends FilterParameter {

    public float thinFaceLevel = -1.0f;

    @Override
    public void assign(FilterParameter filterParam) {
        super.assign(filterParam);
        // The cast requires filterParam to be a ThinFaceFilterParameter.
        thinFaceLevel = ((ThinFaceFilterParameter)filterParam).thinFaceLevel;
    }

    @Override
    public void marshall(JSONObject parentObject){
        super.marshall(parentObject);
        try {
            // put stores the float as a JSON number, so unmarshall reads it back with getDouble
            // and narrows it to float.
            parentObject.put("mThinFaceParam", thinFaceLevel);
        } catch (JSONException ec) {
            YYLog.error(this, "[exception] ThinFaceFilterParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        thinFaceLevel = (float)parentObject.getDouble("mThinFaceParam");
    }
}
