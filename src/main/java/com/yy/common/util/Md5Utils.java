/*
 * Computes MD5 hashes of files, strings and byte arrays and returns them as lowercase hex strings
 * of 32 characters. Every entry point funnels into the one shared MessageDigest created in the
 * static block. Each hashing step holds the Md5Utils class lock, because the digest keeps state
 * between update and digest. Calling digest() resets it, so each call starts from an empty hash.
 * If MD5 could not be obtained, digest stays null and every method returns null.
 */
package com.yy.common.util;

import androidx.annotation.NonNull;

import com.yy.common.mLog.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    protected static MessageDigest digest;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            LogHelper.logInfo("MD5Utils", "get message digest failed! " + e.toString());
        }
    }

    public static String digestPath(String path) throws IOException {
        if (path == null || path.length() == 0) {
            return null;
        }

        return digestFile(new File(path));
    }

    public static String digestFile(File file) throws IOException {

        if (file == null || !file.exists()) {
            return null;
        }
        String dg = null;
        FileInputStream in = new FileInputStream(file);
        try {
            FileChannel ch = in.getChannel();
            // Maps the whole file read-only so the digest reads straight from the mapping; the
            // channel is closed before the stream.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            synchronized (Md5Utils.class) {
                if (digest != null) {
                    digest.update(byteBuffer);
                    dg = toHexString(digest.digest());
                }
            }
            ch.close();
        } finally {
            in.close();
        }
        return dg;
    }

    public static String digestString(String str) {
        return digestBytes(str.getBytes());
    }

    public static String digestStringWithSalt(String str, @NonNull String salt) {
        return digestBytesWithSalt(str.getBytes(), salt.getBytes());
    }

    public static String digestBytes(byte[] data) {
        return digestBytesWithSalt(data, null);
    }
    public static String digestBytesWithSalt(byte[] data, byte[] salt) {
        String dg = null;
        if (data == null) {
            return null;
        }
        try {
            synchronized (Md5Utils.class) {
                if (digest != null) {
                    digest.update(data);
                    // digest(salt) adds the salt after the data before finishing, so the result is
                    // MD5 of the data followed by the salt.
                    if (salt == null) {
                        dg = toHexString(digest.digest());
                    } else {
                        dg = toHexString(digest.digest(salt));
                    }
                }
            }
        } catch (Throwable e) {
            LogHelper.logError("MD5Utils", e);
        }
        return dg;
    }

    /** The first {@code length} hex characters of the data's MD5 (all 32 when length is larger). */
    public static String charMd5(byte[] data, int length) {
        String dg = digestBytes(data);
        // Clamps length to 0..32: length 8 gives the first 8 hex characters, -3 gives an empty
        // string, and 40 gives all 32.
        return dg == null ? null : dg.substring(0, Math.min(Math.max(length, 0), dg.length()));
    }

    private static String toHexString(byte[] str) {
        if (str == null)
            return null;
        return toHexRange(str, 0, str.length);
    }

    private static String toHexRange(byte str[], int offset, int size) {
        if (str == null || offset < 0 || size < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(size * 2);
        int end = offset + size;
        for (int i = offset; i < end; i++) {
            // Masking with 0xff turns negative bytes into 0..255, so byte -13 becomes 243, "f3".
            // Single digits are padded, so 0x0a becomes "0a" and every byte yields two characters.
            String byteStr = Integer.toHexString(str[i] & 0xff);
            sb.append((byteStr.length() == 1) ? "0" + byteStr : byteStr);
        }
        return sb.toString();
    }
}
