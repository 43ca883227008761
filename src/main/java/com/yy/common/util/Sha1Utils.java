/*
 * Computes the SHA-1 digest of a string's bytes in the platform default charset. It returns the
 * digest as 40 lowercase hexadecimal characters in ASCII bytes, not as a String. Null comes back
 * only when no SHA-1 provider exists.
 */
package com.yy.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {

    public static byte[] sha1Hex(String info) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("sha-1");
            int len = info.getBytes().length;
            byte[] buffer = info.getBytes();
            if (len > 0) {
                sha1.update(buffer, 0, len);
            }
            byte[] digest = sha1.digest();
            byte[] hex = new byte[40];
            String hextable = "0123456789abcdef";
            byte[] table = hextable.getBytes();
            for (int i = 0; i < 20; i++) {
                // Each of the 20 digest bytes fills two output bytes, high nibble first, so a
                // digest byte 0x3C becomes '3' then 'c'.
                hex[i * 2] = table[((digest[i] & 0xF0) >> 4)];
                hex[i * 2 + 1] = table[(digest[i] & 0x0F)];
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
