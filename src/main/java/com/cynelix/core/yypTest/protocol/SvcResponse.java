/*
 * Decodes a reply in fixed order: SvcHeader, a uint16 status, ResultHeader, a uint16-to-string
 * map, a byte array and a uint32 list. The reading order must match the sender's layout field for
 * field, or every later field is misread. marshall writes nothing.
 */
package com.cynelix.core.yypTest.protocol;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SvcResponse implements Marshallable {

    protected SvcHeader header = new SvcHeader();

    protected short status;

    protected ResultHeader resultHeader = new ResultHeader();

    protected Map<Uint16, String> props = new HashMap<>();

    protected byte[] body;

    protected List<Uint32> ids = new ArrayList<>();

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        header.unmarshall(p);
        status = p.popUint16().shortValue();
        resultHeader.unmarshall(p);
        // Reads into the existing props map and ids list instead of replacing them.
        ProtocolMapReader.readUint16StringMap(p, props);
        body = p.popBytes();
        ProtocolMapReader.readUint32List(p, ids);
    }

    @Override
    public void marshall(@NonNull ProtocolPacker p) {

    }
}
