/*
 * Hashes a string or byte array with MD5 and returns the digest as a lowercase hex string. It
 * returns null for null input or when the digest step throws.
 */
package tv.athena.util.hash;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        // The string is encoded with the platform default charset before it is hashed.
        return md5(str.getBytes());
    }

    public static String md5(byte[] data) {
        if (data == null) {
            return null;
        }
        String md5 = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            md5 = Md5Utils.bytesToHex(md.digest());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return md5;
    }

    private static String bytesToHex(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return bytesToHex(bytes, 0, bytes.length);
    }

    private static String bytesToHex(byte bytes[], int start, int len) {
        if (bytes == null || start < 0 || len < 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(len * 2);
        int end = start + len;

        for (int i = start; i < end; i++) {
            int b = (bytes[i] & 0xFF);
            String s = Integer.toHexString(b);
            // toHexString gives a single digit for values under 16, so a zero is added in front.
            // Byte 0x0A becomes "0a", which keeps two characters per byte and 32 characters for
            // the 16-byte digest.
            if (s.length() == 1) {
                s = "0" + s;
            }
            sb.append(s);
        }

        return sb.toString();
    }

}
