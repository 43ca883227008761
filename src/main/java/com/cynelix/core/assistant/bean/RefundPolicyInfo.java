/*
 * An anchor's refund policy entry as read from a packed protocol message. Fields are popped in
 * declaration order, with the string map read last into extend. marshall writes nothing, and the
 * class is kept from ProGuard renaming by its annotation.
 */
package com.cynelix.core.assistant.bean;

import android.util.ArrayMap;

import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.Map;

/**
 * 主播退货策略信息
 */
@ProguardKeepClass
public class RefundPolicyInfo implements Marshallable {

    public String refundName = "";
    public String refundKey = "";
    public int refundCode;
    /**
     * Default used only until unmarshall overwrites it with the value from the wire.
     */
    public String color = "0";
    public boolean isDefault;//是否默认的退货策略
    /**
     * android.util.ArrayMap is used for the extra fields, so this class depends on the Android
     * runtime.
     */
    public Map<String, String> extend = new ArrayMap<>();

    @Override
    public void marshall(ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(ProtocolUnpacker unPacker) {
        refundName = unPacker.popString();
        refundKey = unPacker.popString();
        refundCode = unPacker.popInt();
        color = unPacker.popString();
        isDefault = unPacker.popBool();
        ProtocolMapReader.readStringMap(unPacker, extend);
    }

    @Override
    public String toString() {
        return "RefundPolicyInfo{" +
                "refundName='" + refundName + '\'' +
                ", refundKey='" + refundKey + '\'' +
                ", refundCode=" + refundCode +
                ", color='" + color + '\'' +
                ", isDefault=" + isDefault +
                ", extend=" + extend +
                '}';
    }
}
