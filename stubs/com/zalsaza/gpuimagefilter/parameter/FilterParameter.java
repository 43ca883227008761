// Stand-in for the short-video SDK's filter parameter base: the parameters a filter keeps, written to and read from JSON by each kind.
package com.zalsaza.gpuimagefilter.parameter;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterParameter {
    public FilterParameter() {
    }

    public void marshall(JSONObject parentObject) {
    }

    public void unmarshall(JSONObject parentObject) throws JSONException {
    }

    /** Takes over the values of another parameter of the same kind. */
    public void assign(FilterParameter filterParam) {
    }
}
