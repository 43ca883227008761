/*
 * Holds whether a user has bound a phone and passed real-name verification, plus a string map of
 * extra fields, and converts it to and from the yyp wire format. unmarshall must read the fields
 * in the same order that marshall writes them.
 */
package com.cynelix.core.shop;

import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneAndRealNameStatus implements Marshallable{
    //是否绑定手机
    public boolean phoneBindStatus;
    //是否进行实名认证
    public boolean realNameStatus;
    //扩展
    public Map<String, String> extend = new HashMap<>();
    public BindPhoneAndRealNameStatus(boolean phoneBindStatus, boolean realNameStatus) {
        this.phoneBindStatus = phoneBindStatus;
        this.realNameStatus = realNameStatus;
    }

    /**
     * The no-argument constructor is used for decoding: both flags stay false until unmarshall
     * fills them.
     */
    public BindPhoneAndRealNameStatus(){}

    @Override
    public void marshall(ProtocolPacker out) {
        out.pushBool(phoneBindStatus);
        out.pushBool(realNameStatus);
        ProtocolMapWriter.writeMap(out, extend);
    }

    @Override
    public void unmarshall(ProtocolUnpacker in) {
        // Reads two booleans and then the map, matching the write order in marshall; reordering
        // either side would misread the packet.
        phoneBindStatus = in.readBoolean();
        realNameStatus = in.readBoolean();
        ProtocolMapReader.readMap(in, extend);
    }

    @Override
    public String toString() {
        return "BindPhoneAndRealNameStatusInfo{" +
                "phoneBindStatus=" + phoneBindStatus +
                ", realNameStatus=" + realNameStatus +
                ", extend=" + extend +
                '}';
    }
}
