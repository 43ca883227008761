/*
 * Describes a user profile as six strings that travel over the binary protocol and can also be
 * Java-serialized. marshall and unmarshall walk the fields in the same order. OrderSummaryInfo and
 * TranRecordInfo embed this object by calling its methods in the middle of their own streams.
 */
package com.cynelix.core.order.bean;

import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.io.Serializable;

@ProguardKeepClass
public class CustomerInfo implements Marshallable, Serializable {

    public String yyUid;
    public String imid;
    public String passport;
    public String nickname;
    public String sign;
    public String avator;

    public CustomerInfo(){}

    @Override
    public void marshall(ProtocolPacker packer) {
        packer.pushString(yyUid);
        packer.pushString(imid);
        packer.pushString(passport);
        packer.pushString(nickname);
        packer.pushString(sign);
        packer.pushString(avator);
    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        // Field order here must match marshall, because an enclosing reader continues from
        // wherever this one stops in the same unpacker.
        yyUid = unpacker.popString();
        imid = unpacker.popString();
        passport = unpacker.popString();
        nickname = unpacker.popString();
        sign = unpacker.popString();
        avator = unpacker.popString();
    }

    @Override
    public String toString() {
        return "CustomerInfo{" +
                "yyUid='" + yyUid + '\'' +
                ", imid='" + imid + '\'' +
                ", passport='" + passport + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sign='" + sign + '\'' +
                ", avator='" + avator + '\'' +
                '}';
    }
}
