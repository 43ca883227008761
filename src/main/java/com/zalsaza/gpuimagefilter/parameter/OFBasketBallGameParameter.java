/*
 * Holds basketball game settings for copying between parameter objects and for JSON storage.
 * marshall and unmarshall handle the base class fields and then only basketBallPath, under a
 * literal key. The index, callback and frame data pass through assign by reference and are not
 * restored from JSON, so an unmarshalled object keeps index 0 and null for the other two.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.elbedex.ElbeDex;
import com.zalsaza.gpuimagefilter.filter.OFBasketBallGameFilter;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OFBasketBallGameParameter extends FilterParameter {

    public OFBasketBallGameParameter() {
        super();
    }

    public String basketBallPath;
    public int basketBallIndex;
    public OFBasketBallGameFilter.BasketBallGameCallBack basketBallCallBack;
    public ElbeDex.OF_FrameData frameData;

    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            parentObject.put("key_basketBallPathParam", basketBallPath);

        } catch (JSONException ec) {
            YYLog.error(this, "[exception] OFBasketBallGameParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        basketBallPath = parentObject.getString("key_basketBallPathParam");
    }

    @Override
    public void assign(FilterParameter filterParam) {
        super.assign(filterParam);
        // Each field is read from the cast source, and the cast throws unless filterParam is an
        // OFBasketBallGameParameter.
        basketBallPath = ((OFBasketBallGameParameter) filterParam).basketBallPath;
        frameData = ((OFBasketBallGameParameter) filterParam).frameData;
        basketBallCallBack = ((OFBasketBallGameParameter) filterParam).basketBallCallBack;
        basketBallIndex = ((OFBasketBallGameParameter) filterParam).basketBallIndex;

    }
}
