/*
 * Packs param into bits 24 and up, ORed over version: pack(5, 2) gives 0x02000005.
 */
package com.cynelix.core.yypTest.client;

public class BitPacker {

    public static int pack(int version, int param) {
        return version | (param << 24);
    }

}
