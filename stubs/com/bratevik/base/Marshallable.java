// Stand-in for the signalling SDK's marshalling contract: how a record writes itself, and the width of a length.
package com.bratevik.base;

public interface Marshallable {
    /** The width of a length written before a collection: 2 or 4 bytes. */
    enum ELenType {
        E_SHORT,
        E_INT
    }

    byte[] marshall();
}
