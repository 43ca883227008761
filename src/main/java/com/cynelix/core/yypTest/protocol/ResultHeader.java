/*
 * Reads two uint16 values into code and subCode, stored as short, so values above 32767 come out
 * negative. marshall writes nothing, so this type is only decoded.
 */
package com.cynelix.core.yypTest.protocol;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

public class ResultHeader implements Marshallable {

    protected short code;

    protected short subCode;

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        code = p.popUint16().shortValue();
        subCode = p.popUint16().shortValue();
    }

    @Override
    public void marshall(@NonNull ProtocolPacker p) {

    }
}
