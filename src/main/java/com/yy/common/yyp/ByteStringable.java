package com.yy.common.yyp;

/**
 * A whole protocol message: it writes its bytes into a {@link ProtocolStream} (toString) and reads
 * them back from one (unString).
 */
public interface ByteStringable {
    void toString(ProtocolStream stream);

    void unString(ProtocolStream stream);
}
