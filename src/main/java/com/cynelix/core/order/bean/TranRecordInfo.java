/*
 * Decodes one incoming transaction entry: a record id, an embedded CustomerInfo, a numeric type, a
 * time, an amount and a string map. After reading, parseExtend derives display fields from the
 * type and the map, so those fields are filled only by unmarshall. The status constants name type
 * values, and parseExtend maps most of them to Chinese labels.
 */
package com.cynelix.core.order.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//入账
public class TranRecordInfo implements Marshallable, Serializable{

    //成功
    public static final int STATUS_SUCCESS = 1;
    //退款
    public static final int STATUS_RETURN = 4;
    //退款失败
    public static final int STATUS_RETURN_FAIL = 5;
    //会员缴费
    public static final int STATUS_VIP_PAY = 15;
    //会员退款
    public static final int STATUS_VIP_RETURN = 16;
    //会员退款失败返还
    public static final int STATUS_VIP_RETURN_FAIL = 17;
    public static final int STATUS_PLATFORM_COMMISSION = 26;
    public static final int STATUS_AUCTION_DEPOSIT = 36;
    //佣金
    public static final int STATUS_COMMITION = 39;

    public String transactionRecordId;

    public CustomerInfo customerInfo;

    /**
     * Read with popInt as a plain int and compared directly against the STATUS_ constants.
     */
    public int transactionType;

    public long dealTime;

    public long transaction;

    public Map<String, String> extend = new HashMap<>();

    public String transactionTypeText;//交易类型

    public String relateSeq;//关联的订单号

    public String text;//可能存在的自定义文字

    public boolean official;//是否是官方号

    public TranRecordInfo(){}

    @Override
    public void marshall(ProtocolPacker packer) {
        packer.pushString(transactionRecordId);
        // customerInfo must be set before this call, for example by an earlier unmarshall or by
        // direct assignment.
        customerInfo.marshall(packer);
        packer.pushInt(transactionType);
        packer.pushInt64(dealTime);
        packer.pushInt64(transaction);
    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        transactionRecordId = unpacker.popString();
        // The nested profile sits between the id and the type on the wire, so it must be decoded
        // at exactly this point.
        customerInfo = new CustomerInfo();
        customerInfo.unmarshall(unpacker);
        transactionType = unpacker.popInt();
        dealTime = unpacker.popInt64().longValue();
        transaction = unpacker.popInt64().longValue();
        ProtocolMapReader.readStringMap(unpacker, extend);
        // Must run after the map read, because every derived field comes from extend or
        // transactionType.
        parseExtend();
    }

    private void parseExtend(){
        relateSeq = extend.get("relate_seq");

        // A type with no branch, such as STATUS_COMMITION, keeps the previous label, which is null
        // on a new object.
        if (transactionType == STATUS_SUCCESS){
            transactionTypeText = "付款成功";
        } else if (transactionType == STATUS_RETURN){
            transactionTypeText = "退款";
        } else if (transactionType == STATUS_RETURN_FAIL){
            transactionTypeText = "退款失败";
        } else if (transactionType == STATUS_VIP_PAY){
            transactionTypeText = "会员缴费";
        } else if (transactionType == STATUS_VIP_RETURN){
            transactionTypeText = "会员退款";
        } else if (transactionType == STATUS_VIP_RETURN_FAIL){
            transactionTypeText = "会员退款失败返还";
        } else if (transactionType == STATUS_PLATFORM_COMMISSION){
            transactionTypeText = "平台抽佣";
        }else if (transactionType == STATUS_AUCTION_DEPOSIT){
            transactionTypeText = "拍卖保证金补偿";
        }
        text = extend.get("text");
        // parseBoolean returns true only for a case-insensitive "true"; a missing key yields null
        // and therefore false.
        official = Boolean.parseBoolean(extend.get("official"));
    }


    @Override
    public String toString() {
        return "TranRecordInfo{" +
                "transactionRecordId='" + transactionRecordId + '\'' +
                ", customerInfo=" + customerInfo +
                ", transactionType=" + transactionType +
                ", dealTime=" + dealTime +
                ", transaction=" + transaction +
                ", extend=" + extend +
                ", transactionTypeText='" + transactionTypeText + '\'' +
                ", relateSeq='" + relateSeq + '\'' +
                '}';
    }
}
