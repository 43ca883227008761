/*
 * Reads five uint32 fields in order (appId, uid, sid, ssid and result), 20 bytes in all. appId and
 * result are kept as int, the others as Uint32. marshall writes nothing, so this header is only
 * decoded.
 */
package com.cynelix.core.yypTest.protocol;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;

public class SvcHeader implements Marshallable {
    protected int appId;

    protected Uint32 uid;

    protected Uint32 sid;

    protected Uint32 ssid;

    protected int result;

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        appId = p.popUint32().intValue();
        uid = p.popUint32();
        sid = p.popUint32();
        ssid = p.popUint32();
        result = p.popUint32().intValue();
    }

    @Override
    public void marshall(@NonNull ProtocolPacker p) {

    }
}
