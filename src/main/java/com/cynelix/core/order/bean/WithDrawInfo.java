/*
 * Decodes one outgoing withdrawal entry: fixed fields, a remark and a string map. It then pulls
 * the fee, the credited amount and the transfer type out of the map into typed fields. marshall
 * writes the first five fields and wraps the primitive time and status back into unsigned
 * wrappers. getWithDrawType turns the transfer type into a label.
 */
package com.cynelix.core.order.bean;

import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//出账
public class WithDrawInfo  implements Marshallable, Serializable{

    //处理中
    public static final int STATUS_HANDLING_1 = 100;
    //处理中
    public static final int STATUS_HANDLING_2 = 150;
    //提现成功
    public static final int STATUS_SUCCESS = 200;
    //提现失败
    public static final int STATUS_FAIL = 500;

    /**
     * Map keys that unmarshall reads for the fee and the credited amount.
     */
    public static final String EXTEND_KEY_TRANSACTION_FEE = "transaction_fee";
    public static final String EXTEND_KEY_WITHDRAW_AMOUNT = "withdraw_amount";

    public String withdrawRecordId;

    public long dealTime;

    public long withdraw;

    public int withdrawStatus;

    public String accountName;

    public String remark;

    public Map<String, String> extend = new HashMap<>();

    public long withdrawFee;//手续费

    public long withdrawReal;//实际到账

    public String transferType;//转账类型

    public WithDrawInfo(){}

    @Override
    public void marshall(ProtocolPacker packer) {
        packer.pushString(withdrawRecordId);
        // The time and status are stored as primitives, so they are rewrapped here to keep the
        // unsigned wire types that unmarshall expects.
        packer.pushUint64(new Uint64(dealTime));
        packer.pushInt64(withdraw);
        packer.pushUint32(new Uint32(withdrawStatus));
        packer.pushString(accountName);
    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        withdrawRecordId = unpacker.popString();
        dealTime = unpacker.popUint64().longValue();
        withdraw = unpacker.popInt64().longValue();
        withdrawStatus = unpacker.popUint32().intValue();
        accountName = unpacker.popString();
        remark = unpacker.popString();
        ProtocolMapReader.readStringMap(unpacker, extend);

        // The fee and the credited amount exist only inside the map, not as wire fields.
        withdrawFee = NumberParser.parseLong(extend.get(EXTEND_KEY_TRANSACTION_FEE));
        withdrawReal = NumberParser.parseLong(extend.get(EXTEND_KEY_WITHDRAW_AMOUNT));
        transferType = extend.get("transferType");
    }

    public String getWithDrawType() {
        // Uses an exact string match: "20" gives the platform-account label, "60" gives the
        // secondary-merchant label, and null or any other value falls through to the unknown
        // label.
        if (transferType != null && transferType.equals("20")) return "一件平台账户提现";
        if (transferType != null && transferType.equals("60")) return "微信二级商户提现";
        else return "未知类型";
    }

    @Override
    public String toString() {
        return "WithDrawInfo{" +
                "withdrawRecordId='" + withdrawRecordId + '\'' +
                ", dealTime=" + dealTime +
                ", withdraw=" + withdraw +
                ", withdrawStatus=" + withdrawStatus +
                ", accountName='" + accountName + '\'' +
                ", remark='" + remark + '\'' +
                ", extend=" + extend +
                '}';
    }
}
