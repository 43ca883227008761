/*
 * Six-byte header: magic as uint32, then version as uint16, defaulting to 464 and 200. It opens
 * each SvcRequest on write and each SvcDataMessage on read, where unmarshall replaces the defaults
 * with the values read.
 */
package com.cynelix.core.yypTest.protocol;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;

public class PacketHeader implements Marshallable {

    public int magic = 464;
    public short version = 200;

    @Override
    public void marshall(@NonNull ProtocolPacker p) {
        p.pushUint32(new Uint32(magic));
        p.pushUint16(new Uint16(version));
    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        magic = p.popUint32().intValue();
        version = p.popUint16().shortValue();
    }

}
