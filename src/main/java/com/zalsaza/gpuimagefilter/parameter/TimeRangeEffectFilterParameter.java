/*
 * Carries a time-range effect's directory and enabled flag between parameter objects, and stores
 * the directory in JSON after the base fields. enabled is copied only by assign and is never
 * written to JSON, so unmarshall leaves it as it was, which is false on a new object.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeRangeEffectFilterParameter extends FilterParameter {
    public TimeRangeEffectFilterParameter() {
        super();
    }

    public String effectDirectory;
    public boolean enabled;

    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            parentObject.put("mEffectDirectory", effectDirectory);

        } catch (JSONException ec) {
            YYLog.error(this, "[exception] TimeRangeEffectFilterParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        // getString throws JSONException if the directory key is missing, and the caller must
        // handle it.
        effectDirectory = parentObject.getString("mEffectDirectory");
    }

    @Override
    public void assign(FilterParameter filterParam) {
        super.assign(filterParam);
        effectDirectory = ((TimeRangeEffectFilterParameter) filterParam).effectDirectory;
        enabled = ((TimeRangeEffectFilterParameter) filterParam).enabled;
    }
}
