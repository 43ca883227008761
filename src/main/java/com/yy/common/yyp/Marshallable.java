package com.yy.common.yyp;

/**
 * A value that writes itself into a {@link ProtocolPacker} and reads itself back from a
 * {@link ProtocolUnpacker}, field by field in one fixed order.
 */
public interface Marshallable {
    void marshall(ProtocolPacker pack);

    void unmarshall(ProtocolUnpacker unpack);
}
