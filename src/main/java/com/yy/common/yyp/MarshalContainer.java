package com.yy.common.yyp;

import java.util.Collection;

/** Writes collections of protocol fields: a Uint32 count, then each element. */
public class MarshalContainer {
    public static void marshalColUint32(ProtocolPacker pack, Collection<Uint32> data) {
        pack.push(new Uint32(data.size()));
        for (Uint32 value : data) {
            pack.push(value);
        }
    }
}
