/*
 * Holds owner details that come with a coupon wrapper, numeric ids kept as Uint64 plus display
 * strings and an extend map, decoded from the binary protocol by unmarshall. Every field starts
 * with a non-null default, either a zero Uint64 or an empty string, so an owner that was never
 * decoded still prints and reads without nulls.
 */
package com.cynelix.core.coupon.bean;

import androidx.annotation.NonNull;

import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint64;

import java.util.HashMap;
import java.util.Map;

@ProguardKeepClass
public class CouponWrapperOwner implements Marshallable {
    public Uint64 yyUid = new Uint64(0);
    public Uint64 imid = new Uint64(0);

    public String passport = "";
    public String nickName = "";
    public String avator = "";

    public Uint64 sid = new Uint64(0);
    public Uint64 ssid = new Uint64(0);

    public String liveTitle = "";
    public String liveCover = "";
    public Map<String, String> extend = new HashMap<>(); // 扩展字段

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        // Decoded values replace the defaults in this exact order: yyUid and imid, three strings,
        // sid and ssid, the two live strings, then the extend map; the sender's layout must match.
        yyUid = unpacker.popUint64();
        imid = unpacker.popUint64();
        passport = unpacker.popString();
        nickName = unpacker.popString();
        avator = unpacker.popString();
        sid = unpacker.popUint64();
        ssid = unpacker.popUint64();
        liveTitle = unpacker.popString();
        liveCover = unpacker.popString();
        ProtocolMapReader.readStringMap(unpacker, extend);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes so that empty values stay visible in log
        // output.
        final StringBuilder sb = new StringBuilder("CouponWrapperOwner{");
        sb.append("yyUid=").append(yyUid);
        sb.append(", imid=").append(imid);
        sb.append(", passport='").append(passport).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", avator='").append(avator).append('\'');
        sb.append(", sid=").append(sid);
        sb.append(", ssid=").append(ssid);
        sb.append(", liveTitle='").append(liveTitle).append('\'');
        sb.append(", liveCover='").append(liveCover).append('\'');
        sb.append(", extend=").append(extend);
        sb.append('}');
        return sb.toString();
    }
}
