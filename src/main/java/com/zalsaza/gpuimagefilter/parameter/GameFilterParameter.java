/*
 * Holds game settings used to copy state between parameter objects and to save a game path in
 * JSON. Only gamePath is written and read, under a literal key. gameIndex, gameName, the frame
 * data and the event callback move through assign alone, so unmarshall leaves them at their
 * defaults.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.elbedex.ElbeDex;
import com.zalsaza.gpuimagefilter.filter.OFGameFilter;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFilterParameter extends FilterParameter {

    public GameFilterParameter(){
        super();
    }

    public String gamePath;
    public int gameIndex;
    public OFGameFilter.GameEventCallBack gameEventCallBack;
    public ElbeDex.OF_FrameData frameData;
    public String gameName;

    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            parentObject.put("key_GamePathParam", gamePath);

        } catch (JSONException ec) {
            YYLog.error(this, "[exception] OFBasketBallGameParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        // getString throws if the key is absent, after super.unmarshall has already changed the
        // base fields.
        gamePath = parentObject.getString("key_GamePathParam");
    }

    @Override
    public void assign(FilterParameter filterParam) {
        super.assign(filterParam);
        gamePath = ((GameFilterParameter) filterParam).gamePath;
        frameData = ((GameFilterParameter) filterParam).frameData;
        gameIndex = ((GameFilterParameter) filterParam).gameIndex;
        // The callback is copied by reference, so both parameter objects then hold the same
        // callback instance.
        gameEventCallBack = ((GameFilterParameter) filterParam).gameEventCallBack;
        gameName = ((GameFilterParameter) filterParam).gameName;

    }

}
