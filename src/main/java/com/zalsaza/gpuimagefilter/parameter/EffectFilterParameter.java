/*
 * Holds an effect's settings for copying between parameter objects and for JSON storage. Only
 * effectParam and supportSeeking reach JSON, under literal keys. frameData and effectIndex are
 * copied by assign but not saved, so after unmarshall effectIndex keeps its default -1 and
 * frameData stays null.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.elbedex.ElbeDex;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectFilterParameter extends FilterParameter {
    public EffectFilterParameter() {
    }

    public String effectParam;
    public ElbeDex.OF_FrameData frameData;
    public int supportSeeking;
    public int effectIndex = -1;

    @Override
    public void marshall(JSONObject parentObject) {
        try {
            super.marshall(parentObject);
            parentObject.put("key_mEffectParam", effectParam);
            parentObject.put("key_mSupportSeeking",supportSeeking);

        } catch (JSONException ec) {
            YYLog.error(this, "[exception] EffectFilterParameter.marshall: " + ec.toString());
            ec.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject parentObject) throws JSONException {
        super.unmarshall(parentObject);
        effectParam = parentObject.getString("key_mEffectParam");
        // getInt throws JSONException when the key is missing, and by then effectParam has already
        // been overwritten.
        supportSeeking = parentObject.getInt("key_mSupportSeeking");
    }


    @Override
    public void assign(FilterParameter filterParam) {
        super.assign(filterParam);
        effectParam = ((EffectFilterParameter) filterParam).effectParam;
        // This copies the reference, so frameData is shared with the source object, not
        // duplicated.
        frameData = ((EffectFilterParameter) filterParam).frameData;
        supportSeeking = ((EffectFilterParameter) filterParam).supportSeeking;
        effectIndex = ((EffectFilterParameter) filterParam).effectIndex;

    }


}
