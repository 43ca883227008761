/*
 * Adds a stretch path and level to the beauty-face parameter. Each method runs the full
 * beauty-face step, including its level, before handling the stretch fields.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StretchFilterParameter extends BeautyFaceFilterParameter {

    public String stretchPath;
    public float stretchLevel ;

    @Override
    public void assign(FilterParameter filterParam){
        super.assign(filterParam);
        stretchPath = ((StretchFilterParameter) filterParam).stretchPath;
        stretchLevel = ((StretchFilterParameter) filterParam).stretchLevel;
    }

    @Override
    public void marshall(JSONObject parentObject){
        super.marshall(parentObject);
        try {
            // Only stretchLevel is saved. stretchPath is copied by assign but never written to or
            // read from JSON.
            parentObject.put("stretch_level", stretchLevel);
        }catch (JSONException ec){
            YYLog.error(this, "[exception] StretchFilterParameter.marshall: " + ec.toString());
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        stretchLevel = (float)parentObject.getDouble("stretch_level");


    }

}
