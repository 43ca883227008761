/*
 * Product entry decoded by unmarshall, which reads the fixed fields in wire order and then calls
 * parseExtend. parseExtend derives counts, description pictures, auction fields, explanation
 * fields and CPS seller info from string entries in the extend map. The typed fields are therefore
 * only as current as the last parseExtend call. ProductInfo's constructor copies the core fields
 * and shares pics, extend and descPics with this record.
 */
package com.cynelix.core.product.bean;

import com.yy.common.mLog.LogHelper;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.NumberParser;
import com.yy.common.util.json.JsonParser;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@ProguardKeepClass
public class ProductRecord implements Marshallable {

    public String productSeq = "";
    public String skuSeq = "";
    public List<String> pics = new ArrayList<>();
    public String productName = "";
    public long productPrice;
    public long expressFee;
    public int refundPolicy;
    public boolean isRecommend;
    public long ownerId;
    public boolean isShowCase;
    public boolean isUpShelve;
    public Map<String,String> extend = new HashMap<>();

    //parse field
    public int reSaleCount = 0;
    /**
     * parseExtend passes each count's current value as the default to parseIntOrDefault, and both
     * counts start at 0.
     */
    public int collectCount = 0;

    public ArrayList<String> descPics = new ArrayList<>();
    public boolean isAuction = false;
    public long deposit = 0;
    public long increasePrice = 0;
    public int auctionStatus = 0; // 状态：0:即将拍卖 1:拍卖中 2:已下架
    public long auctionPrice = 0;
    public long surplusStartTime = 0;
    public long surplusEndTime = 0;
    public int biddingCount = 0;

    // for explain product
    public String explainTag = ""; // 讲解状态提示语
    public int explainStatus = 0; // "explainStatus":单品状态 0-正常，1-暂停讲解，2-下架

    //拍卖字段
    public int auctionStartType; // 开始时间类型：1、即时开始
    /**
     * Both come from the START_TYPE and TIME_DELAY_TYPE keys in parseExtend.
     */
    public int auctionEndType; // 延迟结束：1、30s ； 2、1分 ； 3、5分

    public CpsSellerInfo cpsSellerInfo; // cps信息

    @Override
    public void marshall(ProtocolPacker out) {

    }

    /**
     * Reads strictly in wire order, converting the readUint64 and readUint32 results with
     * longValue() and intValue(). parseExtend runs last so that the derived fields reflect the map
     * just read.
     */
    @Override
    public void unmarshall(ProtocolUnpacker in) {
        productSeq = in.readString();
        skuSeq = in.readString();
        ProtocolMapReader.readStringList(in,pics);
        productName = in.readString();
        productPrice = in.readUint64().longValue();
        expressFee = in.readUint64().longValue();
        refundPolicy = in.readUint32().intValue();
        isRecommend = in.readBoolean();
        ownerId = in.readUint64().longValue();
        isShowCase = in.readBoolean();
        isUpShelve = in.readBoolean();
        ProtocolMapReader.readStringMap(in,extend);
        parseExtend();
    }

    /**
     * Can be called again after extend is changed directly, but every call appends to descPics, so
     * repeated calls repeat its entries.
     */
    public void parseExtend() {
        reSaleCount = NumberParser.parseIntOrDefault(extend.get("RESALECOUNT"), reSaleCount);
        collectCount = NumberParser.parseIntOrDefault(extend.get("COLLECTCOUNT"), collectCount);
        try {
            // DESC_PIC holds a JSON array of strings, and each element is appended in order. A
            // parse error is logged and ends the loop, keeping any items already added, and the
            // steps below still run.
            if (extend.containsKey("DESC_PIC")) {
                JSONArray imageArray = new JSONArray(extend.get("DESC_PIC"));
                for (int i = 0; i < imageArray.length(); i++) { //将描述PIC添加到descPicUrls
                    descPics.add(imageArray.getString(i));
                }
            }
        } catch (Exception e) {
            LogHelper.logException(this, e);
        }

        // Only the exact value "true" sets isAuction; any other value clears it, and a missing key
        // leaves it as it was.
        if (extend.containsKey("IS_AUCTION")) {
            isAuction = extend.get("IS_AUCTION").equals("true") ? true : false;
        }

        // Unlike the counts, these nine fields are overwritten on every call with whatever
        // NumberParser returns, with no fallback to their current values.
        deposit = NumberParser.parseLong(extend.get("DEPOSIT"));
        increasePrice = NumberParser.parseLong(extend.get("INCREASE_PRICE"));
        auctionStatus = NumberParser.parseInt(extend.get("AUCTION_STATUS"));
        auctionPrice = NumberParser.parseLong(extend.get("AUCTION_PRICE"));
        surplusStartTime = NumberParser.parseLong(extend.get("SURPLUS_START_TIME"));
        surplusEndTime = NumberParser.parseLong(extend.get("SURPLUS_END_TIME"));
        biddingCount = NumberParser.parseInt(extend.get("BIDDING_COUNT"));
        auctionStartType = NumberParser.parseInt(extend.get("START_TYPE"));
        auctionEndType = NumberParser.parseInt(extend.get("TIME_DELAY_TYPE"));
        // Map.get gives null for a missing key, so in that case explainTag becomes null despite
        // its "" default.
        explainTag = extend.get("explainTag");
        // The default passed here is 0, not the current value, so a missing key does not preserve
        // an earlier status.
        explainStatus = NumberParser.parseIntOrDefault(extend.get("explainStatus"), 0);
        // Replaced only when the key is present; otherwise the record keeps its earlier seller
        // info.
        if (extend.containsKey("cpsSellerInfo")) {
            cpsSellerInfo = JsonParser.fromJson(extend.get("cpsSellerInfo"), CpsSellerInfo.class);
        }
    }

    @Override
    public String toString() {
        return "ProductRecord{" +
                "productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", pics=" + pics +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", expressFee=" + expressFee +
                ", refundPolicy=" + refundPolicy +
                ", isRecommend=" + isRecommend +
                ", ownerId=" + ownerId +
                ", isShowCase=" + isShowCase +
                ", isUpShelve=" + isUpShelve +
                ", extend=" + extend +
                ", reSaleCount=" + reSaleCount +
                ", collectCount=" + collectCount +
                ", descPics=" + descPics +
                ", isAuction=" + isAuction +
                ", deposit=" + deposit +
                ", increasePrice=" + increasePrice +
                ", auctionStatus=" + auctionStatus +
                ", auctionPrice=" + auctionPrice +
                ", surplusStartTime=" + surplusStartTime +
                ", surplusEndTime=" + surplusEndTime +
                ", biddingCount=" + biddingCount +
                ", auctionStartType=" + auctionStartType +
                ", auctionEndType=" + auctionEndType +
                '}';
    }
}
