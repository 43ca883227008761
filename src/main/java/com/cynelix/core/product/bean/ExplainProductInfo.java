/*
 * Message describing a product under explanation, filled by unmarshall from a ProtocolUnpacker. It
 * holds a result code and message, product and SKU ids, pictures, name, prices, owner, an explain
 * flag, two action commands, seller info, a SKU count and an extra string map.
 */
package com.cynelix.core.product.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.yy.common.mLog.LogHelper;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：讲解商品
 */
@ProguardKeepClass
public class ExplainProductInfo implements Marshallable {

    public int result;
    public String msg;
    public String productSeq = "";
    public String skuSeq = "";
    public List<String> pics = new ArrayList<>();
    public String productName;
    /**
     * productPrice, expressFee, ownerId and explain are boxed types, so they stay null until
     * unmarshall assigns them.
     */
    public Long productPrice;
    public Long expressFee;
    public Long ownerId;
    public Boolean explain;
    public String actionCommand;
    public String wxActionCommand;
    public CpsSellerInfo cpsSellerInfo;
    public int skuNum;
    public Map<String,String> extend = new HashMap<>();



    @Override
    public void marshall(@NonNull ProtocolPacker out) {

    }

    /**
     * Fields are read strictly in wire order, so this sequence must match the sender's. pics and
     * extend are passed in to be filled rather than reassigned.
     */
    @Override
    public void unmarshall(@NonNull ProtocolUnpacker in) {
        result = in.readInt();
        msg = in.readString();
        productSeq = in.readString();
        skuSeq = in.readString();
        ProtocolMapReader.readStringList(in, pics);
        productName = in.readString();
        productPrice = in.readLong();
        expressFee = in.readLong();
        ownerId = in.readLong();
        explain = in.readBoolean();
        actionCommand = in.readString();
        wxActionCommand = in.readString();
        // cpsSellerInfo arrives as a JSON string and is decoded with Gson. Any error is logged
        // under TAG and swallowed, which leaves cpsSellerInfo unchanged, and reading carries on
        // with skuNum.
        try {
            cpsSellerInfo = new Gson().fromJson(in.readString(), CpsSellerInfo.class);
        } catch (Throwable e) {
            LogHelper.logError(TAG, "parse cpsSellerInfo", e);
        }
        skuNum = in.readInt();
        ProtocolMapReader.readStringMap(in,extend);
    }

    @Override
    public String toString() {
        return "ExplainProductInfo{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", pics=" + pics +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", expressFee=" + expressFee +
                ", ownerId=" + ownerId +
                ", explain=" + explain +
                ", actionCommand='" + actionCommand + '\'' +
                ", wxActionCommand='" + wxActionCommand + '\'' +
                ", cpsSellerInfo=" + cpsSellerInfo +
                ", skuNum=" + skuNum +
                ", extend=" + extend +
                '}';
    }

    /**
     * Log tag used when the seller info fails to parse.
     */
    private static final String TAG = "ExplainProductInfo";
}
