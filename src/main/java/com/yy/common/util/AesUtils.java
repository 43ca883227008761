package com.yy.common.util;

import android.util.Base64;

import com.yy.common.mLog.MLog;
import com.yy.common.util.prefs.CommonPreferences;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS#5 padding) under a random key that this install makes once and keeps in its
 * preferences; a text comes out as Base64 of a fresh IV followed by the cipher text.
 */
public class AesUtils {
    private static final String TAG = "AesUtils";
    private static final String KEY_PREF = "AesUtils_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String aesEncrypt(String content) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            MLog.error(TAG, "aesEncrypt", e);
            return "";
        }
    }

    /** The text that aesEncrypt gave content for; "" for anything else. */
    public static String aesDecrypt(String content) {
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            MLog.error(TAG, "aesDecrypt", e);
            return "";
        }
    }

    private static synchronized SecretKeySpec key() {
        CommonPreferences prefs = CommonPreferences.getInstance();
        String stored = prefs.getString(KEY_PREF, "");
        byte[] key;
        if (stored == null || stored.isEmpty()) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            prefs.putString(KEY_PREF, Base64.encodeToString(key, Base64.NO_WRAP));
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }
}
