/*
 * Carries a color table path through JSON and between parameter objects, calling the base class
 * first in each step so shared fields are handled before the path.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.gpuimagefilter.utils.FilterJsonKeys;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorTableFilterParameter extends FilterParameter {

    public ColorTableFilterParameter(){

    }

    public String colorTablePath;

    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            // For a null path, org.json's put leaves the key out, so a later unmarshall of that
            // JSON throws at getString.
            parentObject.put(FilterJsonKeys.COLOR_TABLE_PATH, colorTablePath);
        } catch(JSONException ec) {
            YYLog.error(this, "[exception] ColorTableFilterParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        colorTablePath = parentObject.getString(FilterJsonKeys.COLOR_TABLE_PATH);
    }

    @Override
    public void assign(FilterParameter params) {
        super.assign(params);
        colorTablePath = ((ColorTableFilterParameter)params).colorTablePath;
    }
}
